/*
 * Binds MainContactListFragment to its layout. Eight view fields are assigned from required ids,
 * and five views get debounced click listeners that forward to the fragment's methods. The
 * constructor does all lookups at once, so a missing id stops binding at that point. A later
 * unbind reverses this: it nulls the fragment's fields, detaches each listener and drops the
 * stored views. Calling unbind a second time throws.
 */
package com.calribex.pj.wyvc.android.mvp.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.calribex.pj.wyvc.android.R;

public class MainContactListFragment_ViewBinding implements Unbinder {
    private MainContactListFragment target;

    private View btPlayView;
    private View rlPlayView;
    private View llNotDialedView;
    private View llDialedView;
    private View rlAddFriendsView;

    /**
     * Each required lookup throws, naming the field or method, if the id is absent or the view has
     * the wrong type, so the layout must contain every id used here.
     */
    public MainContactListFragment_ViewBinding(final MainContactListFragment target, View source) {
        this.target = target;

        View view;
        // The fragment's mView field is filled from the rlView id, not from an id named mView.
        target.mView = Utils.findRequiredView(source, R.id.rlView, "field 'mView'");
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
        target.tvNotDialed = Utils.findRequiredViewAsType(source, R.id.tvNotDialed, "field 'tvNotDialed'", TextView.class);
        target.tvDialed = Utils.findRequiredViewAsType(source, R.id.tvDialed, "field 'tvDialed'", TextView.class);
        target.vDialed = Utils.findRequiredView(source, R.id.vDialed, "field 'vDialed'");
        target.vNotDialed = Utils.findRequiredView(source, R.id.vNotDialed, "field 'vNotDialed'");
        target.usersRecyclerView = Utils.findRequiredViewAsType(source, R.id.usersRecyclerView, "field 'usersRecyclerView'", RecyclerView.class);
        target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
        // The clickable views are kept in fields only so unbind can remove their listeners later.
        view = Utils.findRequiredView(source, R.id.btPlay, "method 'btPlay'");
        btPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btPlay();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPlay, "method 'rlPlay'");
        rlPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlPlay();
            }
        });
        // Clicks on the llNotDialed container are routed to the fragment's tvNotDialed method;
        // llDialed below is routed to tvDialed in the same way.
        view = Utils.findRequiredView(source, R.id.llNotDialed, "method 'tvNotDialed'");
        llNotDialedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvNotDialed();
            }
        });
        view = Utils.findRequiredView(source, R.id.llDialed, "method 'tvDialed'");
        llDialedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvDialed();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAddFirends, "method 'rlAddFirends'");
        rlAddFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlAddFirends();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is kept so the fragment's fields can still be cleared after this.target has
        // been nulled to mark the binding as released.
        MainContactListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so it holds no views once bindings are cleared.
        target.mView = null;
        target.ivPlay = null;
        target.tvNotDialed = null;
        target.tvDialed = null;
        target.vDialed = null;
        target.vNotDialed = null;
        target.usersRecyclerView = null;
        target.silentSwitchButton = null;

        // Each listener is detached before its reference is dropped, so clicks arriving after
        // unbind no longer reach the fragment.
        btPlayView.setOnClickListener(null);
        btPlayView = null;
        rlPlayView.setOnClickListener(null);
        rlPlayView = null;
        llNotDialedView.setOnClickListener(null);
        llNotDialedView = null;
        llDialedView.setOnClickListener(null);
        llDialedView = null;
        rlAddFriendsView.setOnClickListener(null);
        rlAddFriendsView = null;
    }
}

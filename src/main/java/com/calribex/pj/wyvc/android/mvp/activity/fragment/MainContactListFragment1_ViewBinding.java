/*
 * Wires the rlAddFirends view of MainContactListFragment1 on top of the base binding: the required
 * view is looked up, and its debounced clicks are forwarded to the fragment's rlAddFirends.
 * Calling unbind removes that listener, drops the references, then runs the base unbind, and it
 * may run only once.
 */
package com.calribex.pj.wyvc.android.mvp.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.contactlist.BaseUserListFragment_ViewBinding;

public class MainContactListFragment1_ViewBinding extends BaseUserListFragment_ViewBinding {
    private MainContactListFragment1 target;

    private View rlAddFriendsView;

    public MainContactListFragment1_ViewBinding(final MainContactListFragment1 target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The lookup fails with an exception naming the method if the layout lacks rlAddFirends.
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
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // This class's own listener is detached before the base binding releases its views.
        rlAddFriendsView.setOnClickListener(null);
        rlAddFriendsView = null;

        super.unbind();
    }
}

/*
 * Connects MainMeFragment to its layout by storing views from the source view into the fragment's
 * fields and routing taps on seven views to the fragment's handler methods. The constructor looks
 * up every view by id, failing at once if one is missing or of the wrong type. Each clickable view
 * is also kept in a field of this binding so that unbind can detach its listener later. unbind
 * clears the fragment's fields and every listener, and may only be called once per binding.
 */
package com.calribex.pj.wyvc.android.mvp.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;

public class MainMeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which reads it to detect a second call.
     */
    private MainMeFragment target;

    /**
     * These hold the clickable views only so unbind can remove their listeners; for the four bound
     * to a method alone, this is the only reference kept.
     */
    private View ivRechargeView;
    private View llSelectView;
    private View llUpdateNuView;
    private View llHelpView;
    private View llUpdatePassView;
    private View noticeView;
    private View llSignOutView;

    public MainMeFragment_ViewBinding(final MainMeFragment target, View source) {
        this.target = target;

        // Reused as scratch for each view that receives a click listener.
        View view;
        // Throws if the id is absent from source or the view is not a TextView; the quoted text
        // only names the binding in that error message.
        target.effdateText = Utils.findRequiredViewAsType(source, R.id.effdateText, "field 'effdateText'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.tvMainName = Utils.findRequiredViewAsType(source, R.id.tvMainName, "field 'tvMainName'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvStatic = Utils.findRequiredViewAsType(source, R.id.tvStatic, "field 'tvStatic'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvlTime = Utils.findRequiredViewAsType(source, R.id.tvlTime, "field 'tvlTime'", TextView.class);
        // Looked up and cast in two steps because the same view must both fill the field and
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.ivRecharge, "field 'ivRecharge' and method 'ivRecharge'");
        target.ivRecharge = Utils.castView(view, R.id.ivRecharge, "field 'ivRecharge'", ImageView.class);
        ivRechargeView = view;
        // The debouncing listener filters out repeated taps that arrive close together, so the
        // handler is not invoked twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivRecharge();
            }
        });
        target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSelect, "field 'llSelect' and method 'llSelect'");
        target.llSelect = Utils.castView(view, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
        llSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llSelect();
            }
        });
        // Only a handler is bound here, so the view is kept in this binding but never stored on
        // the fragment.
        view = Utils.findRequiredView(source, R.id.llUpdateNu, "method 'llUpdateNu'");
        llUpdateNuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llUpdateNu();
            }
        });
        view = Utils.findRequiredView(source, R.id.llHelp, "method 'llHelp'");
        llHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.llUpdatePass, "method 'llUpdatePass'");
        llUpdatePassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llUpdatePass();
            }
        });
        view = Utils.findRequiredView(source, R.id.notice, "method 'toNetNoticeActivity'");
        noticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNetNoticeActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.llSignOut, "method 'llSignOut'");
        llSignOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llSignOut();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the fragment's fields are reset.
        MainMeFragment target = this.target;
        // A repeated unbind ends up here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the fragment drop references to views from the old layout.
        target.effdateText = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvBalance = null;
        target.tvMainName = null;
        target.tvCity = null;
        target.tvStatic = null;
        target.tvTime = null;
        target.tvlTime = null;
        target.ivRecharge = null;
        target.tvVer = null;
        target.llSelect = null;

        // Each listener holds the fragment, so it is removed to stop the views from keeping the
        // fragment reachable.
        ivRechargeView.setOnClickListener(null);
        ivRechargeView = null;
        llSelectView.setOnClickListener(null);
        llSelectView = null;
        llUpdateNuView.setOnClickListener(null);
        llUpdateNuView = null;
        llHelpView.setOnClickListener(null);
        llHelpView = null;
        llUpdatePassView.setOnClickListener(null);
        llUpdatePassView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
        llSignOutView.setOnClickListener(null);
        llSignOutView = null;
    }
}

/*
 * ButterKnife binding for RegisterResActivity. The constructor looks up the two panels and the
 * remarks text as activity fields, then routes debounced clicks on btn_out and btn_reg to the
 * activity's methods of the same names. The two button views have no activity fields and are kept
 * here only so unbind can detach their listeners. unbind clears the fields, then the listeners,
 * then the base bindings, and may run only once.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;

public class RegisterResActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
    private RegisterResActivity target;

    private View btnOutView;
    private View btnRegView;

    public RegisterResActivity_ViewBinding(RegisterResActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterResActivity_ViewBinding(final RegisterResActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup is required and typed: a missing id or a view of another class throws at
        // bind time rather than later.
        target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
        // The button bound to btn_out gets a debouncing listener, so a double tap calls finish
        // only once.
        view = Utils.findRequiredView(source, R.id.btn_out, "method 'btn_out'");
        btnOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_out();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reg, "method 'btn_reg'");
        btnRegView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_reg();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterResActivity target = this.target;
        // Nulling target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl1 = null;
        target.rl2 = null;
        target.tvRemarks = null;

        // Listeners are removed so the detached views no longer point back at the activity through
        // the handlers.
        btnOutView.setOnClickListener(null);
        btnOutView = null;
        btnRegView.setOnClickListener(null);
        btnRegView = null;

        super.unbind();
    }
}

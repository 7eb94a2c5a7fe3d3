/*
 * Binds RegisterNumberInfoActivity's phone field and routes debounced clicks on btnReg to the
 * activity's btnReg method. Both bindings are found on the given root view and cleared together in
 * unbind.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;

public class RegisterNumberInfoActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
    private RegisterNumberInfoActivity target;

    private View btnRegView;

    public RegisterNumberInfoActivity_ViewBinding(RegisterNumberInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterNumberInfoActivity_ViewBinding(final RegisterNumberInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearWriteEditText.class);
        // The button has no field on the activity; the reference kept here lets unbind remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.btnReg, "method 'btnReg'");
        btnRegView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnReg();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterNumberInfoActivity target = this.target;
        // A second unbind fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone = null;

        btnRegView.setOnClickListener(null);
        btnRegView = null;

        super.unbind();
    }
}

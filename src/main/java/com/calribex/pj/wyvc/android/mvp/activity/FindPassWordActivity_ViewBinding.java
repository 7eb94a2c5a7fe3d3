/*
 * Binds FindPassWordActivity's views with ButterKnife. It looks up each view by id and stores it
 * in the activity's public fields. It also routes clicks on rlSendSMS and btnSubmit to the
 * activity's rlSendSMS and subData methods. unbind later clears those fields and listeners, and a
 * second call throws.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;

public class FindPassWordActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private FindPassWordActivity target;

  private View rlSendSMSView;

  private View btnSubmitView;

  public FindPassWordActivity_ViewBinding(FindPassWordActivity target) {
    // With no explicit root, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FindPassWordActivity_ViewBinding(final FindPassWordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearWriteEditText.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", ClearWriteEditText.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", ClearWriteEditText.class);
    target.pass1 = Utils.findRequiredViewAsType(source, R.id.pass1, "field 'pass1'", ClearWriteEditText.class);
    target.tvSendSMS = Utils.findRequiredViewAsType(source, R.id.tvSendSMS, "field 'tvSendSMS'", TextView.class);
    // rlSendSMS is both a field and a click target, so one required lookup serves both, followed
    // by a cast.
    view = Utils.findRequiredView(source, R.id.rlSendSMS, "field 'rlSendSMS' and method 'rlSendSMS'");
    target.rlSendSMS = Utils.castView(view, R.id.rlSendSMS, "field 'rlSendSMS'", RelativeLayout.class);
    rlSendSMSView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSendSMS();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // btnSubmit has no field; only its view is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'subData'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subData();
      }
    });
  }

  @Override
  public void unbind() {
    FindPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.pass = null;
    target.user = null;
    target.pass1 = null;
    target.tvSendSMS = null;
    target.rlSendSMS = null;
    target.tvPhone = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    rlSendSMSView.setOnClickListener(null);
    rlSendSMSView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}

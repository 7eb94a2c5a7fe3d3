/*
 * Connects `UpdataPassActivity`'s annotated view fields and click methods to the inflated layout,
 * and undoes that connection in `unbind`. The base binding's constructor runs first, then each
 * required view is looked up under `source` and cast to its field's type. Clicks on `rlSendSMS`
 * and `btnUpdata` are routed to the activity methods of the same name through ButterKnife's
 * debouncing listener. `unbind` clears fields and listeners before calling the base `unbind`, and
 * a second call throws.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;

public class UpdataPassActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private UpdataPassActivity target;

  /**
   * The clickable views are kept here so `unbind` can remove their listeners after the target's
   * fields are cleared. `btnUpdata` has no field on the activity, so this is its only reference.
   */
  private View rlSendSMSView;
  private View btnUpdataView;

  public UpdataPassActivity_ViewBinding(UpdataPassActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpdataPassActivity_ViewBinding(final UpdataPassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvSendSMS = Utils.findRequiredViewAsType(source, R.id.tvSendSMS, "field 'tvSendSMS'", TextView.class);
    // `rlSendSMS` is both a field and a click target, so it is looked up once as a plain `View`,
    // cast for the field, and then given the listener.
    View view = Utils.findRequiredView(source, R.id.rlSendSMS, "field 'rlSendSMS' and method 'rlSendSMS'");
    target.rlSendSMS = Utils.castView(view, R.id.rlSendSMS, "field 'rlSendSMS'", RelativeLayout.class);
    rlSendSMSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSendSMS();
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.verCode = Utils.findRequiredViewAsType(source, R.id.verCode, "field 'verCode'", ClearWriteEditText.class);
    target.pass1 = Utils.findRequiredViewAsType(source, R.id.pass1, "field 'pass1'", ClearWriteEditText.class);
    target.pass2 = Utils.findRequiredViewAsType(source, R.id.pass2, "field 'pass2'", ClearWriteEditText.class);
    target.pass3 = Utils.findRequiredViewAsType(source, R.id.pass3, "field 'pass3'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.btnUpdata, "method 'btnUpdata'");
    btnUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUpdata();
      }
    });
  }

  @Override
  public void unbind() {
    UpdataPassActivity target = this.target;
    // Clearing `target` first makes a second `unbind` fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendSMS = null;
    target.rlSendSMS = null;
    target.phone = null;
    target.verCode = null;
    target.pass1 = null;
    target.pass2 = null;
    target.pass3 = null;

    rlSendSMSView.setOnClickListener(null);
    rlSendSMSView = null;
    btnUpdataView.setOnClickListener(null);
    btnUpdataView = null;

    super.unbind();
  }
}

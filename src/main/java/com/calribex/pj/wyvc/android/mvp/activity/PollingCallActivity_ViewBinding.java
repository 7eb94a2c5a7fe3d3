/*
 * Binds PollingCallActivity's layout views to its fields and routes three clicks to its methods:
 * the btnSubmit view goes to btnSubmit, rlSetTim goes to selTime, and tcStop goes to tcStop. The
 * constructor runs the base binding first and then looks up each required view in the given
 * source. unbind reverses every step, clearing fields and listeners before handing over to the
 * base class. It may run only once per binding.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;

public class PollingCallActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; the first unbind sets it to null, which is how
   * a second call is detected and rejected.
   */
  private PollingCallActivity target;

  private View btnSubmitView;

  /**
   * This and tcStopView are kept only so unbind can detach their click listeners; the activity
   * gets no field for either view.
   */
  private View rlSetTimView;

  private View tcStopView;

  public PollingCallActivity_ViewBinding(PollingCallActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PollingCallActivity_ViewBinding(final PollingCallActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvStaPh = Utils.findRequiredViewAsType(source, R.id.tvStaPh, "field 'tvStaPh'", TextView.class);
    target.tvEndPh = Utils.findRequiredViewAsType(source, R.id.tvEndPh, "field 'tvEndPh'", TextView.class);
    target.tvTim = Utils.findRequiredViewAsType(source, R.id.tvTim, "field 'tvTim'", TextView.class);
    target.callPh = Utils.findRequiredViewAsType(source, R.id.callPh, "field 'callPh'", TextView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tvPro, "field 'tvPro'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.rls = Utils.findRequiredViewAsType(source, R.id.rls, "field 'rls'", LinearLayout.class);
    View view;
    // The btnSubmit view is both stored on the activity and wired to its click method, so it is
    // looked up once and then cast separately.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetTim, "method 'selTime'");
    rlSetTimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tcStop, "method 'tcStop'");
    tcStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tcStop();
      }
    });
  }

  @Override
  public void unbind() {
    PollingCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStaPh = null;
    target.tvEndPh = null;
    target.tvTim = null;
    target.callPh = null;
    target.tvPro = null;
    target.tvCall = null;
    target.rls = null;
    target.btnSubmit = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // back into the released activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlSetTimView.setOnClickListener(null);
    rlSetTimView = null;
    tcStopView.setOnClickListener(null);
    tcStopView = null;

    super.unbind();
  }
}

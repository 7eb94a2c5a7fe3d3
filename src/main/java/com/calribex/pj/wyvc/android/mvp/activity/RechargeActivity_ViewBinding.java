/*
 * Binds RechargeActivity's four layout fields and routes clicks on the sub view to its sub method.
 * unbind reverses both before handing over to the base binding.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;

public class RechargeActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private RechargeActivity target;

  private View subView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing from the source or the view is not of
    // the given type, so layout and field types must stay in step.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearWriteEditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", ClearWriteEditText.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tvPayAmount, "field 'tvPayAmount'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sub, "method 'sub'");
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.money = null;
    target.tvPayAmount = null;
    target.recyclerview = null;

    // Detaching the listener stops later clicks from calling sub on a released activity.
    subView.setOnClickListener(null);
    subView = null;

    super.unbind();
  }
}

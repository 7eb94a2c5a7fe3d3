/*
 * Connects the bill-selection screen's text fields and its list to views found under a source
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that source. The two-argument constructor lets the superclass bind first, then looks up each
 * view by id and casts it to the field's type. unbind may run only once: it nulls every bound
 * field and then delegates to the superclass.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;

public class SelectBillActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private SelectBillActivity target;

  public SelectBillActivity_ViewBinding(SelectBillActivity target) {
    // The decor view is the window's root, so the lookups search the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public SelectBillActivity_ViewBinding(SelectBillActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvCFee = Utils.findRequiredViewAsType(source, R.id.tvCFee, "field 'tvCFee'", TextView.class);
    target.tvPFee = Utils.findRequiredViewAsType(source, R.id.tvPFee, "field 'tvPFee'", TextView.class);
    target.tvEFee = Utils.findRequiredViewAsType(source, R.id.tvEFee, "field 'tvEFee'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.twTime = Utils.findRequiredViewAsType(source, R.id.twTime, "field 'twTime'", TextView.class);
    target.twFee = Utils.findRequiredViewAsType(source, R.id.twFee, "field 'twFee'", TextView.class);
    // The field is named recyclerview, but it binds to the view with id recycler.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBillActivity target = this.target;
    // A null target marks bindings already released, so a second unbind throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvMoney = null;
    target.tvCFee = null;
    target.tvPFee = null;
    target.tvEFee = null;
    target.tvDate = null;
    target.twTime = null;
    target.twFee = null;
    target.recyclerview = null;

    // The superclass is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}

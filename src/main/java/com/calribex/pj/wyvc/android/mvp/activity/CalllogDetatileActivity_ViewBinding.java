/*
 * Butter Knife binding for CalllogDetatileActivity. It fills the list and the two header text
 * views from the layout and clears them in unbind; this screen has no click handlers.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;

/**
* Description: 通话详情
*/
public class CalllogDetatileActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private CalllogDetatileActivity target;

  /**
   * Searches for views from the window's decor view.
   */
  public CalllogDetatileActivity_ViewBinding(CalllogDetatileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or is not of the expected type.
   */
  public CalllogDetatileActivity_ViewBinding(CalllogDetatileActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", RecyclerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
  }

  /**
   * A second call throws. The fields are cleared before the base class unbinds.
   */
  @Override
  public void unbind() {
    CalllogDetatileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvPhone = null;
    target.tvCity = null;

    super.unbind();
  }
}

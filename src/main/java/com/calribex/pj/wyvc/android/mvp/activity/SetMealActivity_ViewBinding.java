/*
 * Connects the meal-plan screen's list field and routes taps on the submit button to
 * target.btnSub. The button view is kept so unbind can detach its listener. unbind may run only
 * once; it clears the field and listener before unbinding the superclass.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;

public class SetMealActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private SetMealActivity target;

  /**
   * Kept only so unbind can remove the click listener later.
   */
  private View btnSubView;

  public SetMealActivity_ViewBinding(SetMealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetMealActivity_ViewBinding(final SetMealActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSub, "method 'btnSub'");
    btnSubView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot call btnSub twice in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSub();
      }
    });
  }

  @Override
  public void unbind() {
    SetMealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    // Detaching the listener drops the button's reference to the activity.
    btnSubView.setOnClickListener(null);
    btnSubView = null;

    super.unbind();
  }
}

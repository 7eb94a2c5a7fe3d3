/*
 * Binds HelpActivity's tvContent view by id, and clears it on unbind.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;

public class HelpActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    super.unbind();
  }
}

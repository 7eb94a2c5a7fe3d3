/*
 * Fills BaseAndBoorActivity's toolbar and head_title fields with their views, and clears them
 * again in unbind.
 */
package com.calribex.pj.wyvc.android.base.actiivityOrFragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;

public class BaseAndBoorActivity_ViewBinding implements Unbinder {
  private BaseAndBoorActivity target;

  @UiThread
  public BaseAndBoorActivity_ViewBinding(BaseAndBoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAndBoorActivity_ViewBinding(BaseAndBoorActivity target, View source) {
    this.target = target;

    // The "required" lookups throw if the layout lacks either id, so any layout used with this
    // activity must contain both.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAndBoorActivity target = this.target;
    // A second unbind throws, because the target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.head_title = null;
  }
}

/*
 * Binds two required views of a MainActivity window to its fields and clears them again on unbind.
 * The field names in the binding calls must match fields declared on MainActivity.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravalio.navigation.view.BottomNavigationBar;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.view.ScrollControlViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Searches from the window's decor view, so the activity must have set its content view before
   * this constructor runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, so the layout must contain
    // both views.
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ScrollControlViewPager.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.oneBottomLayout, "field 'bottomView'", BottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The binding can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentViewPager = null;
    target.bottomView = null;
  }
}

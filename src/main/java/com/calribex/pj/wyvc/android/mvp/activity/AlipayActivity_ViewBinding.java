/*
 * Binds AlipayActivity's view fields through ButterKnife: the base binding first wires its own
 * views, then the view with id webview is stored in webView. unbind clears that field before the
 * base binding clears its own, and a second unbind call throws IllegalStateException.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;

public class AlipayActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private AlipayActivity target;

  public AlipayActivity_ViewBinding(AlipayActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AlipayActivity_ViewBinding(AlipayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}

/*
 * Binds `WeChatPayActivity`'s `webView` field to the layout view with id `webview`, typed as the
 * imported `WebView` class. It clears that field in `unbind`, and a second `unbind` throws
 * `IllegalStateException`.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;

public class WeChatPayActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private WeChatPayActivity target;

  public WeChatPayActivity_ViewBinding(WeChatPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeChatPayActivity_ViewBinding(WeChatPayActivity target, View source) {
    super(target, source);

    this.target = target;

    // `findRequiredViewAsType` throws if the view is absent from `source` or has a different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WeChatPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}

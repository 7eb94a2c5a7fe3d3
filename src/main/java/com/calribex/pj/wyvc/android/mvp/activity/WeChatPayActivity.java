/*
 * Payment screen that takes its title and address from Intent extras "title" and "url" and loads
 * the page in a Tencent X5 WebView; AlipayActivity reuses it unchanged by extending it.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * 支付页：标题为 title，在 X5 WebView 中打开 url
 */
public class WeChatPayActivity extends BaseAndBoorActivity {
    public WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_pay;
    }

    @Override
    protected void initViews() {
        setTitleView(getIntent().getStringExtra("title"));
        // Loads the page once in initViews, so callers must put the "url" extra on the Intent
        // before starting the screen.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

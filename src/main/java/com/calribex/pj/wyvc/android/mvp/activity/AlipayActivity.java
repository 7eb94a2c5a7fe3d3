package com.calribex.pj.wyvc.android.mvp.activity;

/**
 * 支付宝支付页：与 WeChatPayActivity 相同的页面
 */
public class AlipayActivity extends WeChatPayActivity {
}

/*
 * Screen that shows the network notice under the title "网络公告".
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;

/**
 * 网络公告
 */
public class NetNoticeActivity extends BaseAndBoorActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_notice;
    }

    @Override
    protected void initViews() {
        // Only sets the title; the content comes from the layout.
        setTitleView("网络公告");
    }
}

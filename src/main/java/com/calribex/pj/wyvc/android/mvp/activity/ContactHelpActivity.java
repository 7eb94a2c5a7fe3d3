/*
 * Help screen that only sets the 帮助 title and shows the activity_contact_help layout.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;

public class ContactHelpActivity extends BaseAndBoorActivity {

    @Override
    protected void initViews() {
        super.initViews();
        setTitleView("帮助");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_help;
    }

}

/*
 * Adds a toolbar that closes the screen when clicked, and a title text.
 */
package com.calribex.pj.wyvc.android.base.actiivityOrFragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * 带标题栏的界面：标题栏中的 toolbar 与 head_title，点击 toolbar 返回
 */
public abstract class BaseAndBoorActivity extends BaseActivity {
    public Toolbar toolbar;
    public TextView head_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are filled by the ButterKnife bind in BaseActivity.onCreate, so they can be
        // used only after super.onCreate.
        toolbar.setOnClickListener(v -> finish());
    }

    public void setTitleView(String title) {
        head_title.setText(title);
    }
}

/*
 * Shows the face verification agreement layout under the 人脸验证协议 title. FaceAuthorizationActivity
 * opens it from its agreement link.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;

public class FaceAgreementActivity extends BaseAndBoorActivity {
    @Override
    protected void initViews() {
        super.initViews();
        setTitleView("人脸验证协议");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_agreement;
    }
}

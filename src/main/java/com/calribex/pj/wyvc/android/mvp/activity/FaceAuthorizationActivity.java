/*
 * Asks the user to accept the face verification agreement, then launches face capture and passes
 * the captured result back to whoever started this screen. Tapping the agreement link opens
 * FaceAgreementActivity, and the start button works only while the checkbox is ticked.
 * startCollect picks one of two capture activities based on ExampleApplication.isActionLive, each
 * with its own request code. onActivityResult forwards the "data" string list from either one as
 * this activity's own OK result, then finishes.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrozo.liveness.motion.MotionLivenessActivity;
import com.calribex.pj.cc_face.motionliveness.util.PreferenceUtil;
import com.calribex.pj.face.example.ExampleApplication;
import com.calribex.pj.face.example.FaceDetectExpActivity;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.calribex.pj.wyvc.android.base.spfData.SPF;

import java.util.ArrayList;

/**
 * 人脸采集授权
 */
public class FaceAuthorizationActivity extends BaseAndBoorActivity {

    @BindView(R.id.is_check_box)
    public CheckBox isCheckBox;
    /**
     * The two request codes tell onActivityResult which capture activity answered; both are
     * handled the same way.
     */
    private static final int REQUEST_CODE_FACE = 9901;
    private static final int REQUEST_CODE_CCFACE = 9902;

    @Override
    protected void initViews() {
        super.initViews();
        setTitleView("人脸采集授权");
    }

    @OnClick(R.id.face_agreement)
    public void face_agreement() {
        startActivity(new Intent(this, FaceAgreementActivity.class));
    }

    @OnClick(R.id.but_start_gather)
    public void startGather() {
        if (isCheckBox.isChecked()) {
            startCollect();
        } else {   //未勾选用户协议
            showToast("请先同意《人脸验证协议》");
        }

    }

    public void startCollect(){
        if (ExampleApplication.isActionLive) {

            // The authorization flag is saved as 1 only on this branch, before capture starts, so
            // it is set even if capture is later cancelled.
            SPF.saveFaceAuthorization(1);
            // The preferences are initialised before the difficulty, voice and sequence settings
            // are read into the extras.
            PreferenceUtil.init(this);
            Intent intent = new Intent(this, MotionLivenessActivity.class);
            intent.putExtra("extra_difficulty", PreferenceUtil.getDifficulty());
            intent.putExtra("extra_voice", PreferenceUtil.isInteractiveLivenessVoiceOn());
            intent.putExtra("extra_sequences", PreferenceUtil.getSequence());

            startActivityForResult(intent, REQUEST_CODE_FACE);
        } else {
            startActivityForResult(new Intent(mContext, FaceDetectExpActivity.class), REQUEST_CODE_CCFACE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture, or one without a "data" list, leaves this screen open with no
        // result set.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FACE) {
            if (data != null && data.getStringArrayListExtra("data") != null) {
                ArrayList<String> dataList = data.getStringArrayListExtra("data");
                Intent intent = new Intent();
                intent.putStringArrayListExtra("data", dataList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CCFACE) {
            if (data != null && data.getStringArrayListExtra("data") != null) {
                ArrayList<String> dataList = data.getStringArrayListExtra("data");
                Intent intent = new Intent();
                intent.putStringArrayListExtra("data", dataList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_authorization;
    }
}

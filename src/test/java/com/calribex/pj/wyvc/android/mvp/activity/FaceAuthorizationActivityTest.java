/*
 * Checks that the face authorization screen starts a face capture only while its agreement box is
 * ticked, and opens the agreement page from its link. The images the capture screen returns are
 * passed back unchanged as the screen's own result. The static ExampleApplication.isActionLive
 * flag chooses the capture: MotionLivenessActivity when true, FaceDetectExpActivity when false.
 * Results are fed in with Robolectric's receiveResult, and the click helper runs the main looper
 * after every click.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.face.example.ExampleApplication;
import com.calribex.pj.face.example.FaceDetectExpActivity;
import com.evrozo.liveness.motion.MotionLivenessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceAuthorizationActivityTest {

    @Test
    public void startsTheLivenessRunOnlyWithTheAgreementTicked() {
        FaceAuthorizationActivity activity = Robolectric.setupActivity(FaceAuthorizationActivity.class);
        click(activity, R.id.but_start_gather);
        assertEquals("请先同意《人脸验证协议》", ShadowToast.getTextOfLatestToast());
        // Nothing is started while the box is unticked.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.face_agreement);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement intent is turned into a real activity so its title can be read.
        FaceAgreementActivity agreementActivity = Robolectric.buildActivity(FaceAgreementActivity.class, agreement).setup().get();
        assertEquals("人脸验证协议", agreementActivity.head_title.getText().toString());

        activity.isCheckBox.setChecked(true);
        click(activity, R.id.but_start_gather);
        Intent liveness = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MotionLivenessActivity.class.getName(), liveness.getComponent().getClassName());
        // The capture is asked for four motion steps through the extra_sequences array.
        assertEquals(4, liveness.getIntArrayExtra("extra_sequences").length);
        // Starting the capture also records the authorization in SPF as 1.
        assertEquals(1, SPF.getFaceAuthorization());

        // 授权之后：检测页面返回的图片交回给打开本页面的注册页面
        ArrayList<String> images = new ArrayList<>(Arrays.asList("/a/face_1.jpeg", "/a/face_2.jpeg"));
        // The returned list under the data key must come back unchanged with RESULT_OK.
        shadowOf(activity).receiveResult(liveness, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", images));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(images, shadowOf(activity).getResultIntent().getStringArrayListExtra("data"));
    }

    @Test
    public void silentCollectionHandsItsImagesBackToo() {
        FaceAuthorizationActivity activity = Robolectric.setupActivity(FaceAuthorizationActivity.class);
        activity.isCheckBox.setChecked(true);
        // The flag is static and lives for the whole process, so the finally block restores it
        // even if the click throws. Only the click needs it false.
        ExampleApplication.isActionLive = false;
        try {
            click(activity, R.id.but_start_gather);
        } finally {
            ExampleApplication.isActionLive = true;
        }
        Intent silent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FaceDetectExpActivity.class.getName(), silent.getComponent().getClassName());
        ArrayList<String> images = new ArrayList<>(Arrays.asList("/a/face_3.jpeg"));
        shadowOf(activity).receiveResult(silent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", images));
        assertEquals(images, shadowOf(activity).getResultIntent().getStringArrayListExtra("data"));
    }

    /** ButterKnife takes the next click only after the main looper has run */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work posted by the click, so toasts and started activities exist before
        // the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives MotionLivenessActivity under Robolectric through its ways of ending: no camera
 * permission, no camera, a refused licence, a full successful run and a detection failure. The
 * launch helper grants permission and registers a front camera; the tests then either let the main
 * looper deliver the SDK's queued licence answer or fetch the activity's private liveness listener
 * by reflection and call its callbacks themselves in the SDK's order. Each test reads what the
 * activity handed back through the shadow's result code and result intent.
 */
package com.evrozo.liveness.motion;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;

import com.evrozo.liveness.motion.type.StepBean;
import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives real Bitmap encoding, decoding and drawing, which the JPEG checks and
 * the watermark pixel scan depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionLivenessActivityTest {

    @Test
    public void withoutCameraPermissionReturnsNoPermissions() {
        // No permission is granted here, so the activity is already finishing once setupActivity
        // has taken it through resume.
        MotionLivenessActivity activity = Robolectric.setupActivity(MotionLivenessActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(ActivityUtils.RESULT_CODE_NO_PERMISSIONS, shadowOf(activity).getResultCode());
    }

    @Test
    public void withoutCameraReturnsCameraError() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted but no camera info is registered with ShadowCamera, so
        // the activity gets past the permission check and ends on the camera.
        MotionLivenessActivity activity = Robolectric.buildActivity(MotionLivenessActivity.class).create().start().resume().get();
        assertTrue(activity.isFinishing());
        assertEquals(ActivityUtils.RESULT_CODE_CAMERA_ERROR, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusedLicenceEndsTheRunWithItsCode() {
        MotionLivenessActivity activity = launch(null);
        // Right after launch the licence answer is still queued on the main looper, so the
        // activity is still running.
        assertFalse(activity.isFinishing());
        // Idling the main looper runs the queued licence failure, which the activity turns into
        // its result.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(ActivityUtils.RESULT_CODE_LICENSE_FILE_NOT_FOUND, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("STID_E_LICENSE_FILE_NOT_FOUND", result.getStringExtra("result_sdk_error_code"));
        // The SDK code comes back by name, and result_deal_error_inner is true, unlike the
        // detection failure further down.
        assertTrue(result.getBooleanExtra("result_deal_error_inner", false));
    }

    // 以下从授权之后开始：测试代替 SDK 调用检测页面的监听器

    @Test
    public void successfulRunSavesWatermarkedPicturesAndReturnsTheirPaths() throws Exception {
        // A nod then a blink: two steps, which the step-state asserts below index as 0 and 1.
        MotionLivenessActivity activity = launch(new int[]{AbstractCommonMotionLivingActivity.MOTION_NOD,
                AbstractCommonMotionLivingActivity.MOTION_BLINK});
        OnLivenessListener listener = listenerOf(activity);
        // onInitialized is what switches on mStartInputData, the flag asserted next.
        listener.onInitialized();
        assertTrue(activity.mStartInputData);
        // Arguments go brow, eye, nose, mouth, and 2 marks a part covered, so brow, eye and mouth
        // are covered and the nose is not; the tip names exactly those three.
        listener.onStatusUpdate(0, new FaceOcclusion(2, 2, 0, 2), 0, 0);
        assertEquals("请勿遮挡眉毛、眼睛、嘴巴", activity.mTipsView.getText().toString());
        listener.onAligned();
        listener.onMotionSet(0, 2);
        listener.onMotionSet(1, 2);
        assertEquals("请眨眨眼", activity.mTipsView.getText().toString());
        assertEquals(StepBean.StepState.STEP_COMPLETED, activity.mCurrentStepBeans.get(0).getStepState());
        assertEquals(StepBean.StepState.STEP_CURRENT, activity.mCurrentStepBeans.get(1).getStepState());

        // Two copies of one 200 by 200 white JPEG are the images the success callback carries.
        byte[] white = whiteJpeg();
        listener.onSuccess(0, 0, null, null, Arrays.asList(white, white));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the saved files' paths as the "data" string list, one per
        // image, so 2 here.
        List<String> paths = shadowOf(activity).getResultIntent().getStringArrayListExtra("data");
        assertEquals(2, paths.size());
        for (String path : paths) {
            // Each file must sit under getFilesDir, the app's private storage.
            assertTrue("kept in the app's own files", path.startsWith(activity.getFilesDir().getPath()));
            byte[] jpeg = Files.readAllBytes(Paths.get(path));
            Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // Width 200 matches whiteJpeg, so the saved picture kept the input's width.
            assertEquals(200, saved.getWidth());
            // A pure white input has no pixel with red under 200, so finding one shows something
            // was drawn on it.
            assertTrue("watermark drawn", hasGrayPixel(saved));
        }
        // ImageManager's singleton holds both results after the run as well.
        assertEquals(2, ImageManager.getInstance().getImageResult().size());
    }

    @Test
    public void detectionFailureIsLeftToTheCaller() throws Exception {
        MotionLivenessActivity activity = launch(null);
        // STID_E_SERVER_DETECT_FAIL maps to the detect-fail code, and the third argument, 1001,
        // comes back as result_cloud_internal_error.
        listenerOf(activity).onFailure(ResultCode.STID_E_SERVER_DETECT_FAIL, 0, 1001, null, null, null);
        assertEquals(ActivityUtils.RESULT_CODE_DETECT_FAIL, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The default given is true, so this passes only if the activity wrote the flag as false,
        // leaving the failure to the caller.
        assertFalse(result.getBooleanExtra("result_deal_error_inner", true));
        assertEquals(1001, result.getIntExtra("result_cloud_internal_error", 0));
    }

    /** 有前置相机和相机权限时打开检测页面（SDK 的授权回调还在消息队列里，未执行） */
    private static MotionLivenessActivity launch(int[] sequences) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Camera id 0 is registered as front-facing with sensor orientation 270, which the
        // activity needs to get past its camera check.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotionLivenessActivity.class);
        // Passing null still adds the extra key, with a null value.
        intent.putExtra("extra_sequences", sequences);
        // Create, start and resume run at once, but anything the SDK posted stays queued until a
        // test idles the main looper.
        return Robolectric.buildActivity(MotionLivenessActivity.class, intent).create().start().resume().get();
    }

    private static OnLivenessListener listenerOf(MotionLivenessActivity activity) throws Exception {
        // The listener field is private, so it is read by reflection; renaming mLivenessListener
        // breaks these tests with NoSuchFieldException.
        Field field = MotionLivenessActivity.class.getDeclaredField("mLivenessListener");
        field.setAccessible(true);
        return (OnLivenessListener) field.get(activity);
    }

    private static byte[] whiteJpeg() {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps compression loss low, so the white stays well above the gray threshold
        // used in hasGrayPixel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private static boolean hasGrayPixel(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Checking the red channel alone is enough against white, where it is 255; the
                // scan returns at the first pixel found and otherwise walks all 40,000 pixels of a
                // 200 by 200 image.
                if (Color.red(bitmap.getPixel(x, y)) < 200) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * The camera, preview view and SDK session are left for subclasses to assign, along with rebegin;
 * this base class supplies the lifecycle around them. onResume attaches this activity as the frame
 * callback and starts the preview, and onPause stops it. onDestroy stops frame input before
 * releasing the SDK and the media player. The class also turns SDK result codes into user messages
 * and maps motion constants to their string resources.
 */
package com.evrozo.liveness.motion;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evrozo.liveness.motion.fragment.MotionStepControlFragment;
import com.evrozo.liveness.motion.type.StepBean;
import com.evrozo.liveness.motion.ui.camera.SenseCamera;
import com.evrozo.liveness.motion.ui.camera.SenseCameraPreview;
import com.evrozo.liveness.motion.util.MediaController;
import com.evrozo.liveness.motion.view.AbstractOverlayView;
import com.evrozo.sample.common.motion.R;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 交互式活体检测页面的基类：保存检测过程的状态，页面可见时打开相机预览，
 * 并在 mStartInputData 为 true 时把预览帧交给 SDK。
 */
public abstract class AbstractCommonMotionLivingActivity extends AppCompatActivity implements Camera.PreviewCallback {
    /** 动作：眨眼、张嘴、点头、摇头 */
    public static final int MOTION_BLINK = 0;
    public static final int MOTION_MOUTH = 1;
    public static final int MOTION_NOD = 2;
    public static final int MOTION_YAW = 3;
    /**
     * Both arrays are indexed by the motion constants, so their order must match: 0 blink, 1
     * mouth, 2 nod, 3 yaw.
     */
    private static final int[] MOTION_NAMES = {R.string.common_blink, R.string.common_mouth,
            R.string.common_nod, R.string.common_yaw};
    private static final int[] MOTION_DESCRIPTIONS = {R.string.common_blink_description,
            R.string.common_mouth_description, R.string.common_nod_description, R.string.common_yaw_description};

    /** 是否把相机帧交给 SDK */
    protected boolean mStartInputData = false;
    /** 是否处于动作检测阶段 */
    protected boolean mMotionDetecting = false;
    /** 动作序列，未传入时使用全部动作 */
    protected int[] mSequences = {MOTION_BLINK, MOTION_MOUTH, MOTION_NOD, MOTION_YAW};
    /** 难度等级：1 简单 … 4 地狱 */
    protected int mDifficulty = 2;
    protected int mCurrentMotionIndex = -1;
    protected boolean mIsVoiceOn = true;
    /** 检测结果确定后为 false */
    protected boolean mIsCanceled = true;

    protected TextView mTipsView;
    protected AbstractOverlayView mOverlayView;
    protected View mLoadingView;
    protected SenseCameraPreview mCameraPreviewView;
    protected SenseCamera mSenseCamera;
    protected MotionStepControlFragment mMotionStepControlFragment;
    protected List<StepBean> mCurrentStepBeans = new ArrayList<>();

    /** 出错后重新开始检测 */
    abstract void rebegin(ResultCode errorCode);

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing starts until a subclass has assigned both the camera and the preview view, and
        // nothing starts while the activity is closing.
        if (mSenseCamera == null || mCameraPreviewView == null || isFinishing()) {
            return;
        }
        try {
            mSenseCamera.setOnPreviewFrameCallback(this);
            mCameraPreviewView.start(mSenseCamera);
        } catch (RuntimeException e) {
            // A camera failure is a final result, so mIsCanceled is cleared before the error is
            // shown, the camera-error result code is set and the page closes.
            mIsCanceled = false;
            showError(getString(R.string.common_error_camera));
            setResult(ActivityUtils.RESULT_CODE_CAMERA_ERROR);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Stopping the preview on every pause lets onResume start it again when the page is shown.
        if (mCameraPreviewView != null) {
            mCameraPreviewView.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Frame input is switched off first, so a frame arriving during teardown is not passed to
        // the SDK after it has been released.
        mStartInputData = false;
        InteractiveLivenessApi.release();
        MediaController.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are forwarded only while mStartInputData is set, each with the camera's chosen
        // preview size and the rotation from SenseCamera.
        if (mStartInputData) {
            Camera.Size size = mSenseCamera.getPreviewSize();
            InteractiveLivenessApi.inputData(data, size.width, size.height, mSenseCamera.getRotation());
        }
    }

    /**
     * True only when the permission is already granted; this method never requests it.
     */
    protected boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    protected void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * License, key and capability errors share one message and model errors share another, both
     * naming the code. Timeout, lost face and covered face get their own texts, and every other
     * code falls to a generic message with its name.
     */
    protected String getErrorNotice(ResultCode resultCode) {
        switch (resultCode) {
            case STID_E_LICENSE_FILE_NOT_FOUND:
            case STID_E_LICENSE_INVALID:
            case STID_E_LICENSE_EXPIRE:
            case STID_E_LICENSE_VERSION_MISMATCH:
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
            case STID_E_API_KEY_INVALID:
            case STID_E_CAPABILITY_NOT_SUPPORTED:
                return getString(R.string.common_error_license, resultCode.name());
            case STID_E_MODEL_INVALID:
            case STID_E_MODEL_EXPIRE:
            case STID_E_MODEL_FILE_NOT_FOUND:
            case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:
            case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:
            case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
            case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:
            case STID_E_FACE_QUALITY_MODEL_FILE_NOT_FOUND:
                return getString(R.string.common_error_model, resultCode.name());
            case STID_E_TIMEOUT:
                return getString(R.string.common_error_timeout);
            case STID_E_NOFACE_DETECTED:
                return getString(R.string.common_tracking_missed);
            case STID_E_FACE_COVERED:
                // The covered-face string takes one argument, which is filled here with an empty
                // string.
                return getString(R.string.common_face_covered, "");
            default:
                return getString(R.string.common_error_detect, resultCode.name());
        }
    }

    public String getMotionName(int motion) {
        return getString(getMotionNameId(motion));
    }

    public String getMotionDescription(int motion) {
        return getString(getMotionDescriptionId(motion));
    }

    /**
     * motion must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static int getMotionNameId(int motion) {
        return MOTION_NAMES[motion];
    }

    public static int getMotionDescriptionId(int motion) {
        return MOTION_DESCRIPTIONS[motion];
    }
}

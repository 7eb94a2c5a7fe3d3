/*
 * Runs an interactive face liveness check on the front camera and returns the outcome to the
 * calling activity. onCreate checks camera permission and network, reads the extras, builds the
 * step fragment, copies model and license assets into internal storage, then initialises
 * InteractiveLivenessApi with the listener and starts it without a sequence. The listener drives
 * the rest: onAligned restarts the API with the motion sequence, onMotionSet advances the steps,
 * onStatusUpdate writes tips, and onSuccess or onFailure end the page. On success each image is
 * watermarked, saved as JPEG and its path returned under the data extra; failures become
 * ActivityUtils result codes.
 */
package com.evrozo.liveness.motion;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.evrozo.liveness.motion.fragment.MotionStepControlFragment;
import com.evrozo.liveness.motion.type.StepBean;
import com.evrozo.liveness.motion.ui.camera.SenseCamera;
import com.evrozo.liveness.motion.util.MediaController;
import com.evrozo.liveness.motion.util.NetworkUtil;
import com.evrozo.sample.common.motion.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 交互式活体检测页面，需要相机权限。
 */
public class MotionLivenessActivity extends AbstractCommonMotionLivingActivity {
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String API_SECRET = "YOUR_API_SECRET";
    /**
     * SDK callback object passed to init; its callbacks update the screen and the inherited
     * detection state (input flag, motion index, detecting flag), which rebegin and onFailDetect
     * also change.
     */
    private OnLivenessListener mLivenessListener = new OnLivenessListener() {
        // elapsedRealtime of the last tip written; it starts at 0, so the first update always
        // passes the 300 ms check.
        private long mLastStatusUpdateTime;

        // Paths of the JPEGs that setPicToView1 wrote, in image order; onSuccess returns it as the
        // data extra.
        private ArrayList<String> files = new ArrayList<>();

        @Override
        public void onInitialized() {
            // Input is enabled only once the SDK reports that it is initialised; onCreate leaves
            // it false until then.
            MotionLivenessActivity.this.mStartInputData = true;
        }

        @Override
        public void onStatusUpdate(int status, FaceOcclusion faceOcclusion, int distance, int brightness) {
            // 非动作检测阶段时提示至少间隔300ms刷新一次，status为0时总是刷新
            if (mMotionDetecting || SystemClock.elapsedRealtime() - mLastStatusUpdateTime >= 300 || status == 0) {
                // The branches run in priority order: distance, then tracking loss, then
                // brightness, then occlusion. A face that is both too close and too dark gets only
                // the too-close tip.
                if (distance == -1) {
                    mTipsView.setText(R.string.common_face_too_close);
                } else if (distance == 1) {
                    mTipsView.setText(R.string.common_face_too_far);
                } else if (status == 2) {
                    mTipsView.setText(R.string.common_tracking_missed);
                } else if (brightness == -1) {
                    mTipsView.setText(R.string.common_face_light_dark_align);
                } else if (brightness == 1) {
                    mTipsView.setText(R.string.common_face_light_bright_align);
                } else if (faceOcclusion != null && faceOcclusion.isOcclusion()) {
                    // Joins the names of each part whose status is 2; first is cleared after a
                    // name, so only later names get the 、 separator, e.g. covered eye and mouth
                    // give eye、mouth inside the covered-face message.
                    boolean first = true;
                    StringBuffer stringBuffer = new StringBuffer();
                    // 遮挡状态为2表示该部位被遮挡
                    if (faceOcclusion.getBrowOcclusionStatus() == 2) {
                        first = false;
                        stringBuffer.append(getString(R.string.common_covered_brow));
                    }
                    if (faceOcclusion.getEyeOcclusionStatus() == 2) {
                        stringBuffer.append(first ? "" : "、");
                        first = false;
                        stringBuffer.append(getString(R.string.common_covered_eye));
                    }
                    if (faceOcclusion.getNoseOcclusionStatus() == 2) {
                        stringBuffer.append(first ? "" : "、");
                        first = false;
                        stringBuffer.append(getString(R.string.common_covered_nose));
                    }
                    if (faceOcclusion.getMouthOcclusionStatus() == 2) {
                        stringBuffer.append(first ? "" : "、");
                        stringBuffer.append(getString(R.string.common_covered_mouth));
                    }
                    mTipsView.setText(getString(R.string.common_face_covered, stringBuffer.toString()));

                } else if (status == 0) {
                    // With status 0 during a motion, the tip repeats the current motion's
                    // description; before any motion it shows the generic detecting text.
                    mTipsView.setText(mMotionDetecting ? (getMotionDescription(mSequences[mCurrentMotionIndex])) : getString(R.string.common_detecting));
                } else {
                    // Any other status gets the same tracking-missed text as status 2.
                    mTipsView.setText(R.string.common_tracking_missed);
                }
                mLastStatusUpdateTime = SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void onFailure(ResultCode resultCode, int status, int cloudRetCode, String bestImagePath, byte[] deltaFile, List<byte[]> imageData) {
            mStartInputData = false;//本次活体检测过程停止
            // Setting the result code and finishing the page both happen in onFailDetect;
            // cloudRetCode is forwarded so it reaches the caller as an extra.
            onFailDetect(resultCode, cloudRetCode);
        }


        @Override
        public void onSuccess( int retCode, int status, String bestImagePath, byte[] deltaFile, List<byte[]> imageData) {
            mStartInputData=false;
            // The images go into ImageManager before any file is written, so other in-process code
            // can read them even if saving a file fails.
            ImageManager.getInstance().saveImageResult(new ArrayList<>(imageData));

            // Each image is watermarked and saved in turn; a file is added to files only when it
            // was written, so data can hold fewer paths than imageData has entries.
            for (int i = 0; i < imageData.size(); i++) {
                setPicToView1(imageData.get(i),i);
            }

            Intent intent = new Intent();//建造一个intent对象
            intent.putExtra("result_deal_error_inner", false);
            intent.putStringArrayListExtra("data",files);
            setResult(RESULT_OK, intent);
            finish();
        }

        private Bitmap bytesToBitmap(byte[] imageBytes) {
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        }

        // Decodes one image, draws the watermark on a copy, compresses it to JPEG and writes it
        // under filesDir/data/jfApp/authentication with a random 32-character name.
        public void setPicToView1(byte[] mImgBytes, int index) {
            Bitmap mLogopic = bytesToBitmap(mImgBytes);
            mLogopic = addTextWatermark(mLogopic, "", Color.GRAY, false, getApplicationContext());
            String clippingshotone = getFilesDir().getPath() + "/data/jfApp/authentication/face_" + getUUID32() + ".jpeg";
            File fClippingshotone = new File(clippingshotone);
            // With a random name a clash is unlikely; if the file does exist it is removed first,
            // and mkdirs creates the directory chain on first use.
            if (fClippingshotone.exists()) {
                fClippingshotone.delete();
            }
            fClippingshotone.getParentFile().mkdirs();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 80;
            mLogopic.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Quality drops from 80 in steps of 10 while the output is over 500 KB in whole KB:
            // 513,024 bytes is 501 KB and is compressed again, 512,000 bytes is 500 KB and stops.
            // When the quality reaches 0, one last pass at quality 1 runs and the loop stops even
            // if that output is still larger.
            while (baos.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
                baos.reset();// 重置baos即清空baos
                options -= 10;// 每次都减少10
                if (options == 0) {
                    mLogopic.compress(Bitmap.CompressFormat.JPEG, 1, baos);
                    break;
                }
                mLogopic.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            }
            // The stream is closed in finally even when write throws; any exception is only
            // printed, so that image's path is not added.
            try {
                FileOutputStream fos = new FileOutputStream(clippingshotone);
                try {
                    fos.write(baos.toByteArray());
                    fos.flush();
                } finally {
                    fos.close();
                }
                if (new File(clippingshotone).exists())
                    files.add(clippingshotone);
                // The watermarked copy is recycled once its bytes are on disk, so mLogopic must
                // not be used after this.
                if (mLogopic != null && !mLogopic.isRecycled()) {
                    mLogopic.recycle();
                    System.gc();
                }
            } catch (Exception mE) {
                mE.printStackTrace();
            }
        }

        public String getUUID32() {
            // A random UUID with its hyphens removed, in lower case: 32 hex characters.
            return UUID.randomUUID().toString().replace("-", "").toLowerCase();
        }

        @Override
        public void onOnlineCheckBegin() {
            // Input stops while the SDK checks online; the preview and overlay are hidden and the
            // loading image spins until the page ends or rebegin hides it again.
            mStartInputData = false;
            mCameraPreviewView.setVisibility(View.GONE);
            mOverlayView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            if (mIsVoiceOn) {//开启了语音提示时释放播放器
                MediaController.getInstance().release();
            }
            Animation rotateAnim = AnimationUtils.loadAnimation(MotionLivenessActivity.this, R.anim.anim_rotate);
            rotateAnim.setInterpolator(new LinearInterpolator());//匀速旋转
            mLoadingView.startAnimation(rotateAnim);
        }

        @Override
        public void onAligned() {//人脸对准后开始动作检测
            // Turns the mask to the active colour and starts the motion sequence; until now the
            // API ran with the null sequence that onCreate or rebegin passed.
            mOverlayView.setMaskPathColor(mOverlayView.getResources().getColor(R.color.common_interaction_ginger_yellow));
            mTipsView.setText(null);
            InteractiveLivenessApi.start(mSequences, mDifficulty);
        }

        @Override
        public void onMotionSet(int currentMotionIndex, int totalMotionCount) {
            // Example: at index 2, step 2 becomes current and step 1 completed; index 0 has no
            // previous step to mark.
            mCurrentMotionIndex = currentMotionIndex;//当前动作的序号

            // 更新步骤组件 Fragment
            mMotionStepControlFragment.updateMotionStep(mCurrentMotionIndex, StepBean.StepState.STEP_CURRENT);
            // 将上一个动作标记为已完成
            if (mCurrentMotionIndex > 0) {
                mMotionStepControlFragment.updateMotionStep(mCurrentMotionIndex - 1, StepBean.StepState.STEP_COMPLETED);
            }
            mTipsView.setText(getMotionDescription(mSequences[mCurrentMotionIndex]));
            // While this is true, onStatusUpdate skips the 300 ms throttle and shows the motion
            // description for status 0.
            mMotionDetecting = true;
            if (mIsVoiceOn) {//开启了语音提示时播放当前动作的提示音
                MediaController.getInstance().playNotice(MotionLivenessActivity.this, mSequences[mCurrentMotionIndex]);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both checks end the page before any layout or SDK setup, with result_deal_error_inner
        // true because the error is shown on this page.
        if (!checkPermission(Manifest.permission.CAMERA)) {//检测是否开启了使用权限
            Intent intent = new Intent();//建造一个intent对象
            intent.putExtra("result_deal_error_inner", true);
            showError(getString(R.string.common_error_no_camera_permission));
            setResult(ActivityUtils.RESULT_CODE_NO_PERMISSIONS, intent);
            finish();
            return;
        }
        if (!NetworkUtil.isNetworkConnected(this)) {
            Intent intent = new Intent();//建造一个intent对象
            intent.putExtra("result_deal_error_inner", true);
            showError(getString(R.string.common_error_no_internet_permission));
            setResult(ActivityUtils.RESULT_CODE_NETWORK_UNAVAILABLE, intent);
            finish();
            return;
        }

        setContentView(R.layout.common_activity_liveness_motion);
        mIsVoiceOn = getIntent().getBooleanExtra("extra_voice", true);//是否开启语音提示，默认开启
        mDifficulty = getIntent().getIntExtra("extra_difficulty", 2);//难度等级
        int[] sequences = getIntent().getIntArrayExtra("extra_sequences");//动作序列
        // A null or empty array keeps the inherited default sequence.
        if (sequences != null && sequences.length > 0) {
            mSequences = sequences;//传入有效序列时替换默认序列
        }

        // One step entry per motion, each starting as not done, in sequence order.
        for (int sequence : mSequences) {
            mCurrentStepBeans.add(new StepBean(getMotionName(sequence), StepBean.StepState.STEP_UNDO));
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);//用户中途点击返回取消了识别
                finish();//退出这个页面
            }
        });

        TextView txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText(getString(R.string.common_interactive_liveness));

        mOverlayView = findViewById(R.id.overlay_interactive);
        mTipsView = findViewById(R.id.tips);
        mLoadingView = findViewById(R.id.img_loading);
        mCameraPreviewView = findViewById(R.id.camera_preview);


        mMotionStepControlFragment = MotionStepControlFragment.newInstance();
        mMotionStepControlFragment.addMotionStepBeans(mCurrentStepBeans);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_motion_steps, mMotionStepControlFragment, "MotionStep");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss commits even when the activity state has already been saved,
        // instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();

        // Copy Model Files
        File fileDirectory = new File(this.getFilesDir(), "assets");
        // init takes file paths, so the models and license are copied from assets into
        // filesDir/assets; the paths passed to init must match these copied names.
        FileUtil.copyAssetsToFile(this, "M_Detect_Hunter_SmallFace.model", new File(fileDirectory, "M_Detect_Hunter_SmallFace.model").getAbsolutePath());
        FileUtil.copyAssetsToFile(this, "M_Align_occlusion.model", new File(fileDirectory, "M_Align_occlusion.model").getAbsolutePath());
        FileUtil.copyAssetsToFile(this, "M_Face_Quality_Assessment.model", new File(fileDirectory, "M_Face_Quality_Assessment.model").getAbsolutePath());
        FileUtil.copyAssetsToFile(this, "M_Liveness_Cnn_half.model", new File(fileDirectory, "M_Liveness_Cnn_half.model").getAbsolutePath());

        // Copy License Files
        FileUtil.copyAssetsToFile(this, "SenseID_Liveness_Interactive.lic", new File(fileDirectory, "SenseID_Liveness_Interactive.lic").getAbsolutePath());
        // Initialize InteractiveLivenessApi
        InteractiveLivenessApi.init(this,
                API_KEY,
                API_SECRET,
                new File(fileDirectory, "SenseID_Liveness_Interactive.lic").getAbsolutePath(),
                new File(fileDirectory, "M_Detect_Hunter_SmallFace.model").getAbsolutePath(),
                new File(fileDirectory, "M_Align_occlusion.model").getAbsolutePath(),
                null,
                new File(fileDirectory, "M_Liveness_Cnn_half.model").getAbsolutePath(),
                mLivenessListener);

        // The first start gets no sequence; the motion sequence is passed only in onAligned, once
        // the face is aligned.
        InteractiveLivenessApi.start(null, mDifficulty);//开始检测
        mSenseCamera = new SenseCamera.Builder(this)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)//前置摄像头
                .setRequestedPreviewSize(640, 480)//预览尺寸
                .build();
        mStartInputData = false;//初始化完成前不输入数据
    }

    /**
     * Resets the page for a fresh attempt: stops the API, sets the motion index to -1, resets the
     * step fragment, restores the preview and grey mask, and starts again with a null sequence, so
     * alignment and onAligned run again.
     */
    @Override
    void rebegin(ResultCode errorCode) {
        String msg = getString(R.string.common_interactive_detect_again, errorCode);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        InteractiveLivenessApi.stop();
        mMotionDetecting = false;
        mCurrentMotionIndex = -1;
        if (null != mLoadingView) {
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }
        //重置步骤组件 Fragment
        mMotionStepControlFragment.resetMotionStep();
        mTipsView.setText(null);
        mOverlayView.setMaskPathColor(mOverlayView.getResources().getColor(R.color.common_interaction_light_gray));
        MediaController.getInstance().release();
        mCameraPreviewView.setVisibility(View.VISIBLE);
        mOverlayView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);

        InteractiveLivenessApi.start(null, mDifficulty);

        // Input resumes at once here instead of waiting for onInitialized as it does after
        // onCreate.
        mStartInputData = true;
    }

    /**
     * Every path sets the result code from ActivityUtils.convertResultCode, adds the SDK code's
     * enum name and the cloud code as extras, and finishes the page.
     */
    private void onFailDetect(ResultCode resultCode, int cloudRetCode) {
        mIsCanceled = false;
        Intent intent = new Intent();//建造一个intent对象
        intent.putExtra("result_sdk_error_code", resultCode.name());
        intent.putExtra("result_cloud_internal_error", cloudRetCode);
        switch (resultCode) {
            // An invalid API key and the server, detection and hack failures show no error here,
            // so result_deal_error_inner is false and the caller presents them.
            case STID_E_API_KEY_INVALID:
                intent.putExtra("result_deal_error_inner", false);
                setResult(ActivityUtils.convertResultCode(resultCode), intent);
                finish();
                return;
            case STID_E_SERVER_DETECT_FAIL:
            case STID_E_SERVER_TIMEOUT:
            case STID_E_SERVER_ACCESS:
            case STID_E_DETECT_FAIL:
            case STID_E_HACK:
                intent.putExtra("result_deal_error_inner", false);
                setResult(ActivityUtils.convertResultCode(resultCode), intent);
                finish();
                return;
            // Any other code, e.g. a missing license or model file, is shown on this page first
            // and flagged with result_deal_error_inner true; codes that convertResultCode does not
            // list come back as -1.
            default:
                // 其它错误, 在本页面提示用户
                showError(getErrorNotice(resultCode));
                intent.putExtra("result_deal_error_inner", true);
                setResult(ActivityUtils.convertResultCode(resultCode), intent);
                finish();
        }
    }

    /**
     * Returns a new mutable copy of src with text drawn in tilted, staggered rows, or null when
     * src is null or has zero width or height. The drawn text is a fixed string, an underscore and
     * the current time; src is recycled only when recycle is true.
     */
    public static Bitmap addTextWatermark(Bitmap src,
                                           String content,
                                           @ColorInt int color,
                                           boolean recycle,
                                           Context context) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        content = "\u4ec5\u9650\u4e2a\u4eba\u7528\u6237\u4f7f\u7528_"+time;
        if (!isEmptyBitmap(src) && content != null) {
            Bitmap ret = src.copy(src.getConfig(), true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Canvas canvas = new Canvas(ret);


            paint.setColor(color);
            // The text size is given in sp and converted to pixels, so it follows the user's font
            // scale.
            paint.setTextSize(sp2px(context, 10));
            Rect bounds = new Rect();
            paint.getTextBounds(content, 0, content.length(), bounds);
            int canvasHeight = ret.getHeight();
            int canvasWidth = ret.getWidth();
            // The rotation is about the top-left origin, so everything drawn after it is tilted 30
            // degrees counter-clockwise.
            canvas.rotate(-30);//让画布逆时针旋转30度
            float textLength = paint.measureText(content);//获取绘制内容的长度px
            // Example: a 480 px tall image gives a spacing of 48, so rows sit at y = 48, 146, 244,
            // 342 and 440 (each step adds 50 more), and y = 538 ends the loop.
            int textRowSpacing = canvasHeight / 10;//设置垂直文本间距
            int textRank = 0;//文本绘制行序号

            for (int y = textRowSpacing; y <= canvasHeight; y += textRowSpacing + 50) {
                float offsetX = 0;//初始左边文本偏移量
                // Odd rows shift right by one text length and each row repeats every two text
                // lengths, so the texts alternate like bricks from row to row.
                if (textRank % 2 == 0) {//级数为偶数
                    offsetX = 0;
                } else {//级数是奇数，位移间距
                    offsetX = textLength;
                }
                // The -30 degree rotation pushes lower rows to the right, so each row starts at x
                // = -canvasWidth to keep the left edge covered.
                for (float x = -canvasWidth + offsetX; x < canvasWidth; x += textLength * 2) {

                    for (int i = 0; i < 1; i++) {
                        canvas.drawText(content, x, y + (50 * i), paint);//竖直上以50为单位一个文本循环
                    }
                }
                textRank++;
            }
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
            return ret;
        }
        return null;
    }

    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 sp at scaledDensity
        // 2.625 gives 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (spValue * scale + 0.5F);
    }
    public static boolean isEmptyBitmap(Bitmap src) {
        // A zero-width or zero-height bitmap counts as empty like null, so addTextWatermark
        // returns null for it.
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

}

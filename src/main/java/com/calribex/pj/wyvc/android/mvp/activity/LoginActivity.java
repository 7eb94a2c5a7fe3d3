/*
 * Runs the login screen: it restores a remembered phone number and password from SPF, enables the
 * login button only while both fields hold text, and sends credentials through LoginMode.
 * LoginMode reports back through the callback methods here: getToken leads to onGetToken, which
 * calls login, which leads to onSucessLogin. onSucessLogin then decides from device IDs, the
 * stored login count and stored face-check times whether a face liveness check is needed first.
 * That check returns through onActivityResult and is uploaded with newUploadFile.
 * onSucessBaiduCheckFace then routes the user by account status. SPF preferences and the
 * isFaceAuthen field carry state between these steps.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.TagAliasCallback;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.evrozo.liveness.motion.MotionLivenessActivity;
import com.calribex.pj.cc_face.motionliveness.util.PreferenceUtil;
import com.calribex.pj.face.example.ExampleApplication;
import com.calribex.pj.face.example.manager.QualityConfigManager;
import com.calribex.pj.face.example.model.QualityConfig;
import com.calribex.pj.face.example.utils.SharedPreferencesUtil;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseActivity;
import com.calribex.pj.wyvc.android.base.keyborad.KeyboardVisibleEvent;
import com.calribex.pj.wyvc.android.base.net.dialog.DrProgressDialog;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.utils.BitmapCompressUtil;
import com.calribex.pj.wyvc.android.base.utils.BitmapUtil;
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;
import com.calribex.pj.wyvc.android.config.Constant;
import com.calribex.pj.wyvc.android.data.Base64ImageBean;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.RegImg;
import com.calribex.pj.wyvc.android.data.TencentRes;
import com.calribex.pj.wyvc.android.mvp.activity.dialog.BindSucessDialog;
import com.calribex.pj.wyvc.android.mvp.mode.LoginMode;
import com.calribex.pj.wyvc.android.mvp.mode.imple.LangmaLoginImple;
import com.calribex.pj.wyvc.android.mvp.mode.imple.LoginModeImple;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the callback target for both LoginMode interfaces, so network results arrive as the
 * overridden on* methods below.
 */
public class LoginActivity extends BaseActivity implements LoginModeImple, LangmaLoginImple {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.is_check_box)
    public CheckBox isCheckBox;
    @BindView(R.id.checkbox1)
    public ImageView checkbox1;
    @BindView(R.id.pass)
    public ClearWriteEditText pass;
    @BindView(R.id.phone)
    public ClearWriteEditText phone;
    @BindView(R.id.btn_login)
    public Button btn_login;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.login_agree)
    public RelativeLayout login_agree;
    @BindView(R.id.llReg)
    public TextView llReg;
    @BindView(R.id.tvFindPass)
    public TextView tvFindPass;
    /**
     * One progress dialog is shared with LoginMode and dismissed by the upload callbacks here.
     */
    protected DrProgressDialog pro;

    /**
     * Created in initData; every network step of the login goes through this instance.
     */
    private LoginMode mLoginMode;

    /**
     * Returns the raw text without trimming, so a field holding only spaces counts as filled in
     * login().
     */
    public String getPhone() {
        return phone.getText().toString();
    }

    public String getPass() {
        return pass.getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();
        // Clears any stored token and resets the call type, so each visit to this screen starts
        // from no session.
        SPF.saveToken("");
        pro = new DrProgressDialog(this);
        // LoginMode receives this activity as its callback and the dialog it should show while
        // requests run.
        mLoginMode = new LoginMode(this, pro);
        SPF.saveCallType(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyboardVisibleEvent event) {
        if (event.isVisible) {
            llReg.setVisibility(View.GONE);
        } else {
            llReg.setVisibility(View.VISIBLE);
        }
    }

    private String getUserName() {
        return phone.getText().toString();
    }

    private String getPassWord() {
        return pass.getText().toString();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registered here and unregistered in onDestroy; without registration the keyboard events
        // never arrive.
        EventBus.getDefault().register(this);

        // An unset login type defaults to "1", which turns remember-password on for the icon below
        // and for onSucessLogin.
        if (SPF.getLoginTyp() == null || "".equals(SPF.getLoginTyp())) {
            SPF.saveLoginType("1");
        }
        // Only "0" shows the unchecked icon; any other stored value shows the checked one.
        if (SPF.getLoginTyp() != null && !"".equals(SPF.getLoginTyp()) && "0".equals(SPF.getLoginTyp())) {
            checkbox1.setImageResource(R.drawable.icon_inp_op);
        } else {
            checkbox1.setImageResource(R.drawable.icon_inp_op_curr);
        }
        if (SPF.getLoginUser() != null && !"".equals(SPF.getLoginUser())) {
            phone.setText(SPF.getLoginUser());
        }
        // The password is prefilled only when a username is also stored.
        if (SPF.getLoginUser() != null && !"".equals(SPF.getLoginUser()) &&
                SPF.getLoginPass() != null && !"".equals(SPF.getLoginPass())) {
            pass.setText(SPF.getLoginPass());
        }
        // Sets the button state for the restored text, because the text watchers are attached
        // after the setText calls and do not fire for them.
        if ("".equals(getUserName()) || "".equals(getPassWord())) {
            btn_login.setClickable(false);
        }
        //监听手机号码输入
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Rechecks both fields rather than just s, so the phone and password watchers apply
            // the same rule whichever field changes.
            @Override
            public void afterTextChanged(Editable s) {
                //登陆 如果没有输入手机号码和密码 按钮不可用
                if (!phone.getText().toString().equals("") && !pass.getText().toString().equals("")) {
                    btn_login.setClickable(true);
                } else {
                    btn_login.setClickable(false);
                }
            }
        });
        //监听密码输入
        pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!phone.getText().toString().equals("") && !pass.getText().toString().equals("")) {
                    btn_login.setClickable(true);
                } else {
                    btn_login.setClickable(false);
                }
            }
        });
        // The agreement row shows only while the login-authorization flag is 0; startActivity sets
        // it to 1, so the row disappears after the first completed login.
        if (SPF.getLoginAuthorization() == 0) {
            login_agree.setVisibility(View.VISIBLE);
        } else {
            login_agree.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorUploda() {
        try {
            if (null != pro) {
                pro.dismiss();
            }
        } catch (Exception ignored) {
        }
        showToast("登录失败");
    }

    @Override
    public void onSucessUploda() {
        try {
            if (null != pro) {
                pro.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSucessLangmaLoginInfo() {
        startActivity();
    }

    @Override
    public void onErrorLangmaLoginInfo() {

    }

    @Override
    public void onSucessCheckFace(TencentRes res, LoginData data) {

    }

    /**
     * Records why a face check was started and is passed to newUploadFile: -1 means none yet, 1 is
     * set for a device change, the first two logins or a missing face time, and 2 for a month or
     * day mismatch.
     */
    int isFaceAuthen = -1;

    /**
     * Saves credentials, then checks in order: the camera code, demo mode, device mismatch, login
     * count, month of the last check and day of the last check. The first rule that fires starts a
     * check and returns. For example, a count of 3 with no stored face time sets isFaceAuthen to 1
     * and opens the liveness flow.
     */
    @Override
    public void onSucessLogin(LoginData mLoginData) {
        //自动保存用户名和密码
        if (SPF.getLoginTyp().equals("1")) {
            // The password is kept only while remember-password is "1"; otherwise any saved
            // password is erased. The username is saved either way.
            SPF.saveLoginPass(getPassWord());
        } else {
            SPF.saveLoginPass("");
        }
        Log.i("msg", "zsqres" + mLoginData);
        SPF.saveLoginUser(getUserName());
        //需要拍照验证时调用相机
        if (mLoginData.getvCode().equals("2100003")) {
            // A vCode of 2100003 opens the camera instead of the liveness flow, and returns before
            // any other check. The photo comes back in onActivityResult under the Photograph
            // request code.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //调前置摄像头
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.putExtra("autofocus", true); // 自动对焦
            intent.putExtra("fullScreen", false); // 全屏
            intent.putExtra("showActionIcons", false);
            startActivityForResult(intent, Photograph);
            return;
        }
        // Demo builds skip every face rule and go straight to routing.
        if (Constant.isDemo) {
            onSucessBaiduCheckFace(mLoginData);
        } else {
            // A mismatch counts only when both the stored and the server device IDs are non-empty
            // and differ; a missing ID on either side never triggers this check.
            if (SPF.getDeviceId() != null && !"".equals(SPF.getDeviceId())
                    && mLoginData.getDeviceId() != null && !"".equals(mLoginData.getDeviceId())
                    && !SPF.getDeviceId().equals(mLoginData.getDeviceId())) {
                isFaceAuthen = 1;
                faceAuthentication();
                return;
            }
            //当前登录次数为 1、2次 进行人脸识别
            if (SPF.getLoginNu() == 1 || SPF.getLoginNu() == 2) {
                isFaceAuthen = 1;
                faceAuthentication();
                return;
            } else if (SPF.getLoginNu() > 2) {
                // Counts above 2 compare the year and month of the stored face time with the
                // server time. Counts of 0 skip both count rules and fall through to the daily
                // check.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    //未记录人脸识别时间时进行人脸识别
                    if (SPF.getFaceAutDate() == null || "".equals(SPF.getFaceAutDate())) {
                        isFaceAuthen = 1;
                        faceAuthentication();
                        return;
                    }
                    Date date1 = formatter.parse(SPF.getFaceAutDate()); //获取人脸识别的时间
                    Date date2 = formatter.parse(mLoginData.getSysTime()); //获取系统时间
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM");
                    //如果年份或者月份跟当前月份/年不一致弹出 进行人脸识别
                    if (!formatter1.format(date1).equals(formatter1.format(date2))) {
                        isFaceAuthen = 2;
                        faceAuthentication();
                        return;
                    }
                } catch (ParseException e) {
                    // Unparseable times are only logged, and control falls through to the daily
                    // check below.
                    e.printStackTrace();
                }
            }
            //未记录当日人脸识别日期时，弹出人脸识别
            if (SPF.getFaceAutDayDate() == null || "".equals(SPF.getFaceAutDayDate())) {
                // A missing daily face time forces a check even when the month check passed.
                isFaceAuthen = 2;
                faceAuthentication();
                return;
            }
            // Parses the stored value from getFaceAutDate and the server's sysTime, then compares
            // both through formatter1.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date1 = formatter.parse(SPF.getFaceAutDate());
                Date date2 = formatter.parse(mLoginData.getSysTime());
                //如果人脸识别日期跟系统日期不是同一天，弹出人脸识别
                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM--dd");
                if (!formatter1.format(date1).equals(formatter1.format(date2))) {
                    isFaceAuthen = 2;
                    faceAuthentication();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // No rule fired, so the login is treated as if the face check had passed.
            onSucessBaiduCheckFace(mLoginData);
        }

    }

    @Override
    public void onGetToken(String id, String pass) {
        mLoginMode.login(id, pass);
    }

    @Override
    public void onSucessBaiduCheckFace(LoginData mLoginData) {
        //保存最近人脸识别通过时间
        SPF.saveFaceAutDate(mLoginData.getSysTime());
        SPF.saveFaceAutDayDate(mLoginData.getSysTime());
        if (mLoginData.getStatus() == 0) {
            Intent intent = new Intent(this, RegisterResActivity.class);
            intent.putExtra("status", 0);
            startActivity(intent);
        } else if (mLoginData.getStatus() == 2) {
            Intent intent = new Intent(this, RegisterResActivity.class);
            intent.putExtra("status", 2);
            intent.putExtra("remarks", mLoginData.getRemarks());
            startActivity(intent);
        } else {
            // With no rpNumber the user is sent to bind a number, and this screen stays in the
            // back stack.
            if (mLoginData.getRpNumber() == null || "".equals(mLoginData.getRpNumber())) {
                Intent intent = new Intent(this, BindNuActivity.class);
                intent.putExtra("title", "绑定实体号码");
                startActivity(intent);
            } else {
                // A dType of 1 with a dId of 0 opens the plan screen instead. This path skips
                // startActivity(), so the login count is not incremented.
                if (mLoginData.getdType() == 1 && mLoginData.getdId() == 0) {
                    startActivity(new Intent(this, SetMealActivity.class));
                    finish();
                } else {
                    startActivity();
                }
            }
        }
    }

    @Override
    public void onErrorBaiduCheckFace(String message) {
        SPF.saveLoginNu("2");
        showToast(message);
    }

    @OnClick(R.id.llLogin)
    public void login_agreement() {
        Intent intent = new Intent(LoginActivity.this, HelpActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // The agreement checkbox must be ticked only while the agreement row is visible.
        if (login_agree.getVisibility() == View.VISIBLE) {
            if (!isCheckBox.isChecked()) {
                showToast("请先同意《剑夆app个人信息保护政策》");
                return;
            }
        }
        if ("".equals(getPhone())) {
            showToast("请输入手机号");
        } else if ("".equals(getPass())) {
            showToast("请输入服务密码");
        } else {
            // Requests a token first; LoginMode answers through onGetToken, which then performs
            // the actual login.
            mLoginMode.getToken(getUserName(), getPassWord());
        }
    }

    @OnClick(R.id.rememberPass)
    public void rememberPassword() {
        if (SPF.getLoginTyp().equals("1")) {
            SPF.saveLoginType("0");
            checkbox1.setImageResource(R.drawable.icon_inp_op);
        } else {
            SPF.saveLoginType("1");
            checkbox1.setImageResource(R.drawable.icon_inp_op_curr);
        }
    }

    @OnClick(R.id.llReg)
    public void register() {
        Intent intent = new Intent(this, RegisterNumberInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Push alias/tag callback that only logs: code 0 is success, 6002 is a timeout, and anything
     * else is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
            }
        }

    };

    @OnClick(R.id.tvFindPass)
    public void tvFindPassWord() {
        Intent intent = new Intent(this, FindPassWordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Exceptions are swallowed so super.onDestroy() still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Separates liveness results from camera results, which use Photograph (1), in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_FACE = 9901;

    /**
     * With face authorization above 0, starts motion liveness using difficulty, voice and login
     * sequence from PreferenceUtil. Otherwise it opens the authorization screen. Both use
     * REQUEST_CODE_FACE, so their results are handled the same way.
     */
    public void faceAuthentication() {
        if (SPF.getFaceAuthorization() > 0) {
            PreferenceUtil.init(this);
            Intent intent = new Intent(this, MotionLivenessActivity.class);
            intent.putExtra("extra_difficulty", PreferenceUtil.getDifficulty());
            intent.putExtra("extra_voice", PreferenceUtil.isInteractiveLivenessVoiceOn());
            intent.putExtra("extra_sequences", PreferenceUtil.getSequenceLogin());
            startActivityForResult(intent, REQUEST_CODE_FACE);
        } else {
            Intent intent = new Intent(this, FaceAuthorizationActivity.class);
            startActivityForResult(intent, REQUEST_CODE_FACE);
        }

    }

    private static final int Photograph = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FACE) {
            // Expects a string list extra named "data"; an empty list returns without showing the
            // dialog.
            if (data != null && data.getStringArrayListExtra("data") != null) {
                ArrayList<String> list = data.getStringArrayListExtra("data");
                if (list.isEmpty() || list.size() <= 0) {
                    return;
                }
                List<RegImg> cardData = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Each name is the text after the last '/': "/x/y/face1.jpg" gives
                    // "face1.jpg", and a path with no '/' uses the whole string because -1 + 1 is
                    // 0.
                    RegImg regImg = new RegImg(list.get(i), list.get(i).substring(list.get(i).lastIndexOf("/") + 1, list.get(i).length()), "face");
                    cardData.add(regImg);
                }
                try {
                    pro.setMessage("数据提交中");
                    pro.show();
                } catch (Exception ignored) {
                }
                // A single entry with an empty name or URL aborts the whole upload; a path ending
                // in '/' produces an empty name.
                for (RegImg regImg : cardData) {
                    if (regImg.getName() == null || "".equals(regImg.getName())
                            || regImg.getUrl() == null || "".equals(regImg.getUrl())) {
                        showToast("登录失败请重试！");
                        pro.dismiss();
                        return;
                    }
                }
                // The upload needs the user data stored in SPF; when it is absent, the dialog
                // closes with no message.
                LoginData loginData = SPF.getUserData();
                if (loginData != null) {
                    // Sends isFaceAuthen and the typed password along with the images; the outcome
                    // returns through onSucessUploda or onErrorUploda.
                    mLoginMode.newUploadFile(loginData, cardData, isFaceAuthen, getPass());
                } else {
                    pro.dismiss();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == Photograph) {
            // The camera returns only a thumbnail bitmap under the "data" extra.
            Bundle extras = data.getExtras();
            Log.i("msg", "bundle.get()" + extras.get("data"));
            Bitmap bitmap = (Bitmap) extras.get("data");
            if (null != bitmap) {
                byte[] photoBytes = BitmapUtil.getBytesByBitmap(bitmap);
                //按采样率压缩
                bitmap = BitmapCompressUtil.samplingRate(photoBytes, 200, 400);
                // Logs the compressed size in KB using integer division, so 150000 bytes shows as
                // 146KB.
                Log.i("msg", "图片大小：" + bitmap.getByteCount() / 1024 + "KB" + "  图片宽度：" + bitmap.getWidth()
                        + "  图片高度：" + bitmap.getHeight());
                // Builds the matchLogin request from the Base64 JPEG and the typed phone number.
                Base64ImageBean base64ImageBean = new Base64ImageBean();
                base64ImageBean.setCmd("matchLogin");
                base64ImageBean.setBase64_image(bitmapToBase64(bitmap));
                base64ImageBean.setPhone_number(getUserName());
                mLoginMode.upphotoly(base64ImageBean);
            }
        }
    }

    /**
     * Finishes a login: it increments the stored count and sets the authorization flag to 1, which
     * hides the agreement row next time. For example, a count of 2 is saved as "3", so the next
     * login uses the month rule instead of an unconditional check.
     */
    private void startActivity() {
        String vpNumber = SPF.getUserData().getVpNumber();
        int loginNu = SPF.getLoginNu();
        loginNu++;
        SPF.saveLoginAuthorization(1);
        SPF.saveLoginNu(loginNu + "");
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Resets the shared liveness list so it holds only the Eye action; setFaceConfig passes that
     * list to the SDK.
     */
    private void addActionLive() {
        ExampleApplication.livenessList.clear();
        ExampleApplication.livenessList.add(LivenessTypeEnum.Eye);
    }

    /**
     * Reads the quality index saved under "quality_save", falling back to
     * ExampleApplication.qualityLevel when it is -1. It loads that quality file and copies its
     * thresholds into the face SDK config. It returns false without changing the SDK when no
     * config could be read.
     */
    private boolean setFaceConfig() {

        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(mContext);
        int index = (int) sharedPreferencesUtil.getSharedPreference("quality_save", -1);
        if (index == -1) {
            index = ExampleApplication.qualityLevel;
        }
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(mContext.getApplicationContext(), index);
        QualityConfig config = manager.getConfig();
        if (config == null) {
            return false;
        }
        // 模糊度阈值
        faceConfig.setBlurnessValue(config.getBlur());
        // 最小光照阈值
        faceConfig.setBrightnessValue(config.getMinIllum());
        // 最大光照阈值
        faceConfig.setBrightnessMaxValue(config.getMaxIllum());
        // 左眼遮挡阈值
        faceConfig.setOcclusionLeftEyeValue(config.getLeftEyeOcclusion());
        // 右眼遮挡阈值
        faceConfig.setOcclusionRightEyeValue(config.getRightEyeOcclusion());
        // 鼻子遮挡阈值
        faceConfig.setOcclusionNoseValue(config.getNoseOcclusion());
        // 嘴巴遮挡阈值
        faceConfig.setOcclusionMouthValue(config.getMouseOcclusion());
        // 左脸颊遮挡阈值
        faceConfig.setOcclusionLeftContourValue(config.getLeftContourOcclusion());
        // 右脸颊遮挡阈值
        faceConfig.setOcclusionRightContourValue(config.getRightContourOcclusion());
        // 下巴遮挡阈值
        faceConfig.setOcclusionChinValue(config.getChinOcclusion());
        // 人脸姿态角阈值 (俯仰角(pitch)、偏航角(yaw)、翻滚角(roll))
        faceConfig.setHeadPitchValue(config.getPitch());
        faceConfig.setHeadYawValue(config.getYaw());
        faceConfig.setHeadRollValue(config.getRoll());
        // 设置可检测的最小人脸阈值
        faceConfig.setMinFaceSize(200);
        // 设置可检测到人脸的阈值
        faceConfig.setNotFaceValue(0.6f);
        // 设置闭眼阈值
        faceConfig.setEyeClosedValue(0.7f);
        // 设置图片缓存数量
        faceConfig.setCacheImageNum(3);
        // 设置活体动作
        faceConfig.setLivenessTypeList(ExampleApplication.livenessList);
        // 设置动作活体是否随机
        faceConfig.setLivenessRandom(ExampleApplication.isLivenessRandom);
        // 设置开启提示音
        faceConfig.setSound(ExampleApplication.isOpenSound);
        // 原图缩放系数
        faceConfig.setScale(1.0f);
        // 抠图高
        faceConfig.setCropHeight(640);
        // 抠图宽
        faceConfig.setCropWidth(480);
        // 加框比例
        faceConfig.setEnlargeRatio(1.5f);
        faceConfig.setSecType(0);
        // 检测超时时间
        faceConfig.setTimeDetectModule(1000 * 15); // 例：设置15s检测超时时间
        // 检测远近比率
        faceConfig.setFaceFarRatio(0.4f);
        faceConfig.setFaceClosedRatio(1.0f);
        // 设置配置
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
        // The changed config takes effect only through the setFaceConfig call above; true reports
        // that it was applied.
        return true;
    }

    /**
     * Created on first use and reused after that.
     */
    BindSucessDialog bindSucessDialog = null;

    /**
     * The message is used only when the dialog is first built; later calls show the earlier dialog
     * with its original message.
     */
    public void showSucessDialog(String message) {
        if (bindSucessDialog == null) {
            bindSucessDialog = new BindSucessDialog(this, R.style.load_dialog, new BindSucessDialog.UploadingPhotoDialog() {
                @Override
                public void onClick(View v) {
                    // The button and the background both dismiss the dialog; any other view does
                    // nothing.
                    switch (v.getId()) {
                        case R.id.rlBtn:
                            if (bindSucessDialog != null) {
                                bindSucessDialog.dismiss();
                            }
                            break;
                        case R.id.rlbg:
                            if (bindSucessDialog != null) {
                                bindSucessDialog.dismiss();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }, message);
        }
        // Skips show() when the dialog is already visible, so repeated calls do not stack it.
        if (!bindSucessDialog.isShowing()) {
            bindSucessDialog.show();
        }
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which inserts line breaks; a
     * null bitmap or an IOException yields null.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The caller receives null whenever encoding did not complete.
        return result;
    }

}

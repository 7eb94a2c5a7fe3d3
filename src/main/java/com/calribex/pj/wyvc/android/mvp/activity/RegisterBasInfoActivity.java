/*
 * Collects the data needed to register a phone number: the number passed in by the caller
 * (read-only), an ICCID typed by the user, face liveness images, and ID card front, back and
 * hand-held photos. The front and back photos go through Baidu OCR. Camera, liveness and photo
 * screens are started for a result, and onActivityResult routes each reply by request code.
 * Replies fill two static lists of RegImg entries tagged by type, and these lists outlive any
 * single instance until onDestroy clears them. On submit, btnReg validates the inputs and asks the
 * mode to check identity. The mode's callbacks then trigger the upload, manage the progress dialog
 * and show a completion dialog that closes the screen.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.evrozo.liveness.motion.MotionLivenessActivity;
import com.calribex.pj.cc_face.motionliveness.util.PreferenceUtil;
import com.calribex.pj.face.example.ExampleApplication;
import com.calribex.pj.ocr.FileUtil;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.calribex.pj.wyvc.android.base.net.dialog.DrProgressDialog;
import com.calribex.pj.wyvc.android.base.photo.TakePhotoActivity;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;
import com.calribex.pj.wyvc.android.base.view.YFImageView;
import com.calribex.pj.wyvc.android.data.RegImg;
import com.calribex.pj.wyvc.android.data.TencentRes;
import com.calribex.pj.wyvc.android.mvp.activity.dialog.BindSucessDialog;
import com.calribex.pj.wyvc.android.mvp.mode.RegisterBasInfoMode;
import com.calribex.pj.wyvc.android.mvp.mode.imple.RegisterBasInfoModeImple;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Passes itself to RegisterBasInfoMode in initData, so the mode reports identity-check and upload
 * outcomes back through the overridden callbacks below.
 */
public class RegisterBasInfoActivity extends BaseAndBoorActivity implements RegisterBasInfoModeImple {

    public static final String VIR_CODE1 = "2100001";
    public static final String VIR_CODE2 = "2100002";
    @BindView(R.id.iccid)
    public ClearWriteEditText iccid;
    @BindView(R.id.is_check_box)
    public CheckBox isCheckBox;
    @BindView(R.id.tvAgreement)
    public TextView tvAgreement;
    @BindView(R.id.rlAtion)
    public RelativeLayout rlAtion;
    @BindView(R.id.tvAtionType)
    public TextView tvAtionType;
    @BindView(R.id.imCardhont)
    public YFImageView imCardhont;
    @BindView(R.id.imCardFront)
    public YFImageView imCardFront;
    @BindView(R.id.imCardBack)
    public YFImageView imCardBack;
    @BindView(R.id.phone)
    public ClearWriteEditText phone;
    /**
     * Static and set from the launching intent's extras in initViews, so the values stay readable
     * from other classes after this screen is created.
     */
    public static String _vNumber = "";
    public static String _vCode = "";
    BindSucessDialog bindSucessDialog = null;
    private RegisterBasInfoMode myMode;
    protected DrProgressDialog pro;
    private String idCardBackFile = null;
    /**
     * Static, unlike idCardBackFile. It is assigned in onActivityResult before OCR runs and set to
     * null in onDestroy.
     */
    private static String idCardFrontFile = "";
    /**
     * The liveness and authorization screens share this code, so onActivityResult handles both
     * replies the same way; it and REQUEST_CAMER differ from REQUEST_CODE_CAMERA (102).
     */
    private static final int REQUEST_CODE_FACE = 9901;
    private static final int REQUEST_CAMER = 9902;
    /**
     * Holds the liveness images, each tagged "face". btnReg needs more than three entries, and the
     * first entry is the face image sent for the identity check.
     */
    private static List<RegImg> myFaceList = new ArrayList<>();

    /**
     * The 36-character UUID text minus its four hyphens gives 32 hex characters.
     */
    public static String getUUID32() {
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    private String getPhone() {
        return phone.getText().toString();
    }

    private String getIccid() {
        return iccid.getText().toString();
    }


    /**
     * The dialog is built only on the first call, so its message is fixed by that call and a later
     * different msg is ignored. Tapping either rlBtn or rlbg dismisses it and finishes the
     * activity.
     */
    public void showSucessDialog(String msg) {

        if (bindSucessDialog == null) {
            bindSucessDialog = new BindSucessDialog(this, R.style.load_dialog, new BindSucessDialog.UploadingPhotoDialog() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.rlBtn:

                            if (bindSucessDialog != null)
                                bindSucessDialog.dismiss();

                            finish();

                            break;
                        case R.id.rlbg:
                            if (bindSucessDialog != null)
                                bindSucessDialog.dismiss();

                            finish();

                            break;
                    }
                }
            }, msg);
        }


        // Guards against showing the same dialog twice when this is reached again while it is
        // still visible.
        if (!bindSucessDialog.isShowing()) {
            bindSucessDialog.show();

        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_bas_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleView("注册");
        // The number comes only from the caller: it is shown in the phone field, which is then
        // disabled, and getPhone reads it back from there at submit time.
        Bundle bundle = getIntent().getExtras();
        _vNumber = bundle.getString("vNumber");
        _vCode = bundle.getString("vCode");

        tvAgreement.setText(Html.fromHtml("根据国家" + "<font " +
                "color='#f65e46'>" + "《电话用户真实身份信息登记规定》" + "</font>" + "需要，新电话卡使用前，需进行实名认证"));

        phone.setText(_vNumber);
        phone.setEnabled(false);

        // OCR token setup must come before the native camera init, because initIDCard reads the
        // license from the same OCR instance; any exception here is swallowed so the screen still
        // opens.
        try {
            initAccessToken();
            initIDCard();
        } catch (Exception e) {
        }
    }

    /**
     * Clears the shared static liveness list first so repeated calls leave exactly three actions:
     * eye, mouth and head right.
     */
    private void addActionLive() {
        ExampleApplication.livenessList.clear();
        ExampleApplication.livenessList.add(LivenessTypeEnum.Eye);
        ExampleApplication.livenessList.add(LivenessTypeEnum.Mouth);
        ExampleApplication.livenessList.add(LivenessTypeEnum.HeadRight);
    }

    @Override
    protected void initData() {
        super.initData();
        pro = new DrProgressDialog(this);
        myMode = new RegisterBasInfoMode(this);
        // Generated once per instance; the camera launchers and onActivityResult both derive the
        // card file paths from it, so the path the camera writes to is the path later read for
        // OCR.
        uuid = getUUID32();

    }

    /**
     * The returned token is not kept; only a failure is surfaced, through alertText.
     */
    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                alertText("licence方式获取token失败", error.getMessage());
            }
        }, getApplicationContext());
    }

    public void initIDCard() {

        // The builder reused by alertText is created here, so alertText depends on this method
        // having run.
        alertDialog = new AlertDialog.Builder(this);

        // Because the camera is launched with nativeEnableManual, this init is owned by the
        // activity and paired with CameraNativeHelper.release in onDestroy.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        // 本地质量控制初始化错误不做处理
                        switch (errorCode) {
                            case 10:
                            case 11:
                            case 12:
                                break;
                            default:
                                String.valueOf(errorCode);
                        }
                    }
                });
    }

    @OnClick(R.id.imCardFront)
    public void id_card_front_button_native() {
        // 身份证正面拍摄
        Intent intent = new Intent(RegisterBasInfoActivity.this, CameraActivity.class);
        // CameraActivity writes the shot to this path, and onActivityResult rebuilds the same path
        // from uuid instead of reading it from the reply.
        intent.putExtra("outputFilePath",
                FileUtil.getSaveCardFrontFile(getApplication(), uuid).getAbsolutePath());
        intent.putExtra("nativeEnable", true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra("nativeToken", OCR.getInstance(RegisterBasInfoActivity.this).getLicense());
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardFront");
        // Front and back share request code 102; the echoed contentType extra is what
        // onActivityResult uses to tell them apart.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @OnClick(R.id.imCardBack)
    public void id_card_back_button_native() {
        // 身份证反面拍摄
        Intent intent = new Intent(RegisterBasInfoActivity.this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveCardBackFile(getApplication(), uuid).getAbsolutePath());
        intent.putExtra("nativeEnable", true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra("nativeToken", OCR.getInstance(RegisterBasInfoActivity.this).getLicense());
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardBack");
        // Same flow as the front shot, with the back file path and the "IDCardBack" type.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private AlertDialog.Builder alertDialog;
    private static IDCardResult idCardFront = null;
    private IDCardResult idCardBack = null;

    /**
     * Per-instance session id used to name the card image files.
     */
    private String uuid;

    // 根据拍摄的照片识别身份证，成功后记录结果和图片
    private void recIDCard(String idCardSide, String filePath, String type) {
        // idCardSide is "front" or "back" for the OCR request, while type is the camera's
        // contentType and chooses which fields must be present in the result.
        IDCardParams param = new IDCardParams();

        param.setImageFile(new File(filePath));

        // 设置身份证正反面
        param.setIdCardSide(idCardSide);

        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像参数压缩质量0-100
        param.setImageQuality(20);

        // Recognition runs asynchronously; results are kept only if every required field came back
        // non-empty, otherwise a retry toast is shown and earlier results are kept.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // The list can be null after onDestroy of an earlier instance, so it is rebuilt
                // lazily here.
                if (myOrcList == null) {
                    myOrcList = new ArrayList<>();
                }
                if (result != null) {
                    if ("IDCardFront".equals(type)) {//正面
                        // A front result is accepted only when address, ID number, birthday, name,
                        // gender and ethnicity all have non-empty text.
                        if (result.getAddress() != null && result.getAddress().toString() != null && !"".equals(result.getAddress().toString())
                                && result.getIdNumber() != null && result.getIdNumber().toString() != null && !"".equals(result.getIdNumber().toString())
                                && result.getBirthday() != null && result.getBirthday().toString() != null && !"".equals(result.getBirthday().toString())
                                && result.getName() != null && result.getName().toString() != null && !"".equals(result.getName().toString())
                                && result.getGender() != null && result.getGender().toString() != null && !"".equals(result.getGender().toString())
                                && result.getEthnic() != null && result.getEthnic().toString() != null && !"".equals(result.getEthnic().toString())) {

                            idCardFront = result;
                            // The file path stays the same for the whole session, so NO_CACHE
                            // keeps a retaken photo from being shown as the earlier cached bitmap.
                            Picasso.with(RegisterBasInfoActivity.this)
                                    .load(new File(idCardFrontFile))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .resize(240, 151)
                                    .centerCrop()
                                    .into(imCardFront);
                            // The file name is the text after the last slash, e.g.
                            // "/a/b/front.jpg" gives "front.jpg". With no slash, lastIndexOf
                            // returns -1 and the whole path is used.
                            String name = idCardFrontFile.substring(idCardFrontFile.lastIndexOf("/") + 1, idCardFrontFile.length());
                            try {
                                // At most one "ocrc_front" entry is allowed. The break right after
                                // remove stops the loop before the iterator moves on past the
                                // changed list.
                                for (RegImg regImg :
                                        myOrcList) {
                                    if ("ocrc_front".equals(regImg.getType())) {
                                        myOrcList.remove(regImg);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                            }

                            // Replacing by type keeps one entry each for front, back and hand,
                            // which is why btnReg can require exactly three.
                            RegImg regImg = new RegImg(idCardFrontFile, name, "ocrc_front");
                            myOrcList.add(regImg);
                        } else {
                            Toast.makeText(RegisterBasInfoActivity.this, "身份证采集失败请重试", Toast.LENGTH_LONG).show();
                        }


                    } else if ("IDCardBack".equals(type)) {
                        // A back result needs non-empty issue date, expiry date and issuing
                        // authority.
                        if (result.getSignDate() != null && result.getSignDate().toString() != null && !"".equals(result.getSignDate().toString())
                                && result.getExpiryDate() != null && result.getExpiryDate().toString() != null && !"".equals(result.getExpiryDate().toString())
                                && result.getIssueAuthority() != null && result.getIssueAuthority().toString() != null && !"".equals(result.getIssueAuthority().toString())
                                ) {
                            // Stored for the upload in onSucessBaiduCheckFace; unlike idCardFront,
                            // this is an instance field.
                            idCardBack = result;
                            Picasso.with(RegisterBasInfoActivity.this)
                                    .load(new File(idCardBackFile))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .resize(240, 151)
                                    .centerCrop()
                                    .into(imCardBack);
                            String name = idCardBackFile.substring(idCardBackFile.lastIndexOf("/") + 1, idCardBackFile.length());
                            RegImg regImg = new RegImg(idCardBackFile, name, "ocrc_back");
                            try {
                                for (RegImg oldImg :
                                        myOrcList) {
                                    if ("ocrc_back".equals(oldImg.getType())) {
                                        myOrcList.remove(oldImg);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                            }

                            myOrcList.add(regImg);
                        } else {
                            Toast.makeText(RegisterBasInfoActivity.this, "身份证采集失败请重试", Toast.LENGTH_LONG).show();
                        }

                    }
                }

            }

            @Override
            public void onError(OCRError error) {
                // OCR failures are shown as a dialog with an empty title.
                alertText("", error.getMessage());
            }
        });
    }

    private void alertText(final String title, final String message) {
        // Posted to the UI thread so it can be called from the OCR listener callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    @OnClick(R.id.rlCard)
    public void rlHandCard() {
        Intent intent = new Intent(this, TakePhotoActivity.class);
        // The reply comes back under REQUEST_CAMER carrying "path" and "take_photo" extras.
        intent.putExtra("mode", 257);
        startActivityForResult(intent, REQUEST_CAMER);
    }

    @OnClick(R.id.tvAgreement)
    public void tvAgreement() {
        // The help screen is told by type which content to show: 1 from the agreement text and 2
        // from the ICCID row.
        Intent intent = new Intent(this, HelpActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.rlIccid)
    public void rlIccid() {
        Intent intent = new Intent(this, HelpActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }


    @OnClick(R.id.btnReg)
    public void btnReg() {
        // Checks run in order and stop at the first failure: agreement, phone, ICCID, face images,
        // card images, then the OCR front result.
        if (!isCheckBox.isChecked()) {
            showToast("请先同意《电话用户真实身份信息登记规定》协议");
            return;
        }
        if ("".equals(getPhone())) {
            phone.setShakeAnimation();
            showToast("请输入手机号");
            return;
        }
        if ("".equals(getIccid())) {
            iccid.setShakeAnimation();
            showToast("请输入ICCID");
            return;
        }


        // At least four face images are needed; with exactly three, submission is refused.
        if (myFaceList == null || myFaceList.size() <= 3) {
            showToast("请进行人脸认证");
            return;
        }
        // Three entries means front, back and hand-held photos are all present, since each type
        // replaces its earlier entry.
        if (myOrcList == null || myOrcList.size() != 3) {
            showToast("请上传证件照片");
            return;
        }
        List<RegImg> urls = new ArrayList<>();
        urls.addAll(myFaceList);
        urls.addAll(myOrcList);

        if (idCardFront == null) {
            showToast("请重新采集身份证正面照片");
            return;
        }
        // Sends the OCR name and ID number with the first face image and the front card image; the
        // outcome returns through onSucessBaiduCheckFace or onErrorcc_checkIdentity.
        myMode.cc_checkIdentity(idCardFront.getName().toString(), idCardFront.getIdNumber().toString(), myFaceList.get(0).getUrl(), idCardFrontFile);

    }


    @Override
    public void onSucessCheckFace(TencentRes res) {


    }


    @Override
    public void onSucessBaiduCheckFace() {
        // The progress dialog stays up until onErrorUploda or onSucessUploda dismisses it.
        pro.setMessage("数据提交中");
        pro.show();
        List<RegImg> urls = new ArrayList<>();
        urls.addAll(myFaceList);
        urls.addAll(myOrcList);
        // Face images come first in the upload list, then the card images; the third argument is
        // passed as an empty string.
        myMode.newUploadFile(getPhone(), getIccid(), "", idCardFront, idCardBack, urls);//上传本地图片文件
    }

    @Override
    public void onErrorBaiduCheckFace(String msg) {
        showToast(msg);
    }

    @Override
    public void onErrorcc_checkIdentity(String msg) {
        showToast(msg);
    }

    @OnClick(R.id.rlAtion)
    public void rlAtion() {
        // A stored authorization above zero goes straight to motion liveness; otherwise the
        // authorization screen opens first. Both report back under REQUEST_CODE_FACE.
        if (SPF.getFaceAuthorization() > 0) {//跳转到动作活体
            // Preferences must be initialized before the difficulty, voice and sequence settings
            // are read.
            PreferenceUtil.init(this);
            Intent intent = new Intent(this, MotionLivenessActivity.class);
            intent.putExtra("extra_difficulty", PreferenceUtil.
                    getDifficulty());
            intent.putExtra("extra_voice", PreferenceUtil.isInteractiveLivenessVoiceOn());
            intent.putExtra("extra_sequences", PreferenceUtil.getSequence());
            startActivityForResult(intent, REQUEST_CODE_FACE);
        } else {//跳转到人脸授权
            Intent intent = new Intent(this, FaceAuthorizationActivity.class);//人脸授权
            startActivityForResult(intent, REQUEST_CODE_FACE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The three result checks are independent ifs rather than else branches, and each matches
        // on its own request code.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FACE) {
            if (data != null && data.getStringArrayListExtra("data") != null) {
                ArrayList<String> dataList = data.getStringArrayListExtra("data");
                // An empty reply leaves the previous face list and status label unchanged.
                if (dataList.size() > 0) {
                    if (myFaceList == null)
                        myFaceList = new ArrayList<>();
                    // A new liveness run replaces all earlier face images instead of adding to
                    // them.
                    myFaceList.clear();
                    for (int i = 0; i < dataList.size(); i++) {
                        String name = dataList.get(i).substring(dataList.get(i).lastIndexOf("/") + 1, dataList.get(i).length());
                        RegImg regImg = new RegImg(dataList.get(i), name, "face");
                        myFaceList.add(regImg);
                    }
                    tvAtionType.setText("已认证");
                    tvAtionType.setTextColor(getResources().getColor(R.color.yy_text_black));
                }

            }
        }
        // The side is taken from the echoed contentType, and the file path is rebuilt from uuid.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK && data != null) {
            String type = data.getStringExtra("contentType");
            if (!TextUtils.isEmpty(type)) {
                if ("IDCardFront".equals(type)) {
                    // Assigned before recIDCard because its success path reads idCardFrontFile to
                    // show and record the image.
                    idCardFrontFile = FileUtil.getSaveCardFrontFile(getApplicationContext(), uuid).getAbsolutePath();
                    //这里调用图片识别
                    recIDCard("front", idCardFrontFile, type);
                } else if ("IDCardBack".equals(type)) {
                    idCardBackFile = FileUtil.getSaveCardBackFile(getApplicationContext(), uuid).getAbsolutePath();
                    //这里调用图片识别
                    recIDCard("back", idCardBackFile, type);
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMER && data != null) {
            String path = data.getStringExtra("path");
            // Without a path there is nothing to record, so the method returns early with a toast.
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(this, "拍照错误, 请向我们反馈", Toast.LENGTH_SHORT).show();
                return;
            }
            // A missing take_photo extra counts as true, so the path is recorded as the hand-held
            // photo.
            boolean isCopy = data.getBooleanExtra("take_photo", true);
            if (isCopy) {
                if (myOrcList == null)
                    myOrcList = new ArrayList<>();
                try {
                    // Removes any earlier "ocrc_hand" entry so only the latest hand-held photo is
                    // kept.
                    for (RegImg regImg : myOrcList) {
                        if ("ocrc_hand".equals(regImg.getType())) {
                            myOrcList.remove(regImg);
                            break;
                        }
                    }
                } catch (Exception e) {
                }

                Picasso.with(this)
                        .load(new File(path))
                        .resize(240, 151)
                        .centerCrop()
                        .into(imCardhont);

                String name = path.substring(path.lastIndexOf("/") + 1, path.length());
                RegImg regImg = new RegImg(path, name, "ocrc_hand");
                myOrcList.add(regImg);
            } else {
                // When take_photo is false, the returned path is only shown as a toast and nothing
                // is stored.
                Toast.makeText(this, "" + path, Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void onDestroy() {
        try {
            // Releases the native camera model that initIDCard set up.
            super.onDestroy();
            // 释放内存资源
            CameraNativeHelper.release();
            // These static fields would otherwise keep their values into the next instance; the
            // lists are rebuilt lazily where they are used, and btnReg treats null as not yet
            // collected.
            myFaceList = null;
            myOrcList = null;
            idCardFront = null;
            idCardFrontFile = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onSucessRes() {
        // Called when the mode reports registration done; the dialog's buttons finish the
        // activity.
        showSucessDialog("注册完成，请等待审核！登录服务密码为身份证后6位！");
    }

    @Override
    public void onErrorUploda() {
        // Hides the progress dialog shown in onSucessBaiduCheckFace before asking the user to
        // resubmit.
        if (pro != null)
            pro.dismiss();

        showToast("网络异常请重新提交！");
    }

    @Override
    public void onSucessUploda() {
        // Only hides the progress dialog; the completion message arrives separately through
        // onSucessRes.
        if (pro != null)
            pro.dismiss();
    }

    /**
     * Static so card images persist across instances until onDestroy; holds entries tagged
     * ocrc_front, ocrc_back and ocrc_hand.
     */
    private static List<RegImg> myOrcList = new ArrayList<>();
    /**
     * Shared by the front and back card camera launches.
     */
    private static final int REQUEST_CODE_CAMERA = 102;


}

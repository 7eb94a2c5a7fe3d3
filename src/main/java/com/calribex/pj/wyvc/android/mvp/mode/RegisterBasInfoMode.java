/*
 * Handles the second registration step for RegisterBasInfoActivity in two calls. cc_checkIdentity
 * uploads the face photo and the ID card front photo through LoginMode.upload, then sends both
 * file ids with the name and ID number. newUploadFile uploads the full image list, then sends the
 * phone number, ICCID, password and OCR text from both sides of the card. The file ids go in
 * "type:id" form. Each call reports success or failure through the activity's callbacks.
 */
package com.calribex.pj.wyvc.android.mvp.mode;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.calribex.pj.wyvc.android.base.net.ApiException;
import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.data.CheckFaceDatas;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.data.RegImg;
import com.calribex.pj.wyvc.android.mvp.activity.RegisterBasInfoActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 注册第二步：身份核验（人脸照与身份证正面照），再上传全部照片并提交实名登记
 */
public class RegisterBasInfoMode {
    RegisterBasInfoActivity mActivity;

    public RegisterBasInfoMode(RegisterBasInfoActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void cc_checkIdentity(final String name, final String idNumber, String facePath, String cardFrontPath) {
        // List order sets id order: ids.get(0) is the face photo and ids.get(1) is the card front,
        // matching the arguments passed to checkIdentity.
        List<RegImg> images = Arrays.asList(new RegImg(facePath, "face.jpg", "face"),
                new RegImg(cardFrontPath, "card_front.jpg", "ocrc_front"));
        LoginMode.upload(images)
                .flatMap(ids -> RetrofitFactory.getInstance().checkIdentity("checkIdentity", name, idNumber, ids.get(0), ids.get(1)))
                .compose(ObservableLifecycle.compose(mActivity.<CheckFaceDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<CheckFaceDatas>(mActivity, false) {
                    @Override
                    protected void onHandleSuccess(CheckFaceDatas datas) {
                        mActivity.onSucessBaiduCheckFace();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A server rejection shows the server's reason through
                        // onErrorcc_checkIdentity. Upload or network failures show a fixed retry
                        // message instead.
                        if (e instanceof ApiException) {
                            mActivity.onErrorcc_checkIdentity(((ApiException) e).getReason());
                        } else {
                            mActivity.onErrorBaiduCheckFace("人脸核验失败，请重试");
                        }
                    }
                });
    }

    public void newUploadFile(final String phone, final String iccid, final String password,
                              final IDCardResult front, final IDCardResult back, final List<RegImg> images) {
        LoginMode.upload(images)
                .flatMap(ids -> RetrofitFactory.getInstance().register("register", phone, iccid, password,
                        text(front.getName()), text(front.getIdNumber()), text(front.getGender()), text(front.getEthnic()),
                        text(front.getBirthday()), text(front.getAddress()), text(back.getSignDate()),
                        text(back.getExpiryDate()), text(back.getIssueAuthority()), LoginMode.join(ids, images, true)))
                .compose(ObservableLifecycle.compose(mActivity.<LoginDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(mActivity, false) {
                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
                        // Both the upload and the registration callbacks run only after the server
                        // accepts the registration; any error, server or upload, goes to
                        // onErrorUploda.
                        mActivity.onSucessUploda();
                        mActivity.onSucessRes();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mActivity.onErrorUploda();
                    }
                });
    }

    /**
     * Turns a missing OCR field into "" so the request still has every parameter; otherwise it
     * sends the field's toString().
     */
    private static String text(Object word) {
        return word == null ? "" : word.toString();
    }
}

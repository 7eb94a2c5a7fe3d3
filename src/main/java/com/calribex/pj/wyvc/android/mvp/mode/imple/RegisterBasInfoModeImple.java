/*
 * Callbacks for the second registration step; the face-check and identity-check failures carry a
 * message, while the upload and final results carry none.
 */
package com.calribex.pj.wyvc.android.mvp.mode.imple;

import com.calribex.pj.wyvc.android.data.TencentRes;

/**
 * 注册第二步（实名信息）的回调：身份核验、人脸比对、图片上传、注册结果
 */
public interface RegisterBasInfoModeImple {
    void onSucessCheckFace(TencentRes res);

    void onSucessBaiduCheckFace();

    void onErrorBaiduCheckFace(String msg);

    void onErrorcc_checkIdentity(String msg);

    void onSucessUploda();

    void onErrorUploda();

    void onSucessRes();
}

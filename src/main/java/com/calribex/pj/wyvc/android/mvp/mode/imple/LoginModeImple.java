/*
 * Callbacks for the login flow: a token step taking an id and a password, login success, two
 * face-check results, and upload success or failure.
 */
package com.calribex.pj.wyvc.android.mvp.mode.imple;

import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.TencentRes;

/**
 * 登录的回调：取 token、登录、人脸比对、图片上传
 */
public interface LoginModeImple {
    void onGetToken(String id, String pass);

    void onSucessLogin(LoginData mLoginData);

    void onSucessCheckFace(TencentRes res, LoginData data);

    void onSucessBaiduCheckFace(LoginData mLoginData);

    void onErrorBaiduCheckFace(String message);

    void onSucessUploda();

    void onErrorUploda();
}

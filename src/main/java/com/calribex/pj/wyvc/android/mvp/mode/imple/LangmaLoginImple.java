/*
 * Callbacks with no arguments that report whether the photo-comparison login succeeded.
 */
package com.calribex.pj.wyvc.android.mvp.mode.imple;

/**
 * 拍照比对登录（matchLogin）的回调
 */
public interface LangmaLoginImple {
    void onSucessLangmaLoginInfo();

    void onErrorLangmaLoginInfo();
}

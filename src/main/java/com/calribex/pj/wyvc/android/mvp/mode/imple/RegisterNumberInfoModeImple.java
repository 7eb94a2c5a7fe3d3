/*
 * Callbacks for the number lookup: either the looked-up data or an error message.
 */
package com.calribex.pj.wyvc.android.mvp.mode.imple;

import com.calribex.pj.wyvc.android.data.LoginData;

/**
 * 注册第一步（号码信息）的回调
 */
public interface RegisterNumberInfoModeImple {
    void onSucessNumberInfo(LoginData data);

    void onErrorNumberInfo(String msg);
}

/*
 * Response wrapper whose data LoginMode reads after token, login and face requests.
 */
package com.calribex.pj.wyvc.android.data;

/**
 * data 中是一个 LoginData。
 */
public class LoginDatas {
    private LoginData data;

    public LoginData getData() {
        return data;
    }
}

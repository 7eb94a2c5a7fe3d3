/*
 * Static string get and set on one private preference file named wyvc_preference. The file is
 * opened from the application instance on each call, so BaseApplication.getInstance() must already
 * be available.
 */
package com.calribex.pj.wyvc.android.base.spfData;

import android.content.Context;
import android.content.SharedPreferences;

import com.calribex.pj.wyvc.android.application.BaseApplication;

/**
 * 应用的 SharedPreferences，通过 BaseApplication.getInstance() 取得。
 */
public class IsUtilSharePreference {
    private static final String PREFERENCE_NAME = "wyvc_preference";

    private IsUtilSharePreference() {}

    private static SharedPreferences getPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** 保存字符串 */
    public static void setSharedStringData(String key, String value) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value.
        getPreferences().edit().putString(key, value).apply();
    }

    /** 读取字符串，未保存时为 "" */
    public static String getSharedStringData(String key) {
        return getPreferences().getString(key, "");
    }
}

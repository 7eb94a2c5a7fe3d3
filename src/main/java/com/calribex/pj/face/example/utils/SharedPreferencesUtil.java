/*
 * Reads values from the face_setting preference file through the application context.
 */
package com.calribex.pj.face.example.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 人脸采集设置的存储。
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "face_setting";
    private final SharedPreferences mPreferences;

    public SharedPreferencesUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 保存过的值，没有保存过时返回 defaultObject */
    public Object getSharedPreference(String key, Object defaultObject) {
        // The stored value comes back with its saved type, such as Boolean or Integer, and callers
        // must cast it. A missing key returns the default.
        Object value = mPreferences.getAll().get(key);
        return value != null ? value : defaultObject;
    }
}

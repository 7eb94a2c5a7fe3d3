/*
 * Eagerly created singleton that stores one app status integer, 0 until it is set.
 */
package com.calribex.pj.wyvc.android.base.utils;

/**
 * 应用状态（启动页设为 2）
 */
public class AppUtils {
    private static final AppUtils instance = new AppUtils();
    private int appStatus;

    private AppUtils() {}

    public static AppUtils getInstance() {
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}

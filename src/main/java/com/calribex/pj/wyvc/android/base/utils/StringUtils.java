package com.calribex.pj.wyvc.android.base.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    private StringUtils() {}

    /** null 或 "" 时为 true */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

/*
 * Encodes a bitmap as JPEG at quality 100 into a new byte array. JPEG has no alpha channel, so
 * transparency is lost.
 */
package com.calribex.pj.wyvc.android.base.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 位图工具
 */
public class BitmapUtil {

    private BitmapUtil() {}

    /** 位图转为 JPEG 字节 */
    public static byte[] getBytesByBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}

/*
 * Decodes an encoded image at reduced size with a two-pass BitmapFactory decode.
 */
package com.calribex.pj.wyvc.android.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩
 */
public class BitmapCompressUtil {

    private BitmapCompressUtil() {}

    /**
     * 按采样率压缩：采样率取 2 的幂，直到宽高都不超过 reqWidth、reqHeight。
     */
    public static Bitmap samplingRate(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int inSampleSize = 1;
        // The first pass read only the size. Example: 4000x3000 with limits 1080x1920 tries 1,
        // then 2, then 4, and gives a 1000x750 bitmap.
        while (options.outWidth / inSampleSize > reqWidth || options.outHeight / inSampleSize > reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}

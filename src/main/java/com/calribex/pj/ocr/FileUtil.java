/*
 * Builds the front and back card photo paths in the app files directory. The same uuid always maps
 * to the same two files.
 */
package com.calribex.pj.ocr;

import android.content.Context;

import java.io.File;

/**
 * 身份证照片的保存位置：应用文件目录下，每次注册（uuid）一组。
 */
public class FileUtil {

    public static File getSaveCardFrontFile(Context context, String uuid) {
        return new File(context.getFilesDir(), "card_front_" + uuid + ".jpg");
    }

    public static File getSaveCardBackFile(Context context, String uuid) {
        return new File(context.getFilesDir(), "card_back_" + uuid + ".jpg");
    }
}

package com.baidu.ocr.ui.camera;

import android.content.Context;

/**
 * Stand-in for the Baidu OCR SDK's native quality-control loader (no registry serves it).
 * init is a licence check and stays in force: it needs the OCR licence token, which never exists
 * (see com.baidu.ocr.sdk.OCR), so it always ends in the error callback and loads nothing; release
 * then has nothing to free.
 */
public final class CameraNativeHelper {
    /** The local quality control could not be licensed. */
    public static final int ERROR_LICENSE = 12;

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    private CameraNativeHelper() {
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
        callback.onError(ERROR_LICENSE, new IllegalStateException(
                token == null ? "licence token 不存在" : "licence token 校验失败"));
    }

    public static void release() {
    }
}

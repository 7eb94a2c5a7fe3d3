package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Stand-in for the Baidu OCR SDK (no registry serves it): only the calls the app makes.
 * initAccessToken is its licence check and stays in force: no licence file ("aip.license" in the
 * assets) ships and none is made, so it always ends in the error callback, and recognizeIDCard,
 * which needs the token, answers with the error callback too. Callbacks reach the main thread
 * later, as the SDK's network answers do.
 */
public class OCR {
    public static final String LICENSE_ASSET = "aip.license";
    private static OCR sInstance;
    private final Context mContext;

    private OCR(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR(context);
        }
        return sInstance;
    }

    /** The licence text from the assets, or null when none ships. */
    public String getLicense() {
        try (InputStream in = mContext.getAssets().open(LICENSE_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener, getLicense() == null
                ? new OCRError(OCRError.LICENSE_FILE_NOT_EXIST, "licence文件不存在")
                : new OCRError(OCRError.LICENSE_INVALID, "licence校验失败"));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener, new OCRError(OCRError.ACCESS_TOKEN_MISSING, "未获取到token, 请先完成授权"));
    }

    private static void fail(final OnResultListener<?> listener, final OCRError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}

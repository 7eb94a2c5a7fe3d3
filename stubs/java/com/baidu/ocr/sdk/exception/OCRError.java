package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for the Baidu OCR SDK's error (see com.baidu.ocr.sdk.OCR).
 */
public class OCRError extends Exception {
    public static final int LICENSE_FILE_NOT_EXIST = 1;
    public static final int LICENSE_INVALID = 2;
    public static final int ACCESS_TOKEN_MISSING = 3;
    private final int mErrorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}

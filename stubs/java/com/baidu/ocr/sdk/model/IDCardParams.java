package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Stand-in for the Baidu OCR SDK's ID-card request (see com.baidu.ocr.sdk.OCR): keeps what is set.
 */
public class IDCardParams {
    private File mImageFile;
    private String mIdCardSide;
    private boolean mDetectDirection;
    private int mImageQuality;

    public void setImageFile(File imageFile) { mImageFile = imageFile; }
    public void setIdCardSide(String idCardSide) { mIdCardSide = idCardSide; }
    public void setDetectDirection(boolean detectDirection) { mDetectDirection = detectDirection; }
    public void setImageQuality(int imageQuality) { mImageQuality = imageQuality; }
}

/*
 * Each setter only stores its value and nothing here reads any back, so a configuration set on
 * this stub alters nothing, whereas in the Baidu face SDK these values set the thresholds
 * detection runs with.
 */
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu face SDK's configuration (see FaceSDKManager): keeps what is set.
 */
public class FaceConfig {
    private float mBlurnessValue;
    private float mBrightnessValue;
    private float mBrightnessMaxValue;
    private float mOcclusionLeftEyeValue;
    private float mOcclusionRightEyeValue;
    private float mOcclusionNoseValue;
    private float mOcclusionMouthValue;
    private float mOcclusionLeftContourValue;
    private float mOcclusionRightContourValue;
    private float mOcclusionChinValue;
    private int mHeadPitchValue;
    private int mHeadYawValue;
    private int mHeadRollValue;
    private int mMinFaceSize;
    private float mNotFaceValue;
    private float mEyeClosedValue;
    private int mCacheImageNum;
    private List<LivenessTypeEnum> mLivenessTypeList = new ArrayList<>();
    private boolean mLivenessRandom;
    private boolean mSound;
    private float mScale;
    private int mCropHeight;
    private int mCropWidth;
    private float mEnlargeRatio;
    private int mSecType;
    private long mTimeDetectModule;
    private float mFaceFarRatio;
    private float mFaceClosedRatio;

    public void setBlurnessValue(float v) { mBlurnessValue = v; }
    public void setBrightnessValue(float v) { mBrightnessValue = v; }
    public void setBrightnessMaxValue(float v) { mBrightnessMaxValue = v; }
    public void setOcclusionLeftEyeValue(float v) { mOcclusionLeftEyeValue = v; }
    public void setOcclusionRightEyeValue(float v) { mOcclusionRightEyeValue = v; }
    public void setOcclusionNoseValue(float v) { mOcclusionNoseValue = v; }
    public void setOcclusionMouthValue(float v) { mOcclusionMouthValue = v; }
    public void setOcclusionLeftContourValue(float v) { mOcclusionLeftContourValue = v; }
    public void setOcclusionRightContourValue(float v) { mOcclusionRightContourValue = v; }
    public void setOcclusionChinValue(float v) { mOcclusionChinValue = v; }
    public void setHeadPitchValue(int v) { mHeadPitchValue = v; }
    public void setHeadYawValue(int v) { mHeadYawValue = v; }
    public void setHeadRollValue(int v) { mHeadRollValue = v; }
    public void setMinFaceSize(int v) { mMinFaceSize = v; }
    public void setNotFaceValue(float v) { mNotFaceValue = v; }
    public void setEyeClosedValue(float v) { mEyeClosedValue = v; }
    public void setCacheImageNum(int v) { mCacheImageNum = v; }
    public void setLivenessTypeList(List<LivenessTypeEnum> v) { mLivenessTypeList = v; }
    public void setLivenessRandom(boolean v) { mLivenessRandom = v; }
    public void setSound(boolean v) { mSound = v; }
    public void setScale(float v) { mScale = v; }
    public void setCropHeight(int v) { mCropHeight = v; }
    public void setCropWidth(int v) { mCropWidth = v; }
    public void setEnlargeRatio(float v) { mEnlargeRatio = v; }
    public void setSecType(int v) { mSecType = v; }
    public void setTimeDetectModule(long v) { mTimeDetectModule = v; }
    public void setFaceFarRatio(float v) { mFaceFarRatio = v; }
    public void setFaceClosedRatio(float v) { mFaceClosedRatio = v; }
}

/*
 * Holds one item of the quality file's array. Gson fills the private fields by reflection,
 * matching JSON keys to field names, so renaming a field stops it from loading. There are no
 * setters, so a loaded config is read only through the getters.
 */
package com.calribex.pj.face.example.model;

/**
 * 一个质量等级的阈值（质量配置文件中的一项）。
 */
public class QualityConfig {
    /** 模糊度 */
    private float blur;
    /** 最小、最大光照 */
    private float minIllum;
    private float maxIllum;
    /** 各部位遮挡 */
    private float leftEyeOcclusion;
    private float rightEyeOcclusion;
    private float noseOcclusion;
    private float mouthOcclusion;
    private float leftContourOcclusion;
    private float rightContourOcclusion;
    private float chinOcclusion;
    /** 头部姿态角度 */
    private int pitch;
    private int yaw;
    private int roll;

    /**
     * A key missing from the JSON item leaves its field at 0.
     */
    public float getBlur() {
        return blur;
    }

    public float getMinIllum() {
        return minIllum;
    }

    public float getMaxIllum() {
        return maxIllum;
    }

    public float getLeftEyeOcclusion() {
        return leftEyeOcclusion;
    }

    public float getRightEyeOcclusion() {
        return rightEyeOcclusion;
    }

    public float getNoseOcclusion() {
        return noseOcclusion;
    }

    public float getMouseOcclusion() {
        return mouthOcclusion;
    }

    public float getLeftContourOcclusion() {
        return leftContourOcclusion;
    }

    public float getRightContourOcclusion() {
        return rightContourOcclusion;
    }

    public float getChinOcclusion() {
        return chinOcclusion;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getRoll() {
        return roll;
    }
}

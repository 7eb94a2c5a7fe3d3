package com.sensetime.senseid.sdk.liveness.interactive;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.List;

/**
 * Stand-in for the SenseTime interactive liveness SDK's listener (see InteractiveLivenessApi).
 */
public interface OnLivenessListener {
    void onInitialized();

    void onStatusUpdate(int status, FaceOcclusion faceOcclusion, int distance, int brightness);

    void onFailure(ResultCode resultCode, int status, int cloudRetCode, String bestImagePath,
                   byte[] deltaFile, List<byte[]> imageData);

    void onSuccess(int retCode, int status, String bestImagePath, byte[] deltaFile,
                   List<byte[]> imageData);

    void onOnlineCheckBegin();

    void onAligned();

    void onMotionSet(int currentMotionIndex, int totalMotionCount);
}

package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

/**
 * Stand-in for the Baidu face SDK (no registry serves it): only the calls the app makes.
 * initialize is its licence check and stays in force: no licence ships and none is made, so it
 * always ends in {@link IInitCallback#initFailure}. The face configuration is kept as set.
 */
public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig mFaceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return mFaceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        mFaceConfig = faceConfig;
    }

    public void initialize(Context context, String licenseId, String licenseFileName,
                           IInitCallback callback) {
        boolean shipped;
        try {
            context.getAssets().open(licenseFileName).close();
            shipped = true;
        } catch (Exception e) {
            shipped = false;
        }
        if (shipped) {
            callback.initFailure(-2, "授权校验失败: " + licenseId);
        } else {
            callback.initFailure(-1, "授权文件不存在: " + licenseFileName);
        }
    }
}

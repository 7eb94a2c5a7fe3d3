/*
 * Obtained only through Builder, which sets the facing and the requested preview size before
 * build. open must run before startPreview, since the camera object is created there, and the
 * frame callback is handed to the camera when the preview starts. stop releases the camera and
 * clears the reference, so a later open reopens it.
 */
package com.evrozo.liveness.motion.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 设备相机（android.hardware.Camera）：按朝向打开，选用最接近请求尺寸的预览尺寸，
 * 把预览帧（NV21）交给回调。
 */
public class SenseCamera {
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int mRequestedWidth = 640;
    private int mRequestedHeight = 480;
    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private int mRotation;
    private Camera.PreviewCallback mPreviewCallback;

    private SenseCamera() {
    }

    public void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        mPreviewCallback = callback;
    }

    /**
     * 打开相机；没有所需朝向时用第一个相机。没有可用相机时抛出 RuntimeException。
     */
    public void open() {
        // Calling open again while a camera is held does nothing.
        if (mCamera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            throw new RuntimeException("no camera");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = 0;
        // When several cameras match the requested facing, the first one wins.
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                id = i;
                break;
            }
        }
        Camera.getCameraInfo(id, info);
        mCamera = Camera.open(id);
        Camera.Parameters parameters = mCamera.getParameters();
        mPreviewSize = parameters.getPreviewSize();
        // Chooses the supported size with the smallest summed width and height difference. For a
        // 640x480 request, 800x600 scores 280 and 1280x720 scores 880, so 800x600 wins; ties keep
        // the earlier size.
        int best = Integer.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            int diff = Math.abs(size.width - mRequestedWidth) + Math.abs(size.height - mRequestedHeight);
            if (diff < best) {
                best = diff;
                mPreviewSize = size;
            }
        }
        parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
        mCamera.setParameters(parameters);
        // 竖屏显示：前置相机画面是镜像的
        mRotation = info.orientation;
        mCamera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - info.orientation) % 360 : info.orientation);
    }

    public void startPreview(SurfaceHolder holder) throws IOException {
        mCamera.setPreviewDisplay(holder);
        mCamera.setPreviewCallback(mPreviewCallback);
        mCamera.startPreview();
    }

    public void stop() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame is delivered during release.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public Camera.Size getPreviewSize() {
        return mPreviewSize;
    }

    /** 帧相对于竖屏的旋转角度 */
    public int getRotation() {
        return mRotation;
    }

    public static class Builder {
        private final SenseCamera mSenseCamera = new SenseCamera();

        public Builder(Context context) {
        }

        public Builder setFacing(int facing) {
            mSenseCamera.mFacing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            mSenseCamera.mRequestedWidth = width;
            mSenseCamera.mRequestedHeight = height;
            return this;
        }

        public SenseCamera build() {
            return mSenseCamera;
        }
    }
}

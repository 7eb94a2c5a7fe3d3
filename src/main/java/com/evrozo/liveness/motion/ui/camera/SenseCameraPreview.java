/*
 * Hosts a SurfaceView inside a FrameLayout and starts the camera preview only once two things
 * hold: a camera has been handed in through start, and the surface has been created. Either may
 * happen first. start opens the camera at once, and both start and surfaceCreated funnel into
 * startIfReady, which checks the camera field and the surface flag together. stop tells the camera
 * to stop and clears the field, so a later surface creation starts nothing.
 */
package com.evrozo.liveness.motion.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * 相机预览：start 时打开相机，画面可用后开始预览。
 */
public class SenseCameraPreview extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView mSurfaceView;
    private SenseCamera mCamera;
    private boolean mSurfaceAvailable;

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView);
    }

    /** 打开相机；打不开时抛出 RuntimeException。 */
    public void start(SenseCamera camera) {
        mCamera = camera;
        camera.open();
        startIfReady();
    }

    public void stop() {
        if (mCamera != null) {
            mCamera.stop();
            mCamera = null;
        }
    }

    private void startIfReady() {
        if (mCamera != null && mSurfaceAvailable) {
            try {
                mCamera.startPreview(mSurfaceView.getHolder());
            } catch (IOException e) {
                // If the preview cannot be attached to the surface, the camera is stopped and
                // dropped, so nothing starts it again until start is called once more.
                stop();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceAvailable = true;
        startIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceAvailable = false;
    }
}

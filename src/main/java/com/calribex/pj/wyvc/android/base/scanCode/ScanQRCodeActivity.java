/*
 * Scan screen that only names its layout for the base activity. The camera preview and viewfinder
 * fields are public and are not assigned in this class.
 */
package com.calribex.pj.wyvc.android.base.scanCode;

import android.view.SurfaceView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.king.zxing.ViewfinderView;

/**
 * 扫码页：相机预览与取景框
 */
public class ScanQRCodeActivity extends BaseAndBoorActivity {
    public SurfaceView surfaceView;
    public ViewfinderView viewfinderView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_qrcode;
    }
}

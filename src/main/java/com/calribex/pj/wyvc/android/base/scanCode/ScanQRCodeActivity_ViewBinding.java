/*
 * Binds ScanQRCodeActivity's camera SurfaceView and ViewfinderView fields after the base class
 * binds its own views, and clears them on unbind. The one-argument constructor searches the
 * window's decor view; unbind nulls these fields before the base unbind runs.
 */
package com.calribex.pj.wyvc.android.base.scanCode;

import android.view.SurfaceView;
import android.view.View;

import butterknife.internal.Utils;

import com.king.zxing.ViewfinderView;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;

public class ScanQRCodeActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private ScanQRCodeActivity target;

  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
  }

  @Override
  public void unbind() {
    ScanQRCodeActivity target = this.target;
    // A second unbind finds target already null and throws here, before super.unbind can run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;

    super.unbind();
  }
}

/*
 * Butter Knife binding for FaceAuthorizationActivity. It finds the agreement checkbox and sends
 * taps on the agreement link to face_agreement() and on the start button to startGather(). unbind
 * removes all of this.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity_ViewBinding;

/**
* 人脸采集授权
*/
public class FaceAuthorizationActivity_ViewBinding extends BaseAndBoorActivity_ViewBinding {
  private FaceAuthorizationActivity target;

  private View faceAgreementView;

  private View startGatherView;

  /**
   * Uses the window's decor view as the search root.
   */
  public FaceAuthorizationActivity_ViewBinding(FaceAuthorizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw if an id is missing or has the wrong type. The two clickable views are kept only
   * so unbind can detach their listeners.
   */
  public FaceAuthorizationActivity_ViewBinding(final FaceAuthorizationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.isCheckBox = Utils.findRequiredViewAsType(source, R.id.is_check_box, "field 'isCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.face_agreement, "method 'face_agreement'");
    faceAgreementView = view;
    // Debouncing drops further taps until the main thread resets it, so a quick double tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.face_agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.but_start_gather, "method 'startGather'");
    startGatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGather();
      }
    });
  }

  /**
   * Runs only once. It clears the checkbox field and both listeners before the base class unbinds.
   */
  @Override
  public void unbind() {
    FaceAuthorizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isCheckBox = null;

    faceAgreementView.setOnClickListener(null);
    faceAgreementView = null;
    startGatherView.setOnClickListener(null);
    startGatherView = null;

    super.unbind();
  }
}

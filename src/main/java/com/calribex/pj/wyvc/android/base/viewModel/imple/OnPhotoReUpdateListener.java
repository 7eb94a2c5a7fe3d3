package com.calribex.pj.wyvc.android.base.viewModel.imple;

/**
 * Callback for user-info updates. PhoneViewModel posts rsCnt unchanged.
 */
public interface OnPhotoReUpdateListener {
    void onUserInfoUpdate(int rsCnt);
}

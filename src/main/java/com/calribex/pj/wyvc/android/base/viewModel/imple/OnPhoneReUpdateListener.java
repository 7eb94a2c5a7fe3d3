package com.calribex.pj.wyvc.android.base.viewModel.imple;

/**
 * Callback for call-state updates. PhoneViewModel posts callState unchanged.
 */
public interface OnPhoneReUpdateListener {
    void onUserInfoUpdate(int callState);
}

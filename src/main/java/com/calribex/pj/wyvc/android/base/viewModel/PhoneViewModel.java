/*
 * A ViewModel that registers with the YwglManager singleton for its whole lifetime and republishes
 * each callState it is handed through a lazily created LiveData.
 */
package com.calribex.pj.wyvc.android.base.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calribex.pj.wyvc.android.base.YwglManager;
import com.calribex.pj.wyvc.android.base.viewModel.imple.OnPhoneReUpdateListener;

public class PhoneViewModel extends ViewModel implements OnPhoneReUpdateListener {
    private MutableLiveData<Integer> phoneReLiveData;

    public PhoneViewModel() {
        try {
            // A failed registration is only printed, and after that the LiveData never receives
            // values.
            YwglManager.Instance().addUserInfoUpdateListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the first call; every later call returns the same instance.
     */
    public MutableLiveData<Integer> phoneReLiveData() {
        if (phoneReLiveData == null) {
            phoneReLiveData = new MutableLiveData<>();
        }
        return phoneReLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        try {
            // Unregisters the model so the manager stops calling back into a cleared ViewModel.
            YwglManager.Instance().removeUserInfoUpdateListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserInfoUpdate(int callState) {
        // Updates that arrive before phoneReLiveData() is first called are dropped. setValue must
        // run on the main thread.
        if (phoneReLiveData != null) {
            phoneReLiveData.setValue(callState);
        }
    }
}

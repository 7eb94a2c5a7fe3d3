package com.calribex.pj.wyvc.android.base.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calribex.pj.wyvc.android.base.YwglManager;
import com.calribex.pj.wyvc.android.base.viewModel.imple.OnPhotoReUpdateListener;

/**
 * Relays user-info updates from YwglManager into LiveData for the UI.
 */
public class PhoneViewModel extends ViewModel implements OnPhotoReUpdateListener {
    private MutableLiveData<Integer> photoReLiveData;

    public PhoneViewModel() {
        try {
            // Registered here and removed in onCleared. A failure in either step is only logged.
            YwglManager.Instance().addUserInfoUpdateListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<Integer> photoReLiveData() {
        if (photoReLiveData == null) {
            photoReLiveData = new MutableLiveData<>();
        }
        return photoReLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        try {
            YwglManager.Instance().removeUserInfoUpdateListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserInfoUpdate(int rsCnt) {
        // Updates that arrive before photoReLiveData() is first called are dropped. setValue must
        // run on the main thread.
        if (photoReLiveData != null) {
            photoReLiveData.setValue(rsCnt);
        }
    }
}

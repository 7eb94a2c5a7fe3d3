/*
 * Looks up a phone number for the first registration step: getNumberInfo sends the request through
 * RetrofitFactory, ties the stream to the activity's lifecycle, and reports back to the activity
 * through onSucessNumberInfo with the unwrapped data or through onErrorNumberInfo with a message.
 */
package com.calribex.pj.wyvc.android.mvp.mode;

import com.calribex.pj.wyvc.android.base.net.ApiException;
import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.mvp.activity.RegisterNumberInfoActivity;

/**
 * 注册第一步：查询要注册的号码
 */
public class RegisterNumberInfoMode {
    RegisterNumberInfoActivity mActivity;

    public RegisterNumberInfoMode(RegisterNumberInfoActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void getNumberInfo(String vpNumber) {
        RetrofitFactory.getInstance().getNumberInfo("getNumberInfo", vpNumber)
                .compose(ObservableLifecycle.compose(mActivity.<LoginDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(mActivity, false) {
                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
                        mActivity.onSucessNumberInfo(datas.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base observer's own error handling runs first; the activity then
                        // gets the server's reason for an ApiException, or a fixed network-error
                        // text for any other failure.
                        mActivity.onErrorNumberInfo(e instanceof ApiException ? ((ApiException) e).getReason() : "网络异常，请重试");
                    }
                });
    }
}

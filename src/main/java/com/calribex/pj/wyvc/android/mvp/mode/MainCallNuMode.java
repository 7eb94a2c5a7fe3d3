/*
 * Runs the remote black-mobile check and the voice call for MainCallNuFragment, reading the user's
 * numbers from SPF.getUserData() and binding each request to the fragment's lifecycle. Results go
 * back through the fragment's success callbacks, and failures reach only the base observer's
 * handling.
 */
package com.calribex.pj.wyvc.android.mvp.mode;

import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainCallNuFragment;

import java.util.UUID;

public class MainCallNuMode {
    MainCallNuFragment mFragment;

    public MainCallNuMode(MainCallNuFragment mFragment) {
        this.mFragment=mFragment;
    }

    public void isRemoteBlackMobile(final String callNu) {

        // 32 hex characters: a random UUID string with its four hyphens removed, new for every
        // check.
        String key= UUID.randomUUID().toString().replace("-", "");

        RetrofitFactory.getInstance().isRemoteBlackMobile("isRemoteBlackMobile",key, SPF.getUserData().getVpNumber(),callNu).
                compose(ObservableLifecycle.compose(mFragment.bindToLifecycle())).
                subscribe(new BaseObserver<RemoteBlackMobileDatas>(mFragment.getActivity(),true) {
                    @Override
                    protected void onHandleSuccess(RemoteBlackMobileDatas datas) {
                        // Unlike the call-log model, only the result is passed back, not the
                        // checked number.
                        mFragment.onSucessIsRemoteBlackMobile(datas);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No fragment callback on failure.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * mobiles is sent as the target exactly as given. The vp number, rp number and iid come from
     * the stored user data, and the vp number is sent twice, first and third.
     */
    public void call(String mobiles) {
        LoginData loginData = SPF.getUserData();

        RetrofitFactory.getInstance().callPhone("voiceCall",loginData.getVpNumber(),loginData.getRpNumber(),
                loginData.getVpNumber(),mobiles,loginData.getIid()).
                compose(ObservableLifecycle.compose(mFragment.bindToLifecycle())) .
                subscribe(new BaseObserver<LoginDatas>(mFragment.getActivity(),true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
                        // The response body is not read; any success just triggers onSucessCall.
                        mFragment.onSucessCall();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

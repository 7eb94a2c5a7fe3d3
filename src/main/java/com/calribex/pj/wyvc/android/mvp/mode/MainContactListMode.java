/*
 * Runs the remote black-mobile check and the voice call for any fragment that is both a
 * BaseFragment and a MainContactListModeImple, so any such fragment can use this one model.
 * Requests are bound to the fragment's lifecycle and read the user's numbers from
 * SPF.getUserData().
 */
package com.calribex.pj.wyvc.android.mvp.mode;

import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseFragment;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;
import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.mvp.mode.imple.MainContactListModeImple;

import java.util.UUID;

/**
 * Model for the local contact list fragments. Each request carries the chosen DBPhone so the
 * fragment gets it back in the callback.
 */
public class MainContactListMode<F extends BaseFragment & MainContactListModeImple> {
    /**
     * Both type bounds are needed because the model uses lifecycle and activity methods alongside
     * the result callbacks.
     */
    F mFragment;

    public MainContactListMode(F mFragment) {
        this.mFragment=mFragment;
    }

    public void isRemoteBlackMobile(final String callNu,final DBPhone phone) {

        // A fresh key for each request; removing the four hyphens from the UUID string leaves 32
        // hex characters.
        String key= UUID.randomUUID().toString().replace("-", "");

        RetrofitFactory.getInstance().isRemoteBlackMobile("isRemoteBlackMobile",key, SPF.getUserData().getVpNumber(),callNu).
                compose(ObservableLifecycle.compose(mFragment.bindToLifecycle())).
                subscribe(new BaseObserver<RemoteBlackMobileDatas>(mFragment.getActivity(),true) {
                    @Override
                    protected void onHandleSuccess(RemoteBlackMobileDatas datas) {
                        // Both the number and the DBPhone captured at call time are returned, so
                        // the fragment gets back the contact it started with.
                        mFragment.onSucessIsRemoteBlackMobile(datas,callNu,phone);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Here, unlike the call-log and number models, the fragment is told about
                        // the failure after the base handling runs.
                        mFragment.onErrorIsRemoteBlackMobile();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * s is the number dialled. phone is not sent; it only comes back in onSucessCall.
     */
    public void call(String s, final DBPhone phone) {
        LoginData loginData =SPF.getUserData();

        RetrofitFactory.getInstance().callPhone("voiceCall",loginData.getVpNumber(),loginData.getRpNumber(),
                loginData.getVpNumber(),  s,  loginData.getIid()).
                compose(ObservableLifecycle.compose(mFragment.bindToLifecycle())) .
                subscribe(new BaseObserver<LoginDatas>(mFragment.getActivity(),true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
                        mFragment.onSucessCall(phone);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach only the base handling, and phone is not returned.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

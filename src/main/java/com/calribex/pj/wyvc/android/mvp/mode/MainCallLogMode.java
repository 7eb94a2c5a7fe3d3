/*
 * Sends three requests for MainCallLogFragment and reports the results back to it: a paged
 * call-log search, a remote black-mobile check and a voice call. getLog reads the user's numbers
 * from the LoginData it is given, while the other two methods read them from SPF.getUserData().
 * Each request is bound to the fragment's lifecycle through bindToLifecycle and is handled by a
 * BaseObserver built on the fragment's activity.
 */
package com.calribex.pj.wyvc.android.mvp.mode;

import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.data.SearchCallLogDatas;
import com.calribex.pj.wyvc.android.mvp.activity.fragment.MainCallLogFragment;

import java.util.UUID;

public class MainCallLogMode {
    /**
     * Receives every callback; it is set once in the constructor and never replaced.
     */
    MainCallLogFragment mFragment;

    public MainCallLogMode(MainCallLogFragment mFragment) {
        this.mFragment=mFragment;
    }
    /**
     * firstPageTime, perPage and page go straight into the search request. isDel is not sent; it
     * is returned unchanged to onSucessCallLog along with the results.
     */
    public void getLog(LoginData loginData,final String firstPageTime, final Boolean isDel, int perPage, int page){

        RetrofitFactory.getInstance().searchCallLog("searchCallLog",loginData.getId(), loginData.getRpNumber(),loginData.getVpNumber(),firstPageTime,perPage,page).
        compose(ObservableLifecycle.compose(mFragment.bindToLifecycle())).
                subscribe(new BaseObserver<SearchCallLogDatas>(mFragment.getActivity(),true) {
                    @Override
                    protected void onHandleSuccess(SearchCallLogDatas datas) {
                        // A null response or a null list produces no fragment callback at all,
                        // neither success nor onErrorCallLog.
                        if(datas!=null&&datas.getDatas()!=null){
                            // Forwards the list, the caller's isDel flag and the server's total
                            // count.
                            mFragment.onSucessCallLog(datas.getDatas(),isDel,datas.getTotalCount());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mFragment.onErrorCallLog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void isRemoteBlackMobile(final String callNu) {

        // A fresh key for each request: the 36-character UUID string minus its four hyphens leaves
        // 32 hex characters.
        String key= UUID.randomUUID().toString().replace("-", "");

        RetrofitFactory.getInstance().isRemoteBlackMobile("isRemoteBlackMobile",key, SPF.getUserData().getVpNumber(),callNu).
                compose(ObservableLifecycle.compose(mFragment.bindToLifecycle())).
                subscribe(new BaseObserver<RemoteBlackMobileDatas>(mFragment.getActivity(),true) {
                    @Override
                    protected void onHandleSuccess(RemoteBlackMobileDatas datas) {
                        // The checked number is returned with the result from the captured final
                        // parameter.
                        mFragment.onSucessIsRemoteBlackMobile(datas,callNu);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach only the base handling; the fragment gets no callback.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void call(String nu) {
        LoginData loginData = SPF.getUserData();

        // Arguments go in the order vp number, rp number, vp number again, target number, then
        // iid. All of them except the target come from the stored user data.
        RetrofitFactory.getInstance().callPhone("voiceCall",loginData.getVpNumber(),loginData.getRpNumber(),
                loginData.getVpNumber(),  nu,  loginData.getIid()).
                compose(ObservableLifecycle.compose(mFragment.bindToLifecycle())) .
                subscribe(new BaseObserver<LoginDatas>(mFragment.getActivity(),true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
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

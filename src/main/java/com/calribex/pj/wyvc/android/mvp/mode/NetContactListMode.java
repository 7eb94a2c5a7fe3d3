/*
 * Loads the logged-in user's network contact list for NetContactListActivity and, like the other
 * models, runs the remote black-mobile check and the voice call. getNetContact uses
 * BaseNewObserver and reads the raw JsonObject itself: it checks the result field, converts datas
 * with Gson into NetContactListData and hands its items to the activity. On failure it dismisses
 * the progress dialog supplied by the caller and shows a toast. The other two requests use
 * BaseObserver and pass the DBPhone back with their results.
 */
package com.calribex.pj.wyvc.android.mvp.mode;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;
import com.calribex.pj.wyvc.android.base.net.ApiException;
import com.calribex.pj.wyvc.android.base.net.BaseNewObserver;
import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.net.dialog.DrProgressDialog;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.data.NetContactListData;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.mvp.activity.NetContactListActivity;

import java.util.UUID;

public class NetContactListMode {
    /**
     * Supplies the lifecycle binding, the Context for toasts and observers, and every result
     * callback.
     */
    NetContactListActivity mActivity;
    /**
     * Progress dialog owned by the caller; this model only dismisses it, and only on the failure
     * paths of getNetContact.
     */
    DrProgressDialog pro;

    public NetContactListMode(NetContactListActivity mActivity, DrProgressDialog proDialog) {
        this.mActivity=mActivity;
        this.pro= proDialog;
    }
        public void getNetContact() {


        final LoginData loginData =SPF.getUserData();

            // The list is looked up by the user's vp number alone.
            RetrofitFactory.getInstance().getNetContactList("searchBookList",loginData.getVpNumber()).
                    compose(ObservableLifecycle.compose(mActivity.bindToLifecycle())).
                    subscribe(new BaseNewObserver<JsonObject>(mActivity,"数据加载中") {
                        @Override
                        protected void onHandleJsonSuccess(JsonObject s) {
                            // The JSON must have a "result" field. An OK answer must also have a
                            // "datas" field that is a JSON object; Gson's getAsJsonObject throws
                            // when it is anything else.
                            String result = s.get("result").getAsString();

                            // Only the exact string "OK" counts as success, and only then is
                            // "datas" read. Any other value shows the failure toast and never
                            // calls onSucess.
                            if("OK".equals(result)){
                                JsonObject data = s.get("datas").getAsJsonObject();

                                // datas is turned back into a string and re-parsed by Gson to map
                                // it onto NetContactListData.
                                NetContactListData phoneData= new Gson().fromJson(data.toString(), NetContactListData.class);

                                // On this path the dialog is not dismissed here.
                                mActivity.onSucess(phoneData.getItems());
                            }else{
                                try {
                                    // Dismissal errors are swallowed so the toast below still
                                    // appears.
                                    pro.dismiss();
                                } catch (Exception e) {
                                }
                                android.widget.Toast.makeText(mActivity, "获取数据失败!", android.widget.Toast.LENGTH_LONG).show();
                            }
                        }




                        @Override
                        public void onError(Throwable e) {
                            if (e != null) {
                                try {
                                    // A throwable that is not an ApiException throws
                                    // ClassCastException here, and the outer catch absorbs it.
                                    ApiException exception = (ApiException) e;
                                    // Only a non-empty reason is shown; a null or empty reason
                                    // falls through to super.onError.
                                    if (exception != null && exception.getReason() != null && !"".equals(exception.getReason())) {
                                        try {
                                            pro.dismiss();
                                        } catch (Exception e1) {
                                        }
                                        android.widget.Toast.makeText(mActivity, exception.getReason(), android.widget.Toast.LENGTH_LONG).show();
                                        // Returning skips super.onError, so a failure with a
                                        // server reason is handled only by this dismissal and
                                        // toast.
                                        return;
                                    }
                                } catch (Exception e2) {
                                    // not an ApiException: fall through to the default handling
                                }

                            }
                            // Reached for throwables that are not ApiExceptions, for ApiExceptions
                            // without a reason, and for null.
                            super.onError(e);
                        }

                        // Left empty: the response for this request is handled in
                        // onHandleJsonSuccess.
                        @Override
                        protected void onHandleSuccess(JsonObject s) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


    public void isRemoteBlackMobile(final String callNu, final DBPhone phone) {

        // A fresh 32-hex-character key for each request, made from a UUID with its four hyphens
        // removed.
        String key= UUID.randomUUID().toString().replace("-", "");

        RetrofitFactory.getInstance().isRemoteBlackMobile("isRemoteBlackMobile",key, SPF.getUserData().getVpNumber(),callNu).
                compose(ObservableLifecycle.compose(mActivity.bindToLifecycle())).
                subscribe(new BaseObserver<RemoteBlackMobileDatas>(mActivity,true) {
                    @Override
                    protected void onHandleSuccess(RemoteBlackMobileDatas datas) {
                        // The number and DBPhone captured at call time are returned with the
                        // result.
                        mActivity.onSucessIsRemoteBlackMobile(datas,callNu,phone);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base handling runs, the activity is also told that the check
                        // failed.
                        mActivity.onErrorIsRemoteBlackMobile();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void call(String s, final DBPhone phone) {
        LoginData loginData =SPF.getUserData();

        // The target s goes fourth, after the vp number, the rp number and the vp number again;
        // iid comes last.
        RetrofitFactory.getInstance().callPhone("voiceCall",loginData.getVpNumber(),loginData.getRpNumber(),
                loginData.getVpNumber(),  s,  loginData.getIid()).
                compose(ObservableLifecycle.compose(mActivity.bindToLifecycle())) .
                subscribe(new BaseObserver<LoginDatas>(mActivity,true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
                        // Only the DBPhone comes back; the response body is unused.
                        mActivity.onSucessCall(phone);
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

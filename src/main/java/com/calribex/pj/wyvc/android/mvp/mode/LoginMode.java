/*
 * Runs the login flows for LoginActivity and calls its callbacks with the results. getToken and
 * login send the password as an MD5 hex digest. getToken hands the raw password back through
 * onGetToken, so the following login call can hash it again. For face checks, images are first
 * uploaded through upload, and the returned file ids are joined by join and sent with the request.
 * Successful logins save the user through SPF.saveUserData before the activity is told about it.
 * RegisterBasInfoMode reuses the static upload and join helpers.
 */
package com.calribex.pj.wyvc.android.mvp.mode;

import com.calribex.pj.wyvc.android.base.net.ApiException;
import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.net.dialog.DrProgressDialog;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.config.Constant;
import com.calribex.pj.wyvc.android.data.Base64ImageBean;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.data.RegImg;
import com.calribex.pj.wyvc.android.mvp.activity.LoginActivity;
import com.calribex.skyline.oss.client.OssAccessor;
import com.calribex.skyline.oss.client.OssUploader;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 登录：取 token、登录、人脸核验（图片先传到文件存储，请求带上文件 id）、拍照比对登录
 */
public class LoginMode {
    /**
     * The activity that receives every callback; the same activity supplies the lifecycle binding
     * used on each request.
     */
    LoginActivity mActivity;
    DrProgressDialog pro;

    public LoginMode(LoginActivity mActivity, DrProgressDialog pro) {
        this.mActivity = mActivity;
        this.pro = pro;
    }

    /**
     * 号码与密码换取用户 id，token 由 RetrofitFactory 从响应头保存
     */
    public void getToken(String user, final String pass) {
        RetrofitFactory.getInstance().getToken("getToken", user, DigestUtils.md5Hex(pass))
                .compose(ObservableLifecycle.compose(mActivity.<LoginDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(mActivity, true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
                        // Passes the raw password on, not the hash, because login hashes it again.
                        mActivity.onGetToken(datas.getData().getId(), pass);
                    }
                });
    }

    public void login(String id, String pass) {
        RetrofitFactory.getInstance().login("login", id, DigestUtils.md5Hex(pass))
                .compose(ObservableLifecycle.compose(mActivity.<LoginDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(mActivity, true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
                        // Saved before the callback so the activity can read the stored user at
                        // once.
                        SPF.saveUserData(datas.getData());
                        mActivity.onSucessLogin(datas.getData());
                    }
                });
    }

    /**
     * 上传活体检测的人脸图片，再请求人脸核验
     */
    public void newUploadFile(final LoginData loginData, final List<RegImg> images, final int isFaceAuthen, final String pass) {
        // The checkFace request starts only after every image has uploaded and returned an id; the
        // ids are joined without type prefixes, e.g. "a1,b2".
        upload(images)
                .flatMap(ids -> RetrofitFactory.getInstance().checkFace("checkFace", loginData.getId(),
                        DigestUtils.md5Hex(pass), isFaceAuthen, join(ids, images, false)))
                .compose(ObservableLifecycle.compose(mActivity.<LoginDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(mActivity, false) {
                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
                        mActivity.onSucessUploda();
                        // Falls back to the LoginData the caller passed in when the response
                        // carries no data.
                        LoginData data = datas.getData() != null ? datas.getData() : loginData;
                        SPF.saveUserData(data);
                        mActivity.onSucessBaiduCheckFace(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An ApiException means the upload worked and the server rejected the
                        // check, so the upload is reported as successful and the server's reason
                        // is shown. Any other error, such as the IOException from upload or a
                        // network failure, goes to onErrorUploda.
                        if (e instanceof ApiException) {
                            mActivity.onSucessUploda();
                            mActivity.onErrorBaiduCheckFace(((ApiException) e).getReason());
                        } else {
                            mActivity.onErrorUploda();
                        }
                    }
                });
    }

    /**
     * 拍照比对登录
     */
    public void upphotoly(Base64ImageBean bean) {
        // Unlike the other calls, the command name comes from the bean rather than a fixed string.
        RetrofitFactory.getInstance().matchLogin(bean.getCmd(), bean.getPhone_number(), bean.getBase64_image())
                .compose(ObservableLifecycle.compose(mActivity.<LoginDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(mActivity, true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas datas) {
                        SPF.saveUserData(datas.getData());
                        mActivity.onSucessLangmaLoginInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mActivity.onErrorLangmaLoginInfo();
                    }
                });
    }

    /**
     * 在 io 线程把图片传到文件存储，按图片顺序返回文件 id
     */
    static Observable<List<String>> upload(final List<RegImg> images) {
        // fromCallable does nothing until the chain is subscribed, and each subscription uploads
        // again.
        return Observable.fromCallable(() -> {
            OssUploader uploader = OssAccessor.create(Constant.OSS_HOST, Constant.OSS_PORT).getUploader(Constant.OSS_BUCKET);
            for (RegImg img : images) {
                uploader.addFile(img.getName(), img.getUrl());
            }
            // Any non-zero result becomes an IOException, which subscribers see as a
            // non-ApiException error.
            if (uploader.upload(SPF.getToken()) != 0) {
                throw new IOException("upload failed");
            }
            List<String> ids = new ArrayList<>();
            // Ids are read back by file name in list order, so ids.get(i) belongs to
            // images.get(i).
            for (RegImg img : images) {
                ids.add(uploader.getOssId(img.getName()));
            }
            return ids;
        });
    }

    /**
     * 文件 id 以逗号连接；withType 时每项为“类型:id”
     */
    static String join(List<String> ids, List<RegImg> images, boolean withType) {
        // Example: ids ["a1","b2"] with types face and ocrc_front give "face:a1,ocrc_front:b2"
        // when withType is true and "a1,b2" when it is false. Empty ids give "". With withType,
        // images must have at least as many entries as ids.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            if (withType) {
                sb.append(images.get(i).getType()).append(':');
            }
            sb.append(ids.get(i));
        }
        return sb.toString();
    }
}

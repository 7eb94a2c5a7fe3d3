/*
 * RxJava observer for responses wrapped in BaseEntity: onNext unwraps the datas payload and passes
 * it to onHandleSuccess. Two of the constructors show a progress dialog at once. It is dismissed
 * after success, in onError's finally block and on completion. onError maps API, HTTP and I/O
 * failures to toasts, a logout, a jump to the login screen or a request-type code in
 * AppRequestTypeCacache. Any exception thrown while doing so becomes the generic server-error
 * toast.
 */
package com.calribex.pj.wyvc.android.base.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.AppRequesetype.AppRequestTypeCacache;
import com.calribex.pj.wyvc.android.base.net.dialog.DrProgressDialog;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.utils.StringUtils;
import com.calribex.pj.wyvc.android.mvp.activity.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * 统一封装之后的返回处理，返回401且code为10007时跳转登录界面
 */
public abstract  class BaseObserver<T> implements Observer<BaseEntity<T>> {
    private static final String TAG = "BaseObserver";
    protected DrProgressDialog pro;

    private Context mContext;

    private String showMessage = "数据请求中，请稍后...";
    private boolean isShowErrorMesage = true;

    /**
     * Stores only the context, so no dialog is shown and pro stays null.
     */
    protected BaseObserver(Context context) {
        mContext = context;
    }

    protected BaseObserver(Context context, String msg) {
        init(context, msg);
    }

    /**
     * Assigned before init, which reads it; false suppresses the dialog and most error toasts.
     */
    protected BaseObserver(Context context, boolean isShowErrorMesage) {
        this.isShowErrorMesage = isShowErrorMesage;
        init(context, "");
    }

    /**
     * A null or empty msg keeps the default text, and dialog failures are swallowed so the request
     * still runs.
     */
    private void init(Context context, String msg) {
        mContext = context;
        if (!StringUtils.isNullOrEmpty(msg)) {
            showMessage = msg;
        }
        try {
            if (isShowErrorMesage) {
                if (pro == null) {
                    pro = new DrProgressDialog(mContext);
                    pro.setMessage(showMessage);
                    pro.show();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> t) {
        // The handler runs before the dialog is dismissed; if it throws, the dismissal below is
        // skipped.
        onHandleSuccess(t.getDatas());
        try {
            if (pro != null && pro.isShowing()) {
                pro.dismiss();
            }
        } catch (Exception wee) {

        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "error:" + e.toString());
        Log.w("Subscriber onError", e);
        // All handling is guarded. An exception here, such as a missing error body, falls to the
        // generic toast, and finally dismisses the dialog afterwards.
        try {
            if (e instanceof ApiException) {
                // A reason starting with "-205" logs the user out via SPF.exitLogin; the toast
                // depends on the flag but the logout does not.
                if (((ApiException) e).isTokenExpried()) {
                    if (isShowErrorMesage) {
                        Toast.makeText(mContext, "token失效", Toast.LENGTH_SHORT).show();
                    }
                    SPF.exitLogin();
                } else {
                    // This flag also gates the request-type updates, so with it false a -208, -206
                    // or -108 reason is not recorded.
                    if (isShowErrorMesage) {
                        if (((ApiException) e).getReason() != null && !"".equals(((ApiException) e).getReason())) {
                            // Substring checks run in order, with "204" tested first, so a reason
                            // containing both 204 and -206 shows the credentials toast. "-108" is
                            // stored as -206, and an unmatched reason is shown as it is.
                            if (((ApiException) e).getReason().indexOf("204") != -1) {
                                Toast.makeText(mContext, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
                            } else if (((ApiException) e).getReason().indexOf("-208") != -1) {
                                AppRequestTypeCacache.getInstance().setAppRequestType(-208);
                            } else if (((ApiException) e).getReason().indexOf("-205") != -1) {
                                AppRequestTypeCacache.getInstance().setAppRequestType(-205);
                            } else if (((ApiException) e).getReason().indexOf("-206") != -1) {
                                AppRequestTypeCacache.getInstance().setAppRequestType(-206);
                            } else if (((ApiException) e).getReason().indexOf("-108") != -1) {
                                AppRequestTypeCacache.getInstance().setAppRequestType(-206);
                            } else {
                                Toast.makeText(mContext, ((ApiException) e).getReason(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // With no reason, the exception message is shown, or "NG" if it is
                            // empty.
                            if (e.getMessage() != null && !"".equals(e.getMessage())) {
                                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "NG", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } else if (e instanceof HttpException) {
                HttpException httpExc = (HttpException) e;
                // On a 401 the error body is decoded as a BaseEntity: code 10007 opens
                // LoginActivity and other codes toast the body's message. Any other status gets
                // the server-error toast.
                if (httpExc.code() == 401) {
                    Gson gson = new Gson();
                    ResponseBody errorBody = httpExc.response().errorBody();//获取错误信息
                    try {
                        BaseEntity result = gson.fromJson(errorBody.string(), BaseEntity.class);
                        if (result.getCode() == 10007) {
                            //跳转登录界面
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            if (isShowErrorMesage) {
                                Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (IOException ioE) {
                        Toast.makeText(mContext, R.string.toast_server_error, Toast.LENGTH_SHORT).show();
                    }
                    // Reached after reading or after a caught IOException; other parse errors skip
                    // it and go to the outer catch.
                    errorBody.close();
                } else {
                    if (isShowErrorMesage) {
                        Toast.makeText(mContext, R.string.toast_server_error, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (e instanceof IOException) {
                // Network failures get their own toast; other throwable types are only logged.
                if (isShowErrorMesage) {
                    Toast.makeText(mContext, R.string.toast_network_error, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception wee) {
            if (isShowErrorMesage) {
                Toast.makeText(mContext, R.string.toast_server_error, Toast.LENGTH_SHORT).show();
            }
        } finally {
            // Runs after every branch, including the outer catch.
            if (pro != null && pro.isShowing()) {
                pro.dismiss();
            }
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete");
        try {
            if (pro != null && pro.isShowing()) {
                pro.dismiss();
            }
        } catch (Exception wee) {

        }
    }

    /**
     * 对返回数据进行操作的提取方法
     *
     * @param t
     */
    protected abstract void onHandleSuccess(T t);
}

/*
 * Runs the password recovery screen, where the user enters a login number, a bound phone number,
 * an SMS code and a new service password. The send control checks the first two fields and asks
 * the server for an SMS code. Only after the server accepts does a one-second Timer start a
 * countdown on that control. Timer ticks reach the views through a Handler, because the task runs
 * on the Timer's own thread. Submit checks all four fields, sends the reset with the new password
 * MD5-hashed, and on success shows a dialog whose clicks close the activity.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.mvp.activity.dialog.BindSucessDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.codec.digest.DigestUtils;

public class FindPassWordActivity extends BaseAndBoorActivity {

    /**
     * Seconds left before another code may be requested. It is decremented on the Timer thread,
     * read on the handler's thread, and set back to 60 when it reaches 0.
     */
    public int time = 60;
    @BindView(R.id.phone)
    public ClearWriteEditText phone;
    @BindView(R.id.pass)
    public ClearWriteEditText pass;
    @BindView(R.id.user)
    public ClearWriteEditText user;
    @BindView(R.id.pass1)
    public ClearWriteEditText pass1;
    @BindView(R.id.tvSendSMS)
    public TextView tvSendSMS;
    @BindView(R.id.rlSendSMS)
    public RelativeLayout rlSendSMS;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;

    private String getPhone() {
        String strPhone = phone.getText().toString();
        return strPhone;
    }

    private String getPass() {
        String strPass = pass.getText().toString();
        return strPass;
    }

    private String getUserNumber() {
        String strUser = user.getText().toString();
        return strUser;
    }

    private String getPass1() {
        String strPass1 = pass1.getText().toString();
        return strPass1;
    }

    public Timer timer;

    public void RunTimer() {
        // a second send while the countdown runs starts it again instead of adding a timer
        if (timer != null) {
            timer.cancel();
        }
        // Holding the Timer in a field lets the handler's reset branch and onDestroy cancel the
        // same instance.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                time--;
                // Views are not touched from the Timer thread; message 2 asks the handler to
                // redraw the countdown.
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        };
        // The first tick comes after 100 ms and then every 1000 ms. Starting from 60, the first
        // tick shows "59s", and the tick that brings time to 0 restores the control.
        timer.schedule(task, 100, 1000);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pass_word;
    }


    @Override
    protected void initViews() {
        super.initViews();
        setTitleView("找回密码");
    }


    @Override
    protected void initData() {
        super.initData();
        // The no-argument Handler binds to the looper of the thread running initData. It must
        // exist before getSMS succeeds or a tick posts a message.
        handler = new Myhandler(this);
    }


    @OnClick(R.id.rlSendSMS)
    public void rlSendSMS() {
        // Only a completely empty field is rejected, so whitespace passes. The login number is
        // checked before the phone, so only the first missing field shakes.
        if ("".equals(getUserNumber())) {
            user.setShakeAnimation();
            showToast("请输入登录手机号");
            return;
        }
        if ("".equals(getPhone())) {
            phone.setShakeAnimation();
            showToast("请输入绑定手机号");
            return;
        }
        getSMS();
    }

    @OnClick(R.id.btnSubmit)
    public void subData() {
        // The four checks run in on-screen order and stop at the first empty field. Here pass
        // holds the SMS code and pass1 holds the new service password.
        if ("".equals(getUserNumber())) {
            user.setShakeAnimation();
            showToast("请输入登录手机号码");
            return;
        }
        if ("".equals(getPhone())) {
            phone.setShakeAnimation();
            showToast("请输入绑定手机号码");
            return;
        }
        if ("".equals(getPass())) {
            pass.setShakeAnimation();
            showToast("请输入短信验证码");
            return;
        }
        if ("".equals(getPass1())) {
            pass1.setShakeAnimation();
            showToast("请输入服务密码");
            return;
        }
        findPassWord();
    }

    private void getSMS() {
        // Message 1 is posted only from onHandleSuccess, so a failed request leaves the control
        // enabled and starts no countdown.
        RetrofitFactory.getInstance()
                .sendSms("sendSms", getUserNumber(), getPhone())
                .compose(ObservableLifecycle.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(this, true) {

                    @Override
                    protected void onHandleSuccess(LoginDatas loginDatas) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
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

    private void findPassWord() {
        // The new password goes out as md5Hex of its text, which is 32 lowercase hex characters.
        // The SMS code is sent unchanged.
        RetrofitFactory.getInstance()
                .findPassWord("findPassword", getUserNumber(), DigestUtils.md5Hex(getPass1()), getPass())
                .compose(ObservableLifecycle.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(this, true) {

                    @Override
                    protected void onHandleSuccess(LoginDatas loginDatas) {
                        showSucessDialog();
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

    /**
     * The dialog is created lazily on the first success and then reused.
     */
    BindSucessDialog bindSucessDialog = null;

    /**
     * 显示服务密码设置成功弹窗
     */
    public void showSucessDialog() {
        if (bindSucessDialog == null) {
            // Clicking the rlBtn button or the rlbg background does the same thing: it dismisses
            // the dialog and finishes the activity.
            bindSucessDialog = new BindSucessDialog(this, R.style.load_dialog, new BindSucessDialog.UploadingPhotoDialog() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.rlBtn:
                            if (bindSucessDialog != null) {
                                bindSucessDialog.dismiss();
                            }
                            FindPassWordActivity.this.finish();
                            break;
                        case R.id.rlbg:
                            if (bindSucessDialog != null) {
                                bindSucessDialog.dismiss();
                            }
                            FindPassWordActivity.this.finish();
                            break;
                    }
                }
            }, "服务密码设置成功！");
        }
        // The isShowing check keeps a repeated success callback from showing the dialog twice.
        if (!bindSucessDialog.isShowing()) {
            bindSucessDialog.show();
        }
    }

    private Myhandler handler;

    /**
     * Holds the activity only through a WeakReference. Message 1 starts the countdown and message
     * 2 redraws or resets the send control.
     */
    private class Myhandler extends Handler {
        //弱引用
        private WeakReference<FindPassWordActivity> mActivity;

        public Myhandler(FindPassWordActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindPassWordActivity activity = mActivity.get();
            switch (msg.what) {
                case 1:
                    RunTimer();
                    break;
                case 2:
                    try {
                        // While time is above 0 the control stays disabled and shows, for example,
                        // "12s". At 0 it resets time to 60, stops the Timer, restores the label
                        // and re-enables the control.
                        if (time > 0) {
                            rlSendSMS.setEnabled(false);
                            tvSendSMS.setText(time + "s");
                        } else {
                            time = 60;
                            timer.cancel();
                            tvSendSMS.setText("获取验证码");
                            rlSendSMS.setEnabled(true);
                        }
                    } catch (Exception ex) {

                    }
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from posting to the handler after the activity is
        // destroyed.
        if (timer != null) {
            try {
                timer.cancel();
                timer = null;
            } catch (Exception ex) {

            }

        }
    }
}

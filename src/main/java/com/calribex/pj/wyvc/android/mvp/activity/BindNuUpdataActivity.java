/*
 * Lets a logged-in user bind or change the real phone number linked to their account. The user
 * types the number, requests an SMS code, and then submits the code together with a service
 * password. Both the SMS request and the submit go through RetrofitFactory, with results tied to
 * the activity lifecycle. A successful SMS request posts message 1 to the handler, which starts a
 * Timer. The Timer posts message 2 each second so the handler can update the send button on the
 * thread that created it. After a successful submit a dialog appears, and closing it stores the
 * new number in the cached login data and finishes the activity.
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
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.view.ClearWriteEditText;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.mvp.activity.dialog.BindSucessDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Description: 绑定和更新实体号码
 */
public class BindNuUpdataActivity extends BaseAndBoorActivity {

    @BindView(R.id.phone)
    public ClearWriteEditText phone;//手机号

    @BindView(R.id.pass)
    public ClearWriteEditText pass;//验证码

    @BindView(R.id.pass1)
    public ClearWriteEditText pass1;//服务密码

    @BindView(R.id.tvSendSMS)
    public TextView tvSendSMS;//获取短信

    @BindView(R.id.rlSendSMS)
    public RelativeLayout rlSendSMS;//获取短信

    @BindView(R.id.tvPhone)
    public TextView tvPhone;//实体卡号码

    private Myhandler handler;
    /**
     * Cached login data read in initData. It stays null when nobody is logged in, and both request
     * methods check it before use.
     */
    LoginData userData = null;//登录数据
    /**
     * A non-empty "title" intent extra replaces this value. subData compares it with 绑定实体号码 to
     * choose the bind call over the update call.
     */
    private String title = "变更实体号码";//标题头




    private String getPhone() {
        return phone.getText().toString();
    }

    private String getPass() {
        return pass.getText().toString();
    }

    private String getPass1() {
        return pass1.getText().toString();
    }

    public Timer timer;
    /**
     * Seconds left in the SMS resend countdown. The Timer thread decrements it, and the handler
     * resets it to 60 when it reaches 0.
     */
    public int time = 60;

    /**
     * Starts the countdown: the first tick comes after 100 ms, then one per second. Each tick
     * decrements time and posts message 2, so UI changes happen through the handler rather than on
     * the Timer thread.
     */
    public void RunTimer() {
        // a second send while the countdown runs starts it again instead of adding a timer
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                time--;
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 100, 1000);
    }

    /**
     * Built in initData without a Looper argument, so it handles messages on the looper of the
     * thread that constructs it.
     */
    private class Myhandler extends Handler {

        private WeakReference<BindNuUpdataActivity> wrActivity;

        public Myhandler(BindNuUpdataActivity activity) {
            this.wrActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final BindNuUpdataActivity activity = this.wrActivity.get();
            switch (msg.what) {
                case 1:
                    //开始倒计时
                    RunTimer();
                    break;

                case 2:
                    //刷新倒计时
                    try {
                        // With time starting at 60, the ticks show 59s down to 1s while the button
                        // is disabled. The 60th tick sees 0, stops the timer, restores the label
                        // and enables the button again.
                        if (time > 0) {
                            rlSendSMS.setEnabled(false);
                            tvSendSMS.setText(time + "s");
                        } else {
                            // Resetting before the cancel lets the next RunTimer start from a full
                            // 60 seconds.
                            time = 60;
                            timer.cancel();
                            tvSendSMS.setText("获取验证码");
                            rlSendSMS.setEnabled(true);
                        }
                    } catch (Exception e) {
                    }

                    break;

            }
        }

    }

    BindSucessDialog bindSucessDialog = null;

    @Override
    protected void initViews() {
        super.initViews();
        if (getIntent().getStringExtra("title") != null && !"".equals(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        }
        setTitleView(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_check_nu;
    }

    @Override
    protected void initData() {
        super.initData();
        handler = new Myhandler(BindNuUpdataActivity.this);
        // Without login data the screen stays open with a toast, and tvPhone is left unset.
        userData = SPF.getUserData();
        if (userData == null) {
            showToast(" 请先登录");
            return;
        }

        if (userData.getRpNumber() != null && !"".equals(userData.getRpNumber()) && userData.getRpNumber().length() == 11) {
            String shownPhone = userData.getRpNumber();
            if (userData.getRpNumber() != null && !"".equals(userData.getRpNumber()) && userData.getRpNumber().length() == 11) {
                // Masks the middle four digits of an 11-digit number, e.g. 12345678901 becomes 123
                // ****  8901. Numbers of any other length leave tvPhone unchanged.
                shownPhone = userData.getRpNumber().substring(0, 3) + "  ****  " + userData.getRpNumber().substring(7, userData.getRpNumber().length());
            }
            tvPhone.setText(shownPhone);
        }

    }


    @OnClick(R.id.rlSendSMS)
    public void rlSendSMS() {
        // Only an empty field is rejected; the number's format is not checked before the SMS
        // request.
        if ("".equals(getPhone())) {
            phone.setShakeAnimation();
            showToast("请输入手机号");
            return;
        }
        getSMS();
    }

    @OnClick(R.id.btnSubmit)
    public void subData() {


        // Checks run in the order code, phone, password, so only the first empty field shakes and
        // shows its toast.
        if ("".equals(getPass())) {
            pass.setShakeAnimation();
            showToast("请输入短信验证码");
            return;
        }

        if ("".equals(getPhone())) {
            phone.setShakeAnimation();
            showToast("请输入手机号");
            return;
        }

        if ("".equals(getPass1())) {
            pass1.setShakeAnimation();
            showToast("请输入服务密码");
            return;
        }

        // Any title other than 绑定实体号码, including the default, sends the update call.
        if (title != null && "绑定实体号码".equals(title)) {

            bindOrUpdateNu("bindRealNumber", getPass());
        } else {

            bindOrUpdateNu("updateRealNumber", getPass());
        }


    }

    /**
     * 获取短信
     */

    private void getSMS() {
        if (userData == null) {
            showToast(" 请先登录");
            return;
        }
        // Sends the account's vpNumber with the typed phone. Only a success posts message 1, so a
        // failed send starts no countdown and the button stays enabled.
        RetrofitFactory
                .getInstance()
                .sendSms("sendSms", userData.getVpNumber(), getPhone())
                .compose(ObservableLifecycle.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(this, true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas t) {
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


    /**
     * 绑定或者更新号码
     */
    private void bindOrUpdateNu(String method, String code) {
        if (userData == null) {
            showToast(" 请先登录");
            return;
        }

        // The service password is sent as a lowercase hex MD5 digest rather than as typed. It goes
        // alongside the SMS code and the ids from the cached login data.
        RetrofitFactory
                .getInstance()
                .bindNuUpdate(method, userData.getVpNumber(), getPhone(), userData.getIccid(), userData.getId(), code, DigestUtils.md5Hex(getPass1()), userData.getIid())
                .compose(ObservableLifecycle.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(this, true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas t) {
                        // The dialog text is the same whether the bind or the update call
                        // succeeded.
                        showSucessDialog("实体号码更新成功！");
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
     * 绑定成功提示弹框
     */
    public void showSucessDialog(String content) {
        // The dialog is built once and reused. Later calls only change its text, and show it if it
        // is hidden.
        if (bindSucessDialog == null)
            bindSucessDialog = new BindSucessDialog(this, R.style.load_dialog, new BindSucessDialog.UploadingPhotoDialog() {
                @Override
                public void onClick(View v) {
                    // The background and the button both dismiss the dialog and finish the flow in
                    // the same way.
                    switch (v.getId()) {
                        case R.id.rlbg:
                            if (bindSucessDialog != null)
                                bindSucessDialog.dismiss();
                            suc();
                            break;
                        case R.id.rlBtn:
                            if (bindSucessDialog != null)
                                bindSucessDialog.dismiss();
                            suc();

                            break;
                    }

                }
            }, "实体号码更新成功！");

        bindSucessDialog.setContent(content);

        if (!bindSucessDialog.isShowing())
            bindSucessDialog.show();

    }

    /**
     * Stores the typed number as rpNumber in the saved login data, so a later initData shows it
     * masked, then closes the screen.
     */
    public void suc() {
        //缓存
        userData
                .setRpNumber(getPhone());

        SPF
                .saveUserData(userData);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks are posted once the activity is destroyed.
        if (timer != null) {
            try {
                timer.cancel();
                timer = null;
            } catch (Exception e) {

            }
        }

    }
}

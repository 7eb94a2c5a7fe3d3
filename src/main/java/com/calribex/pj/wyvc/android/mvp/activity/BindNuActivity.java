/*
 * Screen that binds or updates a real phone number for the logged-in account. The user enters the
 * number and requests an SMS code, then submits the number, the code and a service password. Both
 * the sendSms and the bindNuOrUpdate requests go through RetrofitFactory. A successful SMS request
 * posts message 1 to Myhandler, which starts a Timer whose ticks post message 2 to count the send
 * button down. A successful bind shows BindSucessDialog, and clicking it saves the number into the
 * stored user data and moves to the next screen. initData must run first, because it creates the
 * handler and loads the user data.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;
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

public class BindNuActivity extends BaseAndBoorActivity {

    @BindView(R.id.phone)
    public ClearWriteEditText phone;
    @BindView(R.id.pass)
    public ClearWriteEditText pass;
    @BindView(R.id.pass1)
    public ClearWriteEditText pass1;
    @BindView(R.id.tvSendSMS)
    public TextView tvSendSMS;
    @BindView(R.id.rlSendSMS)
    public RelativeLayout rlSendSMS;
    /**
     * Countdown timer. It is replaced on each RunTimer call, cancelled when time reaches zero, and
     * cancelled and cleared in onDestroy.
     */
    public Timer timer;
    /**
     * Seconds left on the resend countdown. It is decremented by the TimerTask on the Timer
     * thread, and Myhandler reads it and resets it to 60.
     */
    public int time = 60;
    /**
     * Created in initData; RunTimer and the sendSms success path post to it, so neither may run
     * before initData.
     */
    private Myhandler handler;
    /**
     * Logged-in user data loaded once in initData. getSMS refuses to run while it is null, and suc
     * writes the bound number back into it before saving.
     */
    LoginData res = null;
    /**
     * Default title. A non-empty "title" Intent extra replaces it, and subData compares the title
     * to this same text to choose bindRealNumber over updateRealNumber.
     */
    private String title = "绑定实体号码";

    /**
     * Created lazily by the first showSucessDialog call and reused afterwards.
     */
    BindSucessDialog bindSucessDialog = null;

    private String getPhone() {
        return phone.getText().toString();
    }

    private String getPass() {
        return pass.getText().toString();
    }

    private String getPass1() {
        return pass1.getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_nu;
    }

    public void RunTimer() {
        // a second send while the countdown runs starts it again instead of adding a timer
        if (timer != null) {
            timer.cancel();
        }
        // time is not reset here, so a restarted countdown continues from the current value of
        // time instead of from 60.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // Runs on the Timer thread, so the label and button updates are handed to the
                // handler as message 2 instead of being done here.
                time--;
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // First tick after 100 ms, then one every 1000 ms. Starting from 60, the first tick shows
        // "59s", and tick n leaves 60 − n, so time reaches 0 on the 60th tick, about 59.1 s in,
        // and the handler then resets the button.
        timer.schedule(task, 100, 1000);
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

    @Override
    protected void initViews() {
        super.initViews();
        // The extra is read twice here and a third time when assigned. Both a null and an empty
        // extra keep the default title.
        if (getIntent().getStringExtra("title") != null && !"".equals(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        }
        setTitleView(title);
    }

    @Override
    protected void initData() {
        super.initData();
        handler = new Myhandler(this);

        // Read once, so a login that happens after this screen opens is not seen by getSMS or suc.
        res = SPF.getUserData();
    }


    @OnClick(R.id.btnSubmit)
    public void subData() {
        // Fields are checked in the order phone, SMS code, password. The first empty field shakes
        // and stops the submit, so only one toast appears.
        if ("".equals(getPhone())) {
            phone.setShakeAnimation();
            showToast("请输入手机号");
            return;
        }

        if ("".equals(getPass1())) {
            pass1.setShakeAnimation();
            showToast("请输入验证码");
            return;
        }

        if ("".equals(getPass())) {
            pass.setShakeAnimation();
            showToast("请输入服务密码");
            return;
        }

        // Any title other than the default bind text, including one supplied by the extra, sends
        // updateRealNumber.
        if (title != null && ("绑定实体号码".equals(title))) {
            bindOrUpdateNu("bindRealNumber", getPass());
        } else {
            bindOrUpdateNu("updateRealNumber", getPass());
        }

    }

    private void bindOrUpdateNu(String method, String passw) {
        // Re-reads the stored user instead of using res, so the request uses whatever SPF holds
        // when the user submits.
        LoginData loginData = SPF.getUserData();
        if (loginData == null) {
            showToast(" 请先登录");
            return;
        }

        // The service password is sent as its MD5 hex digest, while the SMS code from pass1 is
        // sent as typed.
        RetrofitFactory.getInstance()
                .bindNuOrUpdate(method, loginData.getVpNumber(), getPhone(), loginData.getIccid(), loginData.getId(), DigestUtils.md5Hex(passw), getPass1(), loginData.getIid())
                .compose(ObservableLifecycle.compose(this.<LoginDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(this, true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas loginRes) {
                        // The dialog text follows method: updateRealNumber reports an update, and
                        // every other method reports a bind.
                        showSucessDialog("updateRealNumber".equals(method) ? "实体号码更新成功！" : "实体号码绑定成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error reporting is left entirely to BaseObserver; nothing on this screen
                        // changes on failure, so the countdown does not start.
                        super.onError(e);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void getSMS() {
        if (res == null) {
            showToast(" 请先登录");
            return;
        }
        RetrofitFactory.getInstance()
                .sendSms("sendSms", res.getVpNumber(), getPhone())
                .compose(ObservableLifecycle.compose(this.<LoginDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(this, true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas loginRes) {
                        // Message 1 makes Myhandler call RunTimer, so the countdown starts only
                        // after the server has accepted the SMS request.
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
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
     * Handles two message kinds: 1 starts the countdown and 2 is one countdown tick. It is the
     * only place the timer's effects reach the views.
     */
    private class Myhandler extends Handler {
        private WeakReference<BindNuActivity> wrActivity;

        public Myhandler(BindNuActivity activity) {
            wrActivity = new WeakReference<BindNuActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindNuActivity activity = wrActivity.get();
            switch (msg.what) {
                case 1:
                    RunTimer();
                    break;
                case 2:
                    // If onDestroy has already cleared timer, a queued tick that reaches zero
                    // throws on timer.cancel(); the catch absorbs that exception along with any
                    // exception from the view updates.
                    try {
                        // While time is positive the send button stays disabled and shows the
                        // seconds left, for example "12s". At zero, time goes back to 60, the
                        // timer stops, and the button shows its default label again and accepts
                        // clicks.
                        if (time > 0) {
                            rlSendSMS.setEnabled(false);
                            tvSendSMS.setText(time + "s");
                        } else {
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


    /**
     * Builds the dialog only once, with a default bind text, then sets tips on every call and
     * shows the dialog only if it is not already visible, so repeated successes reuse a single
     * dialog.
     */
    public void showSucessDialog(String tips) {
        if (bindSucessDialog == null) {
            bindSucessDialog = new BindSucessDialog(BindNuActivity.this, R.style.load_dialog, new BindSucessDialog.UploadingPhotoDialog() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        // A click on either the background or the button dismisses the dialog and
                        // continues to suc.
                        case R.id.rlbg:
                        case R.id.rlBtn:

                            if (bindSucessDialog != null) {
                                bindSucessDialog.dismiss();
                            }
                            suc();
                            break;

                    }
                }
            }, "实体号码绑定成功！");

        }

        bindSucessDialog.setContent(tips);

        if (!bindSucessDialog.isShowing()) {
            bindSucessDialog.show();
        }
    }

    /**
     * getPhone reads the input field at click time, so the saved number is whatever the field then
     * holds.
     */
    public void suc() {
        res.setRpNumber(getPhone());
        SPF.saveUserData(res);

        // dType 1 with dId 0 goes to SetMealActivity and closes this screen. Otherwise a bind
        // opens MainActivity and leaves this screen in the back stack, while an update stays on
        // this screen.
        if (res.getdType() == 1 && res.getdId() == 0) {
            startActivity(new Intent(this, SetMealActivity.class));
            finish();
        } else {
            if (title != null && ("绑定实体号码".equals(title))) {
                startActivity(new Intent(BindNuActivity.this, MainActivity.class));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown so no further ticks are posted once the screen is destroyed.
        if (timer != null) {
            try {
                timer.cancel();
                timer = null;
            } catch (Exception e) {
            }
        }

    }
}

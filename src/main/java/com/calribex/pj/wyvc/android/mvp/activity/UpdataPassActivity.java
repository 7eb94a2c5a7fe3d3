/*
 * Lets the user change their password by requesting an SMS code, showing a 60-second countdown on
 * the send button, and submitting the new password with that code. `initData` must run first,
 * because it creates the handler and loads `user`, and both network calls and the countdown depend
 * on them. A successful SMS request posts message 1 to `Myhandler`, which starts a `Timer`. Each
 * tick lowers `time` on the timer thread and posts message 2, so the button's text and enabled
 * state change only through the handler. A successful update opens a dialog, and either of its tap
 * targets goes to `LoginActivity` and closes this screen and `MainActivity`.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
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
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.mvp.activity.dialog.BindSucessDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.codec.digest.DigestUtils;

public class UpdataPassActivity extends BaseAndBoorActivity {

    @BindView(R.id.tvSendSMS)
    public TextView tvSendSMS;
    @BindView(R.id.rlSendSMS)
    public RelativeLayout rlSendSMS;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.verCode)
    public ClearWriteEditText verCode;
    @BindView(R.id.pass1)
    public ClearWriteEditText pass1;
    @BindView(R.id.pass2)
    public ClearWriteEditText pass2;
    @BindView(R.id.pass3)
    public ClearWriteEditText pass3;

    /**
     * Created in `initData` and shared by the SMS callback and the timer thread. Both hand work to
     * it through messages instead of touching views directly.
     */
    private Myhandler handler;
    /**
     * Seconds left in the countdown. The timer thread decrements it, and the handler reads it and
     * resets it to 60 when it reaches 0.
     */
    public int time = 60;
    public Timer timer;
    /**
     * Stored login data loaded in `initData`. `getSMS` sends its `vpNumber` and `rpNumber` rather
     * than the typed phone, and `updata` sends its id and iccid.
     */
    LoginData user;

    private String getPhone() {
        return phone.getText().toString();
    }
    private String getVerCode() {
        return verCode.getText().toString();
    }
    private String getPass1() {
        return pass1.getText().toString();
    }
    private String getPass2() {
        return pass2.getText().toString();
    }
    private String getPass3() {
        return pass3.getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_pass;
    }
    @Override
    protected void initViews() {
        super.initViews();
        setTitleView("变更密码");
    }
    @Override
    protected void initData() {
        super.initData();
        handler = new Myhandler(this);
        user = SPF.getUserData();
        // The phone field is prefilled only when the stored number is non-null and non-empty;
        // otherwise it keeps whatever the layout holds.
        if(user.getVpNumber() != null && !"".equals(user.getVpNumber())) phone.setText(user.getVpNumber());
    }
    @OnClick(R.id.rlSendSMS)
    public void rlSendSMS(){ getSMS(); }
    @OnClick(R.id.btnUpdata)
    public void btnUpdata(){
        // Checks run in order and stop at the first failure, so the mismatch check is reached only
        // when the code and both new passwords are non-empty.
        if("".equals(getVerCode())) { verCode.setShakeAnimation(); showToast("请输入验证码"); }
        else if("".equals(getPass2())) { pass2.setShakeAnimation(); showToast("请输入新密码"); }
        else if("".equals(getPass3())) { pass3.setShakeAnimation(); showToast("请输入新密码"); }
        else if(!getPass3().equals(getPass2())) { showToast("两次密码不一致，请重新输入"); }
        else { updata(); }

    }
    /**
     * Starting from `time` = 60, the first tick shows 59s and the sixtieth tick brings `time` to
     * 0. At that point the handler cancels the timer, restores the label and enables the button
     * again.
     */
    public void RunTimer() {
        // a second send while the countdown runs starts it again instead of adding a timer
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, which is why the view update is posted to the
                // handler instead of done here.
                time--;
                //时间通知主线程
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // First tick after 100 ms, then one tick every 1000 ms.
        timer.schedule(timerTask, 100, 1000);
    }
    private void getSMS() {
        // The request is tied to this activity's lifecycle through `bindToLifecycle`. If it fails,
        // the error goes to `BaseObserver` and no countdown starts.
        RetrofitFactory.getInstance()
                .sendSms("sendSms",user.getVpNumber(),user.getRpNumber())
                .compose(ObservableLifecycle.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(this,true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas infos) {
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
    public void updata() {
        // The new password is sent as the 32-character hex MD5 of `pass3`, and `pass3` has already
        // been checked to equal `pass2`. The phone comes from the editable field here, not from
        // `user`.
        RetrofitFactory.getInstance()
                .updatePass("updatePassword",user.getId(),getPhone(),user.getIccid(),DigestUtils.md5Hex(getPass3()),getVerCode())
                .compose(ObservableLifecycle.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<RemoteBlackMobileDatas>(this,true) {
                    @Override
                    protected void onHandleSuccess(RemoteBlackMobileDatas infos) {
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
     * Created lazily on the first success and reused after that.
     */
    BindSucessDialog bindSucessDialog = null;
    public void showSucessDialog() {
        if (bindSucessDialog == null) {
            // `rlBtn` and `rlbg` lead to the same result: dismiss, open `LoginActivity`, then
            // finish `MainActivity` through its static `instance` and finish this activity.
            bindSucessDialog = new BindSucessDialog(this, R.style.load_dialog, new BindSucessDialog.UploadingPhotoDialog() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.rlBtn:
                            if (bindSucessDialog != null) bindSucessDialog.dismiss();
                            Intent  intent = new Intent(UpdataPassActivity.this,LoginActivity.class);
                            startActivity(intent);
                            MainActivity.instance.finish();
                            UpdataPassActivity.this.finish();
                            break;
                        case R.id.rlbg:
                            if (bindSucessDialog != null) bindSucessDialog.dismiss();
                            intent  = new Intent(UpdataPassActivity.this,LoginActivity.class);
                            startActivity(intent);
                            MainActivity.instance.finish();
                            UpdataPassActivity.this.finish();
                            break;
                        default:
                            break;
                    }
                }
            },"密码更新成功！");
        }
        // The `isShowing` check keeps a repeated success callback from showing the dialog again
        // while it is already visible.
        if (!bindSucessDialog.isShowing()) bindSucessDialog.show();
    }

    /**
     * Message 1 starts the countdown and message 2 is one countdown tick. Both run on the thread
     * whose looper the handler was created with in `initData`.
     */
    private class Myhandler extends Handler {//注意可能会出现内存泄露，实例化时需要 = new Myhandler(this);
        private WeakReference<UpdataPassActivity> wrActivity;
        public Myhandler(UpdataPassActivity activity){
            wrActivity=new WeakReference<UpdataPassActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdataPassActivity activity = wrActivity.get();
            switch (msg.what){
                case 1:
                    RunTimer();
                    break;
                case 2:
                    // Any exception raised while updating or resetting the views is caught and
                    // ignored.
                    try {
                        if (time > 0) {
                            // The send button stays disabled for every tick while `time` is
                            // positive, so a new SMS cannot be requested mid-countdown.
                            if (rlSendSMS != null) rlSendSMS.setEnabled(false);
                            if (tvSendSMS != null) tvSendSMS.setText(time + "s");
                        } else {
                            // Resetting to 60 before cancelling means the next successful send
                            // starts a full countdown again.
                            time = 60;
                            timer.cancel();
                            tvSendSMS.setText("获取验证码");
                            rlSendSMS.setEnabled(true);
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from posting messages after the activity is gone.
        if(timer != null) {
            try{
                timer.cancel();
                timer = null;
            }catch (Exception e ){}
        }
    }
}

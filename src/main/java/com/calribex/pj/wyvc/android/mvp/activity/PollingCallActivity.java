/*
 * Dials stored phone numbers one after another and records a result for each. A background thread
 * loads the entries with no result yet into datas, whose first element is always the current
 * number. A countdown of timeM seconds then runs the server blacklist check for that number. If it
 * is allowed, a call request follows. Once the call succeeds, or the number is blocked, a dialog
 * asks for the outcome. Saving it marks the entry in the database, drops it from the front of
 * datas and restarts the countdown for the next one. MyHandler carries results from the worker
 * threads and the Timer back to the UI.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.actiivityOrFragment.BaseAndBoorActivity;
import com.calribex.pj.wyvc.android.base.db.DBPhoneDao;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;
import com.calribex.pj.wyvc.android.base.net.BaseObserver;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.time.RxTimer;
import com.calribex.pj.wyvc.android.base.view.MyToastView;
import com.calribex.pj.wyvc.android.base.viewModel.PhoneViewModel;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.mvp.activity.dialog.CallPhoneDialog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class PollingCallActivity extends BaseAndBoorActivity implements RxTimer.RxAction {


    @BindView(R.id.tvCall)
    public TextView tvCall;
    @BindView(R.id.tvTim)
    public TextView tvTim;
    @BindView(R.id.tvStaPh)
    public TextView tvStaPh;
    @BindView(R.id.tvEndPh)
    public TextView tvEndPh;

    @BindView(R.id.callPh)
    public TextView callPh;
    @BindView(R.id.tvPro)
    public TextView tvPro;
    @BindView(R.id.btnSubmit)
    public Button btnSubmit;
    @BindView(R.id.rls)
    public LinearLayout rls;


    //数据层
    private List<DBPhone> datas = new ArrayList<>();
    //打式电话间隔
    private int timeM = 3;
    //倒计时剩余秒数
    private int timeC = 0;
    private int calNu = 1;
    private DBPhoneDao dao;
    private PollingCallActivity mActivity;
    /**
     * Message 1 delivers the loaded list, 2 means a result was saved, and 3 re-opens the result
     * dialog for callPhone.
     */
    private MyHandler handler;

    /**
     * Each entry ends in "s", which setTimes strips to get seconds, e.g. "15s" becomes 15.
     */
    private List<String> mTimes = Arrays.asList("3s", "5s", "10s", "15s", "30s");
    RxTimer rxTimer = new RxTimer();
    CallPhoneDialog dialog;
    public Timer timer;
    /**
     * Entry whose call result is still to be recorded. It is set when a call succeeds or a check
     * blocks the number, and cleared by upDataPh.
     */
    public DBPhone callPhone = null;
    /**
     * Countdown ticks only count down while this is true; pressing back sets it false before the
     * screen closes.
     */
    public boolean isDes = true;
    private PhoneViewModel phoneReViewModel;

    @Override
    protected void initData() {
        super.initData();
        if (dao == null) {
            dao = new DBPhoneDao();
        }
        mActivity = this;
        handler = new MyHandler(this);
        getList();
        phoneReViewModel = ViewModelProviders.of(this).get(PhoneViewModel.class);
        // The value 0 has the same effect as handler message 3: call type 0 is saved and the
        // dialog reopens for the pending entry.
        phoneReViewModel.phoneReLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0) {
                    SPF.saveCallType(0);
                    if (callPhone != null) {
                        showDialoig(callPhone.getPhone());
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_call;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setTitleView("自动拨号");
    }

    public void setDataView() {
        // An empty list leaves every field as it is. Otherwise it shows the first and last number,
        // the interval, the current number and how many remain.
        if (datas != null && datas.size() > 0) {
            tvStaPh.setText(datas.get(0).getPhone());
            tvEndPh.setText(datas.get(datas.size() - 1).getPhone());
            tvTim.setText(timeM + "s");

            callPh.setText(datas.get(0).getPhone());
            tvPro.setText(datas.size() + "");
        }
    }


    @OnClick(R.id.tvTim)
    public void selTime() {
        //选时间自动打电话间隔时间
        setTimes();
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmit() {
        //提交开始
        if (datas != null && datas.size() > 0) {
            //显示自动打电话面板和停止自动电话面板
            startCall();
        } else {
            showToast("当前没有可拨打号码");
        }
    }

    @OnClick(2131296958)
    public void tcStop() {
        //关闭自动打电话面板和显示底层按钮拨打时间已设置
        rxTimer.cancel();
        // Only the countdown is cancelled; datas and callPhone are kept, so a new start resumes
        // from the same first number.
        rls.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
    }

    public void startCall() {
        //显示自动打电话面板和停止自动电话面板
        rls.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.GONE);
        // Each number waits the full interval; a value picked during a countdown applies from the
        // next startCall.
        timeC = timeM;
        //提醒电话面板值设置
        callPh.setText(datas.get(0).getPhone());
        tvPro.setText(datas.size() + "");
        //启动定时器打电话
        rxTimer.interval(1, 1000, this);
    }

    private void showDialoig(String ph) {


        // Made once and reused for later numbers. The four result views map to codes 1, 2, 3 and 5
        // passed to upDataPh; other views do nothing.
        if (dialog == null) {
            dialog = new CallPhoneDialog(this, R.style.load_dialog, new CallPhoneDialog.UploadingPhotoDialog() {

                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tvIntention:
                            upDataPh(1);
                            break;
                        case R.id.tvUnsettled:
                            //未成交
                            upDataPh(2);
                            break;
                        case R.id.tvDeal:
                            //成交
                            upDataPh(3);
                            break;
                        case R.id.fis:
                            upDataPh(5);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        dialog.show();
        dialog.setContent(ph);

    }


    private void setTimes() {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = mTimes.get(options1);
                tvTim.setText(s);
                if (s != null && !"".equals(s)) {
                    // Drops the trailing "s" and parses the rest, e.g. "30s" gives substring "30"
                    // and timeM 30.
                    timeM = Integer.parseInt(s.substring(0, s.length() - 1));
                }
            }
        }).build();
        pickerView.setPicker(mTimes);
        pickerView.show();
    }

    public void getList() {
        // The database is read off the main thread. Message 1 carries the list to the handler,
        // which puts it in datas and updates the views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DBPhone> list = new ArrayList<>();
                    List<DBPhone> callList = dao.getDBPhones();
                    for (DBPhone phone : callList) {
                        // callType 1 is what upDataPh stores once a result is recorded, so
                        // finished numbers are never loaded again. An exception leaves datas as it
                        // was.
                        if (phone.getCallType() != 1) {
                            list.add(phone);
                        }
                    }
                    handler.obtainMessage(1, list).sendToTarget();
                } catch (Exception e) {

                }
            }
        }).start();

    }

    /**
     * 记录当前号码的拨打结果
     *
     * @param callType 结果类型
     */

    private void upDataPh(int callType) {
        // Runs off the main thread. callType 1 marks the entry done, city holds the result code as
        // text, and name holds the time as "yyyy-MM-dd HH:mm:ss". Only a successful update sends
        // message 2, which moves on to the next number.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("---", callPhone.getPhone());
                    callPhone.setCallType(1);
                    callPhone.setCity("" + callType);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                    Date date = new Date(System.currentTimeMillis());
                    callPhone.setName(simpleDateFormat.format(date));
                    if (dao.updateDBPhonoe(callPhone)) {
                        handler.sendEmptyMessage(2);
                    }
                    // Cleared even when the update returns false, so that number's dialog is no
                    // longer reopened. An exception thrown earlier skips this line and leaves it
                    // set.
                    callPhone = null;
                } catch (Exception e) {
                }
            }
        }).start();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isDes = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //运行返回銨 结束自动提交数据,
                isDes = false;
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void action(long number) {
        // With timeM 3, the ticks show "(2s)" and "(1s)". The third tick reaches 0, stops the
        // countdown and checks the first number.
        if (isDes) {
            timeC--;
            if (timeC == 0) {
                tvCall.setText("立即拨打");
                rxTimer.cancel();
                callPhone();
            } else {
                tvCall.setText("立即拨打(" + timeC + "s)");
            }

        }

    }


    public void onSucessIsRemoteBlackMobile(RemoteBlackMobileDatas datas, String calNu, DBPhone callPhone) {
        // A code other than 1, like forbid 1 or 2, still opens the result dialog, so a result can
        // be recorded without any call being made. Only code 1 with another forbid value sends a
        // call request.
        if (datas != null && datas.getData() != null && datas.getData().getCode() == 1) {
            if (datas.getData().getForbid() == 1 || datas.getData().getForbid() == 2) {
                //黑名单或者超频号码
                Toast.makeText(this, "黑名或超频号码无法拨打！", Toast.LENGTH_LONG).show();
                // A blocked or failed check opens the result dialog for this number instead of
                // requesting a call; the result chosen there is saved for this entry.
                this.callPhone = callPhone;
                showDialoig(calNu);
            } else {
                //非 黑名单或者超频号码执行通话
                call(calNu, callPhone);

            }
        } else {
            if (datas != null && datas.getData() != null && datas.getData().getMsg() != null && !"".equals(datas.getData().getMsg())) {
                Toast.makeText(this, datas.getData().getMsg(), Toast.LENGTH_LONG).show();
            }
            this.callPhone = callPhone;
            showDialoig(calNu);
        }
    }



    /**
     * 是否是黑名单或者超频呼叫
     *
     * @param callNu 呼叫号
     */
    public void isRemoteBlackMobile(String callNu, DBPhone callPhone) {
        // A random UUID with its hyphens removed gives a 32-character id for this request. The
        // subscription is tied to this activity's lifecycle.
        String requestId = UUID.randomUUID().toString().replace("-", "");
        RetrofitFactory.getInstance().isRemoteBlackMobile("isRemoteBlackMobile", requestId, SPF.getUserData().getVpNumber(), callNu)
                .compose(ObservableLifecycle.compose(this.mActivity.<RemoteBlackMobileDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<RemoteBlackMobileDatas>(mActivity, true) {
                    @Override
                    protected void onHandleSuccess(RemoteBlackMobileDatas userInfo) {
                        onSucessIsRemoteBlackMobile(userInfo, callNu, callPhone);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // the countdown was cancelled before the request: show the start button again
                        stopCallPhone();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 执行通话（请求服务器）
     *
     * @param calNu 呼叫号
     */
    public void call(String calNu, DBPhone callPhone) {
        LoginData userData = SPF.getUserData();
        // Requests the voice call with the logged-in user's numbers and iid; the vp number is
        // passed in two places.
        RetrofitFactory.getInstance().callPhone("voiceCall", userData.getVpNumber(), userData.getRpNumber(), userData.getVpNumber(), calNu, userData.getIid())
                .compose(ObservableLifecycle.compose(this.mActivity.<LoginDatas>bindToLifecycle()))
                .subscribe(new BaseObserver<LoginDatas>(mActivity, true) {
                    @Override
                    protected void onHandleSuccess(LoginDatas userInfo) {

                        onSucessCall(callPhone);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // the countdown was cancelled before the request: show the start button again
                        stopCallPhone();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 执行通话
     *
     * @param callPhone 电话对象
     */
    public void onSucessCall(DBPhone callPhone) {

        this.callPhone = callPhone;
        // Call type 1 marks a call as pending; message 3 and the live-data value 0 set it back to
        // 0 when the dialog opens.
        SPF.saveCallType(1);
        MyToastView.showText(this, "拨打成功，耐心等待,稍后会有电话打给你，注意接听！");
        RunTimer();

    }

    /**
     * 定时发送消息，弹出拨打结果框
     */
    public void RunTimer() {
        // the timer of the number called before stops here, so only one asks for the dialog
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; the handler delivers the message to the thread
                // it was created on, where the dialog is shown.
                Message message = handler.obtainMessage();
                message.what = 3;
                handler.sendMessage(message);
            }
        };

        // Posts message 3 after 100 ms and then every 1000 ms. This timer is cancelled by the next
        // call or in onDestroy.
        timer.schedule(task, 100, 1000);
    }

    /**
     * Turns the background messages into UI steps: 1 fills datas, 2 closes the dialog and advances
     * the list, 3 shows the result dialog.
     */
    private class MyHandler extends Handler {
        private WeakReference<PollingCallActivity> wrActivity;

        public MyHandler(PollingCallActivity activity) {
            wrActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PollingCallActivity activity = wrActivity.get();
            switch (msg.what) {
                case 1:
                    //更新提式面板数据
                    datas.clear();
                    datas.addAll((List<DBPhone>) msg.obj);
                    setDataView();
                    break;
                case 2:
                    //关闭弹框
                    if (dialog != null) {
                        dialog.dismiss();

                    }
                    if (datas != null) {
                        // Removes the number whose result was just saved, so the next startCall
                        // shows the new first entry. An empty list ends the run.
                        datas.remove(0);
                        if (datas != null && datas.size() > 0) {
                            startCall();
                        } else {
                            showToast("自动拨打已结束，当前号码已拨打完！");
                            stopCallPhone();
                        }
                    }

                    break;
                case 3:
                    SPF.saveCallType(0);
                    if (callPhone != null) {
                        showDialoig(callPhone.getPhone());
                    }
                    break;
            }
        }
    }

    /**
     * 界面一定时间到-执行电话
     */
    private void callPhone() {
        if (datas != null && datas.size() > 0) {
            Log.e("------------", datas.get(0).getPhone());
            // The first entry supplies both the number to check and the DBPhone that later gets
            // the result.
            isRemoteBlackMobile(datas.get(0).getPhone(), datas.get(0));
        } else {
            showToast("自动拨打已结束，当前号码已拨打完！");
            stopCallPhone();
        }
    }

    /**
     * 重置数据内容
     */
    private void stopCallPhone() {
        // Puts the screen back to its idle state; it runs when the list is used up or a request
        // fails.
        callPh.setText("");
        tvPro.setText("");
        rxTimer.cancel();
        rls.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        // Stops both the countdown and the dialog timer, so no tick or message 3 arrives after the
        // screen is gone.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

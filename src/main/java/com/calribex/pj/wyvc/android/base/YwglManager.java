/*
 * Singleton hub that passes device events to registered listeners on the main thread. It also runs
 * a one-second countdown that marks the device as disconnected when it reaches zero. init must run
 * once before Instance(), which otherwise throws, and init also starts a background looper thread
 * for the work handler. statTime marks the device as connected and restarts the countdown. Each
 * second a Timer thread posts a message to handlerTime, whose freshTime lowers the count and, at
 * zero, stops the timer and tells listeners the device has disconnected. Phone call state is
 * passed on the same way to a separate listener list.
 */
package com.calribex.pj.wyvc.android.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.calribex.pj.wyvc.android.base.listener.OnInstrumentListenter;
import com.calribex.pj.wyvc.android.base.viewModel.imple.OnPhoneReUpdateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class YwglManager {
    private final static String TAG = YwglManager.class.getName();
    private Handler mainHandler;
    private Handler workHandler;

    private static YwglManager INST;
    private static Context gContext;
    private boolean isConnect = false;
    private List<OnInstrumentListenter> onInstruments = new ArrayList<>();
    private List<OnPhoneReUpdateListener> phoneReUpdateListeners = new ArrayList<>();

    /**
     * Seconds left in the countdown. statTime sets it, and freshTime lowers it by one on each
     * tick.
     */
    public long time = 150;

    private Timer timerTimer;//定时器
    /**
     * Holds the value of time just before each decrement.
     */
    public static long sTime;
    private boolean isRecording = true;
    private TimerTask timerTask;

    private YwglManager() {
    }

    public static YwglManager Instance() throws Exception {
        if (INST == null) {
            throw new Exception();
        } else {
            return INST;
        }
    }

    public static void init(Application app) {
        // A second init call is ignored, so the first context and handlers are kept.
        if (INST != null) {
            return;
        }
        INST = new YwglManager();

        gContext = app.getApplicationContext();
        INST.mainHandler = new Handler();
        HandlerThread ht = new HandlerThread("workHandler");
        ht.start();
        INST.workHandler = new Handler(ht.getLooper());
    }

    public void onUpdateInstrumentSNNu(String serialNumber) {
        // Posting to the main handler lets callers on any thread notify listeners, and the
        // listeners then run on the main thread.
        mainHandler.post(
                () -> {
                    for (OnInstrumentListenter listenter : onInstruments) {
                        listenter.OnSetSNNu(serialNumber);
                    }
                }
        );
    }

    public void onChangeInstrumentConnet(boolean isConnect) {
        mainHandler.post(
                () -> {
                    for (OnInstrumentListenter listenter : onInstruments) {
                        listenter.OnConnect(isConnect);
                    }
                }
        );
    }


    public void addOnInstrumentListener(OnInstrumentListenter listener) {
        if (listener == null) {
            return;
        }
        if (this.onInstruments == null) {
            this.onInstruments = new ArrayList<>();
        }
        this.onInstruments.add(listener);
    }

    public void removeOnInstdrumentListener(OnInstrumentListenter listener) {
        if (listener == null) {
            return;
        }
        if (this.onInstruments == null) {
            this.onInstruments = new ArrayList<>();
        }
        this.onInstruments.remove(listener);
    }

    public boolean getIsConnect() {
        return isConnect;
    }

    public void statTime(long time) {
        // Any running timer is cancelled first, so repeated calls restart the countdown instead of
        // adding another source of ticks.
        stopTime();
        this.isConnect = true;
        this.time = time;
        timerTimer = new Timer();
        this.timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isRecording) {
                    Message message = new Message();
                    message.what = 101111;
                    // The timer runs on its own thread, so each tick is handed to handlerTime,
                    // which changes the count on the thread that created it.
                    handlerTime.sendMessage(message);
                }
            }
        };
        if (timerTimer != null) {
            // The first tick comes after one second and then one comes every second. For example,
            // with time 3 the ticks set sTime to 3, 2 and 1, and the third tick brings time to 0
            // and disconnects.
            timerTimer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    private Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 101111){
                freshTime();
            }
        }
    };

    private void freshTime() {
        sTime = time;
        time--;
        if (time == 0) {
            this.isConnect = false;
            // The timer is stopped before listeners are told the device has disconnected.
            stopTime();
            onChangeInstrumentConnet(false);
        }
    }

    private void stopTime() {
        // A cancelled Timer cannot be scheduled again, which is why statTime builds a new one each
        // time.
        if (timerTimer != null) {
            timerTimer.cancel();
        }
    }

    public void onPhoneReUpdate(int state) {
        if (this.phoneReUpdateListeners == null) {
            return;
        }

        // Listeners run on the main thread whatever thread calls this method.
        mainHandler.post(() -> {
            for (OnPhoneReUpdateListener one : phoneReUpdateListeners) {
                one.onUserInfoUpdate(state);
            }
        });
    }

    public void addUserInfoUpdateListener(OnPhoneReUpdateListener listener) {
        if (listener == null) {
            return;
        }

        // Duplicates are not checked, so a listener added twice is called twice for each update.
        this.phoneReUpdateListeners.add(listener);
    }

    public void removeUserInfoUpdateListener(OnPhoneReUpdateListener listener) {
        this.phoneReUpdateListeners.remove(listener);
    }

}

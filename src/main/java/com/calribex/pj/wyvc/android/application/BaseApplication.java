/*
 * Sets up process-wide state when the app process starts. It records the main thread id, creates a
 * main-thread handler and stores itself as the static instance. It then starts the utility,
 * keyboard-visibility, crash-reporting and device-manager singletons, registers with the chat SDK
 * and creates the media save folders. Static getters give the thread id, handler and instance to
 * code that has no Context. They return zero or null until onCreate has run.
 */
package com.calribex.pj.wyvc.android.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.target.ViewTarget;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.YwglManager;
import com.calribex.pj.wyvc.android.base.keyborad.KeyboardVisibilityObserver;
import com.calribex.pj.wyvc.android.config.Constant;

import java.io.File;

public class BaseApplication extends Application {
    private final static String TAG = "BaseApplication";
    public Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Makes image loading keep its request under this view tag id, which leaves a view's plain
        // setTag free for the app. It must run before the first image load.
        ViewTarget.setTagId(R.id.glide_tag);

        mMainThreadId = android.os.Process.myTid();
        // This Handler is built in onCreate on the main thread, so it is bound to the main looper.
        mHandler = new Handler();
        mContext = this;
        mApp = (BaseApplication) getApplicationContext();
        Utils.init(this);
        KeyboardVisibilityObserver.getInstance().init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Later calls to YwglManager.Instance() throw until this init has run, so it must come
        // before any code that uses the manager.
        YwglManager.init(this);
        regToWx();
        setupJFDirs();
    }

    private static long mMainThreadId;// 主线程id

    private static Handler mHandler;// 全局handler

    public static long getMainThreadId() {
        return mMainThreadId;
    }

    public static Handler getMainHandler() {
        return mHandler;
    }

    /**
     * Creates each of the three save folders, along with any missing parent folders. A folder that
     * already exists is left as it is, and the result of mkdirs is not checked.
     */
    private void setupJFDirs(){
        File f = new File(Constant.VIDEO_SAVE_DIR);
        if (!f.exists()){
            f.mkdirs();
        }
        f = new File(Constant.PHOTO_SAVE_DIR);
        if (!f.exists()){
            f.mkdirs();
        }
        f = new File(Constant.AT_SAVE_DIR);
        if (!f.exists()){
            f.mkdirs();
        }
    }

    private static BaseApplication mApp;

    public static BaseApplication getInstance() {
        return mApp;
    }



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so that classes in secondary dex files can be loaded.
        MultiDex.install(this);
    }
    private IWXAPI api;
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        //动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
}

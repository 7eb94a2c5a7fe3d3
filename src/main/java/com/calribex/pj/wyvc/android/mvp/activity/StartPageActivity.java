/*
 * Runs the start screen: it makes sure the listed runtime permissions are granted, creates the
 * app's storage folders, settles on a device ID, and then checks a remote version file before
 * sending the user on to the login screen. Control runs from onCreate through initViews or the
 * permission result into showNextScreen, then into initDeviceId, update and a background
 * CheckVersionTask, whose result comes back to the main thread through UpdateHandler. The device
 * ID is read from one of two files on external storage or newly made, written back to the first
 * file and stored through SPF. A higher server version code opens a download dialog; otherwise, or
 * on any error while fetching or parsing, LoginActivity starts and this screen finishes.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.trello.rxlifecycle2.components.RxActivity;
import com.calribex.pj.face.example.ExampleApplication;
import com.calribex.pj.face.example.manager.QualityConfigManager;
import com.calribex.pj.face.example.model.QualityConfig;
import com.calribex.pj.face.example.utils.SharedPreferencesUtil;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.utils.AppUtils;
import com.calribex.pj.wyvc.android.base.utils.HttpsUtil;
import com.calribex.pj.wyvc.android.base.view.DownLoadManager;
import com.calribex.pj.wyvc.android.base.view.System_Prompt_Dialog;
import com.calribex.pj.wyvc.android.config.Constant;
import com.calribex.pj.wyvc.android.data.VersionData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class StartPageActivity extends RxActivity {

    private Context mContext;//context
    /**
     * Built while the activity is constructed, on the main thread, so messages sent from the
     * version-check thread are handled on the main looper.
     */
    private UpdateHandler m_handler = new UpdateHandler(this); //更新信息handler
    private VersionData m_versionInfor; // 版本信息
    /**
     * Zero means the installed version code has not been read yet; update only queries the package
     * manager while it is still zero.
     */
    private int m_localVersion = 0;
    private System_Prompt_Dialog updata_dialog;
    /**
     * Volatile because a reader thread writes the ID while the main thread polls it, and the write
     * must become visible to the polling loop.
     */
    private volatile String m_deviceId;  // 设备ID，由读文件的线程写入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        // Window features must be requested before any content is set, so this call comes ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        // 设置app状态
        AppUtils.getInstance().setAppStatus(2);
        initViews();
    }

    /**
     * 检查权限，已授权则延时进入下一步，否则申请权限
     */
    protected void initViews() {
        if (checkPermission()) {
            // Already granted: waits one second (1000 ms) on the main looper and then continues
            // without asking for anything.
            new Handler().postDelayed(() -> showNextScreen(), 1000);
        } else {
            // Request code 100; the answer arrives in onRequestPermissionsResult, which does not
            // check the code and treats any answer as this request.
            requestPermissions(permissions, 100);
        }
    }

    /**
     * The permissions checked at startup; checkPermission requires every entry to be granted, and
     * onRequestPermissionsResult finishes the screen if any one is refused.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    private boolean checkPermission() {
        // Below Android M, permissions are granted at install time, so no runtime check is needed
        // and the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean result = true;
            for (String permission : permissions) {
                result = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                // Stops at the first refused permission; for example, if CAMERA is refused, the
                // loop returns false at the third entry without checking the rest.
                if (!result) {
                    return result;
                }
            }
            return result;
        } else {
            return true;
        }
    }

    /**
     * The folders must exist before the ID and update steps that follow write files under external
     * storage.
     */
    private void showNextScreen() {
        // 系统盘创建文件夹
        setupJFDirs();
        initDeviceId();
    }


    private void getAppCode() {
    }


    public void initWXPay() {
    }

    /**
     * 跳转到登陆界面
     */
    private void startLog() {
        // Starting the login screen and finishing here keeps this screen out of the back stack, so
        // Back does not return to it.
        Intent registerActivityIntent = new Intent(StartPageActivity.this, LoginActivity.class);
        startActivity(registerActivityIntent);
        finish();
    }

    private void logOut() {
        try {
            // Ends the whole process, not only this activity; it is used after the face SDK fails
            // to initialize.
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * 配制活体动作：眨眼、张嘴、向右转头
     */
    private void addActionLive() {
        // Cleared first so that repeated calls do not add the actions again; setFaceConfig later
        // passes this same shared list to the face SDK.
        ExampleApplication.livenessList.clear();
        ExampleApplication.livenessList.add(LivenessTypeEnum.Eye);
        ExampleApplication.livenessList.add(LivenessTypeEnum.Mouth);
        ExampleApplication.livenessList.add(LivenessTypeEnum.HeadRight);
    }


    /**
     * 配置人脸参数并初始化人脸SDK授权
     */
    private void initLicense() {
        // A missing quality configuration stops licensing before the SDK is initialized, and the
        // user only sees the toast.
        if (!setFaceConfig()) {
            Toast.makeText(this, "初始化失败 = json配置文件解析出错", Toast.LENGTH_LONG).show();
            return;
        }
        FaceSDKManager.getInstance().initialize(mContext, "YOUR_LICENSE_ID",
                "idl-license.face-android", new IInitCallback() {

                    @Override
                    public void initSuccess() {
                        // Toasts must be shown on the UI thread, so each callback posts its work
                        // there; runOnUiThread runs it at once if it is already on that thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(StartPageActivity.this, "初始化成功", Toast.LENGTH_LONG).show();

                            }
                        });
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(StartPageActivity.this, "初始化失败请重新启动", Toast.LENGTH_LONG).show();
                                // A failed license leaves face detection unusable, so the app
                                // exits after the toast.
                                logOut();
                            }
                        });
                    }
                });
    }

    /**
     * 环境变量配置
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil util = new SharedPreferencesUtil(mContext);
        // A stored value of -1 means the user never saved a quality level, so the application's
        // default level is used instead.
        int qualityLevel = (int) util.getSharedPreference("quality_save", -1);
        if (qualityLevel == -1) {
            qualityLevel = ExampleApplication.qualityLevel;
        }
        QualityConfigManager qualityConfigManager = QualityConfigManager.getInstance();
        // Loads the thresholds for the chosen level; getConfig returning null below is the only
        // failure path, and it makes this method return false.
        qualityConfigManager.readQualityFile(mContext.getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = qualityConfigManager.getConfig();
        if (qualityConfig == null) {
            return false;
        }
        // 模糊度
        config.setBlurnessValue(qualityConfig.getBlur());
        // 最小光照阈值
        config.setBrightnessValue(qualityConfig.getMinIllum());
        // 最大光照阈值
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        // 左眼遮挡阈值
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        // 右眼遮挡阈值
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        // 鼻子遮挡阈值
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        // 嘴巴遮挡阈值
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        // 左脸遮挡阈值
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        // 右脸遮挡阈值
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        // 下巴遮挡阈值
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        // 头部姿态角度
        config.setHeadPitchValue(qualityConfig.getPitch());
        // Yaw and roll share the pitch comment above: all three head angles come from the same
        // quality config.
        config.setHeadYawValue(qualityConfig.getYaw());
        config.setHeadRollValue(qualityConfig.getRoll());
        // 人脸最小检测值
        config.setMinFaceSize(200);
        // 非人脸阈值
        config.setNotFaceValue(0.6f);
        // 闭眼阈值
        config.setEyeClosedValue(0.7f);
        // 图片缓存数量
        config.setCacheImageNum(3);
        // 设置活体动作
        config.setLivenessTypeList(ExampleApplication.livenessList);
        // With random mode on, the SDK may shuffle the order of the actions in the list; with it
        // off, it follows the list order.
        config.setLivenessRandom(ExampleApplication.isLivenessRandom);
        // 设置提示音开关
        config.setSound(ExampleApplication.isOpenSound);
        // Fixed values in this block do not depend on the quality level, for example a minimum
        // face size of 200 and a 640 by 480 crop.
        config.setScale(1f);
        // 抠图高和宽
        config.setCropHeight(640);
        config.setCropWidth(480);
        /**
         * 抠图时人脸框的拉伸比例
         */
        config.setEnlargeRatio(1.5f);
        /**
         * 安全级别设置
         */
        config.setSecType(0);
        /**
         * 检测超时时间
         */
        config.setTimeDetectModule(15 * 1000);
        /**
         * 人脸过远判定比例
         */
        config.setFaceFarRatio(0.4f);
        /**
         * 人脸过近判定比例
         */
        config.setFaceClosedRatio(1f);
        // The edited config is set back on the SDK; the getter at the top of the method is not
        // relied on to apply changes by itself.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }


    /**
     * 权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // an interrupted request comes back with no results and grants nothing
        if (grantResults.length == 0) {
            Toast.makeText(this, "需要相关权限才能正常使用", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // A single refusal among the results ends the screen; only when every entry is granted
        // does startup continue.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "需要相关权限才能正常使用", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }
        // Called directly, without the one-second delay used when the permissions were already
        // granted.
        showNextScreen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the overlay-permission request, and only from Android M, where
        // Settings.canDrawOverlays exists.
        if (requestCode == REQUEST_CODE_DRAW_OVERLAY && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The permission is checked again instead of trusting resultCode, because the settings
            // screen does not report the user's choice.
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "授权失败", Toast.LENGTH_LONG).show();
                finish();
            } else {
                showNextScreen();
            }
        }
    }
    /**
     * Kept different from the permission request code 100 so the two results cannot be confused.
     */
    private static final int REQUEST_CODE_DRAW_OVERLAY = 101;

    private void initDeviceId() {
        String idPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/com.calribex.jf/systerm/db/system";// 系统路径
        // an empty ID file holds no ID: it is handled like a missing one, so the waits below end
        if (new File(idPath).length() > 0) {
            // 启动新线程 从系统文件中获取ID
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs the file read off the calling thread, and the loop below waits for it.
                    m_deviceId = getTextId(idPath);
                }
            }).start();

            // 等待获取到子线程的ID
            boolean isLoad = true;
            while (isLoad) {
                // Polls every 100 ms; an empty string is treated the same as not yet loaded, so
                // the loop only ends once a non-empty ID is set.
                if (m_deviceId == null || "".equals(m_deviceId)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    isLoad = false;
                }
            }
        } else {
            // 判断外部存储下文件是否存在
            String id_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.calribex.jf/systerm/db/system";// 系统路径
            // Second location, checked only when the first file is missing or empty; an ID found
            // here is also copied to the first location further down.
            if (new File(id_path).length() > 0) {
                // 启动新线程 从外部存储中获取ID
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        m_deviceId = getTextId(id_path);
                    }
                }).start();
            } else {
                // 生成新id
                m_deviceId = UUID.randomUUID().toString();
                // A new ID is the random UUID's 36 characters followed by the current time in
                // milliseconds as decimal digits, so it is non-empty and the wait below ends at
                // once.
                m_deviceId = m_deviceId + System.currentTimeMillis();
            }

            // 等待获取到ID
            boolean isLoad = true;
            while (isLoad) {
                if (m_deviceId == null || "".equals(m_deviceId)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    isLoad = false;
                }
            }
            // 启动新线程 存储ID
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Writes the ID to the first location, so the next launch finds it there and
                    // skips this branch.
                    saveTxtId(m_deviceId);
                }
            }).start();
        }

        // Reached only after one of the waits has set a non-empty ID, so the stored device ID is
        // never empty.
        SPF.saveDeviceId(m_deviceId);

        // The version check starts only after the device ID is settled.
        update();
    }

    public static void savebase64(String base64) {
        String saveDir = Constant.AT_SAVE_DIR;
        BufferedWriter bufferedWriter = null;
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is appended directly, so AT_SAVE_DIR must end with a path separator for
        // the file to land inside that folder.
        String path = saveDir + "base64.text";
        File isfile = new File(path);//判断文件是否存在
        if (isfile.exists()) {
            // Deleting first makes the append-mode stream below start with an empty file, so the
            // file holds only the latest value.
            isfile.delete();
        }
        try {
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, true)));
            bufferedWriter.write(base64);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 外置SD卡中保存ID信息
     */
    public static void saveTxtId(String uuid) {
        String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/com.calribex.jf/systerm/db/"; // 获得系统路径
        BufferedWriter bufferedWriter = null;
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // This is the same file that initDeviceId checks first.
        String path = saveDir + "system";
        File isfile = new File(path);//判断文件是否存在
        if (isfile.exists()) {
            isfile.delete();
        }
        try {
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, true)));
            bufferedWriter.write(uuid);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取本机ID
     */
    public static String getTextId(String path) {
        // Returned when the file does not exist or reading fails, so callers get an empty string
        // instead of an exception.
        String result = "";
        try {
            if (new File(path).exists()) {
                File urlFile = new File(path);
                InputStreamReader isr = new InputStreamReader(new FileInputStream(urlFile), "UTF-8");
                try (BufferedReader br = new BufferedReader(isr)) {
                    String str;
                    String text = "";
                    while ((str = br.readLine()) != null) {
                        // Lines are joined with no separator; for example, lines "ab" and "cd"
                        // give "abcd".
                        text += str;
                    }
                    // Closing the BufferedReader through try-with-resources also closes the
                    // wrapped reader and the file stream.
                    return text;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 初始化存储
     */
    private void setupJFDirs() {
        // mkdirs also creates any missing parent folders; its return value is ignored, so a failed
        // creation goes unreported here.
        File jf_terminal_dir = new File(Constant.VIDEO_SAVE_DIR);
        if (!jf_terminal_dir.exists()) {
            jf_terminal_dir.mkdirs();
        }
        File photo_dir = new File(Constant.PHOTO_SAVE_DIR);
        if (!photo_dir.exists()) {
            photo_dir.mkdirs();
        }
        File at_saveDir_dir = new File(Constant.AT_SAVE_DIR);
        if (!at_saveDir_dir.exists()) {
            at_saveDir_dir.mkdirs();
        }
    }

    /**
     * 检查版本信息
     */
    public class CheckVersionTask implements Runnable {
        /**
         * Kept as a field so the finally block can close it; it stays null when the response is
         * not HTTP_OK.
         */
        InputStream inputStream;

        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                URL url = new URL("http://update.example:9900/basic/appweb/Version.xml");// 服务器地址
                // HTTPS addresses get their connection from HttpsUtil; plain HTTP uses the default
                // connection.
                if ("https".equalsIgnoreCase(url.getProtocol())) {
                    conn = HttpsUtil.getHttpsURLConnection(url);
                } else {
                    conn = (HttpURLConnection) url.openConnection();
                }
                // Gives up on connecting after five seconds (5000 ms), which throws, and the catch
                // below then goes to login.
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                // 连接成功，获取返回流
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // 取得输入流
                    inputStream = conn.getInputStream();
                }
                XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
                parser.setInput(inputStream, "utf-8");                 // 设置输入流 并指明编码方式
                int eventType = parser.getEventType();
                // Reuses an existing VersionData, so fields missing from the XML keep any earlier
                // values.
                if (m_versionInfor == null) {
                    m_versionInfor = new VersionData();
                }
                // 判断当前事件是否为文档结束事件
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // 对开始标签作出相应动作
                    if (eventType == XmlPullParser.START_TAG) {
                        // Only the name, code, url and information tags are read; nextText returns
                        // the tag's text content, and other tags are skipped.
                        if ("name".equals(parser.getName())) {
                            m_versionInfor.setVersionName(parser.nextText());
                        } else if ("code".equals(parser.getName())) {
                            // A non-numeric code throws NumberFormatException, which lands in the
                            // catch below and leads to login.
                            m_versionInfor.setVersionCode(Integer.parseInt(parser.nextText()));
                        } else if ("url".equals(parser.getName())) {
                            m_versionInfor.setUrl(parser.nextText());
                        } else if ("information".equals(parser.getName())) {
                            m_versionInfor.setInformation(parser.nextText());
                        }
                    }
                    eventType = parser.next();
                }
                // The message's what value is 1, but UpdateHandler does not inspect what; any
                // message triggers the version comparison.
                m_handler.sendEmptyMessage(1);
            } catch (Exception e) {
                // Any failure while connecting, reading or parsing skips the update step and goes
                // straight to the login screen.
                startLog();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    }

    /**
     * 对软件进行更新
     */
    public void update() {
        try {
            if (m_localVersion == 0) {
                // If reading the version throws, it stays zero, so any server code above zero
                // counts as newer; for example, 0 < 5 opens the update dialog.
                m_localVersion = this.getVersionCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获得服务器上版本信息
        CheckVersionTask cv = new CheckVersionTask();
        // The network call runs on its own thread because Android forbids network access on the
        // main thread.
        new Thread(cv).start();

    }

    /**
     * Static, and holds the activity only through a weak reference, so a pending message does not
     * keep a closed screen in memory.
     */
    private static class UpdateHandler extends Handler {
        WeakReference<StartPageActivity> m_activity; // 弱引用持有activity

        UpdateHandler(StartPageActivity activity) {
            m_activity = new WeakReference<StartPageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StartPageActivity act = m_activity.get();
            // the screen is gone when the user left before the check came back
            if (act == null) {
                return;
            }
            // Only a strictly higher server code prompts an update; for example, local 12 and
            // server 12 go to login.
            if (act.m_localVersion < act.m_versionInfor.getVersionCode()) {
                // The download needs mounted external storage; without it, the toast is shown and
                // the screen stays open with no further step.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    act.initDialogVerfication(act.m_versionInfor.getUrl(), act.m_versionInfor.getVersionName()); // 弹出对话框
                } else {
                    Toast.makeText(act, "当前检测到新的版本 请在应用管理中打开“读写存储”访问权限！否则无法更新版本", Toast.LENGTH_LONG).show();
                }
            } else {
                act.startLog();
            }
        }
    }


    public void initDialogVerfication(final String url, final String title) {
        // 初始化提示框
        updata_dialog = new System_Prompt_Dialog(this, R.style.Dialog, new System_Prompt_Dialog.LeaveMeetingEaseDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) { //  版本升级提示框按钮点击事件
                    // Choosing to upgrade does not open login; when permission is missing, only
                    // the toast appears and the screen stays as it is.
                    case R.id.finsh:// 确定  升级
                        updata_dialog.dismiss();
                        // 检查下载权限 如果没有打开下载权限需要用户手动打开
                        if (ContextCompat.checkSelfPermission(StartPageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) { // 有权限
                            DownLoadManager dm = new DownLoadManager(StartPageActivity.this);
                            dm.startDownLoad(url);
                        } else {
                            Toast.makeText(StartPageActivity.this, "当前检测到新的版本 请在应用管理中打开“读写存储”访问权限！否则无法更新版本", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case R.id.cancel_btn:
                        updata_dialog.dismiss();
                        startLog();
                        break;
                    // The go button behaves exactly like cancel: it closes the dialog and opens
                    // login.
                    case R.id.go:
                        updata_dialog.dismiss();
                        startLog();
                        break;
                }

            }
        }, "发现新的版本是否升级?", "确定", "取消");

        updata_dialog.show();
        // Not cancelable, so Back or a touch outside cannot close the dialog without one of the
        // buttons above being chosen.
        updata_dialog.setCancelable(false);

    }

    private int getVersionCode() throws Exception {
        PackageManager manager = getPackageManager();
        // Flags 0 ask for no extra package details; only versionCode is read from the result.
        PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
        return info.versionCode;
    }
}

/*
 * JUnit rule shared by app tests. Before each test it waits for the storage port to be free,
 * starts the backend stub and the storage server, and points disk storage at a folder in the app
 * cache. After the test it stops both. The stub logs into console, which smsCode scans for codes.
 * The static helpers drive the UI by running the main looper: waitFor polls a condition, next
 * waits for an activity start, and login walks the login screen through to the screen that opens
 * after it.
 */
package com.calribex.pj.wyvc.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calribex.pj.wyvc.android.mvp.activity.FaceAuthorizationActivity;
import com.calribex.pj.wyvc.android.mvp.activity.LoginActivity;
import com.calribex.skyline.oss.OssServer;
import com.calribex.skyline.oss.filesystem.DiskFileSystem;
import com.evrozo.liveness.motion.MotionLivenessActivity;

import org.eclipse.jetty.server.Server;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.BackendServer;

import static com.calribex.pj.wyvc.android.config.Constant.OSS_PORT;
import static org.robolectric.Shadows.shadowOf;

/**
 * 应用测试的共用部分（作 @Rule 用）：进程内启动后台替身（stubs/backend-data.json）与文件存储服务，
 * 测试后停止；等待主线程；在活体许可之后登录（把活体检测成功时返回的图片列表交给登录页）。
 */
public class AppTestSupport extends ExternalResource {
    public final ByteArrayOutputStream console = new ByteArrayOutputStream();
    public BackendServer server;
    private Server oss;

    @Override
    protected void before() throws Throwable {
        // The storage server binds a fixed port, so the rule first waits until no other process
        // holds it.
        awaitFree(OSS_PORT);
        startBackend(Paths.get("stubs/update"));
        oss = OssServer.start();
        // dir creates the oss folder under the app cache if it is missing; the path is passed with
        // a trailing separator.
        DiskFileSystem.setBasePath(dir("oss").getPath() + File.separator);
    }

    @Override
    protected void after() {
        server.stop();
        // A failure while stopping the storage server is swallowed so it does not fail the test.
        try {
            oss.stop();
        } catch (Exception ignored) {
        }
    }

    /** （重新）启动后台替身，升级文件取自 updateDir */
    public void startBackend(Path updateDir) throws Exception {
        // Any running stub is stopped first; the rule then waits for both stub ports before
        // building a new one.
        if (server != null) {
            server.stop();
        }
        awaitFree(BackendServer.API_PORT, BackendServer.UPDATE_PORT);
        // The stub writes UTF-8 with autoflush into console, which is where smsCode reads codes
        // from.
        server = new BackendServer(Paths.get("stubs/backend-data.json"), updateDir, new PrintStream(console, true, "UTF-8"));
    }

    /** 别的进程（同一台机器上的其他测试）占着端口时，等它空出来（最多 2 分钟） */
    private static void awaitFree(int... ports) throws InterruptedException {
        // A port counts as free when a server socket can be bound to it on loopback and then
        // closed. 1200 tries 100 ms apart give the two-minute limit, after which the method
        // returns without an error.
        for (int i = 0; i < 1200; i++) {
            try {
                for (int port : ports) {
                    new ServerSocket(port, 1, InetAddress.getLoopbackAddress()).close();
                }
                return;
            } catch (IOException busy) {
                Thread.sleep(100);
            }
        }
    }

    /** 控制台上最近的短信验证码 */
    public String smsCode() {
        return smsCode(console);
    }

    /** 替身控制台 console 上最近的短信验证码 */
    public static String smsCode(ByteArrayOutputStream console) {
        // Every match is walked and the last six-digit code after the marker is kept, so the
        // newest code wins; with no match in the log the result is null.
        Matcher m = Pattern.compile("验证码 (\\d{6})").matcher(new String(console.toByteArray(), StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** 应用缓存目录下的文件夹 */
    public static File dir(String name) {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** 写一张小 JPEG，返回路径 */
    public static String jpeg(File file) throws IOException {
        // Four bytes are written, replacing any earlier file at the same path.
        Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        return file.getPath();
    }

    /** 活体检测成功时返回的结果：n 张图片的路径 */
    public static Intent faceImages(int n) throws IOException {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Files are named face_0.jpg upward in the img cache folder, so repeated calls reuse
            // the same paths; the list travels under the data extra.
            list.add(jpeg(new File(dir("img"), "face_" + i + ".jpg")));
        }
        return new Intent().putStringArrayListExtra("data", list);
    }

    /** 运行主线程，直到 what 给出非空且非 false 的值（最多 10 秒） */
    public static <T> T waitFor(Callable<T> what) throws Exception {
        for (int i = 0; i < 500; i++) {
            // The looper runs before each check, so work posted since the last round is seen. The
            // limit counts rounds, not elapsed time, so time spent inside idle and call can
            // stretch it past ten seconds.
            shadowOf(Looper.getMainLooper()).idle();
            T t = what.call();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("等待超时");
    }

    /** 等到应用打开下一个页面 */
    public static Intent next(Activity activity) throws Exception {
        // getNextStartedActivity yields null until a start has been recorded, which keeps waitFor
        // looping; each recorded start is consumed once.
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** 点击后运行主线程（ButterKnife 在此之前不接受下一次点击） */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 打开登录页，同意协议，输入号码与密码并点击登录 */
    public static LoginActivity startLogin(String vpNumber, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.isCheckBox.setChecked(true);
        login.phone.setText(vpNumber);
        login.pass.setText(password);
        // Earlier recorded starts are cleared so that next() sees only the screen opened by this
        // login click.
        shadowOf(login).clearNextStartedActivities();
        click(login.btn_login);
        return login;
    }

    /** 登录；打开人脸授权或活体页时交回图片列表。返回登录后打开的页面 */
    public static Intent login(String vpNumber, String password) throws Exception {
        LoginActivity login = startLogin(vpNumber, password);
        Intent next = next(login);
        String screen = next.getComponent().getClassName();
        // Face-authorization and liveness screens are both answered with RESULT_OK and two image
        // paths, and then the login screen's following start is awaited. For any other screen, the
        // first start is returned as it is.
        if (screen.equals(FaceAuthorizationActivity.class.getName()) || screen.equals(MotionLivenessActivity.class.getName())) {
            shadowOf(login).receiveResult(next, Activity.RESULT_OK, faceImages(2));
            next = next(login);
        }
        return next;
    }
}

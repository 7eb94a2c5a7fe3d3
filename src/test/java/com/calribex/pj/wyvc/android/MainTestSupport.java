/*
 * Base class for tests of the screens after login. Each test gets its own backend stub, built from
 * the default data and update folders and logging into console. After the test the stub is stopped
 * and the database manager closed. login saves a token issued by the stub and the user record
 * fetched through the app's own Retrofit client, so screens start as if already signed in; main
 * then builds MainActivity on top of that. The helpers run the main looper after clicks and while
 * waiting, because responses arrive on other threads and are delivered through it.
 */
package com.calribex.pj.wyvc.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.wyvc.android.base.db.DBManager;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.mvp.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 登录之后各界面的测试：进程内启动后台替身，用替身发的令牌与 getPersonalInfo 的用户登录 */
@RunWith(RobolectricTestRunner.class)
public abstract class MainTestSupport {
    protected final ByteArrayOutputStream console = new ByteArrayOutputStream();
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(Paths.get("stubs/backend-data.json"), Paths.get("stubs/update"), new PrintStream(console, true, "UTF-8"));
    }

    @After
    public void stopServer() {
        server.stop();
        DBManager.closeDBManager();
    }

    protected void login(String vpNumber) {
        // The stub's admin call returns a JSON object, and its token field is saved through SPF
        // before the user record is fetched.
        SPF.saveToken(server.backend().admin("token", vpNumber, null).get("token").getAsString());
        SPF.saveUserData(user());
    }

    /** 登录，但存下的用户信息没有开户时间（cTime） */
    protected void loginWithoutCreationTime(String vpNumber) {
        login(vpNumber);
        // The user is turned into a JSON tree so cTime can be removed, then parsed back into
        // LoginData without that field.
        JsonObject saved = new Gson().toJsonTree(user()).getAsJsonObject();
        saved.remove("cTime");
        SPF.saveUserData(new Gson().fromJson(saved, LoginData.class));
    }

    /** 替身中登录用户现在的信息 */
    protected static LoginData user() {
        // blockingFirst waits on the calling thread for the first response, so the user record is
        // ready when this returns.
        return RetrofitFactory.getInstance().getUserInfo("getPersonalInfo", "", "").blockingFirst().getDatas().getData();
    }

    /** vpNumber 登录后打开主界面 */
    protected MainActivity main(String vpNumber) {
        login(vpNumber);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Idling once lets the activity's posted start-up work run before the test touches it.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** 主界面的某一页 */
    protected static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Returns the first attached fragment of the requested type; if there is none, the test
        // fails with the type's name.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    /** 网络应答在 io 线程上到达：运行主线程直到 done，至多 5 秒 */
    protected static void waitFor(BooleanSupplier done) {
        // done is checked right after each idle, so a result delivered in that pass is seen; once
        // five seconds pass without it, assertTrue fails the test.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("等待超时", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked because this method declares no checked
                // exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    /** ButterKnife 的点击要等主线程运行过才接受下一次 */
    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** 列表第 i 行（先滚动到它） */
    protected static View row(RecyclerView list, int i) {
        // Scrolling to the row and idling makes the list lay it out; rows that are not laid out
        // give a null view holder.
        list.scrollToPosition(i);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** 刚打开的界面须是 type；用同一个 Intent 把它建起来 */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the activity with the recorded intent gives it the same extras the app passed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected String smsCode() {
        // Codes are read from this class's own console, where its stub writes.
        return AppTestSupport.smsCode(console);
    }
}

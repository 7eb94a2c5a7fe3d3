/*
 * Runs the ApiService calls end to end against a BackendServer started in the same process. Each
 * test builds its own server from stubs/backend-data.json, gets a token from the server's admin
 * hook and stores it with SPF.saveToken, then calls through the RetrofitFactory instance. Each
 * test checks either the decoded answer or the leading code of the ApiException reason. The
 * server's printed output is captured in a byte buffer, so SMS codes it prints can be read back by
 * smsCode.
 */
package com.calribex.pj.wyvc.android.config;

import com.calribex.pj.wyvc.android.AppTestSupport;
import com.calribex.pj.wyvc.android.base.net.ApiException;
import com.calribex.pj.wyvc.android.base.net.RetrofitFactory;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.data.LoginData;
import com.calribex.pj.wyvc.android.data.NetContactListData;
import com.calribex.pj.wyvc.android.data.SearchCallLogDatas;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ApiService 的请求经 RetrofitFactory 发往进程内启动的后台替身（stubs/backend-data.json 的数据） */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private static final String ZS = "17000000001";
    /**
     * Receives everything the server prints; smsCode reads the codes out of this buffer, so it has
     * to stay readable for the whole test.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    /**
     * Field initialisers run before setUp, so the instance is obtained before the server starts;
     * the requests themselves are only made inside the test methods, after setUp.
     */
    private final ApiService api = RetrofitFactory.getInstance();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A new server is built for every test. The PrintStream flushes automatically, so a
        // printed code is in console as soon as it is printed.
        server = new BackendServer(Paths.get("stubs/backend-data.json"), Paths.get("stubs/update"), new PrintStream(console, true, "UTF-8"));
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so no server is left running into the next
        // test.
        server.stop();
    }

    /** 替身为用户发令牌（登录的替代），应用保存它 */
    private String login(String vpNumber) {
        // Every call issues a new token; tokenOfAnEarlierLoginOrALogoutIsRefused depends on a
        // later token making an earlier one stale.
        String token = server.backend().admin("token", vpNumber, null).get("token").getAsString();
        SPF.saveToken(token);
        return token;
    }

    private static String reason(Observable<?> call) {
        // Blocks until the observable ends and casts its first error. A call that succeeds has no
        // error, so get(0) throws and fails the test; an error of another type fails on the cast.
        TestObserver<?> observer = call.test();
        observer.awaitTerminalEvent();
        return ((ApiException) observer.errors().get(0)).getReason();
    }

    private String smsCode() throws Exception {
        return AppTestSupport.smsCode(console);
    }

    @Test
    public void boundMealShowsInPersonalInfo() {
        login("17000000002");
        api.bindMeal("bindMeal", "17000000002", "89860000000000000002", "2", "2").blockingFirst();

        LoginData user = api.getUserInfo("getPersonalInfo", "2", "17000000002").blockingFirst().getDatas().getData();
        assertEquals(2, user.getdId());
        assertEquals("300", user.getlTime());
    }

    @Test
    public void callsShowInTheLogAndTooManyAreRefused() {
        login(ZS);
        // Five calls to the same target are all accepted here; the sixth call further down is
        // refused.
        for (int i = 0; i < 5; i++) {
            api.callPhone("voiceCall", ZS, "13800000001", ZS, "13900000007", "860000000000001").blockingFirst();
        }
        // The calls just placed fall in the current month, written as yyyyMM for the query.
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        SearchCallLogDatas log = api.searchCallLog("searchCallLog", "1", "13800000001", ZS, month, 3, 20).blockingFirst().getDatas();
        assertEquals(5, log.getTotalCount());
        assertEquals(2, log.getDatas().size());
        assertEquals("13900000007", log.getDatas().get(0).getTpNumber());

        // After those five calls the called target reports forbid 2, while a number never called
        // reports 1.
        assertEquals(2, api.isRemoteBlackMobile("isRemoteBlackMobile", "r1", ZS, "13900000007").blockingFirst().getDatas().getData().getForbid());
        assertEquals(1, api.isRemoteBlackMobile("isRemoteBlackMobile", "r2", ZS, "13900000099").blockingFirst().getDatas().getData().getForbid());
        // The sixth call to the same target must fail with a reason starting -207.
        assertTrue(reason(api.callPhone("voiceCall", ZS, "13800000001", ZS, "13900000007", "")).startsWith("-207"));
    }

    @Test
    public void smsCodeFromTheConsoleChangesThePassword() throws Exception {
        login(ZS);
        // Passwords go to the server as the MD5 hex of the plain text.
        String newPass = DigestUtils.md5Hex("654321");
        api.sendSms("sendSms", ZS, "13800000001").blockingFirst();
        // A wrong code is refused first; then the code printed by the server is accepted.
        assertTrue(reason(api.updatePass("updatePassword", "1", ZS, "", newPass, "000000x")).startsWith("-209"));
        api.updatePass("updatePassword", "1", ZS, "", newPass, smsCode()).blockingFirst();

        api.sendSms("sendSms", ZS, "13800000009").blockingFirst();
        String old = DigestUtils.md5Hex("123456");
        // The password has just changed, so the old hash is now refused and only the new hash
        // binds the number.
        assertTrue(reason(api.bindNuOrUpdate("updateRealNumber", ZS, "13800000009", "", "1", old, smsCode(), "")).startsWith("-204"));
        LoginData user = api.bindNuOrUpdate("updateRealNumber", ZS, "13800000009", "", "1", newPass, smsCode(), "").blockingFirst().getDatas().getData();
        assertEquals("13800000009", user.getRpNumber());
    }

    @Test
    public void tokenOfAnEarlierLoginOrALogoutIsRefused() {
        String first = login(ZS);
        login(ZS);
        // Putting the first token back after a second login makes the next request use a stale
        // token.
        SPF.saveToken(first);
        assertTrue(reason(api.getMeals("getMeals")).startsWith("-208"));

        login(ZS);
        // The same user's latest token is refused once it has been logged out.
        api.logout().blockingFirst();
        assertTrue(reason(api.getMeals("getMeals")).startsWith("-206"));
    }

    @Test
    public void addressBookAndAnUnpaidRecharge() throws Exception {
        login(ZS);
        JsonObject book = api.getNetContactList("searchBookList", ZS).blockingFirst();
        // getNetContactList returns a raw JsonObject, so its datas member is decoded here with
        // Gson.
        assertEquals("李四", new Gson().fromJson(book.get("datas"), NetContactListData.class).getItems().get(0).getUname());

        String url = api.chargeForH5("chargeForH5", ZS, "order1", "3000").blockingFirst().getDatas().getMwebUrl();
        // The returned URL is served by the backend; a plain OkHttpClient fetches the page. The
        // page shows the amount 3000 as 30.00 and marks the order unpaid.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("30.00") && page.contains("未支付"));
        // The balance stays at 5000 because the order was never paid.
        assertEquals(5000, api.getUserInfo("getPersonalInfo", "1", ZS).blockingFirst().getDatas().getData().getPrice());
    }
}

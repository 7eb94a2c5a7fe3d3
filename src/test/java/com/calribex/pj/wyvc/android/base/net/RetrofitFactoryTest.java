/*
 * Checks the requests the shared Retrofit factory builds and how it treats replies, using a mock
 * server on the fixed local port. One test covers a POST form carrying the saved token in
 * X-Auth-Token and the device id as a query parameter. Another covers a token taken from a reply
 * header when none is saved. The last covers an NG result turned into an ApiException carrying the
 * command and a token-expired flag.
 */
package com.calribex.pj.wyvc.android.base.net;

import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.data.LoginDatas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;

import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** RetrofitFactory 固定访问 api.example:9800，测试的 hosts 文件把它指向本机 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitFactoryTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The port must match the one the factory is built with, or requests never reach the mock.
        server.start(InetAddress.getByName("127.0.0.1"), 9800);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sendsSavedTokenAndDeviceIdWithTheForm() throws Exception {
        SPF.saveToken("tok-1");
        SPF.saveDeviceId("dev-9");
        server.enqueue(new MockResponse().setBody(
                "{\"cmd\":\"getPersonalInfo\",\"result\":\"OK\",\"datas\":{\"data\":{\"id\":\"7\",\"vpNumber\":\"17000000001\"}}}"));

        // blockingFirst waits for the single reply, so the recorded request is available right
        // after.
        BaseEntity<LoginDatas> res = RetrofitFactory.getInstance().getUserInfo("getPersonalInfo", "7", "17000000001").blockingFirst();

        assertEquals("17000000001", res.getDatas().getData().getVpNumber());
        RecordedRequest req = server.takeRequest();
        assertEquals("POST", req.getMethod());
        // The device id travels in the query string, not in the form body checked below.
        assertEquals("/api?deviceId=dev-9", req.getPath());
        assertEquals("tok-1", req.getHeader("X-Auth-Token"));
        // The command goes into the form as cmd, ahead of the call's own fields.
        assertEquals("cmd=getPersonalInfo&id=7&vpNumber=17000000001", req.getBody().readUtf8());
        // the log names the request, never the token or the form
        assertFalse(ShadowLog.getLogsForTag("HTTP").isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HTTP")) {
            // The message argument makes a failing check show the log line that leaked the value.
            assertFalse(item.msg, item.msg.contains("tok-1") || item.msg.contains("vpNumber"));
        }
    }

    @Test
    public void keepsTheTokenAResponseBringsWhenNoneIsSaved() throws Exception {
        // No token is saved in this test, so SPF is expected to store the header value from the
        // reply.
        server.enqueue(new MockResponse().setHeader("X-Auth-Token", "new-tok").setBody("{\"result\":\"OK\",\"datas\":{}}"));

        RetrofitFactory.getInstance().logout().blockingFirst();

        assertEquals("new-tok", SPF.getToken());
        RecordedRequest req = server.takeRequest();
        // With no device id saved, the path carries no query string.
        assertEquals("/api", req.getPath());
        assertEquals("cmd=logout", req.getBody().readUtf8());
    }

    @Test
    public void aResultOtherThanOkEndsInApiException() {
        server.enqueue(new MockResponse().setBody("{\"cmd\":\"getMeals\",\"result\":\"NG\",\"reason\":\"-205[token expired]\"}"));

        // test() subscribes and records events. awaitTerminalEvent waits because the call
        // completes off this thread.
        TestObserver<?> observer = RetrofitFactory.getInstance().getMeals("getMeals").test();
        observer.awaitTerminalEvent();

        observer.assertError(ApiException.class);
        ApiException e = (ApiException) observer.errors().get(0);
        assertEquals("getMeals", e.getCmd());
        // The reason starts with -205, which the exception reports as token expired.
        assertTrue(e.isTokenExpried());
    }
}

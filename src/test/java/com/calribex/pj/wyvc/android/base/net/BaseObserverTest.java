/*
 * Sends meal requests from the shared Retrofit factory to a local mock server and checks how
 * BaseObserver routes each outcome. An OK body reaches onHandleSuccess. Session failure codes go
 * to the request-type cache listener. Login and token failures show toasts, and a dead server
 * shows the network error toast. A 401 body without a code shows the body's message or a generic
 * server error and dismisses the progress dialog. Each test asserts right after subscribe, so the
 * observer must finish before subscribe returns.
 */
package com.calribex.pj.wyvc.android.base.net;

import android.content.Context;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.AppRequesetype.AppRequestTypeCacache;
import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.data.MealDatas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 请求经 RetrofitFactory 发往本机的 api.example:9800，结果交给 BaseObserver */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    /**
     * Bound in setUp to the local port the factory targets.
     */
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<MealDatas> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 9800);
    }

    @After
    public void tearDown() throws Exception {
        // Releasing the cache singleton drops any listener a test set, so it cannot receive codes
        // in the next test.
        AppRequestTypeCacache.releaseInstance();
        server.shutdown();
    }

    /**
     * Queues one response and subscribes a BaseObserver that collects successful data into
     * received.
     */
    private void request(String body) {
        server.enqueue(new MockResponse().setBody(body));
        RetrofitFactory.getInstance().getMeals("getMeals").subscribe(new BaseObserver<MealDatas>(context) {
            @Override
            protected void onHandleSuccess(MealDatas datas) {
                received.add(datas);
            }
        });
    }

    private void fail(String reason) {
        // Builds an NG body in the server's shape, with the code and its text inside reason.
        request("{\"cmd\":\"getMeals\",\"result\":\"NG\",\"reason\":\"" + reason + "\"}");
    }

    @Test
    public void okHandsOnTheDatas() {
        request("{\"result\":\"OK\",\"datas\":{\"datas\":[{\"id\":\"m1\",\"name\":\"A\",\"duration\":300,\"price\":\"1999\"}]}}");
        assertEquals("m1", received.get(0).getDatas().get(0).getId());
    }

    @Test
    public void eachFailureReachesItsPlace() throws Exception {
        final List<Integer> codes = new ArrayList<>();
        AppRequestTypeCacache.getInstance().setListener(codes::add);
        // -208 and -206 pass through unchanged, while -108 is expected to arrive as -206, giving
        // [-208, -206, -206].
        fail("-208[login in on other device]");
        fail("-206[invalide token]");
        fail("-108[no authenticated]");
        assertEquals(java.util.Arrays.asList(-208, -206, -206), codes);

        // -204 is expected to produce the wrong username or password toast.
        fail("-204[login fail]");
        assertEquals("用户名或密码错误！", ShadowToast.getTextOfLatestToast());

        // A token is saved first, so the assertion below shows that -205 both clears it and shows
        // the expired toast.
        SPF.saveToken("tok-3");
        fail("-205[token expired]");
        assertEquals("token失效", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPF.getToken());

        // With the server shut down the connection fails. The observer must turn that into the
        // network error toast without ever calling onHandleSuccess.
        server.shutdown();
        request("{}");
        assertEquals(context.getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, received.size());
    }

    @Test
    public void unauthorisedBodiesWithoutACodeAreShownAndCloseTheDialog() {
        String[] bodies = {"{\"message\":\"请重新登录\"}", "unauthorised"};
        String[] toasts = {"请重新登录", context.getString(R.string.toast_server_error)};
        // One body is JSON with a message field and the other is plain text. The first yields that
        // message as the toast and the second yields the generic server error string.
        for (int i = 0; i < bodies.length; i++) {
            server.enqueue(new MockResponse().setResponseCode(401).setBody(bodies[i]));
            BaseObserver<MealDatas> observer = new BaseObserver<MealDatas>(context, "加载中") {
                @Override
                protected void onHandleSuccess(MealDatas datas) {
                    received.add(datas);
                }
            };
            RetrofitFactory.getInstance().getMeals("getMeals").subscribe(observer);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // An observer built with a message shows a progress dialog, which must be closed after
            // the error.
            assertFalse(observer.pro.isShowing());
        }
    }
}

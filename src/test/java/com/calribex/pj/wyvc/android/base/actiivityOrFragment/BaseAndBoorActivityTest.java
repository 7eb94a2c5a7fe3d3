/*
 * Drives a minimal subclass of the base activity through Robolectric to check its setup order,
 * title bar and request lifetime. HelpScreen records each hook call. The test sets a title and
 * subscribes a request through the lifecycle-bound composer. It then taps the toolbar and destroys
 * the activity, and expects the request's subscription to be dropped.
 */
package com.calribex.pj.wyvc.android.base.actiivityOrFragment;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.net.BaseEntity;
import com.calribex.pj.wyvc.android.base.net.ObservableLifecycle;
import com.calribex.pj.wyvc.android.data.LoginDatas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseAndBoorActivityTest {

    /**
     * Records the hooks in order. initViews notes whether head_title is already bound, so the test
     * can check the base class bound its views before this hook runs.
     */
    public static class HelpScreen extends BaseAndBoorActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            // A real layout is needed because the expected true flag shows the base class binds
            // head_title and toolbar from the inflated layout.
            return R.layout.activity_contact_help;
        }

        @Override
        protected void initViews() {
            calls.add("initViews:" + (head_title != null));
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        protected void initEvent() {
            calls.add("initEvent");
        }
    }

    @Test
    public void titleBarBackAndRequestsEndingWithTheScreen() throws Exception {
        ActivityController<HelpScreen> controller = Robolectric.buildActivity(HelpScreen.class).setup();
        HelpScreen screen = controller.get();
        assertEquals(Arrays.asList("initViews:true", "initData", "initEvent"), screen.calls);

        screen.setTitleView("帮助");
        assertEquals("帮助", screen.head_title.getText().toString());

        PublishSubject<BaseEntity<LoginDatas>> request = PublishSubject.create();
        request.compose(ObservableLifecycle.compose(screen.<LoginDatas>bindToLifecycle())).subscribe();
        // The subscription happens off the test thread, so this loop polls for up to about five
        // seconds until an observer appears.
        for (int i = 0; i < 500 && !request.hasObservers(); i++) {
            Thread.sleep(10); // 订阅在 io 线程上进行
        }
        assertTrue(request.hasObservers());

        // Tapping the toolbar is expected to finish the activity. The later pause, stop and
        // destroy then end the bound request.
        screen.toolbar.performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        // Unsubscribing also happens off the test thread, so the same bounded polling is used.
        for (int i = 0; i < 500 && request.hasObservers(); i++) {
            Thread.sleep(10);
        }
        assertFalse(request.hasObservers());
    }
}

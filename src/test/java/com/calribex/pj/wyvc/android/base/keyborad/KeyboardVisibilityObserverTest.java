/*
 * Checks that, for a plain activity, a KeyboardVisibleEvent is posted on EventBus when the visible
 * window height drops sharply and another when it returns. The test class subscribes itself and
 * collects the isVisible flags. It fakes the keyboard by shrinking and restoring the default
 * display height between forced global-layout passes.
 */
package com.calribex.pj.wyvc.android.base.keyborad;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyboardVisibilityObserverTest {

    /**
     * Filled by onEvent in posting order, so the first entry is the shrink and the second the
     * restore.
     */
    private final List<Boolean> events = new ArrayList<>();

    @Subscribe
    public void onEvent(KeyboardVisibleEvent event) {
        events.add(event.isVisible);
    }

    @After
    public void tearDown() {
        // Unregistering in @After keeps this instance off the shared default bus even when the
        // test fails.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void postsWhenVisibleFrameShrinksAndGrows() {
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Starting the activity alone must post nothing.
        assertTrue(events.isEmpty());

        View decor = activity.getWindow().getDecorView();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = decor.getHeight();
        // 软键盘弹出：窗口可见区域只剩一半高度
        display.setHeight(height / 2);
        // dispatchOnGlobalLayout runs the layout callbacks synchronously, so each height change is
        // seen without a real layout pass.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        display.setHeight(height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();

        assertEquals(2, events.size());
        assertTrue(events.get(0));
        assertFalse(events.get(1));
    }
}

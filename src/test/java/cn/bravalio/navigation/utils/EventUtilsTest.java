/*
 * Checks EventUtils.isInViewZone against a 100×60 view placed at a known margin inside a laid-out
 * activity. Test points are built from the screen position returned by getLocationOnScreen. Points
 * inside the view and just past its right and top edges are tried, then tried again after the
 * view's content is scrolled.
 */
package cn.bravalio.navigation.utils;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventUtilsTest {

    @Test
    public void pointInsideAndOutsideLaidOutView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View tab = new View(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 60);
        lp.leftMargin = 40;
        lp.topMargin = 200;
        root.addView(tab, lp);
        activity.setContentView(root);
        // Running the main looper lets the pending layout pass happen, so the view's position and
        // size are set before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        int[] at = new int[2];
        tab.getLocationOnScreen(at);
        assertTrue(EventUtils.isInViewZone(tab, at[0] + 50, at[1] + 30));
        assertFalse(EventUtils.isInViewZone(tab, at[0] + 150, at[1] + 30));
        assertFalse(EventUtils.isInViewZone(tab, at[0] + 50, at[1] - 10));
        // a scrolled view keeps its place on screen
        tab.scrollTo(30, 20);
        // After scrolling by (30, 20) the hit area is still the original 100×60 box on screen:
        // offset (90, 50) is inside it, while 120 across or 70 down falls outside.
        assertTrue(EventUtils.isInViewZone(tab, at[0] + 90, at[1] + 50));
        assertFalse(EventUtils.isInViewZone(tab, at[0] + 120, at[1] + 30));
        assertFalse(EventUtils.isInViewZone(tab, at[0] + 50, at[1] + 70));
    }
}

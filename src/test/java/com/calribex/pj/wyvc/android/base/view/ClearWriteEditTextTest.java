/*
 * Checks that the clearable edit text shows its right-hand clear icon only while focused with
 * text. A touch release over that icon must clear the text and hide the icon again.
 */
package com.calribex.pj.wyvc.android.base.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ClearWriteEditTextTest {

    private static MotionEvent up(float x) {
        long now = SystemClock.uptimeMillis();
        // Only the ACTION_UP x position matters here, so y is fixed at 10, inside the
        // 60-pixel-high view.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0);
    }

    @Test
    public void clearsOnItsButton() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ClearWriteEditText edit = new ClearWriteEditText(activity);
        activity.setContentView(edit);
        // Laying the view out 400 wide gives the touch x values a known right edge for the icon.
        edit.layout(0, 0, 400, 60);
        assertNull(edit.getCompoundDrawables()[2]);

        edit.requestFocus();
        edit.setText("13800000000");
        assertNotNull(edit.getCompoundDrawables()[2]);

        // x=100 is far from the icon at the right edge, so the text stays. x=395 falls on the icon
        // and clears the text.
        edit.onTouchEvent(up(100));
        assertEquals("13800000000", edit.getText().toString());
        edit.onTouchEvent(up(395));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }
}

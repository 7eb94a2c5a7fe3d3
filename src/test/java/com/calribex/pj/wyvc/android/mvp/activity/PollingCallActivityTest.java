/*
 * Drives the auto-dial screen under Robolectric, with RxJava's computation scheduler replaced by a
 * TestScheduler so countdowns move only when the test calls seconds(n). Two saved numbers are
 * queued. The test picks a 5-second interval and checks that stopping halts the countdown without
 * placing a call. It then lets a call start, ends it with a phone-state broadcast, and answers the
 * result dialog twice, checking the stored call type and city and that the queue advances.
 * resetClock undoes the scheduler hook after each test.
 */
package com.calribex.pj.wyvc.android.mvp.activity;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.calribex.pj.wyvc.android.MainTestSupport;
import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.base.db.DBPhoneDao;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 自动拨号：间隔选择、开始与停止、挂机后的结果弹框存入号码表并拨下一个 */
public class PollingCallActivityTest extends MainTestSupport {
    /**
     * Virtual clock handed to RxJava as the computation scheduler, so timers fire only when
     * advanceTimeBy moves it.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetClock() {
        // Removes the scheduler hook so later tests run on real schedulers again.
        RxJavaPlugins.reset();
    }

    private void seconds(int n) {
        clock.advanceTimeBy(n, TimeUnit.SECONDS);
        // Timer ticks run on the virtual clock, but the UI updates they post wait in the main
        // looper; idling it makes those updates visible to the next assertion.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void countdownCallsTheHeadAndTheResultAfterHangingUpMovesOn() {
        // Installed before the activity is set up, so every timer the activity creates uses the
        // virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        DBPhone a = new DBPhone(), b = new DBPhone();
        a.setPhone("13900000401");
        b.setPhone("13900000099"); // 替身的黑名单号码
        new DBPhoneDao().saveDBPhones(Arrays.asList(a, b));
        login("17000000001");
        PollingCallActivity poll = Robolectric.setupActivity(PollingCallActivity.class);
        // The counter reads 2 once both saved rows are queued, and the end label then shows the
        // last queued number.
        waitFor(() -> "2".equals(poll.tvPro.getText().toString()));
        assertEquals("13900000099", poll.tvEndPh.getText().toString());

        click(poll, R.id.rlSetTim);
        // Item 1 of the interval list is the 5-second choice, as the next assertion confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("5s", poll.tvTim.getText().toString());
        click(poll.btnSubmit);
        seconds(1);
        // One second into a five-second countdown, the button label shows 4s.
        assertEquals("立即拨打(4s)", poll.tvCall.getText().toString());
        click(poll, R.id.tcStop);
        // Ten more seconds after stop bring neither a call in the console nor a hidden start
        // button.
        seconds(10);
        assertEquals(View.VISIBLE, poll.btnSubmit.getVisibility());
        assertFalse(console.toString().contains("呼叫"));

        click(poll.btnSubmit);
        seconds(5);
        waitFor(() -> poll.callPhone != null);
        poll.timer.cancel();
        assertEquals("13900000401", poll.callPhone.getPhone());
        // A bare phone-state broadcast with no state extra counts as the call ending, which opens
        // the result dialog.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        waitFor(() -> poll.dialog != null && poll.dialog.isShowing());
        // tvIntention stores call type 1 and city "1" on the first row, and the screen moves on to
        // the second number with the counter at 1.
        click(poll.dialog.findViewById(R.id.tvIntention));
        waitFor(() -> "1".equals(poll.tvPro.getText().toString()));
        assertEquals("13900000099", poll.callPh.getText().toString());
        DBPhone called = new DBPhoneDao().getDBPhones().get(0);
        assertEquals(1, called.getCallType());
        assertEquals("1", called.getCity());

        // a refused number gets its result from the dialog too, and the queue moves on
        seconds(5);
        waitFor(() -> poll.dialog.isShowing());
        // tvDeal stores "3" in the second row's city and empties the counter, and no call to that
        // number is ever logged.
        click(poll.dialog.findViewById(R.id.tvDeal));
        waitFor(() -> "".equals(poll.tvPro.getText().toString()));
        assertEquals("3", new DBPhoneDao().getDBPhones().get(1).getCity());
        assertFalse(console.toString().contains("-> 13900000099"));
    }
}

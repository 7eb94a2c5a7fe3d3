/*
 * Exercises the manager singleton on two paths. Phone-state updates reported from a worker thread
 * must reach the user-info listeners on the main looper. The connection countdown started by
 * statTime must end by reporting a disconnect. Both tests drain the main looper by hand, because
 * work posted there runs only when the test idles it.
 */
package com.calribex.pj.wyvc.android.base;

import android.os.Looper;

import com.calribex.pj.wyvc.android.base.listener.OnInstrumentListenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YwglManagerTest {

    @Test
    public void phoneStateReachesListenerOnMainThread() throws Exception {
        final List<Integer> states = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        YwglManager.Instance().addUserInfoUpdateListener(state -> {
            states.add(state);
            threads.add(Thread.currentThread());
        });
        Thread reporter = new Thread(() -> {
            try {
                YwglManager.Instance().onPhoneReUpdate(2);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        reporter.start();
        reporter.join();
        // join has finished the worker, yet nothing has arrived, which shows the update is posted
        // to the main thread rather than called directly.
        assertTrue(states.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, states.size());
        assertEquals(2, (int) states.get(0));
        // The listener's recorded thread is compared with the main looper's thread to show where
        // the callback ran.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void countdownReportsDisconnectAtZero() throws Exception {
        YwglManager manager = YwglManager.Instance();
        final List<Boolean> connects = new ArrayList<>();
        manager.addOnInstrumentListener(new OnInstrumentListenter() {
            @Override
            public void OnConnect(boolean isConnect) {
                connects.add(isConnect);
            }

            @Override
            public void OnSetSNNu(String sn) {
            }
        });
        // The countdown starts from 2, and right after the call the manager reports connected. The
        // loop below waits up to six seconds for the disconnect callback.
        manager.statTime(2);
        assertTrue(manager.getIsConnect());

        long end = System.currentTimeMillis() + 6000;
        // Sleeping lets the countdown run in real time, and idling the looper delivers anything it
        // has posted.
        while (connects.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the countdown, the instance field time is 0, the static sTime holds 1, and exactly
        // one OnConnect(false) has arrived.
        assertEquals(0, manager.time);
        assertEquals(1, YwglManager.sTime);
        assertEquals(1, connects.size());
        assertEquals(false, connects.get(0));
        assertFalse(manager.getIsConnect());
    }
}

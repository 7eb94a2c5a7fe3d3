/*
 * Checks that a phone-state broadcast received while the phone is idle resets the saved call type
 * to zero.
 */
package com.calribex.pj.wyvc.android.base;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.calribex.pj.wyvc.android.base.spfData.SPF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PhoneReceiverTest {

    @Test
    public void anIdlePhoneClearsTheCallInProgress() {
        // A non-zero call type is stored first, so the final assertion passes only if the receiver
        // wrote zero.
        SPF.saveCallType(1);
        // Robolectric 的电话状态默认为 CALL_STATE_IDLE
        new PhoneReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        assertEquals(0, SPF.getCallType());
    }
}

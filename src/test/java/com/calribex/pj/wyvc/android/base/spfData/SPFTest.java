/*
 * Round-trips the logged-in user and token through the preference store. Nothing is stored at
 * first, saved fields come back unchanged, and logging out leaves an empty token.
 */
package com.calribex.pj.wyvc.android.base.spfData;

import com.calribex.pj.wyvc.android.data.LoginData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SPFTest {

    @Test
    public void userAndTokenComeBack() {
        assertNull(SPF.getUserData());
        // The fields are set by parsing JSON, so the test checks they survive both parsing and
        // storage.
        LoginData user = (LoginData) IsUtilJson.fromJson(
                "{\"id\":\"7\",\"vpNumber\":\"17000000001\",\"cTime\":\"2020-01-05 10:00:00\",\"dType\":1}", LoginData.class);
        SPF.saveUserData(user);
        SPF.saveToken("tok-1");

        LoginData back = SPF.getUserData();
        assertEquals("7", back.getId());
        assertEquals("17000000001", back.getVpNumber());
        assertEquals("2020-01-05 10:00:00", back.getcTime());
        assertEquals(1, back.getdType());
        assertEquals("tok-1", SPF.getToken());

        SPF.exitLogin();
        // After exitLogin the token reads back as an empty string, not null.
        assertEquals("", SPF.getToken());
    }
}

/*
 * Checks that a valid mobile number is placed by country, and that a number too short to place is
 * rejected with IllegalArgumentException.
 */
package com.calribex.pj.wyvc.android.base.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MobileNumberUtilsTest {

    @Test
    public void placesAMobileNumber() {
        assertEquals("中国", MobileNumberUtils.getGeo("13800138000"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void throwsForANumberItCannotPlace() {
        MobileNumberUtils.getGeo("12345");
    }
}

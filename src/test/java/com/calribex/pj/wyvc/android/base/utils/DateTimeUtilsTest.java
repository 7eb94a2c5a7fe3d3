/*
 * Checks the date helpers: the list of months between two timestamps, the first and last days of a
 * month, and duration formatting.
 */
package com.calribex.pj.wyvc.android.base.utils;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class DateTimeUtilsTest {

    @Test
    public void monthsAcrossAYearEnd() {
        // 调用方传入 cTime 的前 8 个字符和当前系统时间
        String start = "2019-11-20 09:30:00".substring(0, 8);
        // Both ends are included and the year rolls over, so November through February gives four
        // months.
        assertEquals(Arrays.asList("2019-11", "2019-12", "2020-01", "2020-02"),
                DateTimeUtils.getMonthBetween(start, "2020-02-10 08:00:00"));
    }

    @Test
    public void monthBoundsAndDuration() {
        assertEquals("2020-02-01", DateTimeUtils.getStringDate(DateTimeUtils.getMonthFirstDay(2020, 2), ""));
        // February of a leap year ends on the 29th, and December's last day stays within its own
        // year.
        assertEquals("2020-02-29", DateTimeUtils.getStringDate(DateTimeUtils.getMonthLastDay(2020, 2), ""));
        assertEquals("2019-12-31", DateTimeUtils.getStringDate(DateTimeUtils.getMonthLastDay(2019, 12), ""));
        assertEquals("01:05", DateTimeUtils.formtDuration(65 * 1000L));
        // Below an hour the format is mm:ss, so 65 seconds gives 01:05. From an hour up, unpadded
        // hours are added, so 3601 seconds gives 1:00:01.
        assertEquals("1:00:01", DateTimeUtils.formtDuration(3601 * 1000L));
    }
}

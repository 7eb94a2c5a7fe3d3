/*
 * Static date helpers built on SimpleDateFormat and Calendar in the default locale and time zone.
 * Each call creates its own formatter, so no formatter is shared between calls.
 */
package com.calribex.pj.wyvc.android.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期时间工具，时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateTimeUtils {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private DateTimeUtils() {}

    /** 当前系统时间 */
    public static String getSysTime() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /**
     * 两个时间之间的所有月份（含首尾），如 "2019-11-" 到 "2020-02-10 08:00:00" 得到
     * 2019-11、2019-12、2020-01、2020-02。只读取开头的年和月。
     */
    public static List<String> getMonthBetween(String minDate, String maxDate) {
        List<String> result = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            Calendar min = Calendar.getInstance();
            // parse reads only a leading yyyy-MM and ignores the rest. Text that does not start
            // that way throws ParseException, and the method then returns an empty list.
            min.setTime(sdf.parse(minDate));
            Calendar max = Calendar.getInstance();
            max.setTime(sdf.parse(maxDate));
            // A start later than the end gives an empty list.
            while (!min.after(max)) {
                result.add(sdf.format(min.getTime()));
                min.add(Calendar.MONTH, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 某年某月（1-12）的第一天 00:00:00 */
    public static Date getMonthFirstDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear resets every field, so the result is exactly midnight and no current hour or
        // millisecond carries over.
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.getTime();
    }

    /** 某年某月（1-12）的最后一天 00:00:00 */
    public static Date getMonthLastDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        // getActualMaximum gives the length of the month, for example 29 for February in a leap
        // year or 30 for April.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    /** 按格式输出日期，格式为空时用 yyyy-MM-dd */
    public static String getStringDate(Date date, String format) {
        if (StringUtils.isNullOrEmpty(format)) {
            format = DATE_FORMAT;
        }
        return new SimpleDateFormat(format).format(date);
    }

    /** 时长（毫秒）转为 mm:ss，满一小时为 H:mm:ss */
    public static String formtDuration(long millis) {
        // Example: 3725000 ms is 3725 s, so h is 1, m is 2 and s is 5, and the result is 1:02:05.
        // 65000 ms gives 01:05. Any part below a second is dropped.
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format("%d:%02d:%02d", h, m, s);
        }
        return String.format("%02d:%02d", m, s);
    }
}

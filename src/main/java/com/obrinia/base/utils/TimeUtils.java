package com.obrinia.base.utils;

import java.util.Date;

/**
 * Date text in the app's patterns, such as "yyyy-MM-dd HH:mm:ss" (not utilcode's TimeUtils, which
 * it hands on to).
 */
public class TimeUtils {

    public static String longToString(long millis, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis, pattern);
    }

    /**
     * Rewrites a time from one pattern into another, e.g. "2024-05-01 10:00:00" to "05-01"; a time
     * that does not match inPattern is returned as it is.
     */
    public static String string2String(String time, String inPattern, String outPattern) {
        Date date = time == null ? null : com.blankj.utilcode.util.TimeUtils.string2Date(time, inPattern);
        return date == null ? time : com.blankj.utilcode.util.TimeUtils.date2String(date, outPattern);
    }
}

/*
 * Formats a remaining time in milliseconds as a zero-padded "hh:mm:ss" string and picks single
 * fields back out of such a string; both methods are static and keep no state.
 */
package com.module.commonview.adapter;

/**
 * 即将过期优惠券的倒计时：毫秒转成 时:分:秒，再按位取出
 */
public class DiscountExpiredAdapter {

    /**
     * 毫秒转成 "时:分:秒"，每段两位，如 3725000 → "01:02:05"
     */
    public static String getCountTimeByLong(long finishTime) {
        long totalSeconds = finishTime / 1000;
        // Hours do not wrap at 24: 90000000 ms is 90000 s, giving 25 hours and "25:00:00".
        long hour = totalSeconds / 3600;
        long minute = totalSeconds % 3600 / 60;
        long second = totalSeconds % 60;
        return twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(second);
    }

    /**
     * type "1" 取时，"2" 取分，"3" 取秒
     */
    public static String getSecond(String time, String type) {
        // The string must split into at least three colon-separated parts; any type other than "1"
        // or "2" returns the seconds part.
        String[] parts = time.split(":");
        switch (type) {
            case "1":
                return parts[0];
            case "2":
                return parts[1];
            default:
                return parts[2];
        }
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}

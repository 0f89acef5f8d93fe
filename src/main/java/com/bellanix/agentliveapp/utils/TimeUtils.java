/*
 * Formats a duration in milliseconds as two-digit minutes and seconds around a separator, with ":"
 * as the default.
 */
package com.bellanix.agentliveapp.utils;

/**
 * 类描述：时间工具类
 */
public class TimeUtils {

    /**
     * 毫秒转 00:00
     */
    public static String getTimeFromMS(long duration) {
        return getTimeFromMS(duration, ":");
    }

    /**
     * 毫秒转 00:00, format 为分钟与秒钟之间的分隔符
     */
    public static String getTimeFromMS(long duration, String format) {
        String timeStr;//最终显示时长字符串 00:01
        int minute;//分钟
        int second; //秒钟
        // Milliseconds are cut down to whole seconds, so 59999 gives "00:59".
        long countS = duration / 1000;//总计时秒钟

        // Minutes are not capped at 60: 3725000 ms gives 3725 s, which is 62 minutes and 5
        // seconds, or "62:05".
        minute = (int) (countS / 60);
        if (minute != 0) {
            if (minute < 10) {
                timeStr = "0" + minute;
            } else {
                timeStr = String.valueOf(minute);
            }
        } else {
            timeStr = "00";
        }
        timeStr = timeStr + format;
        second = (int) (countS % 60);
        if (second != 0) {
            if (second < 10) {
                timeStr += "0" + second;
            } else {
                timeStr += second;
            }
        } else {
            timeStr += "00";
        }
        return timeStr;

    }

}

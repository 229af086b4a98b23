/*
 * Date helpers that create a new SimpleDateFormat with the China locale on each call, to format
 * dates and to turn "yyyy-MM-dd" text into Unix seconds.
 */
package com.jalbebex.research.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    //日期按格式转成字符串
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    //日期按格式转成字符串
    public static String dateToString(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    //"yyyy-MM-dd" 日期转成秒级时间戳字符串
    public static String dataOne(String time) {
        return toSeconds(time, "yyyy-MM-dd");
    }

    //知网列表中的日期("yyyy-MM-dd")转成秒级时间戳字符串
    public static String dataOnes(String time) {
        return toSeconds(time.trim(), "yyyy-MM-dd");
    }

    private static String toSeconds(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            // Milliseconds are divided by 1000 and the date is read in the device's time zone,
            // e.g. "1970-01-02" at UTC+8 gives "57600".
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            // An unparsable date becomes an unchecked IllegalArgumentException, so callers are not
            // forced to catch it.
            throw new IllegalArgumentException(e);
        }
    }
}

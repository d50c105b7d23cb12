/*
 * Formats millisecond timestamps with a pattern and tests whether a date falls on the current day.
 */
package com.example.zxwzl.utlis;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 毫秒时间戳按格式转成文字，如 "yyyy-MM-dd"
     */
    public static String convertToString(long time, String pattern) {
        // Locale.CHINA fixes the month and day names; the default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 是否是今天
     */
    public static boolean isToday(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Comparing the year as well keeps the same day of a past year from matching.
        return c.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}

/*
 * Converts epoch milliseconds to a date string and computes differences in whole seconds between
 * clock strings or between date-time strings, wrapping most results in TimeBean. The private
 * daySeconds parser serves both clock-string methods, so they accept the same H:mm or H:mm:ss
 * forms, with spaces allowed around each field.
 */
package com.pelnodor.nephrologypatient.tools;

import com.pelnodor.nephrologypatient.bean.TimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeTool {

    /**
     * 毫秒 -> yyyy-MM-dd
     */
    public static String getTime(long millis) {
        // The pattern is fixed to Locale.CHINA, but the date is taken in the device's default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * HH:mm 或 HH:mm:ss -> 当天的秒数，格式不对返回 null
     */
    private static Long daySeconds(String time) {
        if (time == null) {
            return null;
        }
        // For example, "08:30" splits into two parts and "8" into one, which then gives null.
        String[] parts = time.trim().split(":");
        if (parts.length < 2 || parts.length > 3) {
            return null;
        }
        try {
            // For example, "08:30:15" gives 8*3600 + 30*60 + 15 = 30615 seconds since midnight.
            long seconds = Long.parseLong(parts[0].trim()) * 3600 + Long.parseLong(parts[1].trim()) * 60;
            if (parts.length == 3) {
                seconds += Long.parseLong(parts[2].trim());
            }
            return seconds;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * time1 - time2 的秒数（HH:mm 或 HH:mm:ss），time1 早于 time2 时为负
     */
    public static String getTimeDifference(String time1, String time2) {
        Long t1 = daySeconds(time1);
        Long t2 = daySeconds(time2);
        if (t1 == null || t2 == null) {
            // Unparsable input yields "0", the same result as two equal times.
            return "0";
        }
        // For example, "09:00" minus "08:30" gives "1800".
        return String.valueOf(t1 - t2);
    }

    /**
     * 从 now 到 start 还有多久（HH:mm:ss），start 已过时为负；格式不对返回 null
     */
    public static TimeBean getTimeSecondDifference(String now, String start) {
        Long n = daySeconds(now);
        Long s = daySeconds(start);
        if (n == null || s == null) {
            return null;
        }
        // For example, now "10:00" and start "09:30" give -1800, because start has already passed.
        return new TimeBean(s - n);
    }

    /**
     * 从 start 到 now 过了多久（yyyy-MM-dd HH:mm:ss）；格式不对返回 null
     */
    public static TimeBean getDateTimeDifference(String start, String now) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // Both strings are parsed with the same pattern, so the difference is in milliseconds.
            long diff = sdf.parse(now).getTime() - sdf.parse(start).getTime();
            // Integer division truncates, so 1999 ms becomes 1 second.
            return new TimeBean(diff / 1000);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}

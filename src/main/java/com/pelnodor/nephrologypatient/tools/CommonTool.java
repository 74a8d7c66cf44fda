/*
 * Static helpers for dates, money rounding, text and toasts. Each date call builds a new
 * SimpleDateFormat in the CHINA locale and the device time zone, so no formatter is shared between
 * calls.
 */
package com.pelnodor.nephrologypatient.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期 yyyy-MM-dd，时间 HH:mm，日期时间 yyyy-MM-dd HH:mm:ss
 */
public class CommonTool {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getNowDate() {
        return format("yyyy-MM-dd", new Date());
    }

    public static String getNowDate2() {
        return getNowDate();
    }

    public static String getNowTime() {
        return format("HH:mm", new Date());
    }

    public static String getNowTimeSecond() {
        return format("HH:mm:ss", new Date());
    }

    public static String getNowDateTime() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * 月、日补 0：2019-1-5 或 2019/1/5 -> 2019-01-05
     */
    public static String fillDateWillZero(String date) {
        // Splits on - or /, so "2019/1/5" gives 2019, 1 and 5. Any count other than three parts
        // returns the input unchanged and untrimmed, and a null date throws.
        String[] parts = date.trim().split("[-/]");
        if (parts.length != 3) {
            return date;
        }
        StringBuilder sb = new StringBuilder(parts[0]);
        for (int i = 1; i < 3; i++) {
            sb.append("-");
            // Only parts shorter than two characters are padded, so "2019-1-05" becomes
            // 2019-01-05.
            if (parts[i].length() < 2) {
                sb.append("0");
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    /**
     * 日期加 num 天
     */
    public static String getTimeByAddNum(String date, int num) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so "2019-02-30" parses as 2019-03-02. Text
            // that cannot be parsed comes back unchanged.
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            return date;
        }
        // Calendar rolls over months and years, so "2019-12-30" plus 3 gives 2020-01-02.
        calendar.add(Calendar.DAY_OF_MONTH, num);
        return sdf.format(calendar.getTime());
    }

    /**
     * 日期减 num 天
     */
    public static String getTimeByReduceNum(String date, int num) {
        return getTimeByAddNum(date, -num);
    }

    /**
     * 保留两位小数
     */
    public static float getMoney(float money) {
        // Going through Float.toString avoids the float's binary error. 2.675f becomes "2.675" and
        // rounds half up to 2.68, while the exact float value is slightly below 2.675.
        return new BigDecimal(Float.toString(money)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static boolean isContain(String str, String sub) {
        // A null for either argument gives false instead of an exception.
        return str != null && sub != null && str.contains(sub);
    }

    /**
     * 去掉 html 标签
     */
    public static String stripHtml(String content) {
        if (content == null) {
            return "";
        }
        // Breaks and closing paragraph tags become newlines before the general tag pattern runs,
        // since that pattern would otherwise remove them first.
        content = content.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("(?i)</p>", "\n");
        content = content.replaceAll("<[^>]*>", "");
        // &amp; is replaced last, so "&amp;lt;" becomes the text "&lt;" rather than "<".
        content = content.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        return content.trim();
    }

    /**
     * 让 toast 显示 time 毫秒
     */
    public static void showMyToast(final Toast toast, final int time) {
        // Shows the toast again every 2 seconds until time elapses, then stops the loop and
        // cancels the toast. For time 5000, show runs at 0, 2000 and 4000 ms.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable show = new Runnable() {
            @Override
            public void run() {
                toast.show();
                handler.postDelayed(this, 2000);
            }
        };
        handler.post(show);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(show);
                toast.cancel();
            }
        }, time);
    }
}

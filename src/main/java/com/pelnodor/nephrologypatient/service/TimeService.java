/*
 * Countdown that ticks once per second on the main thread through a Handler. Each tick shows the
 * remaining value before decrementing it. A static field holds the instance that is currently
 * counting, so only one countdown runs at a time across all instances. That slot is freed when a
 * countdown reaches zero or is cancelled. Set the start value with initTimer before calling
 * timerStart.
 */
package com.pelnodor.nephrologypatient.service;

import android.os.Handler;
import android.os.Looper;

import com.pelnodor.nephrologypatient.interfaces.TimeServiceListener;

import java.util.Locale;

/**
 * 咨询倒计时（秒），监听在主线程回调：
 * 每秒 onTimeShow("mm:ss")，剩余到 updateTime 设的时间时 onTimeToTheTime，到 0 时 onTimeComplete；
 * 已有另一个倒计时在进行时 timerStart 只回调 cannotOpration
 */
public class TimeService {
    private static TimeService running;
    private Handler handler = new Handler(Looper.getMainLooper());
    private TimeServiceListener listener;
    private long remaining;
    /**
     * -1 means no warning. parseSeconds never returns a negative value, so remaining can never
     * equal -1.
     */
    private long warnAt = -1;

    /**
     * Runs immediately on start and then every second. A start value of 3 shows 00:03, 00:02,
     * 00:01 and 00:00, then completes on that same last tick.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTimeShow(format(remaining));
                // Checked before decrementing, so the warning fires on the tick that shows the
                // warning time.
                if (remaining == warnAt) {
                    listener.onTimeToTheTime();
                }
            }
            // Using <= also ends a countdown that starts at 0 on its first tick.
            if (remaining <= 0) {
                running = null;
                if (listener != null) {
                    listener.onTimeComplete();
                }
                return;
            }
            remaining--;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 剩余秒数
     */
    public void initTimer(String seconds) {
        // Does not stop a running countdown. The pending tick continues from the new value.
        remaining = parseSeconds(seconds);
    }

    public void setTimeServiceListener(TimeServiceListener listener) {
        this.listener = listener;
    }

    /**
     * 提醒时间 mm:ss
     */
    public void updateTime(String time) {
        warnAt = parseSeconds(time);
    }

    public void timerStart() {
        if (running != null && running != this) {
            if (listener != null) {
                listener.cannotOpration();
            }
            return;
        }
        running = this;
        // Removing any pending tick first keeps a restart from running two tick chains at once.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /**
     * Stops without calling onTimeComplete. remaining keeps its value, so timerStart resumes from
     * there.
     */
    public void timerCancel() {
        handler.removeCallbacks(tick);
        if (running == this) {
            running = null;
        }
    }

    /**
     * Reads colon-separated parts as base-60 digits: "2:05" gives 125, "90" gives 90 and "1:00:00"
     * gives 3600. Null, empty or non-numeric text gives 0, and a negative total is clamped to 0.
     */
    private static long parseSeconds(String text) {
        if (text == null) {
            return 0;
        }
        try {
            long seconds = 0;
            for (String part : text.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
            return Math.max(seconds, 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(long seconds) {
        // Minutes are not wrapped into hours, so 3725 seconds shows as 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

/*
 * Holds one span in seconds, together with whole-day and whole-hour totals computed once in the
 * constructor.
 */
package com.pelnodor.nephrologypatient.bean;

/**
 * 时间差：整个差值分别以天、小时、秒计（向零取整）
 */
public class TimeBean {
    private long day;
    private long hour;
    private long second;

    public TimeBean(long second) {
        this.second = second;
        // For example, 90000 seconds gives hour 25 and day 1; each value is a total, not a
        // remainder.
        this.hour = second / 3600;
        this.day = second / 86400;
    }

    public long getDay() {
        return day;
    }

    public long getHour() {
        return hour;
    }

    public long getSecond() {
        return second;
    }
}

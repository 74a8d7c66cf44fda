package com.pelnodor.nephrologypatient.interfaces;

/**
 * 回调接口
 */
public interface TimeServiceListener {
    /**
     * 允许操作按钮了
     */
    void onTimeComplete();

    /**
     * 时间未到不允许操作按钮了
     */
    void cannotOpration();

    /**
     * 根据时间做的操作
     */
    void onTimeToTheTime();

    /**
     * 倒计时显示
     */
    void onTimeShow(String time);
}

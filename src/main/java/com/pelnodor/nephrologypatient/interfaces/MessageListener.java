package com.pelnodor.nephrologypatient.interfaces;

/**
 * 获得消息的接口
 */
public interface MessageListener {
    /**
     * 通知继续执行
     */
    void comein();
}

package com.pelnodor.nephrologypatient.interfaces;

/**
 * 监听短信内容
 */
public interface SMSListener {
    /**
     * 返回监听获得短信
     *
     * @param code 短信内容中的验证码
     */
    void backEvent(String code);
}

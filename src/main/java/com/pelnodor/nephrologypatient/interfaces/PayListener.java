/*
 * Payment result callback: alipay gets a status string and a trade number, and weixin gets an
 * integer error code.
 */
package com.pelnodor.nephrologypatient.interfaces;

public interface PayListener {
    void alipay(String isok, String out_trade_no);

    void weixin(int errCode);
}

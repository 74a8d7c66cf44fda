/*
 * Passes a payment-result broadcast to a PayListener, choosing the callback by the "from" extra.
 */
package com.pelnodor.nephrologypatient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnodor.nephrologypatient.interfaces.PayListener;

/**
 * 支付结果广播 "com.pay"：from 为 weixin 或 alipay，code 为结果码
 */
public class PayReceiver extends BroadcastReceiver {
    private PayListener payListener;

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setPayListener is called are dropped.
        if (payListener == null) {
            return;
        }
        String from = intent.getStringExtra("from");
        String code = intent.getStringExtra("code");
        if ("weixin".equals(from)) {
            // A missing or non-numeric code throws NumberFormatException out of onReceive.
            payListener.weixin(Integer.parseInt(code));
        } else if ("alipay".equals(from)) {
            // The Alipay code stays a string and comes with out_trade_no. Any other "from" value
            // is ignored.
            payListener.alipay(code, intent.getStringExtra("out_trade_no"));
        }
    }
}

/*
 * Rebuilds the text of an incoming SMS from the broadcast's PDUs and passes the first standalone
 * run of 4 to 8 digits to an SMSListener.
 */
package com.pelnodor.nephrologypatient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.pelnodor.nephrologypatient.interfaces.SMSListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取收到的短信中的数字验证码
 */
public class SMSReceiver extends BroadcastReceiver {
    private SMSListener listener;

    public void setListener(SMSListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // One byte array per message part. A long SMS arrives as several parts, and they are
        // joined in order before matching.
        Object[] pdus = (Object[]) bundle.get("pdus");
        if (pdus == null) {
            return;
        }
        String format = bundle.getString("format");
        StringBuilder body = new StringBuilder();
        for (Object pdu : pdus) {
            // The format-aware createFromPdu exists from API 23. Older releases use the
            // single-argument form.
            SmsMessage message = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? SmsMessage.createFromPdu((byte[]) pdu, format) : SmsMessage.createFromPdu((byte[]) pdu);
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        // The lookarounds reject digits inside a longer number. For "ref 123456789, code 4821" the
        // 9-digit run is skipped and 4821 is returned.
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)").matcher(body);
        // Only the first match is reported, and nothing is reported when no listener is set.
        if (matcher.find() && listener != null) {
            listener.backEvent(matcher.group());
        }
    }
}

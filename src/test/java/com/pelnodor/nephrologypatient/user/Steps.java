package com.pelnodor.nephrologypatient.user;

import android.content.Intent;

import com.pelnodor.nephrologypatient.Host;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** What the phone network and the user do around the sign-in screens. */
final class Steps {

    /** The SMS with the server's code arrives, as the network delivers it (a 3GPP SMS-DELIVER PDU, UCS-2 text). */
    static void sms(Host host, String code) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu(code)}).putExtra("format", "3gpp"));
        host.settle();
    }

    private static byte[] pdu(String code) {
        String from = "1069000000";
        byte[] text = ("【肾病患者】您的验证码是" + code + "，5分钟内有效。").getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);
        pdu.write(0x04);
        pdu.write(from.length());
        pdu.write(0x81);
        for (int i = 0; i < from.length(); i += 2) {
            pdu.write(Character.digit(from.charAt(i + 1), 16) << 4 | Character.digit(from.charAt(i), 16));
        }
        pdu.write(0);
        pdu.write(0x08);
        pdu.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }
}

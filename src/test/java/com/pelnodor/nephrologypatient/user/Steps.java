package com.pelnodor.nephrologypatient.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnodor.nephrologypatient.Host;

import com.pelnodor.nephrologypatient.tools.PreferenceUtils;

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

    /** A tap on a list row. */
    static void pick(Host host, ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        host.settle();
    }

    /** A tap on the label showing this text, taken by the nearest view that handles clicks. */
    static void tap(Host host, String text) {
        View v = byText(host.root(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        host.click(v);
    }

    /** The view showing this text in the tree under root (a label with an android:onClick handler). */
    static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = byText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    static String pref(String key) {
        return PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), key, null);
    }
}

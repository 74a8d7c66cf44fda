package com.pelnodor.nephrologypatient.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMMessage;
import com.pelnodor.nephrologypatient.Host;

import org.junit.After;
import org.junit.Before;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.State;

/** The steps the consultation tests share: a signed-in patient, bookings, the doctor's side, taps on the chat. */
abstract class ChatSteps {
    static final String PATIENT = "h13800000001";
    static final String DOCTOR = "y13900000001";
    static final String DOCTOR2 = "y13900000002";
    Host host;
    State state;
    State.Patient patient;

    @Before
    public void setUp() {
        host = new Host();
        state = host.server.state();
        patient = host.signIn("13800000001");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A paid booking of the service whose slot starts minutes from now. */
    State.Order book(String serviceId, int minutes) {
        Date at = new Date(System.currentTimeMillis() + minutes * 60000L);
        return state.placeOrder(patient.id, serviceId, new SimpleDateFormat("yyyy-MM-dd").format(at),
                new SimpleDateFormat("HH:mm").format(at));
    }

    /** A booking the doctor started minutesAgo (he started it then, as his app records it). */
    State.Order started(String serviceId, int minutesAgo) {
        State.Order o = book(serviceId, -minutesAgo);
        state.startConsultation(o.id);
        o.startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutesAgo * 60000L));
        return o;
    }

    /** The first view with this id that shows on the top screen (fragments may hide theirs). */
    View shown(String id) {
        List<View> found = new java.util.ArrayList<>();
        collect(host.top().getWindow().getDecorView(), host.id(id), found);
        for (View v : found) {
            if (v.isShown()) {
                return v;
            }
        }
        throw new IllegalStateException("no shown " + id);
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    EMMessage doctorSays(String from, String text) {
        EMMessage m = ChatManager.getInstance().peerSend(from, PATIENT, text);
        host.settle();
        return m;
    }

    void send(String text) {
        host.type("ease_et_sendmessage", text);
        host.click("ease_btn_send");
    }

    /** The last message of the chat between these two accounts, as the first one's app has it. */
    static EMMessage last(String owner, String with) {
        List<EMMessage> all = ChatManager.getInstance().peerConversation(owner, with).getAllMessages();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** A long press on the chat bubble showing this text. */
    void longPress(String text) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) host.find("ease_message_list")).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().endsWith(text)) {
                rows.getChildAt(i).performLongClick();
                host.settle();
                return;
            }
        }
        throw new IllegalStateException("no bubble " + text);
    }

    /** A pull on the shown pull-to-refresh list: down refreshes, up loads more. */
    void pull(boolean down) {
        host.pull(shown("ptrLayout"), down);
    }
}

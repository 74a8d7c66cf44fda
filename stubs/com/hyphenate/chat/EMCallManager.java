// Stands in for the IM SDK's call manager (com.hyphenate.chat.EMCallManager): announces an incoming call by a broadcast and keeps the call's state (no audio or video).
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {

    public enum CallState {
        RINGING, ANSWERED, ENDED
    }

    /** Told on the thread that changed the call's state. */
    public interface CallStateChangeListener {
        void onCallStateChanged(CallState state);
    }

    private volatile CallState callState;
    private final List<CallStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }

    /** The state of the latest call, null before the first one. */
    public CallState getCallState() {
        return callState;
    }

    public void addCallStateChangeListener(CallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(CallStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** The signed-in account takes the ringing call. */
    public void answerCall() {
        if (callState == CallState.RINGING) {
            change(CallState.ANSWERED);
        }
    }

    /** The signed-in account refuses the ringing call or hangs up the answered one. */
    public void endCall() {
        if (callState == CallState.RINGING || callState == CallState.ANSWERED) {
            change(CallState.ENDED);
        }
    }

    /**
     * The other app (the doctor's app) calls the signed-in account: the call rings, and a broadcast
     * with the incoming-call action and extras "from" (the caller), "to" and "type" ("video" or
     * "voice") announces it. False when no one is signed in.
     */
    public boolean peerCall(String from, String type) {
        ChatClient client = ChatClient.getInstance();
        Context context = client.getContext();
        if (context == null || client.getCurrentUser() == null) {
            return false;
        }
        change(CallState.RINGING);
        Intent intent = new Intent(getIncomingCallBroadcastAction());
        intent.setPackage(context.getPackageName());
        intent.putExtra("from", from);
        intent.putExtra("to", client.getCurrentUser());
        intent.putExtra("type", type);
        context.sendBroadcast(intent);
        return true;
    }

    /** The other app hangs up, before or after the call was answered. */
    public void peerEndCall() {
        endCall();
    }

    private void change(CallState state) {
        callState = state;
        for (CallStateChangeListener listener : listeners) {
            listener.onCallStateChanged(state);
        }
    }
}

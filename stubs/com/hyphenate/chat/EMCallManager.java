// Stands in for the IM SDK's call manager (com.hyphenate.chat.EMCallManager): announces an incoming call by a broadcast.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

public class EMCallManager {

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }

    /**
     * The other app (the doctor's app) calls the signed-in account: a broadcast with the
     * incoming-call action and extras "from" (the caller), "to" and "type" ("video" or "voice").
     * False when no one is signed in.
     */
    public boolean peerCall(String from, String type) {
        ChatClient client = ChatClient.getInstance();
        Context context = client.getContext();
        if (context == null || client.getCurrentUser() == null) {
            return false;
        }
        Intent intent = new Intent(getIncomingCallBroadcastAction());
        intent.setPackage(context.getPackageName());
        intent.putExtra("from", from);
        intent.putExtra("to", client.getCurrentUser());
        intent.putExtra("type", type);
        context.sendBroadcast(intent);
        return true;
    }
}

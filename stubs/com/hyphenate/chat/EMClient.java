// Stands in for the IM SDK's client (com.hyphenate.chat.EMClient): the same session as ChatClient, with its chat and call managers.
package com.hyphenate.chat;

public class EMClient {

    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMCallManager callManager = new EMCallManager();

    public static EMClient getInstance() {
        return instance;
    }

    public void logout(boolean unbindToken) {
        ChatClient.getInstance().logout(unbindToken, null);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}

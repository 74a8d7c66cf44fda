// Stands in for the helpdesk SDK's conversation (com.hyphenate.chat.Conversation): one account's messages with one peer, oldest first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();

    Conversation(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The peer's account name. */
    public String conversationId() {
        return conversationId;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void removeMessage(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                messages.remove(i);
                return;
            }
        }
    }

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }
}

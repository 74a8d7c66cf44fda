// Stands in for the IM SDK's chat manager (com.hyphenate.chat.EMChatManager): recalls a message the signed-in account sent.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMChatManager {

    /**
     * Takes the message back from its recipient. Only the sender may recall ("Message is
     * invalid" otherwise), and only within two minutes of sending. The sender's own conversation
     * keeps it until the caller removes it.
     */
    public void recallMessage(EMMessage message) throws HyphenateException {
        ChatManager.getInstance().recall(ChatClient.getInstance().getCurrentUser(), message);
    }
}

// Stands in for the IM SDK's chat message (com.hyphenate.chat.EMMessage); the same message the helpdesk side sees as Message.
package com.hyphenate.chat;

public class EMMessage extends Message {

    EMMessage(String msgId, String from, String to, String text, long msgTime) {
        super(msgId, from, to, text, msgTime);
    }
}

// Stands in for the helpdesk SDK's chat message (com.hyphenate.chat.Message): a text sent from one account to another.
package com.hyphenate.chat;

public class Message {

    private final String msgId;
    private final String from;
    private final String to;
    private final String text;
    private long msgTime;

    Message(String msgId, String from, String to, String text, long msgTime) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = msgTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    /** When it was sent, in milliseconds since 1970 (System.currentTimeMillis). */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    @Override
    public String toString() {
        return from + "->" + to + ": " + text;
    }
}

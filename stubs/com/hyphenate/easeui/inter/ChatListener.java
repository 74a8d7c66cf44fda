// Stands in for the chat-screen kit's host callbacks (com.hyphenate.easeui.inter.ChatListener), told by the chat fragment of the chat's moments.
package com.hyphenate.easeui.inter;

import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import java.util.List;

public interface ChatListener {

    /** The chat screen hands over its consultation-time text. */
    void oprationTime(TextView chronometer);

    /** The chat screen hands over its input bar. */
    void oprationBottomView(EaseChatInputMenu inputMenu);

    /** A typed message was sent (or could not be). */
    void sendMessage(boolean success);

    /** The user asked to end the consultation. */
    void endMessage();

    void onMessageBubbleLongClick(EMMessage message, EaseChatMessageList messageList);

    /** The peer recalled these messages; they are still in the conversation. */
    void onMessageRecalled(List<EMMessage> messages, EaseChatMessageList messageList);
}

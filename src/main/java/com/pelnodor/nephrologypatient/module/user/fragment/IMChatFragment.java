package com.pelnodor.nephrologypatient.module.user.fragment;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;

import java.util.List;

/**
 * 聊天界面. Its arguments are the host's extras (userId, userName, ...). The host's ChatListener
 * is told: oprationBottomView and oprationTime once the screen is ready, oprationTime again on
 * the doctor's next message while setStart(true) is set, sendMessage after each send, endMessage
 * on "结束咨询", and the long press and recall of messages. Only a consultation (mode "chat")
 * shows the time and the end button.
 */
public class IMChatFragment extends EaseChatFragment {

    @Override
    protected void setUpView() {
        super.setUpView();
        if ("chat".equals(listenerMode)) {
            timeView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.VISIBLE);
        }
        chatListener.oprationBottomView(inputMenu);
        chatListener.oprationTime(timeView);
    }

    @Override
    protected void onMessageReceived(List<EMMessage> messages) {
        if (isStart) {
            chatListener.oprationTime(timeView);
        }
    }

    @Override
    protected void onMessageSent(EMMessage message, boolean success) {
        chatListener.sendMessage(success);
    }

    @Override
    protected void onEndClick() {
        chatListener.endMessage();
    }

    @Override
    protected void onMessageBubbleLongClick(EMMessage message) {
        chatListener.onMessageBubbleLongClick(message, messageList);
    }

    @Override
    protected void onMessagesRecalled(List<EMMessage> messages) {
        chatListener.onMessageRecalled(messages, messageList);
    }
}

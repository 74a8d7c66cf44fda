// Stands in for the chat-screen kit's chat fragment (com.hyphenate.easeui.ui.EaseChatFragment): shows the signed-in account's conversation with the "userId" argument and sends typed text.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.Message;
import com.hyphenate.easeui.inter.ChatListener;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.pelnodor.nephrologypatient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Arguments: "userId" (the peer), optional "userName" (the title), and from IntentBuilder the
 * visitor's nick over one's own messages. Subclasses hear of the chat's moments through the
 * protected on... methods; the host's ChatListener and mode are kept for them.
 */
public class EaseChatFragment extends Fragment {

    protected ChatListener chatListener;
    protected String listenerMode;
    protected boolean isStart;

    protected String toChatUsername;
    protected Conversation conversation;
    protected TextView titleView;
    protected TextView timeView;
    protected TextView endView;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EditText editText;

    private final ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> msgs) {
            final List<EMMessage> mine = fromPeer(msgs);
            if (!mine.isEmpty()) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        messageList.refreshSelectLast();
                        onMessageReceived(mine);
                    }
                });
            }
        }

        @Override
        public void onCmdMessage(List<Message> msgs) {
        }

        @Override
        public void onMessageStatusUpdate() {
        }

        @Override
        public void onMessageSent() {
        }

        @Override
        public void onMessageRecalled(List<Message> msgs) {
            final List<EMMessage> mine = fromPeer(msgs);
            if (!mine.isEmpty()) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        onMessagesRecalled(mine);
                    }
                });
            }
        }
    };

    public void setOnListener(ChatListener listener, String mode) {
        this.chatListener = listener;
        this.listenerMode = mode;
    }

    public void setStart(boolean start) {
        this.isStart = start;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_chat_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        toChatUsername = args.getString("userId");
        View view = getView();
        titleView = (TextView) view.findViewById(R.id.ease_chat_title);
        timeView = (TextView) view.findViewById(R.id.ease_chat_time);
        endView = (TextView) view.findViewById(R.id.ease_chat_end);
        messageList = (EaseChatMessageList) view.findViewById(R.id.ease_message_list);
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.ease_input_menu);
        editText = (EditText) view.findViewById(R.id.ease_et_sendmessage);

        String title = args.getString("userName");
        titleView.setText(title != null ? title : toChatUsername);
        String ownNick = null;
        VisitorInfo visitor = (VisitorInfo) args.getSerializable(IntentBuilder.EXTRA_VISITOR_INFO);
        if (args.getBoolean(IntentBuilder.EXTRA_SHOW_USER_NICK) && visitor != null) {
            ownNick = visitor.getNickName();
        }
        conversation = ChatManager.getInstance().getConversation(toChatUsername);
        messageList.init(toChatUsername, conversation, ownNick);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onBubbleLongClick(EMMessage message) {
                onMessageBubbleLongClick(message);
            }
        });
        view.findViewById(R.id.ease_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(editText.getText().toString());
            }
        });
        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEndClick();
            }
        });
        view.findViewById(R.id.ease_chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The listener is added here and removed only in onDestroyView, so this stub keeps hearing
        // messages while the screen is stopped; the kit's fragment adds its listener in onResume
        // and removes it in onStop.
        ChatManager.getInstance().addMessageListener(messageListener);
        setUpView();
        messageList.refreshSelectLast();
    }

    @Override
    public void onDestroyView() {
        ChatManager.getInstance().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    /** Sends the text (nothing for blank text); the box is cleared once it is sent. */
    protected void sendTextMessage(String content) {
        if (content.trim().length() == 0) {
            return;
        }
        EMMessage message = ChatManager.getInstance().sendTextMessage(toChatUsername, content);
        if (message != null) {
            editText.setText("");
            messageList.refreshSelectLast();
        }
        onMessageSent(message, message != null);
    }

    /** Closes the keyboard and the chat screen. */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // This stub finishes at once; the kit's fragment first lets its input menu close an open
        // emoji or extend panel, and only finishes when none was open.
        activity.finish();
    }

    /** The views and the conversation are ready. */
    protected void setUpView() {
    }

    /** A typed message was sent (message null and success false when it could not be). */
    protected void onMessageSent(EMMessage message, boolean success) {
    }

    /** Messages from the peer arrived; the list already shows them. */
    protected void onMessageReceived(List<EMMessage> messages) {
    }

    /** The peer recalled these messages. */
    protected void onMessagesRecalled(List<EMMessage> messages) {
    }

    protected void onMessageBubbleLongClick(EMMessage message) {
    }

    /** The end-consultation button was tapped. */
    protected void onEndClick() {
    }

    private List<EMMessage> fromPeer(List<Message> msgs) {
        List<EMMessage> list = new ArrayList<>();
        for (Message m : msgs) {
            if (m instanceof EMMessage && m.getFrom().equals(toChatUsername)) {
                list.add((EMMessage) m);
            }
        }
        return list;
    }

    private void runOnUi(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null && getView() != null) {
            activity.runOnUiThread(runnable);
        }
    }
}

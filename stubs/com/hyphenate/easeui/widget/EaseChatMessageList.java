// Stands in for the chat-screen kit's message list (com.hyphenate.easeui.widget.EaseChatMessageList): one row per message of a conversation, the peer's on the left, one's own on the right.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMMessage;

public class EaseChatMessageList extends ScrollView {

    /**
     * Only the long-click callback exists in this stub, while the chat kit's listener also reports
     * other events, such as a click on the bubble, a click on the avatar and a tap on resend.
     */
    public interface MessageListItemClickListener {
        void onBubbleLongClick(EMMessage message);
    }

    private final LinearLayout rows;
    private Conversation conversation;
    private String toChatUsername;
    private String ownNick;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows conversation; messages from toChatUsername are the peer's, the others one's own (headed by ownNick when set). */
    public void init(String toChatUsername, Conversation conversation, String ownNick) {
        this.toChatUsername = toChatUsername;
        this.conversation = conversation;
        this.ownNick = ownNick;
        refresh();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Each message becomes one plain coloured text row here, with no avatar and no bubble, unlike
     * the kit's chat rows.
     */
    public void refresh() {
        rows.removeAllViews();
        if (conversation == null) {
            return;
        }
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (final EMMessage message : conversation.getAllMessages()) {
            boolean peer = message.getFrom().equals(toChatUsername);
            TextView row = new TextView(getContext());
            row.setText(!peer && ownNick != null && !ownNick.isEmpty() ? ownNick + "\n" + message.getText() : message.getText());
            row.setTextColor(Color.BLACK);
            row.setTextSize(16);
            row.setPadding(pad, pad, pad, pad);
            row.setBackgroundColor(peer ? Color.rgb(0xEE, 0xEE, 0xEE) : Color.rgb(0xB9, 0xE6, 0xC0));
            row.setTag(message);
            row.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    return true;
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = peer ? Gravity.START : Gravity.END;
            lp.setMargins(pad, pad / 2, pad, pad / 2);
            rows.addView(row, lp);
        }
    }

    /** Shows the conversation as it is now and scrolls to its last message. */
    public void refreshSelectLast() {
        refresh();
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_DOWN);
            }
        });
    }
}

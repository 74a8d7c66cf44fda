/*
 * Hosts a single chat conversation inside a chat fragment. initView reads the peer's user ID from
 * the intent extras and creates an IMChatFragment. It registers this activity as the fragment's
 * ChatListener and passes it the whole extras Bundle as arguments. A public static field points at
 * the live instance. When a new intent arrives for a different user, the activity finishes and
 * starts itself again with that intent rather than switching conversations in place.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.module.user.fragment.IMChatFragment;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.inter.ChatListener;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.util.EasyUtils;

import java.util.List;

/**
 * 环信聊天
 */
public class ConversationActivity extends BaseActivity implements ChatListener {
    public static ConversationActivity activityInstance;
    private EaseChatFragment chatFragment;
    /**
     * Peer user ID for this screen, compared in onNewIntent to decide whether an incoming intent
     * belongs to the open conversation.
     */
    String toChatUsername;

    @Override
    protected int getContentView() {
        return R.layout.act_illness_chat;
    }

    @Override
    protected void initView() {
        //进入聊天页面需要传过来的参数
        toChatUsername = getIntent().getExtras().getString("userId");
        // 可以直接new EaseChatFragment或其子类
        chatFragment = new IMChatFragment();
        // The fragment reports chat events back through this activity's ChatListener methods; the
        // second argument is passed as an empty string.
        chatFragment.setOnListener(this, "");
        //传入参数
        chatFragment.setArguments(getIntent().getExtras());
        // The fragment goes into frame_imchat, so the layout from getContentView must contain that
        // container.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_imchat, chatFragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static handle to the running instance, reset to null in its own onDestroy so a destroyed
        // activity is not kept reachable through it (a newer instance's handle is kept).
        activityInstance = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // enter single chat
        String username = intent.getStringExtra("userId");
        // If the user is the same, default handling runs and the open chat stays. If you are
        // chatting with "a" and an intent for "b" arrives, this screen finishes and a fresh one
        // starts for "b". A null username also takes the else branch, since equals(null) is false.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            // finish current activity
            finish();
            // enter a new single chat or group chat
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; the activity then finishes itself only when it is the
        // sole activity in its task, and otherwise the fragment's handling is the only effect.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            finish();
        }
    }

    @Override
    public void oprationTime(TextView view) {

    }

    @Override
    public void oprationBottomView(EaseChatInputMenu inputMenu) {

    }

    @Override
    public void sendMessage(boolean isSend) {

    }

    @Override
    public void endMessage() {

    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message, EaseChatMessageList easeChatMessageList) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list, EaseChatMessageList easeChatMessageList) {

    }

}

/*
 * Opens a chat screen by placing an EaseChatFragment in frame_chat. onCreate passes the fragment
 * the intent's extras plus a userId taken from the IntentBuilder.EXTRA_SERVICE_IM_NUMBER extra and
 * a fixed userName of 在线客服, and back presses go to the fragment.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.pelnodor.nephrologypatient.R;

/**
 * 在线客服: the chat with customer service, opened by CheckHuanxinActivity through IntentBuilder.
 */
public class ChatActivity extends EaseBaseActivity {
    private EaseChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat);
        // An empty Bundle is used when the intent carries no extras, so the two putString calls
        // always have a target.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        bundle.putString("userId", getIntent().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
        bundle.putString("userName", "在线客服");
        chatFragment = new EaseChatFragment();
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_chat, chatFragment).commit();
    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
    }
}

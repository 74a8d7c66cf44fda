/*
 * Hosts one chat consultation. initView reads the state, order id, peer id and start flag from the
 * intent and embeds an IMChatFragment that receives all the extras. For any state other than null
 * or "history" it also builds a TimeService countdown. The fragment calls back through
 * ChatListener (timer view, input menu, end request, long-click and recall). The TimeService calls
 * back through TimeServiceListener to show the remaining time, warn or complete. Ending through
 * the dialog or on timer completion opens EvaluateActivity with type "1" and the order id.
 */
package com.pelnodor.nephrologypatient.module.doctor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.customview.MyCheckBox;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.interfaces.TimeServiceListener;
import com.pelnodor.nephrologypatient.module.user.fragment.IMChatFragment;
import com.pelnodor.nephrologypatient.service.TimeService;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.inter.ChatListener;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.easeui.widget.Anticlockwise;
import com.hyphenate.util.EasyUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialog;

import java.util.List;

public class IllnessNameActivity extends BaseActivity implements ChatListener, TimeServiceListener {

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while an instance of this
     * screen is alive.
     */
    public static IllnessNameActivity activityInstance;
    private EaseChatFragment chatFragment;
    String toChatUsername, orderId;
    /**
     * Created only in initView's non-history branch and stays null for history chats, which is why
     * onDestroy and the end dialog check it before cancelling.
     */
    public TimeService mService;
    Anticlockwise chronometer;
    TextView textView;
    String serviceTime;
    TimeServiceListener timeServiceListener;
    /**
     * Replaced by the intent's "state" extra in initView. Null or "history" means a read-only past
     * chat, with the input menu hidden and no timer.
     */
    String state = "";
    public boolean needStart = false;//是否需要开始计时
    public boolean isRunning = false;//是否正在运行
    public boolean isFirst = true;//是否第一次

    @Override
    protected int getContentView() {
        return R.layout.act_illness_chat;
    }

    @Override
    protected void initView() {
        state = getIntent().getStringExtra("state");
        orderId = getIntent().getStringExtra("orderId");
        // Needs the intent to carry an extras bundle, because getExtras() is dereferenced directly
        // here.
        toChatUsername = getIntent().getExtras().getString("userId");
        String isStart = getIntent().getStringExtra("isStart");
        //new出EaseChatFragment或其子类的实例
        chatFragment = new IMChatFragment();
        // History mode skips the whole TimeService setup, so mService and serviceTime stay null
        // and needStart keeps its false default.
        if (state == null || state.equals("history")) {
            chatFragment.setOnListener(this, "history");
        } else {
            // Only the exact string "yes" makes the timer start on the first oprationTime call;
            // any other value, including null, waits for a later call.
            if ("yes".equals(isStart)) {
                needStart = true;
                chatFragment.setOnListener(this, "chat");
            } else {
                needStart = false;
                chatFragment.setOnListener(this, "");
            }
            timeServiceListener = this;
            serviceTime = getIntent().getStringExtra("serviceTime");
            mService = new TimeService();
            mService.initTimer(serviceTime);
            // The listener is attached here so that the countdown callbacks (onTimeShow,
            // onTimeToTheTime, onTimeComplete, cannotOpration) land on this activity.
            mService.setTimeServiceListener(timeServiceListener);
            mService.updateTime("02:00");
        }
        chatFragment.setStart(needStart);
        chatFragment.setOnListener(this, state);
        //传入参数
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.frame_imchat, chatFragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the chat input menu
        // stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        activityInstance = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
        if (mService != null) {
            // Stops the countdown so its callbacks cannot reach a destroyed activity.
            mService.timerCancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (chronometer != null) {
            chronometer.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (chronometer != null) {
            chronometer.onResume();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 保证同一用户只有一个聊天页面
        String username = intent.getStringExtra("userId");
        // A null "userId" in the new intent fails this equals check and takes the
        // finish-and-restart branch.
        if (toChatUsername.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            finish();
        }
    }

    @Override
    public void oprationTime(TextView chronometer) {
        if (state == null || state.equals("history")) {

        } else {
            // Kept so that onTimeShow and cannotOpration can update this view later. Until this
            // first call it is null.
            this.textView = chronometer;
            if (needStart) {
                mService.timerStart();
                isRunning = true;
                needStart = false;
                chatFragment.setStart(false);
            } else if (isFirst) {
                chatFragment.setStart(true);
            } else if (!isRunning) {
                mService.timerStart();
                isRunning = true;
                chatFragment.setStart(false);
            }
            if (isFirst) {
                isFirst = false;
            }

        }

    }

    @Override
    public void oprationBottomView(EaseChatInputMenu bottomView) {
        // History chats hide the input menu; every other state shows it.
        if (state == null || state.equals("history")) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendMessage(boolean sendSuccess) {

    }

    @Override
    public void endMessage() {
        // The fragment asks to end the chat, and the user must confirm in showDialog before
        // anything ends.
        showDialog();
    }

    @Override
    public void onMessageBubbleLongClick(final EMMessage message, final EaseChatMessageList chatMessageList) {
        showRecallDialog(message, chatMessageList);
    }

    @Override
    public void onMessageRecalled(final List<EMMessage> msgList, EaseChatMessageList chatMessageList) {
        ChatClient.getInstance().getChat();
        // The conversation is looked up by the sender of the first recalled message, so this needs
        // a non-empty list whose messages all come from that one peer.
        final Conversation conversation = ChatManager.getInstance().getConversation(msgList.get(0).getFrom());
        for (int i = 0; i < msgList.size(); i++) {
            EMMessage msg = msgList.get(i);
            String msgId = msg.getMsgId();
            // Each recalled message is removed from the local conversation by its id before the
            // list is refreshed.
            conversation.removeMessage(msgId);
        }
        RxToast.warning("对方撤回了"+msgList.size()+"条消息");
        chatMessageList.refreshSelectLast();
    }

    /**
     * Confirmation sheet with two buttons. "继续" just dismisses it. "结束服务" cancels the timer when
     * there is one and opens EvaluateActivity with type "1" and the order id.
     */
    public void showDialog() {
        final RxDialog dialog = new RxDialog(this);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_sure_false, null);
        ImageView iv_logo = contentView.findViewById(R.id.iv_logo);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        tv_cancle.setText("继续");
        tv_sure.setText("结束服务");
        iv_logo.setVisibility(View.GONE);
        tv_cancle.setTextColor(getResources().getColor(R.color.gray_33));
        tv_sure.setTextColor(getResources().getColor(R.color.blue_1d));
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mService != null) {
                    mService.timerCancel();
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("orderKeyId", orderId);
                RxActivityUtils.skipActivityAndFinish(IllnessNameActivity.this, EvaluateActivity.class, bundle);
            }
        });
        tv_title.setText("咨询未结束，是否继续？");
        dialog.setContentView(contentView);
        // Showing a dialog on a finishing activity can fail with a window error, so it is skipped
        // in that case.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onTimeComplete() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        bundle.putString("orderKeyId", orderId);
        RxActivityUtils.skipActivityAndFinish(IllnessNameActivity.this, EvaluateActivity.class, bundle);
    }

    @Override
    public void onTimeToTheTime() {
        // The two-minute warning is only shown while the activity is not finishing, for the same
        // window reason as in showDialog.
        if (!isFinishing()) {
            showAlertDialog(IllnessNameActivity.this, "您好！您和专家的咨询时间还剩2分钟，请有效提问，合理利用时间。谢谢！");
        }
    }

    @Override
    public void onTimeShow(String time) {
        if (textView != null) {
            textView.setText(time);
        }
    }

    @Override
    public void cannotOpration() {
        // Assumes oprationTime has already stored textView, otherwise this dereference throws.
        textView.setVisibility(View.GONE);
        RxToast.warning("您有咨询正在进行中，请先完成进行的咨询");
        finish();
    }

    /**
     * Bottom-sheet dialog that offers to recall the long-pressed message.
     */
    private void showRecallDialog(final EMMessage message, final EaseChatMessageList messageList) {
        final Dialog recallDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        View recallView = getLayoutInflater().inflate(R.layout.dialog_message_recall, null);
        MyCheckBox btn_sure = (MyCheckBox) recallView.findViewById(R.id.btn_sure);
        MyCheckBox btn_cancel = (MyCheckBox) recallView.findViewById(R.id.btn_cancel);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The recall is sent first. If it throws, the local removal below is skipped
                    // and the exception text picks the toast: exactly "Message is invalid" gives
                    // the "cannot recall the other party's message" text, and anything else gives
                    // the two-minute limit text.
                    EMClient.getInstance().chatManager().recallMessage(message);
                    ChatClient.getInstance().getChat();
                    // The conversation is looked up by the message's recipient, since a recallable
                    // message was sent by this user to the peer.
                    final Conversation conversation = ChatManager.getInstance().getConversation(message.getTo());
                    String msgId = message.getMsgId();
                    conversation.removeMessage(msgId);
                    messageList.refreshSelectLast();
                    RxToast.warning("消息已撤回");
                } catch (HyphenateException e) {
                    if (e.getMessage().equals("Message is invalid")) {
                        RxToast.warning("无法撤回对方消息");
                    } else {
                        RxToast.warning("发送时间超过2分钟，无法撤回");
                    }
                    e.printStackTrace();
                }
                // Runs after both success and failure, so the sheet always closes.
                recallDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recallDialog.dismiss();
            }
        });
        recallDialog.setContentView(recallView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = recallDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Setting y to the full display height pushes the full-width dialog against the bottom
        // edge.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        recallDialog.onWindowAttributesChanged(lp);
        recallDialog.setCanceledOnTouchOutside(true);
        recallDialog.show();
    }

}

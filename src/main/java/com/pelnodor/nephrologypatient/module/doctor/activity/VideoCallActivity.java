package com.pelnodor.nephrologypatient.module.doctor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;

/**
 * 视频通话: a video consultation (CheckHuanxinActivity, message_to 5) or an incoming call
 * (CallReceiver). Shows who is on the other side (userName, else userId); 接听 answers a ringing call,
 * 挂断 refuses or ends it and closes the screen, as does the other side hanging up.
 */
public class VideoCallActivity extends BaseActivity implements EMCallManager.CallStateChangeListener {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    EMCallManager callManager = EMClient.getInstance().callManager();

    @Override
    protected int getContentView() {
        return R.layout.act_video_call;
    }

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("userName");
        tvName.setText(name != null ? name : getIntent().getStringExtra("userId"));
        tvAnswer.setVisibility(callManager.getCallState() == EMCallManager.CallState.RINGING ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        callManager.addCallStateChangeListener(this);
    }

    @Override
    @OnClick({R.id.tv_answer, R.id.tv_hangup})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer:
                callManager.answerCall();
                tvAnswer.setVisibility(View.GONE);
                break;
            case R.id.tv_hangup:
                callManager.endCall();
                finish();
                break;
        }
    }

    @Override
    public void onCallStateChanged(EMCallManager.CallState state) {
        if (state == EMCallManager.CallState.ENDED) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callManager.removeCallStateChangeListener(this);
    }
}

package com.pelnodor.nephrologypatient.module.doctor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;

/**
 * 视频通话: a video consultation (CheckHuanxinActivity, message_to 5) or an incoming call
 * (CallReceiver). Shows who is on the other side (userName, else userId); 挂断 closes it.
 */
public class VideoCallActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected int getContentView() {
        return R.layout.act_video_call;
    }

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("userName");
        tvName.setText(name != null ? name : getIntent().getStringExtra("userId"));
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick(R.id.tv_hangup)
    protected void onViewClicked(View view) {
        finish();
    }
}

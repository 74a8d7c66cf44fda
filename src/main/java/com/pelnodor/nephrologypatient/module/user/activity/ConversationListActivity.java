/*
 * Shows the consultation list as two tabs, video and image-text, each backed by its own fragment
 * in the container view. onCreate picks the first tab from the "orderType" extra: "2" means video,
 * while "3" or an absent extra means image-text. A tab click adds that tab's fragment on first
 * use; after that it shows the fragment and hides the other. Highlighting works by swapping cached
 * colours on the two tab labels and toggling their underline views. Each created fragment reloads
 * its messages on every resume.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.module.user.fragment.ImageChatFragment;
import com.pelnodor.nephrologypatient.module.user.fragment.VideoChatFragment;

/**
 * 病情咨询列表
 */
public class ConversationListActivity extends BaseActivity {
    /**
     * Static handle to the current instance, assigned in onCreate and cleared in onDestroy.
     */
    public static ConversationListActivity instance = null;

    @BindView(R.id.tv_back)//返回
            TextView tvBack;
    @BindView(R.id.layout_videochat)//视频咨询
            LinearLayout layoutVideoChat;
    @BindView(R.id.layout_imagechat)//图文咨询
            LinearLayout layoutImageChat;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.attention_line)
    View attentionLine;
    @BindView(R.id.release_line)
    View releaseLine;
    /**
     * Read from the intent in onCreate; null is possible and is treated as the image-text case.
     */
    private String orderType = ""; //订单类型 2视频 3图文
    Unbinder unbinder;
    private ImageChatFragment imageChatFragment;
    private VideoChatFragment videoChatFragment;

    @Override
    protected int getContentView() {
        return R.layout.act_conversation_list;
    }

    @Override
    protected void initView() {
        // Caches the four tab colours that every highlight change below reuses.
        initColor();
    }

    private int colorF7; //未点击背景色
    private int color99;  //未点击字体颜色
    private int color7c;  //点击字体颜色
    private int colorE9; //点击背景色

    private void initColor() {
        colorF7 = mContext.getResources().getColor(R.color.gray_f7);
        color99 = mContext.getResources().getColor(R.color.gray_99);
        color7c = mContext.getResources().getColor(R.color.green_7c);
        colorE9 = mContext.getResources().getColor(R.color.green_e9);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        // A value other than null, "2" or "3" matches no branch, so no fragment is added until the
        // user taps a tab.
        orderType = getIntent().getStringExtra("orderType");


        // Null is tested first so that the equals calls below cannot be made on a null reference.
        if (orderType == null) {
            imageChatFragment = new ImageChatFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, imageChatFragment).commit();
        } else if (orderType.equals("2")) {
            // Highlights the video tab: green text, green background and a visible underline. The
            // image-text tab is reset to grey with its underline gone. The null and "3" branches
            // leave the tab views as the layout defines them.
            tvRelease.setTextColor(color7c);
            tvRelease.setBackgroundColor(colorE9);
            releaseLine.setVisibility(View.VISIBLE);
            tvAttention.setTextColor(color99);
            tvAttention.setBackgroundColor(colorF7);
            attentionLine.setVisibility(View.GONE);
            //视频
            videoChatFragment = new VideoChatFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, videoChatFragment).commit();
        } else if (orderType.equals("3")) {
            //图文
            imageChatFragment = new ImageChatFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, imageChatFragment).commit();

        }

    }

    @Override
    @OnClick({R.id.tv_back, R.id.layout_videochat, R.id.layout_imagechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.tv_back:
                finish();
                break;
            //图文
            case R.id.layout_imagechat:
                tvAttention.setTextColor(color7c);
                tvAttention.setBackgroundColor(colorE9);
                attentionLine.setVisibility(View.VISIBLE);
                tvRelease.setTextColor(color99);
                tvRelease.setBackgroundColor(colorF7);
                releaseLine.setVisibility(View.GONE);
                // The first tap creates and adds the fragment; later taps only show the retained
                // instance, so its state survives switching tabs.
                if (imageChatFragment == null) {
                    imageChatFragment = new ImageChatFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.container, imageChatFragment).commit();
                } else {
                    showFragment(imageChatFragment);
                }
                // The other tab's fragment is hidden here; it is still null if the video tab has
                // never been opened.
                hideFragment(videoChatFragment);
                break;
            //视频
            case R.id.layout_videochat:
                tvRelease.setTextColor(color7c);
                tvRelease.setBackgroundColor(colorE9);
                releaseLine.setVisibility(View.VISIBLE);
                tvAttention.setTextColor(color99);
                tvAttention.setBackgroundColor(colorF7);
                attentionLine.setVisibility(View.GONE);
                // Mirror of the image-text branch: create and add on first use, otherwise show the
                // retained fragment, then hide the image-text one.
                if (videoChatFragment == null) {
                    videoChatFragment = new VideoChatFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.container, videoChatFragment).commit();
                } else {
                    showFragment(videoChatFragment);
                }
                hideFragment(imageChatFragment);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each fragment that has been created is asked to refresh with initMessage(true), so both
        // lists update when the user returns to this screen; a tab never opened is skipped.
        if (imageChatFragment != null) {
            imageChatFragment.initMessage(true);
        }
        if (videoChatFragment != null) {
            videoChatFragment.initMessage(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points at this instance, so a newer instance's
        // handle survives if an older one is destroyed later.
        if (instance == this) {
            instance = null;
        }
    }
}

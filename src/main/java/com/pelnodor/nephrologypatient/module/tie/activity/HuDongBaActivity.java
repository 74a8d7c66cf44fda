/*
 * Shows the comments on one forum topic and lets the user post a new one. The topic id arrives as
 * the "forumid" intent extra and is sent with every request. initView wires the RecyclerView to an
 * adapter over mbeanList, and initData loads the comments. A successful post clears the input and
 * loads the list again, so the new comment comes back from the server. Each request builds a
 * parameter map, signs it with GetSign and hands it to ApiRequest with a MyCallBack.
 */
package com.pelnodor.nephrologypatient.module.tie.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyEditText;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.tie.adapter.HudongBaAdapter;
import com.pelnodor.nephrologypatient.module.tie.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetCollectionObj;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetCommentListObj;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuDongBaActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rcv_hudong)
    RecyclerView rcvHudong;
    @BindView(R.id.ed_reply)
    MyEditText edReply;
    @BindView(R.id.tv_commit)
    MyTextView tvCommit;
    private HudongBaAdapter mHudongBaAdapter;
    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced; assigning
     * a new list here would leave the adapter showing the old one.
     */
    private List<GetCommentListObj.ResponseBean> mbeanList = new ArrayList<>();
    @BindView(R.id.layout_reply_commit)
    LinearLayout layoutReplyCommit;

    @Override
    protected int getContentView() {
        return R.layout.act_hudong_ba;
    }

    @Override
    protected void initView() {
        rcvHudong.setLayoutManager(new LinearLayoutManager(mContext));
        mHudongBaAdapter = new HudongBaAdapter(mContext, mbeanList);
        rcvHudong.setAdapter(mHudongBaAdapter);
        // Turned off so the list neither grabs focus nor runs its own nested scrolling.
        rcvHudong.setFocusable(false);
        rcvHudong.setNestedScrollingEnabled(false);
        mHudongBaAdapter.setOnItemClickListener(new HudongBaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens another instance of this screen with a title and the current forumid; the
                // clicked position is not passed on.
                Bundle bundle = new Bundle();
                bundle.putString("title", "问题详情");
                bundle.putString("forumid", getIntent().getStringExtra("forumid"));
                RxActivityUtils.skipActivity(mContext, HuDongBaActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        GetCommentListByPa();
    }

    private void GetCommentListByPa() {
        Map<String, String> map = new HashMap<>();
        map.put("userID", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        map.put("talkInforID", getIntent().getStringExtra("forumid"));
        // The sign is computed over the map before "sign" itself is added, so it covers exactly
        // the parameters put above. Any parameter added after this line would not be signed.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetCommentListByPa(map, new MyCallBack<GetCommentListObj>(mContext) {
            @Override
            public void onSuccessful(GetCommentListObj response) {
                // Error code 0 means success: the old rows are dropped, the new ones copied in and
                // the adapter told to redraw. Otherwise the server message is shown.
                if (response.getErrCode() == 0) {
                    mbeanList.clear();
                    mbeanList.addAll(response.getResponse());
                    mHudongBaAdapter.notifyDataSetChanged();
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    @OnClick({R.id.tv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Empty input is stopped here with a notice that the comment may not be empty, so
                // no request is sent.
                if (RxDataUtils.isNullString(edReply.getText().toString())) {
                    RxToast.normal("评论的内容不能为空");
                } else {
                    GetAddCommentInfor();
                }
                break;
        }
    }

    private void GetAddCommentInfor() {
        Map<String, String> map = new HashMap<>();
        map.put("userID", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        map.put("talkInforID", getIntent().getStringExtra("forumid"));
        // usertype and parentID go out as the same fixed values on every post from this screen.
        map.put("usertype", "1");
        map.put("commentInfor", edReply.getText().toString().trim());
        map.put("parentID", "0");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetAddCommentInfor(map, new MyCallBack<GetCollectionObj>(mContext) {
            @Override
            public void onSuccessful(GetCollectionObj response) {
                if (response.getErrCode() == 0) {
                    // Clears the input and reloads the comments so the list shows the server's
                    // copy, then shows the server message as a success notice.
                    edReply.setText("");
                    GetCommentListByPa();
                    RxToast.success(response.getErrMsg());
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }
}

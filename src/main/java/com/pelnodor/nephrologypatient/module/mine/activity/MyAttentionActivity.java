/*
 * Lists the doctors the user follows in a pull-to-refresh list and opens a doctor's detail screen
 * when an entry is tapped. Every load sends only the user id and its sign, so each response is the
 * whole list. Because isRefresh is true on every call, the list is cleared before the results are
 * added. The adapter and this class share mbeanList, so the click handler's position indexes the
 * same data the adapter shows.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.activity.DoctorDetailActivity;
import com.pelnodor.nephrologypatient.module.mine.adapter.MyAttentionAdapter;
import com.pelnodor.nephrologypatient.module.tie.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetAboutTieBaListObj;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注
 */
public class MyAttentionActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rcv_attention)
    RecyclerView rcvAttention;
    private MyAttentionAdapter mAttentionAdapter;
    /**
     * Owned here and handed to the adapter; it is changed in place and never reassigned, so the
     * adapter keeps seeing the current entries.
     */
    private List<GetAboutTieBaListObj.ResponseBean> mbeanList = new ArrayList<>();
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    private int currentPage;

    @Override
    protected int getContentView() {
        return R.layout.act_attention;
    }

    @Override
    protected void initView() {
        rcvAttention.setLayoutManager(new LinearLayoutManager(mContext));
        mAttentionAdapter = new MyAttentionAdapter(mContext, mbeanList);
        rcvAttention.setAdapter(mAttentionAdapter);
        //禁止滑动
        rcvAttention.setFocusable(false);
        rcvAttention.setNestedScrollingEnabled(false);
        // The position indexes mbeanList, the same list the adapter was built over.
        mAttentionAdapter.setOnItemClickListener(new MyAttentionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("doctorID", mbeanList.get(position).getF_Id());
                // The origin extra is a fixed label that is the same for every doctor.
                bundle.putString("origin","今日咨询");
                RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class,bundle);
            }
        });
        // Both gestures call GetMyLikeADoctorList(true), and the request carries no page or cursor, so a
        // load-more also reloads and replaces the whole list.
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                GetMyLikeADoctorList(true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 1;
                GetMyLikeADoctorList(true);
            }
        });
    }

    @Override
    protected void initData() {
        currentPage = 1;
        GetMyLikeADoctorList(true);
    }

    /**
     * The callback captures isRefresh, so the flag decides at response time whether the old
     * entries are dropped.
     */
    private void GetMyLikeADoctorList(boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        String userId = PreferenceUtils.getPrefString(mContext, "user_id", "");
        map.put("userid", userId);
        // Signed over the userid entry alone; the sign entry is added only after it is computed.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetMyLikeADoctorList(map, new MyCallBack<GetAboutTieBaListObj>(mContext) {
            @Override
            public void onSuccessful(GetAboutTieBaListObj response) {
                if (response.getErrCode() == 0) {
                    List<GetAboutTieBaListObj.ResponseBean> result = response.getResponse();
                    // Clearing before addAll makes a reload replace the list instead of repeating
                    // it. For example, 3 followed doctors stay 3 after any number of refreshes.
                    if (isRefresh) {
                        mbeanList.clear();
                    }
                    mbeanList.addAll(result);
                    mAttentionAdapter.notifyDataSetChanged();
                    currentPage++;
                    ptrLayout.refreshComplete();
                } else {
                    // On an error code a refresh empties the list and shows the server message.
                    // Since every call passes true, any failed response leaves an empty list.
                    if (isRefresh) {
                        mbeanList.clear();
                        mAttentionAdapter.notifyDataSetChanged();
                        RxToast.normal(response.getErrMsg());
                    }
                    // refreshComplete is called on both branches, so the pull indicator stops
                    // whatever the result.
                    ptrLayout.refreshComplete();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back only finishes this activity, returning to the screen that started it.
                finish();
                break;

            default:
                break;
        }
    }
}

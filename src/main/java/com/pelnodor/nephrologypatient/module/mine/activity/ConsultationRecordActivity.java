/*
 * Shows the signed-in user's consultation records in a pull-to-refresh list. initView connects a
 * RecyclerView to an adapter over mbeanList and installs a handler whose refresh and load-more
 * gestures both call GetConsulationList, and initData makes the first call. Each call sends a
 * signed request carrying a sort-code cursor. On a successful response the callback merges the
 * returned beans into mbeanList, re-reads both cursors from the list's two ends, notifies the
 * adapter and ends the pull indicator. The back button finishes the activity.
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
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetConsulationList;
import com.pelnodor.nephrologypatient.module.mine.adapter.ConsultationRecordAdapter;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.view.RxToast;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultationRecordActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    private ConsultationRecordAdapter adapter;

    /**
     * Backing list given to the adapter; the request callback changes it in place and then calls
     * notifyDataSetChanged so the rows follow.
     */
    List<GetConsulationList.ResponseBean> mbeanList = new ArrayList<>();
    private int currentPage;
    /**
     * Cursors sent as sortcode: the refresh one holds the first item's sort code and the load-more
     * one the last item's; both stay "0" until a response puts at least one item in the list.
     */
    String sortcodeDefaultRefresh = "0";    // 排序码
    String sortcodeDefaultMore = "0";
    @Override
    protected int getContentView() {
        return R.layout.act_consultation_recored;
    }

    @Override
    protected void initView() {
        initRecycle();
        initRefresh();
    }

    private void initRecycle() {
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.setAdapter(adapter = new ConsultationRecordAdapter(mContext, mbeanList));
        rcv.setFocusable(false);
        rcv.setNestedScrollingEnabled(false);
    }

    private void initRefresh() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {   // 加载更多
                // Load-more passes the tail cursor with State "2", while refresh passes the head
                // cursor with State "1".
                GetConsulationList(false,sortcodeDefaultMore,"2");

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {          // 刷新
                currentPage = 1;
                GetConsulationList(true,sortcodeDefaultRefresh,"1");
            }
        });
    }

    @Override
    protected void initData() {
        currentPage = 1;
        GetConsulationList(true,sortcodeDefaultRefresh,"1");
    }
    private void GetConsulationList(boolean isRefresh,String sortcode,String State) {
        String userid = PreferenceUtils.getPrefString(mContext, "user_id", "");
        Map<String, String> map = new HashMap<>();
        map.put("keyID", userid);
        map.put("count", "10");
        map.put("sortcode", sortcode);
        map.put("State", State);
        // The sign is computed over keyID, count, sortcode and State before it is added, so it
        // never covers itself; any new parameter must be put above this line to be included.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetConsulationList(map, new MyCallBack<GetConsulationList>(mContext) {
            @Override
            public void onSuccessful(GetConsulationList response) {
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        List<GetConsulationList.ResponseBean> result = response.getResponse();
                        // A refresh brings the newer items to the front, a load-more appends.
                        mbeanList.addAll(isRefresh ? 0 : mbeanList.size(), result);
                        // Guards the get calls, since an empty result on an empty list leaves
                        // nothing to read; the cursors then keep their old values. Example: items
                        // with sort codes A to Z give a load-more cursor of Z and a refresh cursor
                        // of A.
                        if (mbeanList.size()>0){
                            sortcodeDefaultMore = mbeanList.get(mbeanList.size() - 1).getF_SortCode();
                            sortcodeDefaultRefresh = mbeanList.get(0).getF_SortCode();
                        }
                        adapter.notifyDataSetChanged();
                        currentPage++;
                    }
                    // Both the success and the error branch end the pull indicator, otherwise the
                    // layout would stay in its refreshing state.
                    ptrLayout.refreshComplete();

                } else {
                    RxToast.normal(response.getErrMsg());
                    ptrLayout.refreshComplete();
                }

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_back})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


}

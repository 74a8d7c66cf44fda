/*
 * Shows the patient's visit orders in a pull-to-refresh list that pages by sort code rather than
 * by page number. The initial load and each refresh send the code of the list's first item with
 * State "1" and put the results at the front. A load-more sends the code of the last item with
 * State "2" and appends the results. The two sortcode fields are the shared cursors, and both are
 * re-read after every successful response. The back view goes to MainActivity and the other header
 * view goes to FindDoctorActivity.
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
import com.pelnodor.nephrologypatient.module.doctor.activity.FindDoctorActivity;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetVisitOrderListByPa;
import com.pelnodor.nephrologypatient.module.mine.adapter.MakeRecordAdapter;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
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

public class MakeRecordActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.tv_KeyDis)
    TextView tvKeyDis;
    private MakeRecordAdapter adapter;
    /**
     * The adapter was built over this same list, so changing it in place and then calling
     * notifyDataSetChanged updates the screen.
     */
    List<GetVisitOrderListByPa.ResponseBean> mbeanList = new ArrayList<>();
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    private int currentPage;
    /**
     * Cursor for refresh; it stays "0" until the first successful load fills it from the first
     * item.
     */
    String sortcodeDefaultRefresh="0";
    /**
     * Cursor for load-more; it stays "0" until a successful load fills it from the last item.
     */
    String sortcodeDefaultMore="0";


    @Override
    protected int getContentView() {
        return R.layout.act_make_recored;
    }

    @Override
    protected void initView() {
        initRecycle();

        initRefresh();
    }

    private void initRecycle() {
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.setAdapter(adapter = new MakeRecordAdapter(mContext, mbeanList));
        rcv.setFocusable(false);
        // Keeps the list from taking part in nested scrolling with its parent layout.
        rcv.setNestedScrollingEnabled(false);
    }

    private void initRefresh() {
        //设置刷新和加载更多监听
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                //加载更多
                GetVisitOrderListByPa(false,sortcodeDefaultMore,"2");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新
                currentPage = 1;
                GetVisitOrderListByPa(true,sortcodeDefaultRefresh,"1");
            }
        });
    }

    @Override
    protected void initData() {
        currentPage = 1;
        GetVisitOrderListByPa(true,sortcodeDefaultRefresh,"1");
    }

    private void GetVisitOrderListByPa(boolean isRefresh,String sortcode,String State) {
        // An empty user id is sent when none is stored.
        String userid = PreferenceUtils.getPrefString(mContext, "user_id", "");
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("count", "10");
        map.put("sortcode", sortcode);
        map.put("State", State);   //1为刷新，2为加载更多
        // The sign is computed over the other four entries and only then added, so it does not
        // cover itself.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetVisitOrderListByPa(map, new MyCallBack<GetVisitOrderListByPa>(mContext) {
            @Override
            public void onSuccessful(GetVisitOrderListByPa response) {
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        List<GetVisitOrderListByPa.ResponseBean> result = response.getResponse();
                        // A refresh inserts at index 0 and a load-more inserts at the end.
                        // Example: the list holds codes 30..21 and a refresh returns 35..31, so
                        // the list becomes 35..21.
                        mbeanList.addAll(isRefresh ? 0 : mbeanList.size(), result);
                        // Both cursors are read from the ends of the list after the insert. For
                        // example, if the loaded items' codes run from 30 down to 21, load-more
                        // next sends "21" and refresh sends "30".
                        if(mbeanList.size()>0){
                           sortcodeDefaultMore= mbeanList.get(mbeanList.size()-1).getF_SortCode();
                            sortcodeDefaultRefresh= mbeanList.get(0).getF_SortCode();
                        }

                        adapter.notifyDataSetChanged();
                        currentPage++;
                    }
                    // Runs even when the body is null, so the pull indicator stops whenever the
                    // error code is 0.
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
        // Fills the @BindView fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Handles both header views; any other id falls to default and does nothing.
     */
    @OnClick({R.id.tv_back,R.id.tv_KeyDis})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                RxActivityUtils.skipActivity(mContext, MainActivity.class);
                break;
            case R.id.tv_KeyDis:
                Bundle b = new Bundle();
                b.putString("form", "Video");
                RxActivityUtils.skipActivity(mContext, FindDoctorActivity.class,b);
                break;
            default:
                break;
        }
    }
}

/*
 * Lists the user's saved consultations with pull-to-refresh, load-more, tap-to-open and per-item
 * delete. The gestures and the request share currentPage and mRefreshState: each request sends
 * currentPage as sortcode and mRefreshState as State. Each successful load moves currentPage
 * forward by one. A refresh resets currentPage to 1 and replaces the list, while a load-more
 * appends to it. A successful delete resets currentPage and reloads the whole list.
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
import com.pelnodor.nephrologypatient.module.mine.adapter.MyCollectionAdapter;
import com.pelnodor.nephrologypatient.module.mine.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetCollectionListObj;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetDeleteObj;
import com.pelnodor.nephrologypatient.tools.BackCall;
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
 * 咨询收藏
 */
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rcv_collection)
    RecyclerView rcvCollection;
    private MyCollectionAdapter mMyCollectionAdapter;
    private List<GetCollectionListObj.ResponseBean> mbeanList = new ArrayList<>();
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    private int currentPage;
    /**
     * The gesture handlers set this before each load. The initial load and the reload after a
     * delete send whatever value it holds at that moment.
     */
    private int mRefreshState = 1;//1 为下拉刷新，2为上拉加载更多

    @Override
    protected int getContentView() {
        return R.layout.act_collection;
    }

    @Override
    protected void initView() {
        initRecycle();

        initRefresh();

    }

    private void initRecycle() {
        rcvCollection.setLayoutManager(new LinearLayoutManager(mContext));
        mMyCollectionAdapter = new MyCollectionAdapter(mContext, mbeanList);
        rcvCollection.setAdapter(mMyCollectionAdapter);
        rcvCollection.setFocusable(false);
        rcvCollection.setNestedScrollingEnabled(false);
        mMyCollectionAdapter.setOnItemClickListener(new MyCollectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title","问题详情");
                // The detail screen is opened with the item's F_Id, while delete uses F_TfId
                // instead.
                bundle.putString("doctorID",mbeanList.get(position).getF_Id());
                RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class,bundle);
            }
        });

        mMyCollectionAdapter.setBackCall(new BackCall() {
            @Override
            public void deal(int which, Object... obj) {
                super.deal(which, obj);
                // The adapter passes the row position as the first argument, and it is parsed from
                // its string form; a non-numeric value throws NumberFormatException.
                int pos = Integer.valueOf(obj[0].toString());
                // which holds the id of the tapped view, and only the delete icon triggers an
                // action.
                switch (which) {
                    case R.id.iv_Delete:
                        GetDeleteTCollection(mbeanList.get(pos).getF_TfId());
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void initRefresh() {
        //设置刷新和加载更多监听
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //加载更多
                mRefreshState = 2;
                GetMyTCollectionList(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新
                currentPage = 1;
                mRefreshState = 1;
                GetMyTCollectionList(true);
            }
        });
    }

    @Override
    protected void initData() {
        currentPage = 1;
        GetMyTCollectionList(true);
    }

    //获取我的收藏列表
    private void GetMyTCollectionList(boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        String userId = PreferenceUtils.getPrefString(mContext, "user_id", "");
        map.put("userID", userId);
        map.put("count", "10");
        // Worked example: the initial load sends sortcode 1 and, on success, sets currentPage to
        // 2. A load-more then sends 2 with State 2 and appends its results.
        map.put("sortcode", currentPage + "");
        map.put("State", mRefreshState + "");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetMyTCollectionList(map, new MyCallBack<GetCollectionListObj>(mContext) {
            @Override
            public void onSuccessful(GetCollectionListObj response) {
                if (response.getErrCode() == 0) {
                    List<GetCollectionListObj.ResponseBean> result = response.getResponse();
                    // A load-more keeps the old entries, so its results go after them.
                    if (isRefresh) {
                        mbeanList.clear();
                    }
                    mbeanList.addAll(result);
                    mMyCollectionAdapter.notifyDataSetChanged();
                    currentPage++;
                    ptrLayout.refreshComplete();
                } else {
                    // On an error code a load-more keeps the list and shows nothing; only a
                    // refresh clears the list and shows the server message.
                    if (isRefresh) {
                        mbeanList.clear();
                        mMyCollectionAdapter.notifyDataSetChanged();
                        RxToast.normal(response.getErrMsg());
                    }
                    ptrLayout.refreshComplete();
                }
            }
        });
    }

    //删除收藏
    private void GetDeleteTCollection(String keyId) {
        Map<String, String> map = new HashMap<>();
        String userId = PreferenceUtils.getPrefString(mContext, "user_id", "");
        map.put("userid", userId);
        map.put("KeyId", keyId);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetDeleteTCollection(map, new MyCallBack<GetDeleteObj>(mContext) {
            @Override
            public void onSuccessful(GetDeleteObj response) {
                if (response.getErrCode() == 0) {
                    // Reset so the reload starts from the first page; it reuses the current
                    // mRefreshState.
                    currentPage = 1;
                    GetMyTCollectionList(true);
                    // The success toast appears right after the reload starts, before its response
                    // arrives.
                    RxToast.success(response.getErrMsg());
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

    @OnClick({R.id.tv_back})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}

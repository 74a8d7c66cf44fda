/*
 * Screen that lists doctors whose names match the text in the search field, and opens a doctor's
 * detail page when one is tapped. Every refresh-type path sets currentPage to 1 and calls
 * GetDoctorList(true): the initial load, the keyboard search action, each text change and
 * pull-to-refresh. Pull-to-load-more calls GetDoctorList(false) instead. GetDoctorList signs a
 * name query and sends it. On success it refills mbeanList in place, and notifyDataSetChanged then
 * shows the new rows through the adapter, which was built around that same list.
 */
package com.pelnodor.nephrologypatient.module.doctor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyEditText;
import com.github.customview.MyRelativeLayout;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.adapter.CallDoctorAdapter;
import com.pelnodor.nephrologypatient.module.doctor.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetFindDoctorObj;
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
 * 医生搜索列表页面
 */
public class CallDoctorActivity extends BaseActivity {

    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_search_conten)
    MyEditText tvSearchConten;
    @BindView(R.id.rcv_Doctor)
    RecyclerView rcvDoctor;
    /**
     * The adapter was built with this object, so loads only clear and refill it and never reassign
     * it.
     */
    private List<GetFindDoctorObj.ResponseBean> mbeanList = new ArrayList<>();
    private CallDoctorAdapter mCallDoctorAdapter;
    private int currentPage;
    @BindView(R.id.rl_Search)
    MyRelativeLayout rlSearch;

    @Override
    protected int getContentView() {
        return R.layout.act_call_doctor;
    }

    @Override
    protected void initView() {
        initKeyAction();
        initRecycle();
        initRefresh();
    }

    private void initRecycle() {
        rcvDoctor.setLayoutManager(new LinearLayoutManager(mContext));
        mCallDoctorAdapter = new CallDoctorAdapter(mContext, mbeanList);
        rcvDoctor.setAdapter(mCallDoctorAdapter);
        rcvDoctor.setFocusable(false);
        rcvDoctor.setNestedScrollingEnabled(false);
        //给每一项添加点击事件
        mCallDoctorAdapter.setOnItemClickListener(new CallDoctorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes mbeanList directly, and the tapped doctor's F_Id goes to
                // DoctorDetailActivity under the key doctorID.
                bundle.putString("doctorID", mbeanList.get(position).getF_Id());
                RxActivityUtils.skipActivity(mContext,
                        DoctorDetailActivity.class,bundle);
            }
        });
    }

    /**
     * 软键盘搜索事件和输入变化时重新搜索
     */
    private void initKeyAction() {
        tvSearchConten.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed by returning true; any other editor action
                // returns false and gets the default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currentPage=1;
                    GetDoctorList(true);
                    flag = true;
                }
                return flag;
            }
        });
        tvSearchConten.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit runs a full search, so typing five characters sends five requests, and
                // clearing the field searches with an empty name.
                currentPage=1;
                GetDoctorList(true);
            }
        });
    }

    private void initRefresh() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more keeps currentPage and passes false, which matters only on failure: the
                // rows already shown stay and no toast appears.
                GetDoctorList(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 1;
                GetDoctorList(true);
            }
        });
    }

    @Override
    protected void initData() {
        // The initial load uses the same refresh path as pull-to-refresh, so an error here clears
        // the list and shows the server's message.
        currentPage = 1;
        GetDoctorList(true);
    }


    /**
     * 获取医生列表
     */
    private void GetDoctorList(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", "00000000-0000-0000-0000-000000000000");
        // Trimmed, so leading and trailing spaces never reach the query.
        map.put("doctorname", tvSearchConten.getText().toString().trim());
        // sign is computed while the map holds only userid and doctorname, and it is added
        // afterwards, so GetSign never sees a sign entry.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetDoctorList(map, new MyCallBack<GetFindDoctorObj>(mContext) {
            @Override
            public void onSuccessful(GetFindDoctorObj response) {
                // errCode 0 is the only success value; any other code takes the error branch.
                if (0 == response.getErrCode()) {
                    List<GetFindDoctorObj.ResponseBean> result =
                            response.getResponse();
                    //清除医生列表数据（接口不分页，每次返回全部结果）
                    mbeanList.clear();
                    // The whole result replaces the list, so a load-more for the same name returns
                    // the same rows again instead of appending to them.
                    mbeanList.addAll(result);
                    mCallDoctorAdapter.notifyDataSetChanged();
                    currentPage++;
                    ptrLayout.refreshComplete();
                } else {
                    // Only a refresh-type load empties the list and toasts the server's message
                    // when it fails.
                    if (isRefresh) {
                        //清除医生列表数据
                        mbeanList.clear();
                        mCallDoctorAdapter.notifyDataSetChanged();
                        RxToast.normal(response.getErrMsg());
                    }
                    // refreshComplete is called on both branches, so the pull header or footer is
                    // released whatever the result.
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

    @Override
    @OnClick({R.id.tv_back, R.id.rl_Search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_Search:
                break;
        }
    }

}

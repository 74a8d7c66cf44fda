/*
 * Lists the patients this user has invited, using the same pull-to-refresh pattern as the
 * invitation reward list. initData builds the controller and sends GetInvitationInfoByPa with
 * state "2", then binds MyPatientAdapter to mList. Pull-down and pull-up set the shared state
 * field and send the request again. onInvitationList applies each reply according to state,
 * records the reply's size in count and closes the refresh indicator.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.module.mine.adapter.MyPatientAdapter;
import com.pelnodor.nephrologypatient.module.mine.bean.GetInvitePatientBean;
import com.pelnodor.nephrologypatient.module.mine.controller.InvitationController;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists invited patients. The mode codes are the same as in MyInvitationActivity.
 */
public class MyInvitationPatientActivity extends BaseActivity implements InvitationController.OnInvitationListListener {

    @BindView(R.id.listview)
    RecyclerView mListView;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    private MyPatientAdapter mAdapter;
    /**
     * Size of the last non-null reply. For example, a page of 8 patients sets it to 8, and a null
     * reply leaves the previous value in place.
     */
    int count = 0;
    /**
     * Given to the adapter at construction. Later replies go through the adapter's
     * notifyDataSetChanged and addData methods, not through this field.
     */
    private List<GetInvitePatientBean.ResponseBean> mList = new ArrayList<>();
    private InvitationController mInviteController;
    /**
     * "1" replaces the list and anything else appends. Refresh uses "1", and the first load and
     * load-more use "2". The field is read when the response arrives, so overlapping requests
     * follow the last value set.
     */
    private String state ="2";

    @Override
    protected int getContentView() {
        return R.layout.activity_my_patient;
    }

    @Override
    protected void initView() {
        initRefresh();
    }

    @Override
    protected void initData() {
        mInviteController = new InvitationController(this);
        // The request is sent before mAdapter exists, so the reply must arrive after this method
        // returns for onInvitationList to find the adapter.
        mInviteController.GetInvitationInfoByPa(state,this);
        mAdapter = new MyPatientAdapter(this, mList);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
        mListView.setFocusable(false);
        mListView.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.tv_back})
    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void initRefresh() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                state ="2";
                mInviteController.GetInvitationInfoByPa(state,MyInvitationPatientActivity.this);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                state ="1";
                mInviteController.GetInvitationInfoByPa(state,MyInvitationPatientActivity.this);
            }
        });
    }

    @Override
    public void onInvitationList(List<GetInvitePatientBean.ResponseBean> list) {
        // TextUtils.equals tolerates a null state, and any value other than "1" falls through to
        // append.
        if (TextUtils.equals("1", state)) {
            mAdapter.notifyDataSetChanged(list);
        } else {
            mAdapter.addData(list);
        }
        if (list != null) {
            count = list.size();
        }
        // Runs for null replies too, so the pull indicator always closes once a reply arrives.
        ptrLayout.refreshComplete();
    }

}

/*
 * Shows the user's invitation reward records in a pull-to-refresh list, with the total sum taken
 * from the first record. initData creates the controller and sends the first request with state
 * "2". Pulling down sets state to "1" and pulling up sets it to "2", and each pull sends the same
 * request with this activity as listener. onTickets reads the shared state field when the reply
 * arrives. "1" replaces the adapter's rows, any other value appends them, and the refresh
 * indicator is then closed.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.module.mine.adapter.MyInvitationMoneyAdapter;
import com.pelnodor.nephrologypatient.module.mine.bean.GetMyIntegralDetailsBean;
import com.pelnodor.nephrologypatient.module.mine.controller.InvitationController;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyInvitationActivity extends BaseActivity implements InvitationController.OnTicketsListener {

    @BindView(R.id.listview)
    RecyclerView mListView;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    @BindView(R.id.tv_cash)
    TextView tvCash;
    private MyInvitationMoneyAdapter mAdapter;
    private InvitationController mController;
    /**
     * Mode read by onTickets: "1" replaces the rows and "2" appends them. It starts at "2", so the
     * first load appends to the empty adapter.
     */
    private String state = "2";

    @Override
    protected int getContentView() {
        return R.layout.activity_my_invitation;
    }

    @Override
    protected void initView() {
        initRefresh();
    }

    @Override
    protected void initData() {
        mController = new InvitationController(this);
        // The request goes out before mAdapter is built, and onTickets uses mAdapter, so the reply
        // must arrive after this method returns.
        mController.getMyIntegralDetails(state, this);
        mAdapter = new MyInvitationMoneyAdapter(this,new ArrayList<>());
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
        // PtrDefaultHandler2 supports both directions: onRefreshBegin fires on pull-down and
        // onLoadMoreBegin on pull-up.
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                state = "2";
                mController.getMyIntegralDetails(state, MyInvitationActivity.this);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                state = "1";
                mController.getMyIntegralDetails(state, MyInvitationActivity.this);
            }
        });
    }

    @Override
    public void onTickets(List<GetMyIntegralDetailsBean.ResponseBean> list) {
        // state is read when the reply arrives, not when the request was sent, so the last pull
        // decides how overlapping replies are applied.
        if (TextUtils.equals("1", state)) {
            mAdapter.notifyDataSetChanged(list);
        } else {
            mAdapter.addData(list);
        }
        // The total is updated only from a non-empty reply, so a null or empty page keeps the sum
        // already shown.
        if (list != null && list.size() > 0) {
            tvCash.setText(list.get(0).getAllsum());
        }
        // Called on every reply so the pull indicator closes after either replace or append.
        ptrLayout.refreshComplete();
    }


}

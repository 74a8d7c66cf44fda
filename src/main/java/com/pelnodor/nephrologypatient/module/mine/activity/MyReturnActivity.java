/*
 * Shows the logged-in user's application records in a pull-to-refresh list. initView binds
 * MyReturnAdapter to mbeanList and installs the pull handler, and initData sets currentPage to 1
 * and loads the records. Every load, whether the first load, a pull-down or a pull-up, passes
 * isRefresh true, so each successful reply replaces the whole list. The request is signed over the
 * stored user id, and the reply updates mbeanList before the adapter is notified.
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
import com.pelnodor.nephrologypatient.module.mine.adapter.MyReturnAdapter;
import com.pelnodor.nephrologypatient.module.tie.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetApplicationRecordList;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.view.RxToast;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReturnActivity extends BaseActivity {


  @BindView(R.id.rcv_attention)
  RecyclerView rcvAttention;
  @BindView(R.id.tv_back)
  TextView tvBack;

  @BindView(R.id.ptrLayout)
  PtrClassicFrameLayout ptrLayout;

  private MyReturnAdapter mReturnAdapter;
  /**
   * Shared with the adapter: rows are changed in place here, then the adapter is notified.
   */
  private List<GetApplicationRecordList.ResponseBean> mbeanList = new ArrayList<>();
  /**
   * Set to 1 on the first load and on pull-down, and raised by one after each successful reply.
   * The request map does not include it.
   */
  private int currentPage;

  @Override
  protected int getContentView() {
    return R.layout.act_return;
  }

  @Override protected void initView() {
    rcvAttention.setLayoutManager(new LinearLayoutManager(mContext));
    mReturnAdapter = new MyReturnAdapter(mContext, mbeanList);
    rcvAttention.setAdapter(mReturnAdapter);
    rcvAttention.setFocusable(false);
    rcvAttention.setNestedScrollingEnabled(false);
    ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
      @Override
      public void onLoadMoreBegin(PtrFrameLayout frame) {
        // Pull-up also passes true, so it reloads and replaces the list instead of appending.
        GetApplicationRecordList(true);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        currentPage = 1;
        GetApplicationRecordList(true);
      }
    });

  }





  @Override protected void initData() {
    currentPage = 1;
    GetApplicationRecordList(true);
  }



  /**
   * Builds the request from the "user_id" preference, then signs it. The map holds only userid and
   * sign.
   */
  private void GetApplicationRecordList(final boolean isRefresh) {
    Map<String, String> map = new HashMap<>();
    String UserID = PreferenceUtils.getPrefString(mContext, "user_id", "");
    map.put("userid", UserID);
    // The sign is computed before the sign key is added, so it covers userid alone.
    String sign = GetSign.getSign(map);
    map.put("sign", sign);
    ApiRequest.GetApplicationRecordList(map, new MyCallBack<GetApplicationRecordList>(mContext) {
      @Override public void onSuccessful(GetApplicationRecordList response) {
        if (response.getErrCode() == 0) {
          List<GetApplicationRecordList.ResponseBean> result = response.getResponse();
          if(isRefresh){
            mbeanList.clear();
          }
          // With isRefresh true the list was just cleared, so it ends up holding exactly this
          // reply's records.
          mbeanList.addAll(result);
          mReturnAdapter.notifyDataSetChanged();
          currentPage++;
          ptrLayout.refreshComplete();
        } else {
          // An error reply during a refresh empties the list and shows the server message. With
          // isRefresh false the rows and message would be left alone.
          if(isRefresh){
            mbeanList.clear();
            mReturnAdapter.notifyDataSetChanged();
            RxToast.normal(response.getErrMsg());
          }
          // The indicator is closed on both success and error, so a failed pull does not stay
          // spinning.
          ptrLayout.refreshComplete();

        }
      }
    });
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.tv_back}) @Override public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
    }
  }
}

/*
 * Lists the logged-in patient's refund applications in a pull-to-refresh list and lets the user
 * file a refund request by tapping a record. The first load, pull-down refresh and pull-up
 * load-more all call GetApplyForRefundListByPa. It reads the user id into UserID, fetches the
 * list, refills mbeanList (the list the adapter shows) in place, and then ends the refresh
 * animation. A tap opens a dialog. Confirming copies the record's F_Id and the typed text into
 * OrderID and Reason, and GetInitiateARefund sends them with UserID. UserID is filled only by the
 * list request, which has already run by the time any record exists to tap.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetApplyForRefundListByPa;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetInitiateARefund;
import com.pelnodor.nephrologypatient.module.mine.adapter.ReturnRecordAdapter;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen layout, view binding and the two header links come from the overridden BaseActivity hooks
 * and onViewClicked.
 */
public class ReturnRecordActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.tv_KeyDis)
    TextView tvKeyDis;

    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    private int currentPage;
    private ReturnRecordAdapter adapter;
    /**
     * The adapter holds this exact list instance, so it is only ever cleared and refilled, never
     * reassigned; a new list object would leave the adapter showing the old rows.
     */
    List<GetApplyForRefundListByPa.ResponseBean> mbeanList = new ArrayList<>();
    /**
     * Starts as "0" and, after each non-empty load, holds the sort code of the first record (this
     * one) or the last record (the next one).
     */
    String sortcodeDefaultRefresh = "0";
    String sortcodeDefaultMore = "0";
    /**
     * OrderID and Reason are written by the dialog's confirm button and UserID by each list load;
     * GetInitiateARefund reads all three.
     */
    String OrderID="";
    String UserID="";
    String Reason="";

    @Override
    protected int getContentView() {
        return R.layout.act_make_return;
    }


    @Override
    protected void initView() {
        initRecycle();
        initRefresh();
    }

    private void initRecycle() {
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created and stored in the field in one step, so the list callback can
        // notify it later.
        rcv.setAdapter(adapter = new ReturnRecordAdapter(mContext, mbeanList));
        adapter.setOnItemClickListener(new ReturnRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A new dialog and inflated view are built on every tap, so text typed earlier
                // never carries over to another record.
                final RxDialog dialog = new RxDialog(ReturnRecordActivity.this);
                final View v = getLayoutInflater().inflate(R.layout.dialog_edittext, null);
                final EditText editText=(EditText) v.findViewById(R.id.editText);
                TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);
                TextView tv_cancle = (TextView) v.findViewById(R.id.tv_cancle);

                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The position is captured when the item is tapped and used as an index
                        // into mbeanList only when the user confirms.
                        OrderID=mbeanList.get(position).getF_Id();
                        // The reason text is sent as typed; an empty field is not rejected here.
                        Reason=editText.getText().toString();
                            GetInitiateARefund();
                    }
                });
                dialog.setContentView(v);
                dialog.show();

            }
        });
        // Keeps the list from taking focus and from passing nested scroll events to its parent.
        rcv.setFocusable(false);
        rcv.setNestedScrollingEnabled(false);
    }
    /**
     * Sends UserID, OrderID and Reason without a sign field. ErrCode 0 shows the 48-hour review
     * notice; any other code shows the server's message. A null response shows nothing, and the
     * list is not reloaded after a request.
     */
    public void GetInitiateARefund() {
        Map<String, String> map = new HashMap<>();
        map.put("UserID", UserID);
        map.put("OrderID", OrderID);
        map.put("Reason", Reason);

        ApiRequest.GetInitiateARefund(map, new MyCallBack<GetInitiateARefund>(mContext) {
            @Override
            public void onSuccessful(GetInitiateARefund response) {
                if (response != null) {
                    if (response.getErrCode() == 0) {
                        RxToast.warning("我们将在48小时内进行审核");
                    } else {
                        RxToast.normal(response.getErrMsg());
                    }
                }
            }
        });
    }

    private void initRefresh() {
        // Both gestures run the same request, so load-more reloads the whole list rather than
        // appending a further page.
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                GetApplyForRefundListByPa();

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 1;
                GetApplyForRefundListByPa();
            }
        });
    }

    @Override
    protected void initData() {
        currentPage = 1;
        GetApplyForRefundListByPa();
    }

    private void GetApplyForRefundListByPa() {
        // The id is read fresh on every load and falls back to "" when none is stored.
        UserID = PreferenceUtils.getPrefString(mContext, "user_id", "");
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserID);
        ApiRequest.GetApplyForRefundListByPa(map, new MyCallBack<GetApplyForRefundListByPa>(mContext) {
            @Override
            public void onSuccessful(GetApplyForRefundListByPa response) {
                if (response != null) {
                    if (response.getErrCode() == 0) {
                        if (response.getResponse() != null) {
                            List<GetApplyForRefundListByPa.ResponseBean> result = response.getResponse();
                            // The new result replaces the old rows entirely; for example, 5 rows
                            // followed by a 3-row response leaves 3 rows.
                            mbeanList.clear();
                            mbeanList.addAll(result);
                            // The guard stops get(0) and get(size - 1) from throwing when the
                            // server returns an empty list.
                            if (mbeanList.size() > 0) {
                                sortcodeDefaultMore = mbeanList.get(mbeanList.size() - 1).getF_SortCode();
                                sortcodeDefaultRefresh = mbeanList.get(0).getF_SortCode();
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // The refresh spinner is stopped on both the success and the error-code
                        // path.
                        ptrLayout.refreshComplete();
                    } else {
                        RxToast.normal(response.getErrMsg());
                        ptrLayout.refreshComplete();
                    }
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }
    @Override
    @OnClick({R.id.tv_back,R.id.tv_KeyDis})
    public void onViewClicked(View view) {
        // Back opens MainActivity, and the tv_KeyDis link opens MyReturnActivity.
        switch (view.getId()) {
            case R.id.tv_back:
                RxActivityUtils.skipActivity(mContext, MainActivity.class);
                break;
            case R.id.tv_KeyDis:
                RxActivityUtils.skipActivity(mContext, MyReturnActivity.class);
                break;
        }
    }

}

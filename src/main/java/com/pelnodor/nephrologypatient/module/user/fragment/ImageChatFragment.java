/*
 * Shows the patient's consultations in a pull-to-refresh list and opens the chat screen for the
 * one tapped. initMessage sends the signed user id and type to the mail-list API. On success it
 * refills mData in place, which is the same list the adapter displays. Row taps arrive through the
 * adapter's BackCall with a position. The handler saves the doctor's avatar and name to
 * preferences, then opens a live chat, opens a not-yet-started chat, or offers history only once
 * the service time is used up.
 */
package com.pelnodor.nephrologypatient.module.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.customview.MyEditText;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseFragment;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.bean.TimeBean;
import com.pelnodor.nephrologypatient.module.doctor.activity.CheckHuanxinActivity;
import com.pelnodor.nephrologypatient.module.user.adapter.ImageChatAdapter;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetPatientMailList;
import com.pelnodor.nephrologypatient.tools.BackCall;
import com.pelnodor.nephrologypatient.tools.CommonTool;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.tools.TimeTool;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageChatFragment extends BaseFragment {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ed_reply)
    MyEditText edReply;
    @BindView(R.id.tv_commit)
    MyTextView tvCommit;
    @BindView(R.id.layout_reply_commit)
    LinearLayout layoutReplyCommit;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;


    /**
     * Reset to 1 on pull-to-refresh and increased after each successful load.
     */
    private int currentPage;
    /**
     * name and phoneH hold the last tapped doctor's display name and phone. The history dialog's
     * confirm listener reads them when pressed, not when it is created.
     */
    String name = "";

    private ImageChatAdapter mImageChatAdapter;
    /**
     * Passed by reference to the adapter, so it must be changed with clear and addAll rather than
     * reassigned for the rows to show new data.
     */
    private List<GetPatientMailList.ResponseBean> mData = new ArrayList<>();
    String phoneH = "";
    Unbinder unbinder;

    @Override
    protected int getContentView() {
        return R.layout.frag_imagechat;
    }

    @Override
    protected void initView() {
        initRcv();
    }

    private void initRcv() {
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        // "imageChat" is not "video", so each row shows either the reply or the no-reply button.
        rcv.setAdapter(mImageChatAdapter = new ImageChatAdapter(mContext, mData, "imageChat"));
        mImageChatAdapter.setBackCall(new BackCall() {
            @Override
            public void deal(int which, Object... obj) {
                super.deal(which, obj);
                // The adapter passes the position as an Object; concatenating it with "" and
                // parsing turns it back into an int.
                int pos = Integer.valueOf(obj[0] + "");
                switch (which) {
                    case R.id.tv_reply:
                        // The display name gets the doctor prefix before it is saved under
                        // "doctorName" and passed to the chat screen.
                        name = mData.get(pos).getDoctorName();
                        phoneH = mData.get(pos).getF_DoctorPhone();
                        name = "医生-" + name;
                        PreferenceUtils.setPrefString(mContext, "doctorheadPortrait", mData.get(pos).getDoctorHeadPortrait());
                        PreferenceUtils.setPrefString(mContext, "doctorName", name);
                        String F_StartZXTime=mData.get(pos).getF_StartZXTime();
                        String F_ServiceTime=mData.get(pos).getF_ServiceTime();
                        // There are three outcomes. A start time with seconds left opens the live
                        // chat; a start time with none left shows the history dialog; no start
                        // time opens the chat marked as not started.
                        if(F_StartZXTime!=null&&!F_StartZXTime.equals("")){
                            String nowTime= CommonTool.getNowDateTime();
                            TimeBean bean= TimeTool.getDateTimeDifference(F_StartZXTime,nowTime);
                            // remaining seconds of the consultation
                            String serviceTime=((Long.parseLong(F_ServiceTime) * 60) - bean.getSecond())+"";
                            // Example: service "30" with a TimeBean second count of 600 gives 1800
                            // - 600 = 1200, so the chat opens with "1200". A count of 2000 gives
                            // -200, which shows the dialog instead.
                            if(Integer.parseInt(serviceTime)>0) {
                                // The chat user id is the doctor's phone prefixed with "y". On
                                // this path, serviceTime carries the remaining seconds and isStart
                                // is "yes".
                                startActivity(new Intent(getContext(), CheckHuanxinActivity.class).putExtra("message_to", 2)
                                        .putExtra("userId", "y" + phoneH).putExtra("serviceTime", serviceTime).putExtra("userName", name).putExtra("isStart", "yes")
                                        .putExtra("orderId", mData.get(pos).getF_OrderID()));
                            }else{
                                // The history view passes the record's F_Id as orderId, whereas
                                // the live-chat paths pass F_OrderID.
                                final String orderId=mData.get(pos).getF_Id();
                                final RxDialog dialog=new RxDialog(mContext);
                                // Inflated with a null parent because the layout becomes the
                                // dialog's content view.
                                View view = getLayoutInflater().inflate(R.layout.dialog_sure_false, null);
                                ImageView iv_logo=(ImageView)view.findViewById(R.id.iv_logo);
                                TextView tv_title=(TextView)view.findViewById(R.id.tv_title);
                                TextView tv_sure=(TextView)view.findViewById(R.id.tv_sure);
                                TextView tv_cancle=(TextView)view.findViewById(R.id.tv_cancle);
                                iv_logo.setVisibility(View.GONE);
                                tv_cancle.setTextColor(getResources().getColor(R.color.gray_33));
                                tv_sure.setTextColor(getResources().getColor(R.color.blue_1d));

                                tv_cancle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();

                                    }
                                });
                                tv_sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // Opens the chat in history state with message_to 4 and no
                                        // serviceTime extra.
                                        startActivity(new Intent(getContext(), CheckHuanxinActivity.class).putExtra("message_to", 4)
                                                .putExtra("userId", "y" + phoneH).putExtra("state","history").putExtra("userName", name).putExtra("orderId",orderId));
                                    }
                                });
                                // The title says the consultation has ended and only the chat
                                // record can be viewed.
                                tv_title.setText("咨询已结束，您只可以查看聊天记录");
                                dialog.setContentView(view);
                                dialog.show();
                            }
                        }else{
                            // Not started: passes the full service length in seconds, so "30"
                            // becomes "1800", with isStart "no". F_ServiceTime must still parse as
                            // a number.
                            startActivity(new Intent(getContext(), CheckHuanxinActivity.class).putExtra("message_to", 2)
                                    .putExtra("userId", "y" + phoneH).putExtra("serviceTime", (Long.parseLong(F_ServiceTime) * 60)+"").putExtra("isStart", "no")
                                    .putExtra("userName", name)
                                    .putExtra("orderId", mData.get(pos).getF_OrderID()));
                        }

                        break;

                }
            }
        });
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more passes false, so on an error reply the current rows stay and only the
                // indicator stops.
                initMessage(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh resets the page counter before fetching. A failed refresh clears
                // the list and shows the server's error message.
                currentPage = 1;
                initMessage(true);
            }
        });
    }
    /**
     * Fetches the mail list. The sign is computed over userid and type before being added, so the
     * sign never covers itself. The reply is the whole list, so every load replaces the data.
     */
    public void initMessage(final boolean isRefresh) {
        HashMap<String,String> map = new HashMap<String,String>();
        // Falls back to an empty string when no user_id is stored; the request is still sent.
        map.put("userid", PreferenceUtils.getPrefString(mContext,"user_id",""));
        map.put("type","1");
        String sign = GetSign.getSign(map);
        map.put("sign",sign);
        ApiRequest.GetPatientMailList(map,new MyCallBack<GetPatientMailList>(mContext) {
            @Override
            public void onSuccessful(GetPatientMailList response) {
                if (response.getErrCode()==0) {
                    List<GetPatientMailList.ResponseBean> result =  response.getResponse();
                    mData.clear();
                    mData.addAll(result);
                    // Notifies after the in-place change so the adapter, which holds the same
                    // list, redraws its rows.
                    mImageChatAdapter.notifyDataSetChanged();
                    currentPage++;
                    // refreshComplete runs on both errCode branches, so the pull or load-more
                    // indicator stops after every reply.
                    ptrLayout.refreshComplete();
                } else {
                    if (isRefresh) {
                        mData.clear();
                        //删除以后通知一下
                        mImageChatAdapter.notifyDataSetChanged();
                        RxToast.normal(response.getErrMsg());
                    }
                    ptrLayout.refreshComplete();
                }
            }
        });
    }
  /**
   * The first load counts as a refresh, so a server error empties the list and shows a toast.
   */
  @Override
    protected void initData() {
        //联网获取医生列表信息
     initMessage(true);
    }
    @Override
    protected void onViewClick(View v) {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views to the root view from BaseFragment and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references after the base teardown. onCreateView must have run first,
        // or unbinder is null.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }
}

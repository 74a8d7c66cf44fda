/*
 * Shows the patient's GetPatientMailList entries in a RecyclerView through ImageChatAdapter in its
 * "video" mode, and reloads them from the server. ButterKnife binds the views in onCreateView and
 * releases them in onDestroyView. initView wires the adapter and the pull handler, and initData
 * starts the first load. Pulling down and pulling up both go through initMessage, which sends a
 * signed request and, when errCode is 0, swaps the whole reply into mData. The list object is
 * shared with the adapter, so it is only changed in place and each change is followed by
 * notifyDataSetChanged.
 */
package com.pelnodor.nephrologypatient.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.pelnodor.nephrologypatient.module.user.adapter.ImageChatAdapter;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetPatientMailList;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.view.RxToast;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoChatFragment extends BaseFragment {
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
     * Handed to the adapter in initRcv; every reload clears and refills this same object rather
     * than assigning a new list to the field.
     */
    private List<GetPatientMailList.ResponseBean> mData = new ArrayList<>();
    private ImageChatAdapter mImageChatAdapter;
    /**
     * Reset to 1 by a pull-down and raised by one after each successful load; the request map
     * never includes it.
     */
    private int currentPage;
    Unbinder unbinder;
    String phoneH = "";
    String name = "";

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
        rcv.setAdapter(mImageChatAdapter = new ImageChatAdapter(mContext, mData, "video"));
        // Pull-down calls onRefreshBegin and pull-up calls onLoadMoreBegin; both end in
        // initMessage, whose callback calls refreshComplete in both its success and error branches
        // to stop the pull indicator.
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Passing false keeps the rows already shown if the server answers with an error.
                initMessage(false);


            }

            //设置下拉刷新的回调函数
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 1;
                initMessage(true);

            }
        });
    }

    /**
     * A success replaces the shown list; isRefresh only decides whether a failure empties it.
     */
    public void initMessage(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        // Falls back to an empty string when no user id has been saved, so the map never holds a
        // null value.
        map.put("userid", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        map.put("type", "2");
        // The sign is computed from userid and type only and then added, so it is not part of its
        // own input.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetPatientMailList(map, new MyCallBack<GetPatientMailList>(mContext) {
            @Override
            public void onSuccessful(GetPatientMailList response) {
                // A non-zero errCode takes the error branch; for example, a pull-up over five
                // shown rows keeps all five with no message, while a pull-down empties the list
                // and toasts errMsg.
                if (response.getErrCode() == 0) {
                    List<GetPatientMailList.ResponseBean> result = response.getResponse();
                    // The reply is the whole list (no page is sent), so it replaces the rows shown.
                    mData.clear();
                    mData.addAll(result);
                    mImageChatAdapter.notifyDataSetChanged();
                    currentPage++;
                    ptrLayout.refreshComplete();
                } else {
                    if (isRefresh) {
                        mData.clear();
                        mImageChatAdapter.notifyDataSetChanged();
                        RxToast.normal(response.getErrMsg());
                    }
                    ptrLayout.refreshComplete();
                }
            }


        });
    }


    @Override
    protected void initData() {
        // The first load counts as a refresh, so a server error leaves an empty list and shows a
        // toast.
        initMessage(true);
    }


    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release exactly these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches the tv_commit listener that the binding class
        // set.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_commit})
    public void onViewClicked(View view) {
        view.getId();
    }
}

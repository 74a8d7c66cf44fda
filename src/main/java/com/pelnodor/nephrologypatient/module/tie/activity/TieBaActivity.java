/*
 * Shows a paged list of topic posts in a pull-to-refresh RecyclerView and lets the user follow or
 * unfollow the posting doctor and collect or uncollect a post from each row. The adapter reports
 * row taps through a BackCall carrying the tapped view id and the row position. The activity then
 * sends a signed request, and on success reloads from page 1. currentPage and mbeanList are the
 * state all requests share: every reload resets the page to 1 and replaces the list, while pull-up
 * loading appends the next page.
 */
package com.pelnodor.nephrologypatient.module.tie.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyLinearLayout;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.tie.adapter.TieBaAdapter;
import com.pelnodor.nephrologypatient.module.tie.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetCollectionObj;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetDeleteTCollection;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetTieBaListObj;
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
 * 名称：话题吧
 */
public class TieBaActivity extends BaseActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_replace_tieba)
    MyLinearLayout llReplaceTieba;
    @BindView(R.id.rcv_release)
    RecyclerView rcvRelease;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;


    /**
     * Created once in initAdapter over mbeanList; every change to the list below is followed by
     * notifyDataSetChanged on it.
     */
    private TieBaAdapter mTieBaAdapter;
    /**
     * Next page to request, sent as "sortcode". It is set to 1 before each refresh and raised by
     * one after each successful load. For example, initData asks for 1 and leaves 2, then a
     * pull-up asks for 2 and leaves 3.
     */
    private int currentPage;
    /**
     * The list given to the adapter. Loads change it in place with clear and addAll instead of
     * replacing it.
     */
    private List<GetTieBaListObj.ResponseBean> mbeanList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.act_tie_ba;
    }

    @Override
    protected void initView() {

        initAdapter();

        initRefresh();
    }

    private void initAdapter() {
        rcvRelease.setLayoutManager(new LinearLayoutManager(mContext));
        mTieBaAdapter = new TieBaAdapter(mContext, mbeanList);
        rcvRelease.setAdapter(mTieBaAdapter);
        rcvRelease.setFocusable(false);
        rcvRelease.setNestedScrollingEnabled(false);
        // which is the tapped view's id and obj[0] is the row position. Only the follow and
        // collect ids are handled; other ids do nothing.
        mTieBaAdapter.setBackCall(new BackCall() {
            @Override
            public void deal(int which, Object... obj) {
                super.deal(which, obj);
                // The position arrives as an Object, so it is read from its string form.
                int pos = Integer.valueOf(obj[0].toString());
                switch (which) {
                    case R.id.tv_attention://关注医生
                        // IsFollow "1" means already followed, so the tap sends type "2" to
                        // unfollow; any other value sends "1" to follow.
                        if (mbeanList.get(pos).getIsFollow().equals("1")) {//此时为已关注状态
                            GetLikeADoctor(mbeanList.get(pos).getDoctorID(), "2");
                        } else {//改为关注状态
                            GetLikeADoctor(mbeanList.get(pos).getDoctorID(), "1");
                        }
                        break;

                    case R.id.tv_collect://收藏
                        // IsCollection "0" means not collected, so the tap adds the post; any
                        // other value removes it. Both calls use the row's F_Id.
                        if (mbeanList.get(pos).getIsCollection().equals("0")) {//未收藏
                            GetTCollectionByTalk(mbeanList.get(pos).getF_Id());
                        } else {//已收藏
                            GetDeleteTCollection(mbeanList.get(pos).getF_Id());
                        }
                        break;
                }
            }
        });
    }

    private void initRefresh() {
        // Pull down resets to page 1 and replaces the list; pull up requests currentPage as it
        // stands and appends.
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                GetPaDynamicsList(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 1;
                GetPaDynamicsList(true);
            }
        });
    }

    @Override
    protected void initData() {
        currentPage = 1;
        // First load asks for page 1 with isRefresh true, so any rows already present are
        // replaced.
        GetPaDynamicsList(true);//获取话题吧列表
    }


    /**
     * 关注医生和取消关注
     *
     * @param type 1:关注;2:取消
     */
    private void GetLikeADoctor(String doctorId, String type) {
        Map<String, String> map = new HashMap<>();
        // User id is read from preferences, or an empty string when none is stored.
        String userId = PreferenceUtils.getPrefString(mContext, "user_id", "");
        map.put("userid", userId);//我的用户id
        map.put("doctoruserid", "" + doctorId);
        map.put("type", type);
        // The sign is computed over the parameters before "sign" itself is added, so it must be
        // put last; every request in this class follows this order.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        ApiRequest.GetLikeADoctor(map, new MyCallBack<GetCollectionObj>(mContext) {
            @Override
            public void onSuccessful(GetCollectionObj response) {
                // On success the list is reloaded from page 1 so the row's follow state matches
                // the server; a non-zero errCode only shows the server's message.
                if (response.getErrCode() == 0) {
                    currentPage = 1;
                    GetPaDynamicsList(true);//获取话题吧列表

                    RxToast.success(response.getErrMsg());
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void GetDeleteTCollection(String keyId) {

        Map<String, String> map = new HashMap<>();
        String userId = PreferenceUtils.getPrefString(mContext, "user_id", "");
        map.put("userid", userId);//我的用户id
        // F_Id of the tapped row, the same id sent when collecting.
        map.put("KeyId", keyId);//话题id
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetDeleteTCollection(map, new MyCallBack<GetDeleteTCollection>(mContext) {
            @Override
            public void onSuccessful(GetDeleteTCollection response) {
                // Success reloads page 1 so the row's collect flag is refreshed.
                if (response.getErrCode() == 0) {
                    RxToast.success(response.getErrMsg());
                    currentPage = 1;
                    GetPaDynamicsList(true);//获取话题吧列表
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });

    }

    /**
     * 收藏
     */
    private void GetTCollectionByTalk(String talkId) {
        Map<String, String> map = new HashMap<>();
        String userId = PreferenceUtils.getPrefString(mContext, "user_id", "");
        map.put("userID", userId);//我的用户id
        map.put("talkInforID", talkId);//话题id
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetTCollectionByTalk(map, new MyCallBack<GetCollectionObj>(mContext) {
            @Override
            public void onSuccessful(GetCollectionObj response) {
                // Success reloads page 1 so the row's collect flag is refreshed.
                if (response.getErrCode() == 0) {
                    RxToast.success(response.getErrMsg());
                    currentPage = 1;
                    GetPaDynamicsList(true);//获取话题吧列表
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    /**
     * 获取话题吧列表
     */
    private void GetPaDynamicsList(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        String userId = PreferenceUtils.getPrefString(mContext, "user_id", "");
        map.put("UserID", userId);
        // Ten items per page; sortcode carries the page number from currentPage.
        map.put("count", "10");//一页10条
        map.put("sortcode", "" + currentPage);
        map.put("State", "1");

        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        ApiRequest.GetPaDynamicsList(map, new MyCallBack<GetTieBaListObj>(mContext) {
            @Override
            public void onSuccessful(GetTieBaListObj response) {
                if (response.getErrCode() == 0) {
                    List<GetTieBaListObj.ResponseBean> result = response.getResponse();
                    // A refresh clears first so the page replaces the list; a load-more keeps the
                    // rows and appends after them.
                    if (isRefresh) {
                        mbeanList.clear();
                    }
                    mbeanList.addAll(result);
                    mTieBaAdapter.notifyDataSetChanged();
                    // Raised only after a successful page, so a failed load-more asks for the same
                    // page again next time.
                    currentPage++;

                    ptrLayout.refreshComplete();
                } else {
                    // A failed refresh empties the list and shows the message; a failed load-more
                    // keeps the existing rows without a message.
                    if (isRefresh) {
                        mbeanList.clear();
                        mTieBaAdapter.notifyDataSetChanged();

                        RxToast.normal(response.getErrMsg());
                    }
                    // refreshComplete runs in both branches so the pull indicator stops whichever
                    // way the response came back.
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

    @Override
    @OnClick({R.id.tv_back, R.id.ll_replace_tieba})
    public void onViewClicked(View view) {
        // Back closes the screen; the write-post row opens ReplaceTieBaActivity.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_replace_tieba://写帖子
                RxActivityUtils.skipActivity(mContext, ReplaceTieBaActivity.class);
                break;
        }
    }
}

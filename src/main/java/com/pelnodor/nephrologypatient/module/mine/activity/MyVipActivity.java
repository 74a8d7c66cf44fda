/*
 * Shows the user's profile and the membership grades they can view or buy. initData calls
 * GetUserInfo, which fills the name, avatar and level, then calls GetVipList from its reply on
 * both success and error. GetVipList keeps only the grade whose rank name equals UserLevel, or all
 * grades when no level is known. When a row in the first list is picked, the adapter calls
 * amountListInter through VipListInter. That stores the amount and grade id, loads the grade's
 * privileges into the second list and shows the price. Pay hands the amount and id to
 * BuyVipActivity.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.mine.adapter.MyVipFirstdapter;
import com.pelnodor.nephrologypatient.module.mine.adapter.MyVipSecondAdapter;
import com.pelnodor.nephrologypatient.module.mine.inner.VipListInter;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetVipObj;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetUserInfoObj;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVipActivity extends BaseActivity implements VipListInter {

  @BindView(R.id.rcv_first) RecyclerView rcvFirst;
  @BindView(R.id.tv_numPrices) TextView tvNumPrices;
  @BindView(R.id.tv_Pay) TextView tvPay;
  @BindView(R.id.rcv_second) RecyclerView rcvSecond;
  @BindView(R.id.tv_back) TextView tvBack;
  @BindView(R.id.iv_avatar) CircleImageView ivAvatar;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_userIsVip) TextView tvUserIsVip;
  @BindView(R.id.tv_userNotIsVip) TextView tvUserNotIsVip;
  @BindView(R.id.ll_submit) LinearLayout llSubmit;

  private MyVipFirstdapter mMyVipFirstdapter;
  private MyVipSecondAdapter mMyVipSecondAdapter;
  /**
   * The first adapter's rows, after filtering by UserLevel. amountListInter indexes into this
   * list.
   */
  private List<GetVipObj.ResponseBean> mbeanList = new ArrayList<>();
  /**
   * The second adapter's rows: the privileges of the grade picked last.
   */
  private List<GetVipObj.ResponseBean.MGPrivilegeBean> mGPrivilegeBean = new ArrayList<>();
  /**
   * The unfiltered grade list from the last successful reply.
   */
  private List<GetVipObj.ResponseBean> mResponseBean;
  /**
   * Static, so it outlives this screen. Each successful GetUserInfo reply overwrites it, and an
   * error reply leaves the previous value for GetVipList to filter with.
   */
  public static String UserLevel;
  /**
   * Set when a grade is chosen. Both stay null until then, and Pay does nothing but ask for a
   * grade.
   */
  private String mMoney,mMsgId;

  @Override protected int getContentView() {
    return R.layout.act_my_vip;
  }

  @Override protected void initView() {
    rcvFirst.setLayoutManager(new LinearLayoutManager(mContext));
    mMyVipFirstdapter = new MyVipFirstdapter(mContext, mbeanList);
    rcvFirst.setAdapter(mMyVipFirstdapter);
    // Registers this activity so that a pick in the first list reaches amountListInter.
    mMyVipFirstdapter.setmVipListInter(this);
    rcvFirst.setNestedScrollingEnabled(false);


    rcvSecond.setLayoutManager(new LinearLayoutManager(mContext));
    mMyVipSecondAdapter = new MyVipSecondAdapter(mContext, mGPrivilegeBean);
    rcvSecond.setAdapter(mMyVipSecondAdapter);
    rcvSecond.setFocusable(false);
    rcvSecond.setNestedScrollingEnabled(false);

  }

  @Override protected void initData() {
    // GetVipList filters by UserLevel, so GetUserInfo starts it once the level is known.
    GetUserInfo();

    GetVipContent();

  }

  private void GetUserInfo() {
    Map<String, String> map = new HashMap<>();
    map.put("keyID", PreferenceUtils.getPrefString(mContext,"user_id",""));
    // Signed over keyID alone, before the sign key itself is put in the map.
    String sign = GetSign.getSign(map);
    map.put("sign", sign);
    ApiRequest.GetPatientInfor(map, new MyCallBack<GetUserInfoObj>(mContext) {
      @Override public void onSuccessful(GetUserInfoObj response) {
        if (response.getErrCode() == 0) {
          GetUserInfoObj.ResponseBean entity = response.getResponse();
          UserLevel = entity.getF_UserLevel();

          // A null level leaves the layout's default views: the not-member label and the submit
          // area stay as the layout defines them.
          if (UserLevel != null) {
            tvUserIsVip.setText(entity.getF_UserLevel());
            tvUserIsVip.setVisibility(View.VISIBLE);
            tvUserNotIsVip.setVisibility(View.GONE);
            llSubmit.setVisibility(View.GONE);
          }
          // The avatar path is joined to the site root. img05 shows if loading fails. A reply that
          // comes after the page is destroyed loads nothing.
          if (!isDestroyed()) {
            Glide.with(mContext)
                .load("http://web.clinic.example/" + response.getResponse().getF_HeadPortrait())
                .error(R.mipmap.img05)

                .into(ivAvatar);
          }
          tvName.setText(response.getResponse().getF_UserName());
        } else {
          RxToast.normal(response.getErrMsg());
        }
        // Runs after both success and error, so the grade list loads even when the profile fails.
        // Calling it here means UserLevel is already settled.
        GetVipList();
      }
    });

  }

  private void GetVipContent(){

  }

  private void GetVipList() {
    Map<String, String> map = new HashMap<>();
    // The sign is computed over an empty map, so the request carries only the sign.
    String sign = GetSign.getSign(map);
    map.put("sign", sign);
    // Fully qualified because the imported ApiRequest is the one in the user package.
    com.pelnodor.nephrologypatient.module.mine.network.ApiRequest.GetMembershipGradeList(map, new MyCallBack<GetVipObj>(mContext) {
      @Override public void onSuccessful(GetVipObj response) {
        if (response.getErrCode() == 0) {
          mResponseBean = response.getResponse();

          List<GetVipObj.ResponseBean> result = response.getResponse();
          mbeanList.clear();
          // For example, with a level of "A" and a reply of three grades where one has rank name
          // "A", only that one grade is shown. With no level, all three are shown.
          if(UserLevel != null){
              for (int i = 0; i < result.size(); i++) {
                if(UserLevel.equals(result.get(i).getF_RankName())){
                  mbeanList.add(result.get(i));
                }
              }
          }else{
            mbeanList.addAll(result);
          }

          // The list is cleared and refilled before this call, so rows from a previous reply never
          // remain.
          mMyVipFirstdapter.notifyDataSetChanged();

        } else {
          RxToast.normal(response.getErrMsg());
        }
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.tv_back, R.id.tv_Pay}) @Override public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.tv_Pay:
        if (mMsgId == null) { RxToast.normal("请选择会员等级"); break; }
        // BuyVipActivity receives the values under the keys "money" and "mMsgId".
        Bundle mBundle = new Bundle();
        mBundle.putString("money",mMoney);
        mBundle.putString("mMsgId",mMsgId);
        RxActivityUtils.skipActivity(mContext, BuyVipActivity.class,mBundle);
        break;
    }
  }


  @Override public void amountListInter(String amount, int index) {
    mMoney = amount;
    // Only mbeanList is indexed here, so the id always belongs to a row that is on screen.
    mMsgId = mbeanList.get(index).getF_Id();
    // index refers to the shown (possibly filtered) list
    List<GetVipObj.ResponseBean.MGPrivilegeBean> mMGPrivilegeBean =
        mbeanList.get(index).getMGPrivilege();

    Log.e("mMGPrivilegeBean", mMGPrivilegeBean.toString() + "==================" + index);
    // Clearing first means the second list shows only the newly picked grade's privileges.
    mGPrivilegeBean.clear();
    mGPrivilegeBean.addAll(mMGPrivilegeBean);
    mMyVipSecondAdapter.notifyDataSetChanged();
    // The price text shows the amount exactly as the adapter passed it.
    tvNumPrices.setText(mMoney);
  }
}

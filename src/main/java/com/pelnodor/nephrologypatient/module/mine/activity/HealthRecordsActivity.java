/*
 * Shows the user's profile summary above a pull-to-refresh list of consultation records, and links
 * to the record details and to PeopleFile1Activity. initData fires two independent signed
 * requests: getMessage fills name, age and sex, and GetConsulationList loads the list, and their
 * callbacks may arrive in either order. The list logic matches the consultation record screen:
 * refresh and load-more each send a sort-code cursor. Each successful response is merged into
 * mbeanList, after which both cursors are re-read and the adapter is notified. details opens the
 * first record in the list.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetConsulationList;
import com.pelnodor.nephrologypatient.module.mine.adapter.ConsultationDoctordiagnosisRecordAdapter;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetUserInfoObj;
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

public class HealthRecordsActivity extends BaseActivity {
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    private ConsultationDoctordiagnosisRecordAdapter adapter;

    /**
     * Shared by the adapter, the cursor updates and details, which reads its first element.
     */
    List<GetConsulationList.ResponseBean> mbeanList = new ArrayList<>();
    /**
     * Head and tail sort codes of mbeanList, starting at "0" while the list is empty. Refresh
     * sends the head one with State "1", and load-more sends the tail one with State "2".
     */
    String sortcodeDefaultRefresh = "0";    // 排序码
    String sortcodeDefaultMore = "0";
    @Override
    protected int getContentView() {
        return R.layout.act_healthrecords;
    }

    @Override
    protected void initView() {
        initRecycle();
        initRefresh();
    }
    private void initRecycle() {
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.setAdapter(adapter = new ConsultationDoctordiagnosisRecordAdapter(mContext, mbeanList));
        rcv.setFocusable(false);
        rcv.setNestedScrollingEnabled(false);
    }

    private void initRefresh() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {   // 加载更多
                GetConsulationList(false,sortcodeDefaultMore,"2");

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {          // 刷新
                GetConsulationList(true,sortcodeDefaultRefresh,"1");
            }
        });
    }

    private void GetConsulationList(boolean isRefresh,String sortcode,String State) {
        String userid = PreferenceUtils.getPrefString(mContext, "user_id", "");
        Map<String, String> map = new HashMap<>();
        map.put("keyID", userid);
        map.put("count", "10");
        map.put("sortcode", sortcode);
        map.put("State", State);
        // The sign covers keyID, count, sortcode and State. It is added only after being computed,
        // so new parameters belong above this line.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetConsulationList(map, new MyCallBack<GetConsulationList>(mContext) {
            @Override
            public void onSuccessful(GetConsulationList response) {
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        List<GetConsulationList.ResponseBean> result = response.getResponse();
                        // A refresh brings the newer items to the front, a load-more appends; then
                        // both cursors are re-read from its ends.
                        mbeanList.addAll(isRefresh ? 0 : mbeanList.size(), result);
                        // Without this guard, an empty result on an empty list would make get(0)
                        // fail. In that case the cursors keep their previous values.
                        if (mbeanList.size()>0){
                            sortcodeDefaultMore = mbeanList.get(mbeanList.size() - 1).getF_SortCode();
                            sortcodeDefaultRefresh = mbeanList.get(0).getF_SortCode();
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Runs whether or not the body was null, so the pull indicator always ends
                    // after an errCode of 0; the error branch ends it too.
                    ptrLayout.refreshComplete();

                } else {
                    RxToast.normal(response.getErrMsg());
                    ptrLayout.refreshComplete();
                }

            }
        });
    }
    @Override
    protected void initData() {
        // The two requests are not chained, and each callback updates only its own views.
        getMessage();
        GetConsulationList(true,sortcodeDefaultRefresh,"1");

    }
    public void getMessage(){
        Map<String,String> map = new HashMap<>();
        map.put("keyID", PreferenceUtils.getPrefString(mContext, "user_id",""));  //获取用户的id

        String sign = GetSign.getSign(map);
        map.put("sign",sign);
        ApiRequest.GetPatientInfor(map, new MyCallBack<GetUserInfoObj>(mContext) {
            @Override
            public void onSuccessful(GetUserInfoObj response) {
                if(response.getErrCode()==0){

                    tv_name.setText(response.getResponse().getF_UserName());
                    String F_Age = response.getResponse().getF_Age();
                    // A null or empty age becomes "", so the label then reads just "岁".
                    if (F_Age==null||F_Age.equals("")){
                        F_Age = "";
                    }
                    tv_age.setText(F_Age+"岁");
                    String F_Sex = response.getResponse().getF_Sex();
                    // Sex "0" picks the male image and any other non-empty value picks the female
                    // one; a null or empty value leaves whatever image the layout set.
                    if (F_Sex!=null&&!F_Sex.equals("")){
                        if (response.getResponse().getF_Sex().equals("0")){
                            iv_sex.setImageDrawable(getDrawable(R.mipmap.imgman));
                        }else {
                            iv_sex.setImageDrawable(getDrawable(R.mipmap.imgwoman));
                        }
                    }




                }else {
                    RxToast.normal(response.getErrMsg());

                }

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the tv_back click handler.
        ButterKnife.bind(this);
    }
    public void watch(View view){
        // watch and addMedicalRecord both open PeopleFile1Activity without extras.
        RxActivityUtils.skipActivity(this,PeopleFile1Activity.class);

    }
    public void details(View view){
        // With no records loaded the tap is ignored. Otherwise the front item of mbeanList goes as
        // the Serializable "entity" extra read by ConsultationRecordDetailsActivity.
        if (mbeanList.isEmpty()) return;
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("entity",mbeanList.get(0));
        RxActivityUtils.skipActivity(this,ConsultationRecordDetailsActivity.class,mBundle);

    }
    @OnClick({R.id.tv_back})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


    public void addMedicalRecord(View v){
        RxActivityUtils.skipActivity(this,PeopleFile1Activity.class);
    }
}

/*
 * Second page of a personal health record: it loads six coded option lists (blood type, education,
 * occupation, smoking, drinking and eating habits) from the server into spinners, keeps each
 * spinner's chosen item code in a string field, and moves on to PeopleFile3Activity. initData
 * starts the six list requests and reads recordID and entity from the intent. Each callback fills
 * one spinner and, when entity is present, preselects its stored value. When recordID is absent,
 * the inputs are set non-clickable and next only forwards entity. Otherwise next posts the six
 * codes as an update and forwards the record id the server returns.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.mine.adapter.SpinnerItemAdapter;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetCreateMedicalRecord;
import com.pelnodor.nephrologypatient.module.user.network.response.GetFindLastMedicalRecord;
import com.pelnodor.nephrologypatient.module.user.network.response.GetItemsDetailList;
import com.pelnodor.nephrologypatient.view.ChildClickableLinearLayout;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleFile2Activity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    //   #region 个人档案2
    @BindView(R.id.ll_input_content)
    ChildClickableLinearLayout ll_input_content;
    @BindView(R.id.sp_bloodtype)
    Spinner sp_bloodtype;
    SpinnerItemAdapter spinnerItemAdapterbloodtype;
    /**
     * Option list for blood type, shared by the adapter and the listener, which indexes it by
     * spinner position; the other five responseBeans lists play the same role for their own
     * spinners.
     */
    List<GetItemsDetailList.ResponseBean> responseBeansbloodtype;
    /**
     * Item code currently chosen for blood type: null until its list arrives, then item 0's code
     * until a selection changes it. The other five code strings follow the same rule, and they are
     * what next sends.
     */
    String BloodType;
    @BindView(R.id.sp_education)
    Spinner sp_education;
    SpinnerItemAdapter spinnerItemAdaptereducation;
    List<GetItemsDetailList.ResponseBean> responseBeanseducation;
    String EducationLevel;
    @BindView(R.id.sp_occupation)
    Spinner sp_occupation;
    SpinnerItemAdapter spinnerItemAdapteroccupation;
    List<GetItemsDetailList.ResponseBean> responseBeansoccupation;
    String Occupation;
    @BindView(R.id.sp_smoke)
    Spinner sp_smoke;
    SpinnerItemAdapter spinnerItemAdaptersmoke;
    List<GetItemsDetailList.ResponseBean> responseBeanssmoke;
    String SmokingHistory;
    @BindView(R.id.sp_drink)
    Spinner sp_drink;
    SpinnerItemAdapter spinnerItemAdapterdrink;
    List<GetItemsDetailList.ResponseBean> responseBeansdrink;
    String DrinkingHistory;
    @BindView(R.id.sp_diet)
    Spinner sp_diet;
    SpinnerItemAdapter spinnerItemAdapterdiet;
    List<GetItemsDetailList.ResponseBean> responseBeansdiet;
    String EatingHabits;
    //   #endregion 个人档案2
    String recordID ="";//有个人档案id时可编辑并提交更新
    /**
     * Previously saved record taken from the intent; it preselects the spinners and is passed on
     * to the next page unchanged.
     */
    GetFindLastMedicalRecord.ResponseBean entity;
    @Override
    protected int getContentView() {
        return R.layout.act_people_file2;
    }

    @Override
    protected void initView() {

    }
    /**
     * Fetches the option list for one dictionary code and binds it to the matching spinner; the
     * same code goes into the request and, in the callback, picks which spinner the result fills.
     * A code not among the six matches no branch, so its result is dropped.
     */
    private void GetItemsDetailList(final String code) {
//     #region 个人档案2
        Map<String, String> map = new HashMap<>();
        map.put("enCode", code);//BloodType=血型；Education=学历；zhiyetype=职业代码。DrinkingHistory=饮酒史，EatingHabits=饮食习惯，SmokingHistory=吸烟史
        // The sign is computed over the map before it is added, so it covers only enCode.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetItemsDetailList(map, new MyCallBack<GetItemsDetailList>(mContext) {
            @Override
            public void onSuccessful(GetItemsDetailList response) {
                // A non-zero errCode shows the server message and leaves that spinner without an
                // adapter and its code field null.
                if (response.getErrCode() == 0) {
                    if (code.equals("BloodType")) {
                        responseBeansbloodtype = response.getResponse();
                        // Item 0's code is the default, so the list must hold at least one item;
                        // setting it here keeps a value even if the spinner never reports a
                        // selection.
                        BloodType = responseBeansbloodtype.get(0).getF_ItemCode();
                        spinnerItemAdapterbloodtype = new SpinnerItemAdapter(PeopleFile2Activity.this, responseBeansbloodtype);
                        sp_bloodtype.setAdapter(spinnerItemAdapterbloodtype);
                        // The listener maps the position back into the same list the adapter
                        // shows, so both must stay the same list object.
                        sp_bloodtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                BloodType = responseBeansbloodtype.get(position).getF_ItemCode();
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) { }
                        });
                        // entity is read when the callback runs, not when the request starts. It
                        // is assigned at the end of initData, after the six requests begin, so
                        // preselection relies on the response arriving after that. The stored
                        // value goes to setSpinnerItemSelectedByValue, and any change of selection
                        // reaches the listener above, which updates BloodType.
                        if(entity!=null){
                            setSpinnerItemSelectedByValue(sp_bloodtype,entity.getF_BloodType());
                        }
                    }
                    if (code.equals("Education")) {
                        responseBeanseducation = response.getResponse();
                        EducationLevel = responseBeanseducation.get(0).getF_ItemCode();
                        spinnerItemAdaptereducation = new SpinnerItemAdapter(PeopleFile2Activity.this, responseBeanseducation);
                        sp_education.setAdapter(spinnerItemAdaptereducation);
                        sp_education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                EducationLevel = responseBeanseducation.get(position).getF_ItemCode();
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) { }
                        });
                        if(entity!=null){
                            setSpinnerItemSelectedByValue(sp_education,entity.getF_EducationLevel());
                        }
                    }
                    // Occupation uses the dictionary code zhiyetype, the same code initData
                    // requests for it.
                    if (code.equals("zhiyetype")) {
                        responseBeansoccupation = response.getResponse();
                        Occupation = responseBeansoccupation.get(0).getF_ItemCode();
                        spinnerItemAdapteroccupation = new SpinnerItemAdapter(PeopleFile2Activity.this, responseBeansoccupation);
                        sp_occupation.setAdapter(spinnerItemAdapteroccupation);
                        sp_occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Occupation = responseBeansoccupation.get(position).getF_ItemCode();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        if(entity!=null){
                            setSpinnerItemSelectedByValue(sp_occupation,entity.getF_Occupation());
                        }
                    }
                    if (code.equals("SmokingHistory")) {
                        responseBeanssmoke = response.getResponse();
                        SmokingHistory = responseBeanssmoke.get(0).getF_ItemCode();
                        spinnerItemAdaptersmoke = new SpinnerItemAdapter(PeopleFile2Activity.this, responseBeanssmoke);
                        sp_smoke.setAdapter(spinnerItemAdaptersmoke);
                        sp_smoke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                SmokingHistory = responseBeanssmoke.get(position).getF_ItemCode();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        if(entity!=null){
                            setSpinnerItemSelectedByValue(sp_smoke,entity.getF_SmokingHistory());
                        }
                    }
                    if (code.equals("DrinkingHistory")) {
                        responseBeansdrink = response.getResponse();
                        DrinkingHistory = responseBeansdrink.get(0).getF_ItemCode();
                        spinnerItemAdapterdrink = new SpinnerItemAdapter(PeopleFile2Activity.this, responseBeansdrink);
                        sp_drink.setAdapter(spinnerItemAdapterdrink);
                        sp_drink.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                DrinkingHistory = responseBeansdrink.get(position).getF_ItemCode();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        if(entity!=null){
                            setSpinnerItemSelectedByValue(sp_drink,entity.getF_DrinkingHistory());
                        }
                    }
                    if (code.equals("EatingHabits")) {
                        responseBeansdiet = response.getResponse();
                        EatingHabits = responseBeansdiet.get(0).getF_ItemCode();
                        spinnerItemAdapterdiet = new SpinnerItemAdapter(PeopleFile2Activity.this, responseBeansdiet);
                        sp_diet.setAdapter(spinnerItemAdapterdiet);
                        sp_diet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                EatingHabits = responseBeansdiet.get(position).getF_ItemCode();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        if(entity!=null){
                            setSpinnerItemSelectedByValue(sp_diet,entity.getF_EatingHabits());
                        }
                    }
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
//     #endregion
    }
    @Override
    protected void initData() {
        // The six requests are independent and their callbacks may finish in any order; each
        // callback touches only its own spinner, list and code field.
        GetItemsDetailList("BloodType");
        GetItemsDetailList("Education");
        GetItemsDetailList("zhiyetype");
        GetItemsDetailList("SmokingHistory");
        GetItemsDetailList("DrinkingHistory");
        GetItemsDetailList("EatingHabits");
        // An absent extra leaves recordID null, which selects the read-only mode here and in next.
        recordID = getIntent().getStringExtra("recordID");
        if(recordID==null){
            tv_title.setText("健康信息");
            // Read-only mode: the title changes, and setChildClickable(false) is applied to the
            // container that holds the inputs.
            ll_input_content.setChildClickable(false);
        }
        // getExtras() must be non-null here, so callers have to send at least one extra; a missing
        // entity leaves the field null and skips preselection.
        entity = (GetFindLastMedicalRecord.ResponseBean) getIntent().getExtras().get("entity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the @BindView fields are filled only after this call.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.tv_back})
    @Override
    public void onViewClicked(View view) {
        // tv_back is the only view wired to this handler; a tap on it closes the page.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Advances to PeopleFile3Activity. Without recordID it just forwards entity; with recordID it
     * first saves the six current codes and forwards only after the server accepts them.
     */
    public void next(final View view) {
        if(recordID==null){
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("entity", entity);
            RxActivityUtils.skipActivity(PeopleFile2Activity.this,PeopleFile3Activity.class,mBundle);
        }else{
            Map<String, String> map = new HashMap<>();
            map.put("recordID", recordID);//记录ID
            map.put("BloodType", BloodType);
            map.put("EducationLevel", EducationLevel);
            map.put("Occupation", Occupation);
            map.put("SmokingHistory", SmokingHistory);
            map.put("DrinkingHistory", DrinkingHistory);
            map.put("EatingHabits", EatingHabits);
            // The sign is built from the seven fields before it is added; a code whose list has
            // not loaded yet is still null when it goes into the map.
            String sign = GetSign.getSign(map);
            map.put("sign", sign);
            ApiRequest.GetUpdateMedicalRecordPage2(map, new MyCallBack<GetCreateMedicalRecord>(mContext) {
                @Override
                public void onSuccessful(GetCreateMedicalRecord response) {
                    // A null response or a non-zero errCode keeps the user on this page; a toast
                    // appears only when a response carries an error.
                    if (response != null && response.getErrCode() == 0) {
                        // This local recordID shadows the field and holds the id returned by the
                        // server, which is what the next page receives.
                        String recordID = response.getResponse().getRecordID();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", entity);
                        bundle.putString("recordID", recordID);
                        RxActivityUtils.skipActivity(PeopleFile2Activity.this, PeopleFile3Activity.class, bundle);

                    } else if (response != null) {
                        RxToast.normal(response.getErrMsg());
                    }
                }
            });
        }

    }
}

/*
 * Shows the first page of a patient's health record. On start it loads the marital-status
 * dictionary into the spinner and fetches the user's last saved record to prefill the form. The
 * two requests run at the same time, so the stored marital status reaches the spinner through
 * whichever reply arrives second. Without an orderId extra the form is read-only, and next only
 * forwards the loaded record to PeopleFile2Activity. With one, next posts the edited fields as a
 * new record and forwards the returned recordID along with the loaded record.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyRadioButton;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.mine.adapter.SpinnerItemAdapter;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetCreateMedicalRecord;
import com.pelnodor.nephrologypatient.module.user.network.response.GetFindLastMedicalRecord;
import com.pelnodor.nephrologypatient.module.user.network.response.GetItemsDetailList;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.view.ChildClickableLinearLayout;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康档案1页
 */
public class PeopleFile1Activity extends BaseActivity {


    @BindView(R.id.et_RealName)
    EditText et_RealName;
    @BindView(R.id.tv_Birthday)
    MyTextView tv_Birthday;
    @BindView(R.id.et_IDNumber)
    EditText et_IDNumber;
    @BindView(R.id.rg_Sex)
    RadioGroup rg_Sex;
    @BindView(R.id.et_PhoneNumber)
    EditText et_PhoneNumber;
    @BindView(R.id.sp_MaritalStatus)
    Spinner sp_MaritalStatus;
    @BindView(R.id.et_EmergencyContact)
    EditText et_EmergencyContact;
    @BindView(R.id.et_ContactNumber)
    EditText et_ContactNumber;
    @BindView(R.id.et_ContactRelationship)
    EditText et_ContactRelationship;
    /**
     * Item code of the chosen marital status. It is written by the spinner listener or from the
     * loaded record, and sent as MaritalStatus when the form is submitted.
     */
    String MaritalStatus;
    @BindView(R.id.rb_man)
    MyRadioButton rb_man;
    @BindView(R.id.rb_woman)
    MyRadioButton rb_woman;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Dictionary entries behind the spinner, in adapter order, so a selected position maps
     * straight back to its item code.
     */
    List<GetItemsDetailList.ResponseBean> responseBeansMaritalStatus;
    SpinnerItemAdapter spinnerItemAdapterMaritalStatus;
    /**
     * Last record returned by getShowMessage. It stays null until that reply succeeds and is
     * passed unchanged to PeopleFile2Activity.
     */
    GetFindLastMedicalRecord.ResponseBean entity;
    /**
     * The empty initial value is replaced in initData by getStringExtra, which yields null when
     * the extra is absent. Null is what switches the page to read-only mode.
     */
    String  orderID="";
    /**
     * Container of the input widgets. Its children are made unclickable in read-only mode.
     */
    @BindView(R.id.ll_input_content)
    ChildClickableLinearLayout ll_input_content;

    @Override
    protected int getContentView() {
        return R.layout.act_people_file1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks tv_back to onViewClicked through
        // PeopleFile1Activity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Opens a date picker and writes the returned string into tv_Birthday unchanged; next
        // later sends that text as Birthday.
        tv_Birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndNowDayPickerDialog(PeopleFile1Activity.this, new DataPickerListener() {
                    @Override
                    public void back(String time) {
                        tv_Birthday.setText(time);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The dictionary request starts before orderID is read and runs alongside getShowMessage.
        GetItemsDetailList("101");//婚姻状况
        orderID = getIntent().getStringExtra("orderId");
        // No orderId extra means view-only: the title changes and the inputs stop taking clicks.
        if(orderID == null){
            tv_title.setText("健康档案");
            ll_input_content.setChildClickable(false);
        }
        getShowMessage();

    }



    /**
     * 获取所有字典
     *
     * @param code
     */
    private void GetItemsDetailList(String code) {
        // The sign is computed while the map holds only enCode and is then added, so only enCode
        // is signed.
        Map<String, String> map = new HashMap<>();
        map.put("enCode", code);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetItemsDetailList(map, new MyCallBack<GetItemsDetailList>(mContext) {
            @Override
            public void onSuccessful(GetItemsDetailList response) {
                if (response.getErrCode() == 0) {
                    // Only code "101" fills the spinner; a successful reply for any other code
                    // does nothing.
                    if (code.equals("101")) {//婚姻状况
                        responseBeansMaritalStatus = response.getResponse();
                        spinnerItemAdapterMaritalStatus = new SpinnerItemAdapter(PeopleFile1Activity.this, responseBeansMaritalStatus);
                        sp_MaritalStatus.setAdapter(spinnerItemAdapterMaritalStatus);
                        sp_MaritalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The position indexes into the dictionary list, so picking the
                                // third row stores get(2).getF_ItemCode().
                                MaritalStatus = responseBeansMaritalStatus.get(i).getF_ItemCode();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        // Selects whatever MaritalStatus holds when the dictionary arrives. If the
                        // reply from getShowMessage has not come back yet, getShowMessage applies
                        // the stored value when it does.
                        setSpinnerItemSelectedByValue(sp_MaritalStatus, MaritalStatus);
                    }
                } else {
                    // A non-zero errCode shows the server's message and leaves the spinner without
                    // an adapter.
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }


    @Override
    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Uses showDatePickerDialog, where the tv_Birthday listener uses showEndNowDayPickerDialog.
     * Both write the picked string into tv_Birthday.
     */
    public void selectBirthday(View view) {
        showDatePickerDialog(this, new DataPickerListener() {
            @Override
            public void back(String time) {
                tv_Birthday.setText(time);
            }
        });

    }

    /**
     * With a null orderID it only navigates. Otherwise it checks that a sex is chosen, posts the
     * form, and navigates only after the server accepts it.
     */
    public void next(View view) {
        if(orderID == null ) {
            Bundle mBundle = new Bundle();
            // entity is still null here if the record reply has not arrived or did not succeed.
            mBundle.putSerializable("entity", entity);
            RxActivityUtils.skipActivity(this, PeopleFile2Activity.class, mBundle);
        }else{
            Map<String,String> map = new HashMap<>();
            String keyID = PreferenceUtils.getPrefString(mContext, "user_id", "");
            String RealName = et_RealName.getText().toString();
            String Birthday = tv_Birthday.getText().toString();
            String IDNumber = et_IDNumber.getText().toString();
            String Sex = "";
            // With no button checked the id is -1 and findViewById returns null, so Sex stays
            // empty and the warning is shown instead of a request. The button reading "男" maps to
            // "0"; any other checked button maps to "1".
            RadioButton radioButton = (RadioButton) findViewById(rg_Sex.getCheckedRadioButtonId());
            if (radioButton != null) {
                if (radioButton.getText().toString().equals("男")) {
                    Sex = "0";
                } else {
                    Sex = "1";
                }
            }
            if(Sex.equals("")){
                RxToast.warning("请选择性别");
            }else{
                String PhoneNumber = et_PhoneNumber.getText().toString();
                String EmergencyContact = et_EmergencyContact.getText().toString();
                String ContactNumber = et_ContactNumber.getText().toString();
                String ContactRelationship = et_ContactRelationship.getText().toString();

                // Every field is placed in the map before signing, so the sign covers all of them
                // and is added last.
                map.put("keyID",keyID);
                map.put("orderID",orderID);//订单ID
                map.put("RealName",RealName);
                map.put("Birthday",Birthday);
                map.put("IDNumber",IDNumber);
                map.put("Sex",Sex);
                map.put("PhoneNumber",PhoneNumber);
                map.put("MaritalStatus",MaritalStatus);//婚姻状况
                map.put("EmergencyContact",EmergencyContact);
                map.put("ContactNumber",ContactNumber);
                map.put("ContactRelationship",ContactRelationship);
                String sign = GetSign.getSign(map);
                map.put("sign",sign);

                ApiRequest.GetCreateMedicalRecord(map, new MyCallBack<GetCreateMedicalRecord>(mContext) {
                    @Override
                    public void onSuccessful(GetCreateMedicalRecord response) {
                        // On success the server's recordID is forwarded together with the
                        // previously loaded entity. A null response is silently ignored.
                        if(response!= null && response.getErrCode() == 0){
                            String recordID = response.getResponse().getRecordID();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity",entity);
                            bundle.putString("recordID",recordID);
                            RxActivityUtils.skipActivity(PeopleFile1Activity.this,PeopleFile2Activity.class,bundle);

                        }else if(response!= null){
                            RxToast.normal(response.getErrMsg());
                        }
                    }
                });
            }
        }
    }
        /**
         * 获取显示信息
         */
        public void getShowMessage() {

            // Identifies the user by the stored "user_id" preference, which defaults to an empty
            // string.
            Map<String, String> map = new HashMap<>();
            String keyID = PreferenceUtils.getPrefString(mContext, "user_id", "");
            map.put("keyID", keyID);

            String sign = GetSign.getSign(map);
            map.put("sign",sign);
            ApiRequest.GetFindLastMedicalRecord(map, new MyCallBack<GetFindLastMedicalRecord>(mContext) {
                @Override
                public void onSuccessful(GetFindLastMedicalRecord response) {
                    if(response!=null && response.getErrCode() == 0){
                        entity = response.getResponse();
                        if (entity != null) {
                            et_RealName.setText(entity.getF_PatientName());
                            if (entity.getF_Birthday() != null && !entity.getF_Birthday().equals("")) {
                                // Keeps the text before the first space, e.g. "1990-05-01
                                // 00:00:00" becomes "1990-05-01".
                                tv_Birthday.setText(entity.getF_Birthday().split(" ")[0]);
                            }
                            et_IDNumber.setText(entity.getF_IDNumber());
                            // "0" checks rb_man and any other value checks rb_woman, the same
                            // mapping next uses in reverse.
                            if (entity.getF_Sex().equals("0")) {
                                rb_man.setChecked(true);
                                rb_woman.setChecked(false);
                            } else {
                                rb_man.setChecked(false);
                                rb_woman.setChecked(true);
                            }
                            et_PhoneNumber.setText(entity.getF_PhoneNumber());

                            // The spinner shows it through setSpinnerItemSelectedByValue, here or in
                            // the dictionary callback, whichever reply comes second.
                            MaritalStatus =entity.getF_MaritalStatus(); //婚姻
                            setSpinnerItemSelectedByValue(sp_MaritalStatus, MaritalStatus);
                            et_EmergencyContact.setText(entity.getF_EmergencyContact());
                            et_ContactNumber.setText(entity.getF_ContactNumber());
                            et_ContactRelationship.setText(entity.getF_ContactRelationship());

                        }
                    }else if(response!=null){
                       // A failed lookup only shows the message; the form stays empty and entity
                       // holds whatever response.getResponse() gave.
                       RxToast.normal(response.getErrMsg());
                    }
                }
            });
        }




    }

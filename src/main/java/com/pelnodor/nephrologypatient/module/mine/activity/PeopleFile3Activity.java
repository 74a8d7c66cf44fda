/*
 * Runs the third page of a medical-record form: two checkbox grids (drug allergies and past
 * illnesses) whose items come from the server, plus free-text fields and two date pickers.
 * initData starts one item-list request per grid, then reads recordID and an optional saved record
 * from the intent to prefill the fields. Each grid's callbacks keep a "|"-terminated string of
 * checked item codes in a field of this activity. When recordID is absent, the page only shows
 * data and next moves on to HealthRecordsActivity. Otherwise next gathers every field, signs the
 * parameters, sends the update and, on success, shows a confirmation dialog that routes on to the
 * next screen.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyEditText;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.mine.adapter.CheckboxItemAdapter;
import com.pelnodor.nephrologypatient.module.user.activity.CounsellingRoomActivity;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetCreateMedicalRecord;
import com.pelnodor.nephrologypatient.module.user.network.response.GetFindLastMedicalRecord;
import com.pelnodor.nephrologypatient.module.user.network.response.GetItemsDetailList;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.view.ChildClickableLinearLayout;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleFile3Activity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_input_content)
    ChildClickableLinearLayout ll_input_content;
    @BindView(R.id.rcv_drughistory)
    RecyclerView rcv_drughistory;
    @BindView(R.id.ed_other)
    MyEditText ed_other;
    @BindView(R.id.et_diseaseother)
    MyEditText et_diseaseother;
    @BindView(R.id.et_oprationname)
    MyEditText et_oprationname;
    @BindView(R.id.tv_oprationtime)
    MyTextView tv_oprationtime;
    @BindView(R.id.tv_transfusiontime)
    MyTextView tv_transfusiontime;
    @BindView(R.id.et_familyhistory)
    MyEditText et_familyhistory;
    @BindView(R.id.et_genetichistory)
    MyEditText et_genetichistory;
    @BindView(R.id.et_medicationhistory)
    MyEditText et_medicationhistory;
    @BindView(R.id.rcv_PastHistory)
    RecyclerView rcv_PastHistory;

    /**
     * Replaced in initData by the intent extra, which is null when the extra is absent; null
     * selects the display-only path in initData and in next.
     */
    String recordID = "";
    /**
     * Holds checked allergy item codes, each followed by "|". Only the grid's onChecked and
     * onCancelChecked callbacks change it, so it starts empty even when a saved record preselects
     * boxes.
     */
    String DrugAllergyHistory = "";
    /**
     * Holds checked past-history item codes in the same "|"-terminated form, changed only by that
     * grid's callbacks.
     */
    String PastHistory = "";
    /**
     * These six are filled from their views in next just before sending, not while the user edits.
     */
    String MedicationHistory = "";
    String OperationName = "";
    String OperationDate = "";
    String TransfusionDate = "";
    String FamilyHistory = "";
    String GeneticHistory = "";
    /**
     * Server item lists; the adapter callbacks use their position argument as an index into these
     * lists to find the item code.
     */
    List<GetItemsDetailList.ResponseBean> DrugHistoryLists;
    List<GetItemsDetailList.ResponseBean> PastHistoryLists;
    CheckboxItemAdapter checkboxItemDrughistoryAdapter;
    CheckboxItemAdapter checkboxItemPastHistoryAdapter;
    /**
     * Previously saved record passed in the intent; when present, it prefills the text fields and
     * tells each adapter which boxes to preselect.
     */
    GetFindLastMedicalRecord.ResponseBean entity;

    @Override
    protected int getContentView() {
        return R.layout.act_people_file3;
    }

    /**
     * Each date field opens a picker, and the chosen string is written into the view; next later
     * reads that text back as the date to send.
     */
    @Override
    protected void initView() {
        tv_transfusiontime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndNowDayPickerDialog(PeopleFile3Activity.this, new DataPickerListener() {
                    @Override
                    public void back(String time) {
                        tv_transfusiontime.setText(time);
                    }
                });
            }
        });
        tv_oprationtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndNowDayPickerDialog(PeopleFile3Activity.this, new DataPickerListener() {
                    @Override
                    public void back(String time) {
                        tv_oprationtime.setText(time);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests start before entity is assigned below; their callbacks read entity only
        // when they run, to pick the adapter constructor.
        GetItemsDetailList("DrugAllergyHistory");
        GetItemsDetailList("PastHistory");
        recordID = getIntent().getStringExtra("recordID");
        if (recordID == null) {
            tv_title.setText("健康信息");
            // Passes false to setChildClickable on the input container when there is no record to
            // update.
            ll_input_content.setChildClickable(false);
        }
        // getExtras() returns null when the intent carries no extras at all; a missing "entity"
        // key alone just leaves entity null.
        entity = (GetFindLastMedicalRecord.ResponseBean) this.getIntent().getExtras().get("entity");
        if (entity != null) {
            et_oprationname.setText(entity.getF_OperationName());
            if (entity.getF_OperationDate() != null && !entity.getF_OperationDate().equals("")) {
                // Keeps only the text before the first space, so a stored value of the form "date
                // time" shows just its date part; null or empty leaves the view as laid out.
                tv_oprationtime.setText(entity.getF_OperationDate().split(" ")[0]);
            }
            if (entity.getF_TransfusionDate() != null && !entity.getF_TransfusionDate().equals("")) {
                tv_transfusiontime.setText(entity.getF_TransfusionDate().split(" ")[0]);
            }
            et_familyhistory.setText(entity.getF_FamilyHistory());
            et_genetichistory.setText(entity.getF_GeneticHistory());
            et_medicationhistory.setText(entity.getF_MedicationHistory());
        }

    }

    /**
     * Sends one signed request for the item list named by code, and the callback builds the
     * matching grid. The sign is computed over the map before "sign" itself is added, so it covers
     * only enCode.
     */
    private void GetItemsDetailList(final String code) {
        Map<String, String> map = new HashMap<>();
        map.put("enCode", code);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetItemsDetailList(map, new MyCallBack<GetItemsDetailList>(mContext) {
            @Override
            public void onSuccessful(GetItemsDetailList response) {
                if (response.getErrCode() == 0) {
                    if (code.equals("DrugAllergyHistory")) {
                        DrugHistoryLists = response.getResponse();
                        // Two columns, with position 0 spanning both. With 5 items: item 0 fills
                        // row one, items 1–2 fill row two, and items 3–4 fill row three.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                return position == 0 ? 2 : 1;
                            }
                        });
                        rcv_drughistory.setLayoutManager(gridLayoutManager);
                        if (entity != null) {
                            // Passes the saved code string so the adapter can preselect the
                            // matching boxes.
                            checkboxItemDrughistoryAdapter = new CheckboxItemAdapter(PeopleFile3Activity.this, DrugHistoryLists, entity.getF_DrugAllergyHistory());
                        } else {
                            checkboxItemDrughistoryAdapter = new CheckboxItemAdapter(PeopleFile3Activity.this, DrugHistoryLists);
                        }

                        rcv_drughistory.setAdapter(checkboxItemDrughistoryAdapter);
                        rcv_drughistory.setFocusable(false);
                        rcv_drughistory.setNestedScrollingEnabled(false);
                        checkboxItemDrughistoryAdapter.setOnItemClickListener(new CheckboxItemAdapter.OnItemClickListener() {
                            @Override
                            public void onChecked(int position) {
                                // Checking codes "01" and then "03" builds "01|03|". Unchecking
                                // "01" then removes "01|", which leaves "03|".
                                String code = DrugHistoryLists.get(position).getF_ItemCode() + "|";
                                DrugAllergyHistory = DrugAllergyHistory + code;
                                System.out.println(DrugAllergyHistory);
                            }

                            @Override
                            public void onCancelChecked(int position) {
                                String code = DrugHistoryLists.get(position).getF_ItemCode() + "|";
                                DrugAllergyHistory = DrugAllergyHistory.replace(code, "");
                                System.out.println(DrugAllergyHistory);
                            }

                            @Override
                            public void otherUnChecked(String content) {
                                // The adapter hands back text that is written into ed_other, the
                                // field next reads as free-text allergies.
                                ed_other.setText(content);
                            }
                        });
                    }
                    // This is a separate if, not an else: code matches at most one of the two
                    // names, so only one grid is built per response.
                    if (code.equals("PastHistory")) {
                        PastHistoryLists = response.getResponse();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                return position == 0 ? 2 : 1;
                            }
                        });
                        rcv_PastHistory.setLayoutManager(gridLayoutManager);
                        if (entity != null) {
                            checkboxItemPastHistoryAdapter = new CheckboxItemAdapter(PeopleFile3Activity.this, PastHistoryLists, entity.getF_PastHistory());
                        } else {
                            checkboxItemPastHistoryAdapter = new CheckboxItemAdapter(PeopleFile3Activity.this, PastHistoryLists);
                        }

                        rcv_PastHistory.setAdapter(checkboxItemPastHistoryAdapter);
                        rcv_PastHistory.setFocusable(false);
                        rcv_PastHistory.setNestedScrollingEnabled(false);
                        checkboxItemPastHistoryAdapter.setOnItemClickListener(new CheckboxItemAdapter.OnItemClickListener() {
                            @Override
                            public void onChecked(int position) {
                                String code = PastHistoryLists.get(position).getF_ItemCode() + "|";
                                PastHistory = PastHistory + code;
                                System.out.println(PastHistory);
                            }

                            @Override
                            public void onCancelChecked(int position) {
                                String code = PastHistoryLists.get(position).getF_ItemCode() + "|";
                                PastHistory = PastHistory.replace(code, "");
                                System.out.println(PastHistory);
                            }

                            @Override
                            public void otherUnChecked(String content) {
                                et_diseaseother.setText(content);
                            }
                        });
                    }

                } else {
                    // Any nonzero errCode shows the server message, and that grid stays without an
                    // adapter.
                    RxToast.normal(response.getErrMsg());

                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the bound views must already be in the window by
        // then, or the binding lookups throw.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_back})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back only closes this page; nothing entered here is sent.
                finish();
                break;
            default:
                break;
        }
    }
    public  void  next(View view){
        // With no record to update, no request is made and the user is taken to
        // HealthRecordsActivity.
        if (recordID == null) {
            RxActivityUtils.skipActivity(this, HealthRecordsActivity.class);
        } else {
            String DrugAllergyHistoryOther = ed_other.getText().toString();
            if (!DrugAllergyHistoryOther.equals("")) {
                // Free text is sent after the codes in the same "|"-terminated form, without
                // being kept in DrugAllergyHistory. "01|" plus "dust" sends "01|dust|".
                DrugAllergyHistoryOther = DrugAllergyHistoryOther + "|";
            }
            String PastHistoryOther = et_diseaseother.getText().toString();
            if (!PastHistoryOther.equals("")) {
                PastHistoryOther = PastHistoryOther + "|";
            }

            // The current view text is read at send time, so edits made after prefilling are
            // included.
            MedicationHistory = et_medicationhistory.getText().toString();
            OperationName = et_oprationname.getText().toString();
            OperationDate = tv_oprationtime.getText().toString();
            FamilyHistory = et_familyhistory.getText().toString();
            GeneticHistory = et_genetichistory.getText().toString();
            TransfusionDate = tv_transfusiontime.getText().toString();
            OperationDate = tv_oprationtime.getText().toString();

            // All values are strings; the checkbox codes and the "|"-terminated free text are
            // joined into one value per history field.
            Map<String, String> map = new HashMap<>();
            map.put("recordID", recordID);
            map.put("DrugAllergyHistory", DrugAllergyHistory + DrugAllergyHistoryOther);
            map.put("PastHistory", PastHistory + PastHistoryOther);
            map.put("MedicationHistory", MedicationHistory);
            map.put("OperationName", OperationName);
            map.put("OperationDate", OperationDate);
            map.put("TransfusionDate", TransfusionDate);
            map.put("FamilyHistory", FamilyHistory);
            map.put("GeneticHistory", GeneticHistory);
            // The sign is computed over every field above and then added, so any parameter added
            // later must go in before this line.
            String sign = GetSign.getSign(map);
            map.put("sign", sign);
            ApiRequest.GetUpdateMedicalRecordPage3(map, new MyCallBack<GetCreateMedicalRecord>(mContext) {
                @Override
                public void onSuccessful(GetCreateMedicalRecord response) {
                    // Success shows the dialog, and an error code shows a toast; a null response
                    // does nothing.
                    if (response != null && response.getErrCode() == 0) {
                        final RxDialog dialog = new RxDialog(mContext);
                        View view = getLayoutInflater().inflate(R.layout.dialog_sure_false, null);
                        ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
                        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                        // Hides the logo and the cancel button, leaving a single confirm button.
                        iv_logo.setVisibility(View.GONE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_sure.setTextColor(getResources().getColor(R.color.blue_1d));
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // If the stored DoServiceName preference contains the
                                // phone-consultation label, the user goes to MainActivity with
                                // form=payPhone. Otherwise, including the empty default, the user
                                // goes to the counselling room. This page finishes either way.
                                if (PreferenceUtils.getPrefString(PeopleFile3Activity.this, "DoServiceName", "").contains("电话咨询")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("form", "payPhone");
                                    RxActivityUtils.skipActivity(mContext, MainActivity.class, bundle);
                                } else {
                                    RxActivityUtils.skipActivity(PeopleFile3Activity.this, CounsellingRoomActivity.class);
                                }
                                finish();
                            }
                        });
                        // Tells the user that the booking succeeded and that they should wait for
                        // the expert to start the consultation.
                        tv_title.setText("您已成功预约，请等待专家发起咨询。");
                        dialog.setContentView(view);
                        dialog.show();
                    } else if (response != null) {
                        RxToast.normal(response.getErrMsg());
                    }
                }
            });

        }

    }
}

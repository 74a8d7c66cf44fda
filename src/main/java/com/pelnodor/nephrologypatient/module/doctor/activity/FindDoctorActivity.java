/*
 * Shows a list of doctors for one consultation mode, chosen by the "form" intent extra, and lets
 * the user narrow it by name and department. GetDoctorList signs a request with the user id, the
 * search-box text and departmentID, then sends it to the video or the image-text endpoint. Each
 * successful reply refills the shared mbeanList, and a new FindDoctorAdapter is built over it.
 * Pull-down refresh, pull-up load, each edit of the search box and each department picked in the
 * bubble dialog all lead back to GetDoctorList. The keyboard search action filters mbeanList
 * locally instead.
 */
package com.pelnodor.nephrologypatient.module.doctor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyEditText;
import com.github.customview.MyRelativeLayout;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.adapter.FindDoctorAdapter;
import com.pelnodor.nephrologypatient.module.doctor.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetFindDoctorObj;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;
import com.pelnodor.nephrologypatient.module.user.adapter.SelectListDialogAdapter;
import com.pelnodor.nephrologypatient.module.user.network.response.GetDepartmentList;
import com.pelnodor.nephrologypatient.tools.CommonTool;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;
import com.xujiaji.happybubble.BubbleDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supplies BaseActivity's getContentView, initView and initData hooks. BaseActivity decides when
 * they run.
 */
public class FindDoctorActivity extends BaseActivity {

    /**
     * ButterKnife.bind(this) in onCreate fills the BindView fields below, so they hold no views
     * before that call.
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.textView2)
    TextView textView2;

    /**
     * The text of this box is sent as "doctorname" on every server fetch. It is also the substring
     * used by the keyboard-search filter.
     */
    @BindView(R.id.tv_search_conten)
    MyEditText tvSearchConten;
    @BindView(R.id.rl_Search)
    MyRelativeLayout rlSearch;

    /**
     * Shows the chosen department name, and tapping it opens the department chooser.
     */
    @BindView(R.id.tv_department)
    TextView tv_department;


    @BindView(R.id.rcv_Doctor)
    RecyclerView rcvDoctor;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    private int currentPage;
    private FindDoctorAdapter mFindDoctorAdapter;
    /**
     * Holds the rows of the last successful server reply. Adapters and click handlers read it by
     * position, so it is cleared and refilled in place rather than replaced. The local search
     * builds a separate list and leaves this one unchanged.
     */
    private List<GetFindDoctorObj.ResponseBean> mbeanList = new ArrayList<>();

    /**
     * A value of "Video" selects the video endpoint and header text; any other value selects the
     * image-text ones. GetDoctorList reads it again from the intent on each call.
     */
    private String form;
    /**
     * Sent as "departmentid" in each doctor request. It changes when a department is picked from
     * the dialog.
     */
    String departmentID = "";
    /**
     * An optional header text that, when present, takes the place of the mode-based one.
     */
    private String title;

    @Override
    protected int getContentView() {
        return R.layout.act_find_doctor;
    }

    @Override
    protected void initView() {
        form = getIntent().getStringExtra("form");
        final String doctorname = getIntent().getStringExtra("doctorname");
        final String departmentName = getIntent().getStringExtra("departmentName");

        tv_department.setText(departmentName);
        // The text is set before initKeyAction installs the TextWatcher, so this prefill does not
        // start an extra fetch.
        tvSearchConten.setText(doctorname);

        departmentID = getIntent().getStringExtra("departmentID");
        // A missing extra becomes "" so the request map and the signature always get a non-null
        // string.
        if(departmentID==null){
            departmentID = "";
        }
        title = getIntent().getStringExtra("title");
        // Header precedence: a title extra wins. Otherwise form "Video" gives the
        // video-consultation text and any other form gives the image-text text.
        if(title!=null){
            textView2.setText(title);
        }else if(form.equals("Video")){
            textView2.setText("视频咨询");
        }else {
            textView2.setText("图文咨询");
        }
        // Listeners go on first, then the list and its adapter, then the refresh handler. The
        // first data load is left to initData.
        initKeyAction();
        initRecycle();
        initRefresh();
    }

    /**
     * Builds the first adapter over the still-empty mbeanList so the list can show rows as soon as
     * a reply fills it.
     */
    private void initRecycle() {
        rcvDoctor.setLayoutManager(new LinearLayoutManager(mContext));
        mFindDoctorAdapter = new FindDoctorAdapter(mContext, mbeanList);
        rcvDoctor.setAdapter(mFindDoctorAdapter);
        // The list neither takes focus nor joins nested scrolling, so its parent layout handles
        // scroll gestures.
        rcvDoctor.setFocusable(false);
        rcvDoctor.setNestedScrollingEnabled(false);

        // In this first adapter, a "today" tap opens the doctor detail with the doctor's id and
        // online state. The "now" and "subscribe" taps do nothing.
        mFindDoctorAdapter.setOnItemClickListener(new FindDoctorAdapter.OnItemClickListener() {

            @Override
            public void onTodayClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("doctorID",mbeanList.get(position).getF_Id());
                bundle.putString("state",mbeanList.get(position).getF_OnlineState());
                RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
            }

            @Override
            public void onNowClick(View view, int position) {
            }

            @Override
            public void onSubscribeClick(View view, int position) {
            }

            @Override
            public void onGoodAtClick(View view, int position) {
                // HTML is stripped from the good-at text before it goes to the dialog.
                String goodAt = CommonTool.stripHtml(mbeanList.get(position).getF_BeGoodAt());
                String name = mbeanList.get(position).getF_UserName();
                showGoodAtAlertDialog(mContext,name,goodAt);
            }
        });


    }

    private void initKeyAction() {
        tvSearchConten.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Returning true consumes it;
                // any other action returns false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Final because the anonymous click listener below reads positions from this
                    // filtered list.
                    final List<GetFindDoctorObj.ResponseBean> mbeanListA = new ArrayList<>();
                    String searchContent = tvSearchConten.getText().toString();
                    // Filter the loaded doctors by name, department, hospital or title
                    for (int i = 0; i < mbeanList.size(); i++) {
                        // A row matches when the typed text is a substring of its name,
                        // department, hospital or title. An empty search matches every row,
                        // because contains("") is true.
                        if(mbeanList.get(i).getF_UserName().contains(searchContent)||mbeanList.get(i).getF_DepartmentName().contains(searchContent)||mbeanList.get(i).getF_HospitalName().contains(searchContent)||mbeanList.get(i).getF_TitleName().contains(searchContent)){
                            mbeanListA.add(mbeanList.get(i));
                        }
                    }

                    // The filtered rows get their own adapter, so positions in these handlers
                    // index mbeanListA, not mbeanList. The next server reply puts the full list
                    // back.
                    mFindDoctorAdapter = new FindDoctorAdapter(mContext, mbeanListA);
                    rcvDoctor.setAdapter(mFindDoctorAdapter);
                    mFindDoctorAdapter.setOnItemClickListener(new FindDoctorAdapter.OnItemClickListener() {
                        @Override
                        public void onTodayClick(View view, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("doctorID",mbeanListA.get(position).getF_Id());
                            // In the filtered view, each button sends an "origin" label naming the
                            // button instead of the online state.
                            bundle.putString("origin","今日咨询");
                            RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
                        }

                        @Override
                        public void onNowClick(View view, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("doctorID",mbeanListA.get(position).getF_Id());
                            bundle.putString("origin","马上电话");
                            RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
                        }

                        @Override
                        public void onSubscribeClick(View view, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("doctorID",mbeanListA.get(position).getF_Id());
                            bundle.putString("origin","预约咨询");
                            RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
                        }

                        @Override
                        public void onGoodAtClick(View view, int position) {
                            String goodAt = CommonTool.stripHtml(mbeanListA.get(position).getF_BeGoodAt());
                            String name = mbeanListA.get(position).getF_UserName();
                            showGoodAtAlertDialog(mContext,name,goodAt);
                        }
                    });


                    return true;
                }
                return false;
            }
        });


        // Each change to the text, even one character, starts a fresh server fetch with the new
        // text as doctorname.
        tvSearchConten.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                GetDoctorList(true);
            }
        });
    }

    /**
     * Public with a single View parameter, the form Android needs for an XML onClick handler. It
     * refetches using the current search text.
     */
    public void search(View view) {

        GetDoctorList(true);
    }

    /**
     * PtrDefaultHandler2 reports both pull directions. Pull-down resets currentPage and fetches as
     * a refresh; pull-up fetches with isRefresh false.
     */
    private void initRefresh() {
        //下拉刷新的设置
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // With isRefresh false, an error reply keeps the rows already on screen instead of
                // clearing them.
                GetDoctorList(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage=1;
                GetDoctorList(true);
            }
        });

    }



    @Override
    protected void initData() {
        // The first load runs as a refresh from page 1, using the search text and department taken
        // from the intent.
        currentPage=1;
        GetDoctorList(true);
    }

    /**
     * A successful reply always replaces the whole list, whatever isRefresh is. The flag only
     * decides whether an error reply clears the list.
     */
    private void GetDoctorList(final boolean isRefresh) {

        Map<String, String> map = new HashMap<>();
        // Falls back to "" when no user id is stored.
        String userid = PreferenceUtils.getPrefString(this, "user_id", "");
        map.put("userid", userid);
        String searchContent = tvSearchConten.getText().toString();
        map.put("doctorname", searchContent);
        map.put("departmentid", departmentID);

        // The signature is computed over userid, doctorname and departmentid before "sign" is
        // added, so the signature is not part of its own input.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        // The mode decides both the endpoint and the handler set. Video rows send an origin label
        // per button, while image-text rows send the online state and ignore "now" and
        // "subscribe".
        form = getIntent().getStringExtra("form");
        if(form.equals("Video")){
            ApiRequest.GetDoctorListByVideo2(map, new MyCallBack<GetFindDoctorObj>(mContext) {
                @Override
                public void onSuccessful(GetFindDoctorObj response) {
                    // An error code of 0 means success. The reply's list replaces mbeanList's
                    // contents and a new adapter is bound over it.
                    if (response.getErrCode() == 0) {
                        List<GetFindDoctorObj.ResponseBean> result = response.getResponse();
                        // Clearing and refilling the same list object keeps the click handlers and
                        // the keyboard filter reading the newest rows.
                        mbeanList.clear();
                        mbeanList.addAll(result);
                        mFindDoctorAdapter = new FindDoctorAdapter(mContext, mbeanList);
                        rcvDoctor.setAdapter(mFindDoctorAdapter);
                        mFindDoctorAdapter.setOnItemClickListener(new FindDoctorAdapter.OnItemClickListener() {

                            @Override
                            public void onTodayClick(View view, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("doctorID",mbeanList.get(position).getF_Id());
                                bundle.putString("origin","今日咨询");
                                RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
                            }

                            @Override
                            public void onNowClick(View view, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("doctorID",mbeanList.get(position).getF_Id());
                                bundle.putString("origin","马上电话");
                                RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
                            }

                            @Override
                            public void onSubscribeClick(View view, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("doctorID",mbeanList.get(position).getF_Id());
                                bundle.putString("origin","预约咨询");
                                RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
                            }

                            @Override
                            public void onGoodAtClick(View view, int position) {
                                String goodAt = CommonTool.stripHtml(mbeanList.get(position).getF_BeGoodAt());
                                String name = mbeanList.get(position).getF_UserName();
                                showGoodAtAlertDialog(mContext,name,goodAt);
                            }
                        });
                        // Ends the pull indicator. Both the success and error paths call this, so
                        // the spinner does not stay on screen after any reply that reaches
                        // onSuccessful.
                        ptrLayout.refreshComplete();
                    } else {
                        // A failed refresh shows an empty list, and a failed load-more leaves the
                        // current rows as they are.
                        if (isRefresh) {
                            mbeanList.clear();
                            mFindDoctorAdapter = new FindDoctorAdapter(mContext, mbeanList);
                            rcvDoctor.setAdapter(mFindDoctorAdapter);
                            mFindDoctorAdapter.setOnItemClickListener(new FindDoctorAdapter.OnItemClickListener() {
                                @Override
                                public void onTodayClick(View view, int position) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("doctorID",mbeanList.get(position).getF_Id());
                                    bundle.putString("origin","今日咨询");
                                    RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
                                }

                                @Override
                                public void onNowClick(View view, int position) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("doctorID",mbeanList.get(position).getF_Id());
                                    bundle.putString("origin","马上电话");
                                    RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
                                }

                                @Override
                                public void onSubscribeClick(View view, int position) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("doctorID",mbeanList.get(position).getF_Id());
                                    bundle.putString("origin","预约咨询");
                                    RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
                                }

                                @Override
                                public void onGoodAtClick(View view, int position) {
                                    String goodAt = CommonTool.stripHtml(mbeanList.get(position).getF_BeGoodAt());
                                    String name = mbeanList.get(position).getF_UserName();
                                    showGoodAtAlertDialog(mContext,name,goodAt);
                                }
                            });
                        }

                        ptrLayout.refreshComplete();
                    }
                }
            });
        }else {
            // Works like the video branch, but calls the image-text endpoint and uses the
            // image-text click handlers from initRecycle.
            ApiRequest.GetDoctorListByImageText2(map, new MyCallBack<GetFindDoctorObj>(mContext) {
                @Override
                public void onSuccessful(GetFindDoctorObj response) {
                    if (response.getErrCode() == 0) {
                        List<GetFindDoctorObj.ResponseBean> result = response.getResponse();
                        mbeanList.clear();
                        mbeanList.addAll(result);
                        mFindDoctorAdapter = new FindDoctorAdapter(mContext, mbeanList);
                        rcvDoctor.setAdapter(mFindDoctorAdapter);
                        mFindDoctorAdapter.setOnItemClickListener(new FindDoctorAdapter.OnItemClickListener() {

                            @Override
                            public void onTodayClick(View view, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("doctorID",mbeanList.get(position).getF_Id());
                                bundle.putString("state",mbeanList.get(position).getF_OnlineState());
                                RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
                            }

                            @Override
                            public void onNowClick(View view, int position) {
                            }

                            @Override
                            public void onSubscribeClick(View view, int position) {
                            }

                            @Override
                            public void onGoodAtClick(View view, int position) {
                                String goodAt = CommonTool.stripHtml(mbeanList.get(position).getF_BeGoodAt());
                                String name = mbeanList.get(position).getF_UserName();
                                showGoodAtAlertDialog(mContext,name,goodAt);
                            }
                        });
                        ptrLayout.refreshComplete();
                    } else {
                        // As in the video branch, only a refresh clears the list when the server
                        // reports an error.
                        if (isRefresh) {
                            mbeanList.clear();
                            mFindDoctorAdapter = new FindDoctorAdapter(mContext, mbeanList);
                            rcvDoctor.setAdapter(mFindDoctorAdapter);
                            mFindDoctorAdapter.setOnItemClickListener(new FindDoctorAdapter.OnItemClickListener() {
                                @Override
                                public void onTodayClick(View view, int position) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("doctorID",mbeanList.get(position).getF_Id());
                                    bundle.putString("state",mbeanList.get(position).getF_OnlineState());
                                    RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
                                }

                                @Override
                                public void onNowClick(View view, int position) {
                                }

                                @Override
                                public void onSubscribeClick(View view, int position) {
                                }

                                @Override
                                public void onGoodAtClick(View view, int position) {
                                    String goodAt = CommonTool.stripHtml(mbeanList.get(position).getF_BeGoodAt());
                                    String name = mbeanList.get(position).getF_UserName();
                                    showGoodAtAlertDialog(mContext,name,goodAt);
                                }
                            });
                        }

                        ptrLayout.refreshComplete();
                    }
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, and ButterKnife also connects the OnClick method below.
        ButterKnife.bind(this);
    }

    /**
     * The back tap opens MainActivity and finishes this screen. The department tap fetches the
     * department list before any dialog is shown.
     */
    @OnClick({R.id.tv_back, R.id.tv_department, R.id.textView2})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                RxActivityUtils.skipActivityAndFinish(mContext, MainActivity.class);
                break;
            case R.id.tv_department:
                GetDepartmentList();
                break;
        }
    }
    /**
     * Sends only a signature computed over an empty map. The ApiRequest class is fully qualified
     * because the same simple name is imported from the doctor network package.
     */
    private void GetDepartmentList() {
        Map<String, String> map = new HashMap<>();
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest.GetDepartmentList(map, new MyCallBack<GetDepartmentList>(mContext) {
            @Override
            public void onSuccessful(GetDepartmentList response) {
                if (response.getErrCode() == 0) {
                    // A successful reply with no list shows nothing. A non-zero error code shows
                    // the server's message as a toast.
                    if (response.getResponse()!=null){
                        List<GetDepartmentList.ResponseBean> list = response.getResponse();
                        showListDialog(list);
                    }
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    /**
     * The department list is final so the item-click listener can map a tapped position back to
     * its department.
     */
    private void showListDialog(final List<GetDepartmentList.ResponseBean> list) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_department_choose, null);
        ListView listView = contentView.findViewById(R.id.list);

        SelectListDialogAdapter adapter = new SelectListDialogAdapter(this, list);
        listView.setAdapter(adapter);

        // The bubble is anchored to tv_department and opens below it with a transparent
        // background.
        final BubbleDialog dialog = new BubbleDialog(this);
        dialog.addContentView(contentView)
                .setClickedView(tv_department)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .calBar(true)
                .setTransParentBackground()
                .show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The new department id is stored before GetDoctorList runs, so the refetch
                // filters by it. The department name replaces the label text.
                departmentID = list.get(position).getF_Id();
                tv_department.setText(list.get(position).getF_DepartmentName());
                GetDoctorList(true);

                // The dialog closes only after the new fetch has started.
                dialog.dismiss();

            }
        });
    }
}

/*
 * Shows one doctor's bookable consultation slots and sends the patient on to payment once a slot
 * is confirmed. initData fills the header from the intent, picks a one-day or three-day window
 * from the title, and requests the schedule starting from today. Each response drops past dates,
 * trims today's slots, records the paging anchors and rebuilds the horizontal list with a fresh
 * adapter. Picks made in the adapter come back through BackCall to update the count, and confirm
 * takes one picked time and id, asks the server whether the booking is possible, and stores the
 * date and time in preferences before opening the payment screen.
 */
package com.pelnodor.nephrologypatient.module.doctor.activity;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.adapter.VideoDetailAdapter;
import com.pelnodor.nephrologypatient.module.doctor.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetCheckIsPossible;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetPaReservationDateObj;
import com.pelnodor.nephrologypatient.module.mine.activity.PayConsultingFeesActivity;
import com.pelnodor.nephrologypatient.tools.BackCall;
import com.pelnodor.nephrologypatient.tools.CommonTool;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.tools.TimeTool;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoDetailActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_selectothernext)
    ImageView iv_selectothernext;
    @BindView(R.id.iv_selectotherlast)
    ImageView iv_selectotherlast;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_type)
    TextView tvDoctorType;

    @BindView(R.id.tv_doctor_remark)
    TextView tvDoctorRemark;
    @BindView(R.id.rcv_Time)
    RecyclerView rcvTime;

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_Attention)
    TextView tvAttention;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Each successful load builds a new instance, and both the count badge and confirm read the
     * picks only from the latest one.
     */
    private VideoDetailAdapter mVideoDetailAdapter;

    @Override
    protected int getContentView() {
        return R.layout.act_video_detail;
    }

    @Override
    protected void initView() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initRcv(List<GetPaReservationDateObj.ResponseBean> responseBeanList) {
        rcvTime.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rcvTime.setFocusable(true);
        rcvTime.setAdapter(mVideoDetailAdapter = new VideoDetailAdapter(mContext, responseBeanList, count));
        mVideoDetailAdapter.setBackCall(new BackCall() {
            @Override
            public void deal(int which, Object... obj) {
                super.deal(which, obj);
                switch (which) {
                    // On a layout_content event the badge is recomputed by summing the list sizes
                    // under every date key, e.g. two picks on one day and one on another show 3.
                    case R.id.layout_content:
                        HashMap<String, List<String>> map = mVideoDetailAdapter.getMap();
                        int num = 0;
                        Log.e("", "deal: 22222  " + map.size());
                        Set<String> strings = map.keySet();
                        Iterator<String> iterator = strings.iterator();
                        while (iterator.hasNext()) {
                            num += map.get(iterator.next()).size();
                            Log.e("", "deal: 3333  " + num);
                        }
                        tvNum.setText(num + "");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Doctor id from the doctorId extra, sent as userid in the schedule request;
     * GetCheckIsPossible sends a separate userid read from preferences instead.
     */
    String userid;

    //预约时间
    public void GetPaReservationDate(String time) {
        // In single-day mode the window is just the given date; otherwise it spans from one step
        // after time to three steps after it, e.g. time T asks for T+1 through T+3, so the paging
        // anchors must sit one step before the day a page should start.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        if (count == 1) {
            map.put("startdate", time);
            map.put("enddate", time);
        } else {
            map.put("startdate", CommonTool.getTimeByAddNum(time, 1));
            map.put("enddate", CommonTool.getTimeByAddNum(CommonTool.getTimeByAddNum(time, 1), 2));
        }

        // The signature is computed over the parameters already in the map, so sign is added only
        // afterwards and is not part of its own input.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetPaReservationDate(map, new MyCallBack<GetPaReservationDateObj>(mContext) {
            @Override
            public void onSuccessful(GetPaReservationDateObj response) {
                // An empty date list leaves the page and its anchors as they were.
                if (response.getErrCode() == 0 && !response.getResponse().isEmpty()) {
                    List<GetPaReservationDateObj.ResponseBean> responseBeanList = response.getResponse();
                    lastTime = responseBeanList.get(0).getDateinfor();
                    // This sets the "previous" page anchor to the first returned date shifted back
                    // by 4, so with the +1 shift applied on the next request the previous page
                    // ends on the day before this one starts.
                    lastTime = CommonTool.getTimeByReduceNum(lastTime, 4);
                    // The next arrow passes the last returned date, and the +1 start shift turns
                    // that into the day right after this page.
                    nestTime = responseBeanList.get(responseBeanList.size() - 1).getDateinfor();
                    List<GetPaReservationDateObj.ResponseBean> responseBeanListA = new ArrayList<>();
                    ArrayList<GetPaReservationDateObj.Datetime> datetimeArrayListA = new ArrayList<>();
                    // Dates before today are dropped, today keeps a filtered slot list, and later
                    // dates are kept only in the three-day mode; dates are compared as text, which
                    // follows date order only when both sides share getNowDate's format.
                    for (int i = 0; i < responseBeanList.size(); i++) {
                        GetPaReservationDateObj.ResponseBean responseBean = responseBeanList.get(i);
                        String dateinfor = responseBean.getDateinfor();
                        String data = CommonTool.getNowDate();
                        // The previous arrow is hidden when the first returned date is today or
                        // earlier.
                        if (i == 0) {
                            if (dateinfor.compareTo(data) <= 0) {
                                iv_selectotherlast.setVisibility(View.INVISIBLE);
                            } else {
                                iv_selectotherlast.setVisibility(View.VISIBLE);
                            }
                        }

                        if (dateinfor.compareTo(data) == 0) {

                            // Cleared here so the list holds only the slots of the date that
                            // matched today.
                            datetimeArrayListA.clear();
                            ArrayList<GetPaReservationDateObj.Datetime> datetimeArrayList = responseBean.getDatetimelist();
                            for (int j = 0; j < datetimeArrayList.size(); j++) {
                                String time = CommonTool.getNowTime();

                                // A slot is kept when TimeTool.getTimeDifference between the
                                // current time and the slot's start (the part of F_SetTime before
                                // the first '-') returns text containing a minus sign; all other
                                // slots are left out of today's copy.
                                if (TimeTool.getTimeDifference(time, datetimeArrayList.get(j).getF_SetTime().split("-")[0]).contains("-")) {
                                    datetimeArrayListA.add(datetimeArrayList.get(j));
                                }
                            }
                            // Today's entry is rebuilt as a new bean carrying only the kept slots,
                            // leaving the response bean itself unchanged.
                            GetPaReservationDateObj.ResponseBean bean = new GetPaReservationDateObj.ResponseBean();
                            bean.setDateday(responseBean.getDateday());
                            bean.setDateinfor(dateinfor);
                            bean.setDatetimelist(datetimeArrayListA);

                            responseBeanListA.add(bean);
                        } else if (dateinfor.compareTo(data) > 0) {
                            if (!isSingleDay()) {
                                responseBeanListA.add(responseBean);
                            }
                        }
                    }
                    // Also runs when every date was filtered out, in which case the list is
                    // replaced by an empty one.
                    initRcv(responseBeanListA);
                }
            }
        });
    }

    /**
     * Paging anchors set on each non-empty response: lastTime goes to the previous arrow and
     * nestTime to the next arrow; both stay null until the first such response arrives.
     */
    String lastTime;
    String nestTime;

    /**
     * 1 for the single-day title, 3 otherwise; it is set in initData before the first request
     * because GetPaReservationDate reads it to size the window.
     */
    int count = 0;

    private List<GetPaReservationDateObj.ResponseBean> dates = new ArrayList<>();

    @Override
    protected void initData() {
        getIntent().getIntExtra("from", -1);
        String title = getIntent().getStringExtra("title");
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        // Single-day mode hides both arrows since there is nothing to page; three-day mode starts
        // with only next shown, and the response handler decides later whether previous appears.
        if (isSingleDay()) {
            count = 1;
            tvTitle.setText(title);
            iv_selectothernext.setVisibility(View.INVISIBLE);
            iv_selectotherlast.setVisibility(View.INVISIBLE);
        } else {
            count = 3;
            tvTitle.setText(title);
            iv_selectothernext.setVisibility(View.VISIBLE);
            iv_selectotherlast.setVisibility(View.INVISIBLE);
        }

        String imgHead = getIntent().getStringExtra("imgHead");
        // The avatar URL is a fixed image host joined with the imgHead extra, falling back to
        // img24 when loading fails.
        Glide.with(mContext).load("http://images.example/" + imgHead).error(R.mipmap.img24).into(ivAvatar);
        String F_DoctorName = getIntent().getStringExtra("F_DoctorName");
        String F_DoctorType = getIntent().getStringExtra("F_DoctorType");
        String F_DoctorRemark = getIntent().getStringExtra("F_DoctorRemark");
        userid = getIntent().getStringExtra("doctorId");
        tvDoctorName.setText(F_DoctorName);
        tvDoctorRemark.setText(F_DoctorRemark);
        tvDoctorType.setText(F_DoctorType);
        // The first load starts from today; in three-day mode the +1 shift makes the window begin
        // the step after today.
        GetPaReservationDate(CommonTool.getNowDate());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    private boolean isSingleDay() {
        // True when the title extra contains the fixed marker string; it is read from the intent
        // anew on each call, both in initData and in every response.
        return getIntent().getStringExtra("title").indexOf("立即") != -1;
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_right, R.id.iv_selectotherlast, R.id.iv_selectothernext, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                showDatePickerDialog();
                break;
            case R.id.iv_selectotherlast:
                GetPaReservationDate(lastTime);
                break;
            case R.id.iv_selectothernext:
                GetPaReservationDate(nestTime);
                break;
            case R.id.tv_confirm:
                // `mVideoDetailAdapter` is assigned only after the first successful schedule load;
                // before it no slot can have been chosen.
                HashMap<String, List<String>> listHashMap = mVideoDetailAdapter == null ? new HashMap<String, List<String>>() : mVideoDetailAdapter.getMap();
                // An empty map means no slot was picked, so a toast prompt is shown instead of a
                // request.
                if (listHashMap.size() > 0) {
                    String time = "";
                    String TLID = "";
                    String data = "";
                    Set<String> set = listHashMap.keySet();
                    Iterator<String> iterable = set.iterator();
                    // Each entry is "time#TLID" and must contain '#' for content[1] to exist; the
                    // loops overwrite time and TLID on every entry, so the values sent are those
                    // of the last entry reached, and which date that is depends on HashMap key
                    // order, which is unspecified.
                    while (iterable.hasNext()) {
                        data = iterable.next();
                        List<String> dataList = listHashMap.get(data);
                        for (int i = 0; i < dataList.size(); i++) {
                            String[] content = dataList.get(i).split("#");
                            time = content[0];
                            TLID = content[1];
                        }

                    }

                    // TLID is stored before the availability check, so it stays in preferences
                    // even when the server then refuses the slot.
                    PreferenceUtils.setPrefString(mContext, "TLID", TLID);
                    // time falls back to the current time when no date key held any entry, while
                    // data still keeps the last key iterated.
                    if (time == null || time.equals("")) {
                        time = CommonTool.getNowTime();
                    }
                    if (data == null || data.equals("")) {
                        data = CommonTool.getNowDate();
                    }
                    GetCheckIsPossible(data, time);
                } else {
                    RxToast.success("请选择预约时间");
                }
                break;
        }
    }

    /**
     * The dialog opens on today and allows dates from now up to 30 days ahead.
     */
    private void showDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String time = TimeTool.getTime(calendar.getTimeInMillis());
                String nowdate = TimeTool.getTime(System.currentTimeMillis());
                // A picked date other than today is moved back one step so that the +1 shift in
                // the three-day request starts the page on the chosen day; today is passed
                // unchanged.
                if (nowdate.compareTo(time) != 0) {
                    time = CommonTool.getTimeByAddNum(time, -1);
                }
                GetPaReservationDate(time);
            }
        }, year, month, dayOfMonth);
        // The calendar that supplied the initial date is moved 30 days ahead only after the dialog
        // is built, so the dialog still opens on today while the max date uses the shifted value.
        calendar.add(Calendar.DAY_OF_MONTH, +30);
        DatePicker p = datePickerDialog.getDatePicker();
        p.setMinDate(System.currentTimeMillis());
        p.setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Service id, doctor id, order type and user id are read from preferences; any missing one is
     * sent as an empty string.
     */
    private void GetCheckIsPossible(String RDate, final String RTime) {
        String DoServiceID = PreferenceUtils.getPrefString(VideoDetailActivity.this, "DoServiceID", "");
        String DoctorID = PreferenceUtils.getPrefString(VideoDetailActivity.this, "doctor_id", "");
        String orderType = PreferenceUtils.getPrefString(this, "orderType", "");
        Map<String, String> map = new HashMap<>();
        String userid = PreferenceUtils.getPrefString(VideoDetailActivity.this, "user_id", "");
        map.put("userid", userid);
        map.put("DoctorID", DoctorID);
        map.put("DoServiceID", DoServiceID);
        map.put("RDate", RDate);
        map.put("RTime", RTime);
        map.put("OrderType", orderType);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetCheckIsPossible(map, new MyCallBack<GetCheckIsPossible>(mContext) {

            @Override
            public void onSuccessful(GetCheckIsPossible response) {
                // Only on errCode 0 are RTime and RDate saved for the payment screen, which is
                // then opened with skipActivity; any other code shows the server's message and
                // leaves the user on this screen.
                if (response.getErrCode() == 0) {
                    PreferenceUtils.setPrefString(mContext, "RTime", RTime);
                    PreferenceUtils.setPrefString(mContext, "RDate", RDate);
                    RxActivityUtils.skipActivity(mContext, PayConsultingFeesActivity.class);

                } else {
                    RxToast.warning(response.getErrMsg());
                }
            }
        });
    }
}

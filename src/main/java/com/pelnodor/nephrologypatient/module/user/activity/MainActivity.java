/*
 * Home screen of the patient app. It sends the user to login when no user id is stored, binds the
 * buttons that open doctor search, consultation, records, forum and profile screens, and loads an
 * intro video from the server. On each resume it re-queries consultation counts and unrated
 * orders, updates the badge objects shared through ExitApplication, and may prompt for an
 * evaluation. Requests go through ApiRequest with a parameter map, most of them signed by GetSign
 * after all other keys are put, and results arrive in MyCallBack.onSuccessful, which branches on
 * getErrCode.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.github.customview.MyCheckBox;
import com.github.customview.MyEditText;
import com.github.customview.MyRelativeLayout;
import com.pelnodor.nephrologypatient.ExitApplication;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.OnResponseListener;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.WXShare;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.activity.CheckHuanxinActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.EvaluateActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.FindDoctorActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.IllnessNameActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.MakeRecordActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.MyQrcodeActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.PeopleActivity;
import com.pelnodor.nephrologypatient.module.tie.activity.TieBaActivity;
import com.pelnodor.nephrologypatient.module.user.adapter.SelectListDialogAdapter;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetCountMyConsultation;
import com.pelnodor.nephrologypatient.module.user.network.response.GetDepartmentList;
import com.pelnodor.nephrologypatient.module.user.network.response.GetHasNotComment;
import com.pelnodor.nephrologypatient.module.user.network.response.GetInitiateChatByPat;
import com.pelnodor.nephrologypatient.module.user.network.response.GetSetDefaultComment;
import com.pelnodor.nephrologypatient.module.user.network.response.GetVideoUrl;
import com.pelnodor.nephrologypatient.receiver.CallReceiver;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.hyphenate.chat.EMClient;
import com.jauker.widget.BadgeView;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
    /**
     * Stays null until GetVideoUrl gets a successful response, so every place that pauses the
     * player checks for null first.
     */
    JzvdStd videoView;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.rl_Search)
    MyRelativeLayout rlSearch;
    @BindView(R.id.tv_search_conten)
    MyEditText tvSearchConten;
    @BindView(R.id.ib_Call_the_doctor)
    Button ibCallTheDoctor;
    @BindView(R.id.ll_find_video_now)
    LinearLayout ivFindDoctor;
    @BindView(R.id.ll_find_video_plan)
    LinearLayout ivFindDoctorPlan;
    @BindView(R.id.ll_find_disease)
    LinearLayout ivFindDisease;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ll_message)
    LinearLayout ivMessage;
    @BindView(R.id.ll_people)
    LinearLayout ivPeople;
    WXShare wxShare;
    /**
     * Read from preferences in initData; empty before that or when nothing is stored.
     */
    String phone = "";
    /**
     * Set only when a department is picked in showListDialog, and cleared again on every onResume,
     * so a pick does not outlive leaving and returning to this screen.
     */
    String departmentID = "";
    private Dialog shareDialog;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    /**
     * Static reference assigned in onCreate; getInstance returns it, and it serves as the Context
     * for reading and writing the countMessage preference.
     */
    public static Activity instance;
    /**
     * Holds the last non-null response from getHasNotComment; GetSetDefaultComment reads its order
     * id, so that call depends on this having been filled first, which the evaluate dialog
     * guarantees because it only appears after this is set.
     */
    GetHasNotComment.ResponseBean entity = null;
    BadgeView badgeView = null;
    @BindView(R.id.iv_room)
    ImageView iv_room;
    @BindView(R.id.iv_kefu)
    ImageView iv_kefu;

    @Override
    protected int getContentView() {
        return R.layout.act_main;
    }

    @Override
    protected void initView() {
        // With no stored user id the login screen is opened, but the method still goes on to
        // attach the badges below.
        if (RxDataUtils.isNullString(PreferenceUtils.getPrefString(mContext, "user_id", ""))) {
            RxActivityUtils.skipActivity(mContext, LoginActivity.class);
        }
         // The badge objects live in ExitApplication and are shared; this one starts on the
         // customer-service icon with count 1, but GetCountMyConsultation later moves the same
         // object onto iv_room with the consultation total.
         BadgeView badgeView = ExitApplication.badgeViewM;
        badgeView.setBadgeCount(1);
        badgeView.setTargetView(iv_kefu);
        // The second shared badge marks the message entry; onResume sets its count and visibility
        // from the countMessage preference.
        ExitApplication.badgeViewM1.setTargetView(findViewById(R.id.ll_show_message));


    }


    /**
     * Opens doctor search in "Video" mode, carrying the typed doctor name, the department label
     * currently shown and departmentID, which is empty unless a department was picked since the
     * last resume.
     */
    public void search(View view) {

        Bundle bundle = new Bundle();
        bundle.putString("form", "Video");
        String searchContent = tvSearchConten.getText().toString();
        bundle.putString("doctorname", searchContent);
        bundle.putString("departmentName", tv_department.getText().toString());
        bundle.putString("departmentID", departmentID);
        RxActivityUtils.skipActivity(mContext, FindDoctorActivity.class, bundle);

    }

    public static Activity getInstance() {
        return instance;
    }

    @Override
    protected void initData() {
        phone = PreferenceUtils.getPrefString(this, "phone", "");
        wxShare = new WXShare(this);
        // Each share outcome is only printed to standard output; nothing is shown to the user.
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                System.out.print("success");
            }

            @Override
            public void onCancel() {
                System.out.print("Cancel");
            }

            @Override
            public void onFail(String message) {
                System.out.print("Fail");

            }
        });
    }

    /**
     * Pauses the video before opening the QR code screen; any exception from pause is ignored so
     * the navigation still happens.
     */
    public void share(View view) {
        if (videoView != null) {
            try {
                videoView.pause();
            } catch (Exception e) {
            }
        }
        RxActivityUtils.skipActivity(mContext, MyQrcodeActivity.class);

    }

    /**
     * Same pause-then-navigate pattern, here opening CheckHuanxinActivity.
     */
    public void kefu(View view) {
        if (videoView != null) {
            try {
                videoView.pause();
            } catch (Exception e) {
            }
        }
        RxActivityUtils.skipActivity(mContext, CheckHuanxinActivity.class);

    }


    private void showShareDialog() {

        final View view = getLayoutInflater().inflate(R.layout.dialog_share_choose, null);
        MyCheckBox btnMan = view.findViewById(R.id.btn_man);
        MyCheckBox btnWoman = view.findViewById(R.id.btn_woman);
        btnMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxShare.shareUrl(0, MainActivity.this, "https://m.wandoujia.com/apps/com.pelnodor.nephrologypatient?from=singlemessage", "看上医", "找医生，找专家，上看上医");
                shareDialog.dismiss();
            }
        });
        btnWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxShare.shareUrl(1, MainActivity.this, "https://m.wandoujia.com/apps/com.pelnodor.nephrologypatient?from=singlemessage", "看上医", "找医生，找专家，上看上医");
            }
        });
        shareDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        shareDialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = shareDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        shareDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes onResume read the "form" extra of the latest launch
        // instead of the intent that first created this activity.
        setIntent(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing here means a department picked before leaving the screen is not sent by a later
        // search.
        departmentID = "";
        String form = getIntent().getStringExtra("form");
        if (form != null) {
            // A "payPhone" launch shows a reminder toast about an incoming phone consultation; any
            // other or missing form shows nothing.
            if (form.equals("payPhone")) {
                RxToast.warning("您有1个电话咨询，请注意接听专家电话");
            }

        }
        // An empty origin takes the badge-updating branch of GetCountMyConsultation, not the
        // navigation branch.
        GetCountMyConsultation("");
        // The isLogin flag is written as "true" on every resume.
        PreferenceUtils.setPrefString(mContext, "isLogin", "true");

        // A count of 0 hides both shared badges, including the consultation badge set by
        // GetCountMyConsultation; a nonzero count shows only the message badge, for example 3
        // unread gives a badge of 3.
        int count = PreferenceUtils.getPrefInt(getInstance(), "countMessage", 0);
        // Runs asynchronously, so the evaluation dialog can appear after the screen is already
        // visible.
        getHasNotComment();
        if (count == 0) {
            ExitApplication.badgeViewM.setVisibility(View.GONE);
            ExitApplication.badgeViewM1.setVisibility(View.GONE);
        } else {
            ExitApplication.badgeViewM1.setVisibility(View.VISIBLE);
            ExitApplication.badgeViewM1.setBadgeCount(count);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before any use of the annotated fields; setLl_find_doctor below
        // receives ivFindDoctor, which would still be null without it.
        ButterKnife.bind(this);
        instance = this;
        // Only starts the request; the player is set up later in the response callback.
        initVideoView();
        exitApplication.setLl_find_doctor(ivFindDoctor);
        // Registers a CallReceiver for the incoming-call broadcast action that EMClient's call
        // manager reports; onDestroy unregisters it.
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        registerReceiver(callReceiver = new CallReceiver(), callFilter);
    }

    CallReceiver callReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, which creates the receiver this
        // releases.
        unregisterReceiver(callReceiver);
    }

    /**
     * The origin decides the behaviour. The consultation-room string, passed by the
     * ll_find_video_plan button, turns the counts into actions: for example phone 2 and other 0
     * shows a toast naming 2 calls and opens nothing, while phone 0 and other 0 shows a no-records
     * toast. Any other origin, such as the empty string from onResume, only updates the badge.
     */
    private void GetCountMyConsultation(final String origin) {
        final String UserId = PreferenceUtils.getPrefString(this, "user_id", "");
        Map<String, String> map = new HashMap<>();
        // Unlike the other requests here, this map gets no sign entry; it carries only UserId.
        map.put("UserId", UserId);
        ApiRequest.GetCountMyConsultation(map, new MyCallBack<GetCountMyConsultation>(mContext) {

            @Override
            public void onSuccessful(GetCountMyConsultation response) {
                // A nonzero error code shows the server's message and leaves the badge as it was.
                if (response.getErrCode() == 0) {
                    GetCountMyConsultation.ResponseBean entity = response.getResponse();
                    int PhoneServiceTotal = entity.getPhoneServiceTotal();
                    int OtherServiceTotal = entity.getOtherServiceTotal();
                    if (origin.equals("咨询室")) {
                        // These three checks are independent, so phone 1 and other 2 both shows
                        // the toast and opens CounsellingRoomActivity.
                        if (PhoneServiceTotal > 0) {
                            RxToast.warning("您有" + PhoneServiceTotal + "个电话咨询，请注意接听专家电话");
                        }
                        if (OtherServiceTotal > 0) {
                            RxActivityUtils.skipActivity(MainActivity.this, CounsellingRoomActivity.class);
                        }
                        if (PhoneServiceTotal == 0 && OtherServiceTotal == 0) {
                            RxToast.warning("暂无咨询记录订单");
                        }
                    }else{
                        if (badgeView == null) {
                            badgeView = new BadgeView(mContext);
                        }
                        // The badge shows the sum of both kinds, for example 1 phone plus 3 other
                        // gives 4, and is then attached to iv_room.
                        int count = PhoneServiceTotal + OtherServiceTotal;
                        BadgeView badgeView = ExitApplication.badgeViewM;
                        badgeView.setBadgeCount(count);

                        badgeView.setTargetView(iv_room);


                    }
                } else {
                    RxToast.warning(response.getErrMsg());
                }

            }
        });
    }

    /**
     * Asks whether the user has a consultation order still waiting for a rating. When the count is
     * above zero it prompts with the doctor's name and the order id; a count of 0 prompts nothing,
     * though entity is still stored.
     */
    private void getHasNotComment() {
        Map<String, String> map = new HashMap<>();
        final String UserId = PreferenceUtils.getPrefString(this, "user_id", "");
        map.put("userid", UserId);
        // The signature is computed while the map holds only userid, so the sign entry is not part
        // of its own input; the same order is used by every signed request here.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetHasNotComment(map, new MyCallBack<GetHasNotComment>(mContext) {
            @Override
            public void onSuccessful(GetHasNotComment response) {
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        entity = response.getResponse();
                        int Count = entity.getCount();
                        final String F_Id = entity.getF_Id();
                        String F_UserName = entity.getF_UserName();
                        if (Count > 0) {
                            showEvaluateDialog("您好，感谢您的咨询，请对本次" + F_UserName + "医生的服务给予评价；", F_Id);
                        }


                    }
                } else {
                    RxToast.normal(response.getErrMsg());
                }

            }
        });


    }

    /**
     * Runs when the user declines to rate and sends the pending order id from entity. Only error
     * code 1 shows a toast; every other code, success included, is silent.
     */
    private void GetSetDefaultComment() {
        Map<String, String> map = new HashMap<>();
        final String UserId = PreferenceUtils.getPrefString(this, "user_id", "");
        String orderid = entity.getF_Id();
        map.put("userid", UserId);
        map.put("orderid", orderid);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetSetDefaultComment(map, new MyCallBack<GetSetDefaultComment>(mContext) {
            @Override
            public void onSuccessful(GetSetDefaultComment response) {
                if (response.getErrCode() == 1) {
                    RxToast.warning(response.getErrMsg());
                }

            }
        });


    }

    /**
     * Reuses the yes/no dialog layout with the logo hidden and the given text as the title. Cancel
     * dismisses the dialog and applies the default comment. Confirm opens EvaluateActivity with
     * type "4" and the order id, using skipActivityAndFinish where the other navigations here use
     * skipActivity.
     */
    public void showEvaluateDialog(String content, final String F_Id) {
        final RxDialog dialog = new RxDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_sure_false, null);
        ImageView iv_logo = view.findViewById(R.id.iv_logo);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        iv_logo.setVisibility(View.GONE);
        tv_cancle.setTextColor(getResources().getColor(R.color.gray_33));
        tv_sure.setTextColor(getResources().getColor(R.color.blue_1d));
        //点击取消
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GetSetDefaultComment();
            }
        });

        //点击确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("type", "4");
                bundle.putString("orderKeyId", F_Id);

                RxActivityUtils.skipActivityAndFinish(MainActivity.this, EvaluateActivity.class, bundle);

            }
        });
        tv_title.setText(content);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Sends a map holding only the sign, and on success prefixes a fixed host to the relative path
     * returned by the server before handing the result to the player with an empty title and mode
     * 0.
     */
    private void GetVideoUrl() {
        Map<String, String> map = new HashMap<>();
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetVideoUrl(map, new MyCallBack<GetVideoUrl>(mContext) {
            @Override
            public void onSuccessful(GetVideoUrl response) {
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        // The player view is looked up only here, which is why videoView stays
                        // null until this succeeds.
                        videoView = findViewById(R.id.video);
                        String videoUrl = "http://web.kanshangyi.com" + response.getResponse().getPatientVideoUrl();

                        videoView.setUp(videoUrl, "", 0);
                    }
                } else {
                    RxToast.normal(response.getErrMsg());
                }

            }
        });
    }

    public void initVideoView() {
        GetVideoUrl();


    }

    /**
     * Every bound click first pauses the video. ll_home has no case and falls through to default,
     * so it only pauses. ll_find_video_now and ib_Call_the_doctor both open doctor search in
     * "Video" mode and differ only by the extra "title". tv_department fetches the department list
     * before anything is shown.
     */
    @Override
    @OnClick({R.id.ll_find_disease, R.id.ll_find_video_now, R.id.ll_home, R.id.ll_find_video_plan, R.id.ll_shop, R.id.ll_message, R.id.ll_people,R.id.ib_Call_the_doctor, R.id.tv_department
    })
    public void onViewClicked(View view) {
        if (videoView != null) {
            try {
                videoView.pause();
            } catch (Exception e) {
            }
        }
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ll_find_disease:
                RxActivityUtils.skipActivity(mContext, MakeRecordActivity.class);
                break;
            case R.id.ll_find_video_now:
                bundle = new Bundle();
                bundle.putString("form", "Video");
                RxActivityUtils.skipActivity(mContext, FindDoctorActivity.class, bundle);
                break;
            case R.id.ll_find_video_plan:
                // Passing the consultation-room origin makes the count response drive navigation
                // instead of the badge.
                GetCountMyConsultation("咨询室");
                break;
            case R.id.ll_shop:
                RxActivityUtils.skipActivity(mContext, DevelopmentActivity.class);
                break;
            case R.id.ll_message:
                RxActivityUtils.skipActivity(mContext, TieBaActivity.class);
                break;
            case R.id.ll_people:
                RxActivityUtils.skipActivity(mContext, PeopleActivity.class);
                break;
            case R.id.ib_Call_the_doctor:
                bundle = new Bundle();
                bundle.putString("form", "Video");
                bundle.putString("title", "立即找医生");
                RxActivityUtils.skipActivity(mContext, FindDoctorActivity.class, bundle);
                break;
            case R.id.tv_department:
                GetDepartmentList();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the departments in a bubble anchored below tv_department. Picking a row records that
     * department's id, opens doctor search with the typed name and the picked department's name
     * rather than the label's text, and then dismisses the bubble.
     */
    private void showListDialog(final List<GetDepartmentList.ResponseBean> list) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_department_choose, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list);
        SelectListDialogAdapter adapter = new SelectListDialogAdapter(this, list);
        listView.setAdapter(adapter);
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
                Bundle bundle = null;
                // Stored in the field as well as the bundle, but onResume clears it, so it only
                // matters until the next resume.
                departmentID = list.get(position).getF_Id();
                bundle = new Bundle();
                bundle.putString("form", "Video");
                String searchContent = tvSearchConten.getText().toString();
                bundle.putString("doctorname", searchContent);
                bundle.putString("departmentName", list.get(position).getF_DepartmentName());
                bundle.putString("departmentID", departmentID);
                RxActivityUtils.skipActivity(mContext, FindDoctorActivity.class, bundle);
                dialog.dismiss();

            }
        });

    }


    /**
     * Fetches the departments with a signed, otherwise empty map; a success with a null list shows
     * no dialog, and an error code shows the server message.
     */
    private void GetDepartmentList() {
        Map<String, String> map = new HashMap<>();
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetDepartmentList(map, new MyCallBack<GetDepartmentList>(mContext) {
            @Override
            public void onSuccessful(GetDepartmentList response) {
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        List<GetDepartmentList.ResponseBean> list = response.getResponse();
                        showListDialog(list);

                    }
                } else {
                    RxToast.normal(response.getErrMsg());
                }

            }
        });


    }

    private void GetInitiateChatByPat(String departmentID) {
        Map<String, String> map = new HashMap<>();
        map.put("phonenumber", phone);
        map.put("departmentID", departmentID);
        final String userid = PreferenceUtils.getPrefString(this, "user_id", "");
        map.put("userID", userid);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetInitiateChatByPat(map, new MyCallBack<GetInitiateChatByPat>(mContext) {
            @Override
            public void onSuccessful(GetInitiateChatByPat response) {
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        if (response.getResponse().size() == 0) {
                            RxToast.normal(response.getErrMsg());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", response.getResponse().get(0).getF_Phone());
                            RxActivityUtils.skipActivity(mContext, IllnessNameActivity.class, bundle);
                        }


                    }
                } else {
                    RxToast.normal(response.getErrMsg());
                }

            }
        });
    }


    /**
     * Decrements the stored unread count with a floor of zero, so 3 becomes 2 and 0 stays 0, then
     * pauses the video and opens the conversation list; the badge reflects the new value on the
     * next onResume.
     */
    public void showMessage(View view) {
        int count = PreferenceUtils.getPrefInt(getInstance(), "countMessage", 0);
        if (count > 0) {
            count = count - 1;
        }
        PreferenceUtils.setPrefInt(getInstance(), "countMessage", count);
        if (videoView != null) {
            try {
                videoView.pause();
            } catch (Exception e) {
            }
        }
        RxActivityUtils.skipActivity(mContext, ConversationListActivity.class);

    }

    /**
     * Pausing here stops playback whenever the screen leaves the foreground, even if it was left
     * by a path that did not pause first.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            try {
                videoView.pause();
            } catch (Exception e) {
            }
        }

    }

    private long firstTime = 0;

    /**
     * Returning true consumes the back key, so the default back handling never runs and the exit
     * confirmation is shown instead; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showDialog();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Exit confirmation reusing the yes/no layout with the texts set to no and yes; only the yes
     * button calls removeALLActivity, while no just closes the dialog.
     */
    public void showDialog() {
        final RxDialog dialog = new RxDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_sure_false, null);
        ImageView iv_logo = view.findViewById(R.id.iv_logo);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setText("否");
        tv_sure.setText("是");
        iv_logo.setVisibility(View.GONE);
        tv_cancle.setTextColor(getResources().getColor(R.color.gray_33));
        tv_sure.setTextColor(getResources().getColor(R.color.blue_1d));
        //点击取消
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //点击确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                removeALLActivity();
            }
        });
        tv_title.setText("是否退出软件？");
        dialog.setContentView(view);
        dialog.show();
    }

}

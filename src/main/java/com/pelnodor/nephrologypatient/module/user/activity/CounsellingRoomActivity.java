/*
 * Shows a patient's booked online consultation with one doctor and moves the patient into the chat
 * when the slot opens. On start it logs into the chat client if needed, then fetches the room
 * details and a notice text. The room response fills the doctor card and, by comparing the booking
 * date and slot with the clock, picks a future-booking view, a countdown or waiting panel for
 * today, or an ended notice. Contacting the doctor needs two calls in order: GetUserHowLate checks
 * the order in keyID, which GetMyConsultingRoom sets, then GetTime refetches the room and opens
 * chat. Incoming chat messages reach comein and raise an expert-online prompt once per resume.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.pelnodor.nephrologypatient.bean.TimeBean;
import com.pelnodor.nephrologypatient.interfaces.MessageListener;
import com.pelnodor.nephrologypatient.module.doctor.activity.CheckHuanxinActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.DoctorDetailActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.StudioQrCodeActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.MyQrcodeActivity;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetCounsellingRoom;
import com.pelnodor.nephrologypatient.module.user.network.response.GetMyConsultingRoom;
import com.pelnodor.nephrologypatient.module.user.network.response.GetUserHowLate;
import com.pelnodor.nephrologypatient.tools.CommonTool;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.tools.TimeTool;
import com.pelnodor.nephrologypatient.utils.DialogUtil1;
import com.pelnodor.nephrologypatient.utils.DipPxUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.widget.Anticlockwise;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CounsellingRoomActivity extends BaseActivity implements MessageListener {

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_years)
    TextView tv_years;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.tv_nowtime)
    TextView tv_nowtime;
    @BindView(R.id.ll_notnowday)
    LinearLayout ll_notnowday;
    @BindView(R.id.ll_nowday)
    LinearLayout ll_nowday;
    @BindView(R.id.tv_reservationTime)
    TextView tv_reservationTime;
    @BindView(R.id.ll_nowday_count)
    LinearLayout ll_nowday_count;
    @BindView(R.id.ll_nowday_notcount)
    LinearLayout ll_nowday_notcount;
    @BindView(R.id.tv_notcount)
    TextView tv_notcount;
    @BindView(R.id.tv_app_show)
    TextView tv_app_show;
    @BindView(R.id.tv_nowtimenotnowday)
    TextView tv_nowtimenotnowday;
    Anticlockwise chronometer;
    /**
     * Created on the main thread, so TimeThread can post message 0x1 from its background loop
     * while the clock text is still changed on the UI thread; a tick at 14:05:09 writes
     * "14:05:09". Any other message code does nothing.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x1:
                    long sysTime = System.currentTimeMillis();
                    CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", sysTime);
                    tv_nowtime.setText(sysTimeStr); //更新当前时间控件
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.act_counsellingroom;
    }

    /**
     * Target that the chat listener in initData calls; initView sets it to this activity, and
     * while it is null incoming messages raise no prompt.
     */
    MessageListener messageListener;

    public MessageListener getMessageListener() {
        return messageListener;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }


    /**
     * Reads the stored unread count from MainActivity's preferences and lowers it by one without
     * going below zero, so 3 becomes 2 and 0 stays 0, then opens the conversation list.
     */
    public void showMessage(View view) {
        //未读消息数减一
        int count = PreferenceUtils.getPrefInt(MainActivity.getInstance(), "countMessage", 0);
        if (count > 0) {
            count--;
        }
        PreferenceUtils.setPrefInt(MainActivity.getInstance(), "countMessage", count);

        RxActivityUtils.skipActivity(mContext, ConversationListActivity.class);
    }

    @Override
    protected void initView() {
        // Looked up by hand instead of bound like the fields above; it has to be assigned before
        // the room response arrives, because the countdown branch configures and starts it.
        chronometer = findViewById(R.id.chronometer);
        // This registration is what lets the chat listener added in initData forward incoming
        // messages to comein.
        setMessageListener(this);
        // Both requests are asynchronous and fill different views, so their callbacks can finish
        // in either order.
        GetMyConsultingRoom();

        //加载广告
        Glide.with(this)
                .load("http://web.clinic.example/Resource/Advertisement/Advertisement.jpg")
                .error(R.drawable.counsellingroom2)
                .into(iv_ad);
        GetCounsellingRoom();
    }

    /**
     * 获取网诊室可见内容
     */
    private void GetCounsellingRoom() {
        // The sign is computed over the map before the sign entry is added, so it covers only the
        // type parameter; anything put into the map after the sign line is not covered by the
        // signature.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetCounsellingRoom(map, new MyCallBack<GetCounsellingRoom>(mContext) {
            @Override
            public void onSuccessful(GetCounsellingRoom response) {
                // Error code 0 means success; any other code shows the server message as a warning
                // and leaves the notice text unchanged. A success with a null body changes
                // nothing.
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        String UserCounsellingRoom = response.getResponse().getUserCounsellingRoom();
                        tv_app_show.setText(UserCounsellingRoom);
                    }
                } else {
                    RxToast.warning(response.getErrMsg());
                }
            }
        });
    }

    /**
     * Shared by the contact button and the expert-online dialog. It only starts the server check;
     * the chat screen opens later from GetTime if the server approves.
     */
    public void contactDoctor() {
        GetUserHowLate();
    }

    /**
     * These room fields stay null until the first GetMyConsultingRoom response arrives; recommend,
     * make and GetUserHowLate read them, so using those earlier sends null values.
     */
    GetMyConsultingRoom.ResponseBean entity;
    public String imgHead;
    public String keyID;
    public String name;
    public String F_InvitationCode;
    public String position;
    public String doctorID;
    public String doctorState;
    /**
     * Time the doctor started the consultation; the branches below treat null, empty and the
     * literal text "null" as not started.
     */
    String startTime;

    //我的网诊室 即咨询室
    private void GetMyConsultingRoom() {
        // An empty string is sent as the user id when none is stored.
        String UserId = PreferenceUtils.getPrefString(this, "user_id", "");
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        ApiRequest.GetMyConsultingRoom(map, new MyCallBack<GetMyConsultingRoom>(mContext) {
            @Override
            public void onSuccessful(GetMyConsultingRoom response) {
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        // Only the first room in the returned list is used to fill the card and
                        // drive the branches below.
                        entity = response.getResponse().get(0);
                        keyID = entity.getF_Id();
                        name = entity.getDoctorName();
                        tv_years.setText(entity.getEmploymentYears());
                        position = entity.getF_TitleName();
                        imgHead = entity.getF_HeadPortrait();
                        F_InvitationCode = entity.getF_InvitationCode();
                        // The avatar path and doctor name are written to preferences, so they
                        // outlive this activity.
                        PreferenceUtils.setPrefString(mContext, "doctorheadPortrait", imgHead);
                        PreferenceUtils.setPrefString(mContext, "doctorName", name);
                        doctorID = entity.getF_DoctorID();
                        doctorState = entity.getF_OnlineState();
                        Glide.with(CounsellingRoomActivity.this)
                                .load("http://web.clinic.example/" + imgHead)
                                .error(R.mipmap.doctordefault)
                                .into(iv_icon);
                        tv_name.setText(name);
                        tv_address.setText(entity.getF_HospitalName());
                        tv_title.setText(entity.getF_DepartmentName() + "-" + position);
                        tv_notice.setText(entity.getF_Resume());
                        String F_ReservationTime = entity.getF_ReservationTime();
                        startTime = entity.getF_StartZXTime();
                        // Takes the part of the reservation date before the first space and pads
                        // it with zeros before it is compared with today's date from getNowDate2.
                        String time = entity.getF_ReservationDate().split(" ")[0];
                        //填充0
                        time = CommonTool.fillDateWillZero(time);
                        System.out.print(time);
                        // compareTo is a plain string comparison, so the branches order days
                        // correctly only when both strings share the same zero-padded layout.
                        // Greater means a future day, equal means today, and anything smaller
                        // falls to the ended notice at the bottom.
                        String nowDay = CommonTool.getNowDate2();
                        //判断是否是今天
                        if (time.compareTo(nowDay) > 0) {
                            //不是今天 显示时间
                            ll_nowday.setVisibility(View.GONE);
                            ll_notnowday.setVisibility(View.VISIBLE);
                            tv_nowtimenotnowday.setText(CommonTool.getNowTime());
                            tv_reservationTime.setText(time + " " + F_ReservationTime);
                        } else if (time.compareTo(nowDay) == 0) {
                            //是今天
                            ll_notnowday.setVisibility(View.GONE);
                            // On today's booking the clock thread is started, and the slot such as
                            // "09:00-09:30" is split at the dash: the start gets ":00" appended to
                            // become "09:00:00" while the end stays "09:30".
                            ll_nowday.setVisibility(View.VISIBLE);
                            //当前时间
                            new TimeThread().start();

                            //判断当前时间与预约时间的对比
                            String[] Time = F_ReservationTime.split("-");
                            //开始时间(时分秒)
                            String start = Time[0] + ":00";
                            //结束时间
                            String end = Time[1];
                            //当前时间(时分秒)
                            String nowTime = CommonTool.getNowTimeSecond();
                            // distinctStart holds the seconds from now until the slot start,
                            // defaulting to "0" when no difference object comes back; distinctEnd
                            // is the difference from now to the slot end. Their signs choose
                            // between countdown, waiting and ended.
                            TimeBean bean = TimeTool.getTimeSecondDifference(nowTime, start);
                            String distinctStart = "0";
                            if (bean != null) {
                                distinctStart = String.valueOf(bean.getSecond());
                            }
                            String distinctEnd = TimeTool.getTimeDifference(end, nowTime);
                            // Read here but used only in the in-slot branch, where order type "3"
                            // plus a recorded start time shows the contact button.
                            String F_OrderType = entity.getF_OrderType();
                            //距离现在时间相差
                            if (Integer.parseInt(distinctStart) > 0) {

                                //距离下次问诊时间超过一小时时 换成时间
                                if (bean.getHour() >= 1) {
                                    // When the start is an hour or more away, today's booking is
                                    // shown like a future one, with the current time and the slot
                                    // instead of a countdown.
                                    ll_nowday.setVisibility(View.GONE);
                                    ll_notnowday.setVisibility(View.VISIBLE);
                                    tv_nowtimenotnowday.setText(CommonTool.getNowTime());
                                    tv_reservationTime.setText(time + " " + F_ReservationTime);
                                } else {
                                    //距离下次问诊时间不超过一小时时 显示倒计时
                                    ll_nowday_count.setVisibility(View.VISIBLE);
                                    ll_nowday_notcount.setVisibility(View.GONE);
                                    //开始问诊(计时)
                                    chronometer.initTime(Long.parseLong(distinctStart), 120);
                                    chronometer.setListener(new Anticlockwise.OnTimeCompleteListener() {
                                        @Override
                                        public void onTimeComplete() {
                                            ll_nowday_notcount.setVisibility(View.VISIBLE);
                                            ll_nowday_count.setVisibility(View.GONE);
                                            tv_notcount.setText("请耐心等待专家发起咨询");
                                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                                System.out.print("已登录");
                                            } else {
                                                loginChatServer();
                                            }
                                        }

                                        @Override
                                        public void onTimeToTheTime(String time) {
                                            // Whenever the widget reports reaching its set time, a
                                            // reminder about the 15-minute one-to-one session is
                                            // shown; the time text passed in is not used.
                                            showAlertDialog(CounsellingRoomActivity.this, "您好！您有15分钟时间和专家一对一咨询，请有效提问，合理利用时间。谢谢！");
                                        }
                                    });
                                    chronometer.start();
                                }
                            } else if (Integer.parseInt(distinctStart) <= 0 && Integer.parseInt(distinctEnd) > 0) {
                                //问诊时间内，等待专家发起咨询
                                ll_nowday_notcount.setVisibility(View.VISIBLE);
                                // The slot has started and its end is still ahead, so the patient
                                // is told to wait for the expert.
                                ll_nowday_count.setVisibility(View.GONE);
                                tv_notcount.setText("请耐心等待专家发起咨询");
                                // The contact button appears only when the doctor has started
                                // (startTime not null, not empty and not the text "null") and the
                                // order type is "3"; otherwise the patient can only wait.
                                if (startTime != null && !startTime.equals("null") && !startTime.equals("")) {
                                    if (F_OrderType.equals("3")) {
                                        tv_contact.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (Integer.parseInt(distinctStart) < 0) {
                                // 今天问诊已结束
                                ll_nowday_notcount.setVisibility(View.VISIBLE);
                                // Reached when the start has passed and the slot end is not ahead,
                                // so today's consultation is over.
                                ll_nowday_count.setVisibility(View.GONE);
                                tv_notcount.setText("咨询已结束");
                            }
                        } else {
                            //今天问诊已结束
                            ll_nowday_notcount.setVisibility(View.VISIBLE);
                            // Reached when the booking date sorts before today.
                            ll_nowday_count.setVisibility(View.GONE);
                            tv_notcount.setText("咨询已结束");
                        }

                    }
                } else {
                    // A non-zero error code only shows the server message; the layout keeps its
                    // initial state.
                    RxToast.warning(response.getErrMsg());
                }
            }
        });
    }

    /**
     * 使用手机号对应的账号登录环信聊天服务器
     */

    private void loginChatServer() {
        // The chat account is the stored phone number prefixed with "h"; with no stored phone the
        // default null is concatenated as text.
        String account = "h" + PreferenceUtils.getPrefString(this, "phone", null);
        String password = "CHAT_PASSWORD_PLACEHOLDER";
        //登陆环信并得到回调
        login(account, password);
    }

    /**
     * 登陆
     */
    private void login(String account, String password) {
        // Every callback is empty, so the outcome of the login changes nothing on this screen.
        ChatClient.getInstance().login(account, password, new Callback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int errorCode, String error) {
            }
        });
    }

    private void GetUserHowLate() {
        Map<String, String> map = new HashMap<>();
        // keyID is the room id set by the room response; like the notice request, the sign is
        // computed over the map before the sign entry is added.
        map.put("keyID", keyID);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetUserHowLate(map, new MyCallBack<GetUserHowLate>(mContext) {
            @Override
            public void onSuccessful(GetUserHowLate response) {
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        // The flag is compared with the string "true". Any other value warns and
                        // closes this screen, while a non-zero error code only warns and stays.
                        if (response.getResponse().getFlag().equals("true")) {
                            //开始聊天
                            GetTime();
                        } else {
                            RxToast.warning(response.getErrMsg());
                            finish();
                        }
                    }
                } else {
                    RxToast.warning(response.getErrMsg());
                }
            }
        });
    }

    /**
     * Fetches the room again, so the start time and service length used for the chat come from the
     * moment of contact, not from when the screen opened.
     */
    private void GetTime() {
        String UserId = PreferenceUtils.getPrefString(this, "user_id", "");
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        ApiRequest.GetMyConsultingRoom(map, new MyCallBack<GetMyConsultingRoom>(mContext) {
            @Override
            public void onSuccessful(GetMyConsultingRoom response) {
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        entity = response.getResponse().get(0);
                        keyID = entity.getF_Id();
                        name = entity.getDoctorName();
                        position = entity.getF_TitleName();
                        imgHead = entity.getF_HeadPortrait();
                        doctorID = entity.getF_DoctorID();
                        doctorState = entity.getF_OnlineState();
                        startTime = entity.getF_StartZXTime();
                        name = entity.getDoctorName();
                        // The display name gets a fixed prefix meaning doctor before it is passed
                        // to the chat screen as userName.
                        name = "医生-" + name;
                        String phoneH = entity.getF_Phone();
                        String nowTime = CommonTool.getNowDateTime();
                        String F_ServiceTime = entity.getF_ServiceTime();
                        // Remaining chat time in seconds is the service length in minutes times 60
                        // minus the seconds since the doctor started: a 15-minute service started
                        // 120 seconds ago gives 900 - 120 = 780. Without a start time the full 900
                        // is passed. The chat partner id is the doctor's phone prefixed with "y".
                        if (startTime != null && !startTime.equals("")) {
                            TimeBean bean = TimeTool.getDateTimeDifference(startTime, nowTime);
                            String serviceTime = String.valueOf(Long.parseLong(F_ServiceTime) * 60 - bean.getSecond());
                            startActivity(new Intent(CounsellingRoomActivity.this, CheckHuanxinActivity.class)
                                    .putExtra("message_to", 2)
                                    .putExtra("userId", "y" + phoneH)
                                    .putExtra("serviceTime", serviceTime)
                                    .putExtra("isStart", "yes")
                                    .putExtra("userName", name)
                                    .putExtra("orderId", entity.getF_Id()));
                        } else {
                            startActivity(new Intent(CounsellingRoomActivity.this, CheckHuanxinActivity.class)
                                    .putExtra("message_to", 2)
                                    .putExtra("userId", "y" + phoneH)
                                    .putExtra("serviceTime", String.valueOf(Long.parseLong(F_ServiceTime) * 60))
                                    .putExtra("isStart", "yes")
                                    .putExtra("userName", name)
                                    .putExtra("orderId", entity.getF_Id()));
                        }

                    }
                } else {
                    RxToast.warning(response.getErrMsg());
                }
            }
        });
    }

    //推介
    public void recommend(View view) {
        // Passes the doctor's name, full avatar URL, title and invitation code to the studio QR
        // screen; all are null before the room response arrives.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("avatar", "http://web.clinic.example/" + imgHead);
        bundle.putString("position", position);
        bundle.putString("F_InvitationCode", F_InvitationCode);
        RxActivityUtils.skipActivity(mContext, StudioQrCodeActivity.class, bundle);
    }

    public void make(View view) {
        Bundle bundle = new Bundle();
        // Passes the doctor id and online state from the room response to the doctor detail
        // screen.
        bundle.putString("doctorID", doctorID);
        bundle.putString("state", doctorState);
        RxActivityUtils.skipActivity(mContext, DoctorDetailActivity.class, bundle);
    }

    /**
     * Opens the bottom sheet that explains the consultation process.
     */
    public void showProcessDialog(View view) {
        initProcessSelectDialog();
    }

    /**
     * Opens the bottom sheet with the refund rules.
     */
    public void showReturnDialog(View view) {
        initReturnSelectDialog();
    }


    /**
     * Holds the dialog opened most recently by either builder below; each close icon dismisses
     * whatever this field refers to when it is tapped.
     */
    DialogUtil1 dialog1;

    //咨询流程对话框
    private void initProcessSelectDialog() {
        // The process layout is inflated and its close icon found before the dialog is created, so
        // the listener below can be attached to the same view tree.
        View v = View.inflate(this, R.layout.dialog_order_process, null);
        ImageView iv_close = v.findViewById(R.id.iv_close);
        dialog1 = new DialogUtil1(this);
        // 显示的内容
        dialog1.setContentView(v);

        dialog1.show();

        // 获取对话框的窗口
        WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();

        // 设置窗口显示在底部
        params.gravity = Gravity.BOTTOM;
        // 设置窗口宽度
        int Width = DipPxUtil.getScreenW(this);
        params.width = Width;
        // The window attributes are read after show and written back, anchoring the dialog to the
        // bottom edge at the full screen width in pixels.
        dialog1.getWindow().setAttributes(params);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }


    //退还规则对话框
    private void initReturnSelectDialog() {
        // Builds the same bottom, full-width sheet as the process dialog, using the refund-rules
        // layout instead.
        View v = View.inflate(this, R.layout.dialog_return_role, null);
        ImageView iv_close = v.findViewById(R.id.iv_close);
        dialog1 = new DialogUtil1(this);
        // 显示的内容
        dialog1.setContentView(v);

        dialog1.show();

        // 获取对话框的窗口
        WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();

        // 设置窗口显示在底部
        params.gravity = Gravity.BOTTOM;
        // 设置窗口宽度
        int Width = DipPxUtil.getScreenW(this);
        params.width = Width;
        dialog1.getWindow().setAttributes(params);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }


    @Override
    protected void initData() {
        // The listener is kept in chatMessageListener so onDestroy can remove the same instance.
        // Each batch of ordinary messages triggers comein; command messages, status updates and
        // send events are ignored.
        ChatClient.getInstance().getChat().addMessageListener(chatMessageListener = new ChatManager.MessageListener() {

            @Override
            public void onMessage(List<com.hyphenate.chat.Message> list) {
                list.get(0).getFrom();
                // Forwards through the stored listener, which is this activity once initView has
                // run.
                if (messageListener != null) {
                    messageListener.comein();
                }

            }

            @Override
            public void onCmdMessage(List<com.hyphenate.chat.Message> list) {

            }

            @Override
            public void onMessageStatusUpdate() {

            }

            @Override
            public void onMessageSent() {

            }
        });
    }


    public void share(View view) {
        // Opens the user's own QR code screen without extras.
        RxActivityUtils.skipActivity(mContext, MyQrcodeActivity.class);
    }

    public void kefu(View view) {
        // Opens the chat screen without the doctor id, service time or order extras that GetTime
        // passes.
        RxActivityUtils.skipActivity(mContext, CheckHuanxinActivity.class);
    }


    /**
     * Bound by ButterKnife to the back and contact views. Back opens the main screen rather than
     * only finishing this one, and contact starts the server check first.
     */
    @Override
    @OnClick({R.id.tv_back, R.id.tv_contact})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                RxActivityUtils.skipActivity(this, MainActivity.class);
                break;
            case R.id.tv_contact:
                //联系医生(判断是否超时)
                contactDoctor();
                break;
        }
    }

    /**
     * True until the first expert-online prompt after each resume; updateUI clears it, so further
     * messages during the same visit show no new dialog.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here lets the prompt appear again after the user leaves and comes back.
        isFirst = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate; the chat login then runs only when the client
        // reports no earlier login.
        ButterKnife.bind(this);
        if (ChatClient.getInstance().isLoggedInBefore()) {
            System.out.print("已登录");
        } else {
            loginChatServer();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    ChatManager.MessageListener chatMessageListener;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the exact listener added in initData, so the chat client stops calling into this
        // activity after it is destroyed.
        ChatClient.getInstance().getChat().removeMessageListener(chatMessageListener);
    }

    @Override
    public void comein() {
        // Chat messages arrive here through the listener and are handed to updateUI.
        updateUI(this);
    }

    public void updateUI(Context context) {
        ((CounsellingRoomActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFirst) {
                    showDialog();
                }
                isFirst = false;
            }
        });
    }


    /**
     * 专家上线提醒弹出框
     */
    public void showDialog() {
        // Builds a two-button prompt saying the expert is online: cancel only dismisses, while
        // confirm dismisses and then runs the same contact check as the contact button.
        System.out.print(entity);
        RxDialog dialog = new RxDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_sure_false, null);
        ImageView iv_logo = view.findViewById(R.id.iv_logo);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        iv_logo.setVisibility(View.GONE);
        tv_cancle.setTextColor(this.getResources().getColor(R.color.gray_33));
        tv_sure.setTextColor(this.getResources().getColor(R.color.blue_1d));

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                contactDoctor();
            }
        });

        tv_title.setText("专家已上线与你联系，请尽快回复！");

        dialog.setContentView(view);
        // The dialog is shown only while the activity is not finishing, since a finishing activity
        // cannot host a new dialog window.
        if (!isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Posts message 0x1 to mHandler once a second. The handler redraws tv_nowtime. The loop ends
     * once the activity is destroyed.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    // The sleep comes before each post, so the first clock update lands about a
                    // second after start; an interrupt is only printed and the loop carries on.
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 0x1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (!isDestroyed());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sends the user to the main screen, matching the back button
        // in onViewClicked; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxActivityUtils.skipActivity(this, MainActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

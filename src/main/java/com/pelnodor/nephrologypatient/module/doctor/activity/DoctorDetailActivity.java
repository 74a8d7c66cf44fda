/*
 * Shows one doctor's profile and only the consultation services that fit the route the screen was
 * opened from, then starts an order for the service the user taps. initData reads the doctorID and
 * origin extras and picks one of three layout sections. It then calls GetDoctorInforByPid, whose
 * callback fills the header, the image pager and the service beans named for that origin. The tap
 * handlers read those beans. todayvideo, todayimg and subscribe go through GetCheckIsPossible, and
 * next goes through GetCanCreatePhoneService; both store order details in shared preferences
 * before opening the next screen. Follow state is kept only in the text of tvAttention and
 * tvCount, which GetLikeADoctor reads back and rewrites.
 */
package com.pelnodor.nephrologypatient.module.doctor.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.bean.DialogBean;
import com.pelnodor.nephrologypatient.module.doctor.adapter.DoctorPageAdapter;
import com.pelnodor.nephrologypatient.module.doctor.adapter.ScaleTransformer;
import com.pelnodor.nephrologypatient.module.doctor.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetCheckIsPossible;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetDoctorDetailObj;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetLikeADoctorObj;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetTextRuleObj;
import com.pelnodor.nephrologypatient.module.mine.activity.PayConsultingFeesActivity;
import com.pelnodor.nephrologypatient.tools.CommonTool;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
      * 说明：医生详情
      */
    public class DoctorDetailActivity extends BaseActivity {
        @BindView(R.id.tv_back)
        TextView tvBack;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_doctor_name)
        TextView tvDoctorName;
        /**
         * Holds the department followed by the title in brackets; the order methods forward this
         * text as F_DoctorType.
         */
        @BindView(R.id.tv_doctor_show)
        TextView tv_doctor_show;
        @BindView(R.id.tv_Attention)
        TextView tvAttention;
        /**
         * Text is always "已关注:" plus a number, written by the detail callback and GetLikeADoctor.
         * GetLikeADoctor parses the number back out of this text.
         */
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.viewpager)
        ViewPager viewpager;
        /**
         * Price labels filled in the detail callback. Under 今日咨询 tv_fee1 is image-text and tv_fee2
         * is video. Under 预约咨询 tv_fee1 is video and tv_fee2 is hidden.
         */
        @BindView(R.id.tv_fee1)
        TextView tv_fee1;
        @BindView(R.id.tv_fee2)
        TextView tv_fee2;
        /**
         * Service entries picked from the detail response by F_ServiceName. Each stays null if the
         * doctor lists no service with that name or if origin selects another group. The tap
         * handlers treat null as "not offered".
         */
        GetDoctorDetailObj.ResponseBean.MGPrivilegeBean subscribeBean;
        GetDoctorDetailObj.ResponseBean.MGPrivilegeBean todayImgBean;
        GetDoctorDetailObj.ResponseBean.MGPrivilegeBean todayVideoBean;
        GetDoctorDetailObj.ResponseBean.MGPrivilegeBean nowOneBean;
        GetDoctorDetailObj.ResponseBean.MGPrivilegeBean nowFourBean;
        @BindView(R.id.tv_onehours)
        TextView tv_onehours;
        @BindView(R.id.tv_fourhours)
        TextView tv_fourhours;
        @BindView(R.id.cv_onehours)
        CardView cv_onehours;
        @BindView(R.id.cv_fourhours)
        CardView cv_fourhours;
        @BindView(R.id.ll_subscribe)
        LinearLayout ll_subscribe;
        @BindView(R.id.ll_now)
        LinearLayout ll_now;
        @BindView(R.id.ll_today)
        LinearLayout ll_today;
        @BindView(R.id.ll_fee)
        LinearLayout ll_fee;
        /**
         * Shown only while the doctor is followed; tapping it opens the QR code screen from
         * onViewClicked.
         */
        @BindView(R.id.iv_right)
        ImageView ivRight;
        /**
         * Set from the detail response. F_InvitationCode goes to the QR code screen, and phone
         * goes to PayConsultingFeesActivity in the fallback branch of GetCheckIsPossible.
         */
        String F_InvitationCode;
        String phone;
        String state;
        String stateOnLine;

        /**
         * Built once in initView and reused by every showNotOnline call, so repeated taps reuse
         * the same Toast object rather than creating new ones.
         */
        Toast toast;
        int FollowNum;
        /**
         * Receives the PhoneServiceRule text that initData requests for the 马上电话 route.
         */
        @BindView(R.id.tv_remarks)
        TextView tv_remarks;
        @Override
        protected int getContentView() {
            return R.layout.act_doctor_detail;
        }
        /**
         * Fetches the rule text for a code and shows it in one of two places. The three *VisitRule
         * codes, which are the ones showRule sends, open a dialog. Any other code, such as
         * PhoneServiceRule from initData, is written into tv_remarks. A non-zero errCode leaves
         * the screen unchanged.
         */
        public void GetTextRule(String code) {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            // The signature is computed over the map before "sign" is added, so it never covers
            // itself. Every request in this class builds its parameters in the same order.
            String sign = GetSign.getSign(map);
            map.put("sign", sign);
            ApiRequest.GetTextRule(map, new MyCallBack<GetTextRuleObj>(mContext) {
                @Override
                public void onSuccessful(GetTextRuleObj response) {
                    if (response.getErrCode() == 0) {
                        String role = response.getResponse().getF_Rule();
                        if (code.equals("TextVisitRule") || code.equals("VideoVisitRule") || code.equals("PhoneVisitRule")) {
                            // The returned DialogBean carries both the inflated layout and its
                            // dialog. The views are looked up in the former, and the close
                            // handlers cancel the latter.
                            DialogBean dialogBean = showCustomDialog(R.layout.dialog_role_show,DoctorDetailActivity.this);
                            ImageView iv_close = (ImageView) dialogBean.view.findViewById(R.id.iv_close);
                            TextView tv_role = (TextView) dialogBean.view.findViewById(R.id.tv_role);
                            tv_role.setText(role);
                            TextView tv_close = (TextView) dialogBean.view.findViewById(R.id.tv_close);
                            // The text button and the close icon both cancel the same dialog.
                            tv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogBean.dialog.cancel();
                                }
                            });
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogBean.dialog.cancel();
                                }
                            });
                        } else {
                            tv_remarks.setText(role);
                        }
                    }
                }
            });
        }

        @Override
        protected void initView() {
            // Created here rather than in showNotOnline so one long toast saying the expert is not
            // online is shared by all three consult buttons.
            toast = Toast.makeText(this, "当前该专家不在线，请选择其他专家为您服务", Toast.LENGTH_LONG);
        }

        private List<GetDoctorDetailObj.ResponseBean.MGPrivilegeBean> mbeanList = new ArrayList<>();
        /**
         * Null until a detail load succeeds. showResume checks for this; the iv_right branch of
         * onViewClicked reads it directly.
         */
        GetDoctorDetailObj.ResponseBean responseBean;
        String doctorId;
        String imgHead;
        /**
         * Image paths split out of F_ImgWrapList in the detail callback and handed to the pager
         * adapter.
         */
        List<String> list = new ArrayList<>();
        /**
         * Entry route from the intent. It decides which layout section is visible, which service
         * names the detail callback matches, and which rule code showRule requests.
         */
        String origin="";
        String F_IsServiceManage="";
        /**
         * The doctor's title name from the detail response, forwarded to the QR code screen.
         */
        private String position;
        /**
         * The selected phone option, always either "1小时" or "1-4小时", as set by onehours and
         * fourhours. next() uses it to choose between nowOneBean and nowFourBean.
         */
        String nowPhoneState="1小时";
        @Override
        protected void initData() {
            // This is the first value of doctorId; the detail callback later replaces it with the
            // response's F_Id.
            doctorId = getIntent().getStringExtra("doctorID");
            origin = getIntent().getStringExtra("origin");
            // An intent without an origin extra is treated as the same-day consult route.
            if (origin == null){
                origin="今日咨询";
            }
            // Each known origin shows exactly one service section. Only 马上电话 hides the fee row and
            // loads the phone rule into tv_remarks. An unrecognised origin leaves every section as
            // the layout declares it.
            if (origin.equals("马上电话")){
                GetTextRule("PhoneServiceRule");
                ll_now.setVisibility(View.VISIBLE);
                ll_fee.setVisibility(View.GONE);
                ll_subscribe.setVisibility(View.GONE);
                ll_today.setVisibility(View.GONE);

            }else if (origin.equals("今日咨询")){
                ll_now.setVisibility(View.GONE);
                ll_fee.setVisibility(View.VISIBLE);
                ll_subscribe.setVisibility(View.GONE);
                ll_today.setVisibility(View.VISIBLE);
            }else if (origin.equals("预约咨询")){
                ll_now.setVisibility(View.GONE);
                ll_fee.setVisibility(View.VISIBLE);
                ll_subscribe.setVisibility(View.VISIBLE);
                ll_today.setVisibility(View.GONE);
            }
            // Started only after origin is final, because the callback compares origin to decide
            // which beans and labels to fill.
            GetDoctorInforByPid();

        }
        public void todayvideo(View view){
            // todayVideoBean is filled by GetDoctorInforByPid only when origin is 今日咨询 and a
            // service named 立即视频咨询 is listed. An F_IsServiceManage of "1" lets the order check
            // go ahead; a missing bean or any other value shows the not-online toast.
            if (todayVideoBean != null && todayVideoBean.getF_IsServiceManage().equals("1")){
                GetCheckIsPossible(todayVideoBean,CommonTool.getNowDate(),CommonTool.getNowTime(),"2");
            }else {
                showNotOnline();
            }
        }
        /**
         * Same pattern as todayvideo, for the image-text service, with order type "3".
         * GetCheckIsPossible later sends this type to VideoDetailActivity with from=2.
         */
        public void todayimg(View view){
            if (todayImgBean != null && todayImgBean.getF_IsServiceManage().equals("1")){
                GetCheckIsPossible(todayImgBean,CommonTool.getNowDate(),CommonTool.getNowTime(),"3");
            }else {
                showNotOnline();
            }
        }
        /**
         * Handles the appointment route with order type "1". The appointment date and time sent
         * are the current date and time from CommonTool.
         */
        public void subscribe(View view){
            if (subscribeBean != null && subscribeBean.getF_IsServiceManage().equals("1")){
                GetCheckIsPossible(subscribeBean,CommonTool.getNowDate(),CommonTool.getNowTime(),"1");
            }else {
                showNotOnline();
            }
        }
        /**
         * Marks the one-hour card as chosen with a green background and tick, and resets the other
         * card to gray. Only nowPhoneState, not the visuals, decides what next() orders.
         */
        public void onehours(View view){
            nowPhoneState="1小时";
            cv_onehours.setCardBackgroundColor(getResources().getColor(R.color.green_7c));
            tv_onehours.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.mipmap.imgsure),null);
            cv_fourhours.setCardBackgroundColor(getResources().getColor(R.color.gray));
            tv_fourhours.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        /**
         * Mirror of onehours for the 1-4 hour option.
         */
        public void fourhours(View view){
            nowPhoneState="1-4小时";
            cv_fourhours.setCardBackgroundColor(getResources().getColor(R.color.green_7c));
            tv_fourhours.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.mipmap.imgsure),null);
            cv_onehours.setCardBackgroundColor(getResources().getColor(R.color.gray));
            tv_onehours.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        public void next(View view){
            // This rejects the case where the phone service chosen by nowPhoneState was not
            // found. nowPhoneState below chooses between the two.
            if ((nowPhoneState.equals("1小时") ? nowOneBean : nowFourBean)==null){
                RxToast.warning("该医生暂未开通电话咨询服务");

            }else {
                // Stored before the server check runs, so it is written even if
                // GetCanCreatePhoneService later reports an error.
                PreferenceUtils.setPrefString(mContext, "doctorId", doctorId);
                // These two branches cover both values nowPhoneState can take, so exactly one
                // request is sent.
                if (nowPhoneState.equals("1小时")){
                    GetCanCreatePhoneService(nowOneBean);
                }else if (nowPhoneState.equals("1-4小时")){
                    GetCanCreatePhoneService(nowFourBean);
                }
            }
        }
        /**
         * Shows the shared not-online toast through CommonTool.showMyToast with 8000. Any
         * exception thrown while showing it is caught and dropped, so the tap has no further
         * effect.
         */
        public void showNotOnline(){
           try {
               CommonTool.showMyToast(toast, 8000);
           }catch (Exception e){

           }

        }
        /**
         * Maps the route to its rule code: 马上电话 to PhoneVisitRule, 今日咨询 to VideoVisitRule and 预约咨询
         * to TextVisitRule. All three take the dialog branch in GetTextRule, and any other origin
         * requests nothing.
         */
        public void showRule(View view){
      if (origin.equals("马上电话")){
          GetTextRule("PhoneVisitRule");
      }else if (origin.equals("今日咨询")){
          GetTextRule("VideoVisitRule");
      }else if (origin.equals("预约咨询")){
          GetTextRule("TextVisitRule");

      }
        }
        public void showResume(View view){
            // Needs responseBean from a successful detail load; before it the tap does nothing.
            if (responseBean != null) {
                showResumeDialog(DoctorDetailActivity.this,responseBean.getF_Resume());
            }
        }
        /**
         * Builds a plain themed Dialog, centered and sized to its content, with an entry
         * animation. It can be dismissed by touching outside or by the close icon. The context
         * argument is only used for the Dialog; the layout is inflated from this activity.
         */
        public void showResumeDialog(Context context,String content){
            final  View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_resume, null);
            TextView tv_cotnent = (TextView) contentView.findViewById(R.id.tv_cotnent);
            ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
            tv_cotnent.setText(content);
            Dialog dlg = new Dialog(context, R.style.noDialogTheme);
            // The content asks for full width, but the window layout set below is wrap-content.
            // The window settings decide the final size.
            dlg.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window w = dlg.getWindow();
            w.setWindowAnimations(R.style.main_menu_animstyle);
            // Removing the decor padding lets the inflated content reach the window edges.
            w.getDecorView().setPadding(0, 0, 0, 0);
            w.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            // Applies the centered, wrap-content attributes gathered in lp to the dialog window
            // before it is shown.
            dlg.onWindowAttributesChanged(lp);
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                }
            });
        }
        /**
         * desc：咨询服务聊天
         */
        public void kefu(View view){
            // Opens CheckHuanxinActivity with no extras.
            RxActivityUtils.skipActivity(mContext, CheckHuanxinActivity.class);
        }



        /**
         * Asks the server whether the chosen service can be ordered at RDate and RTime. On errCode
         * 0 it saves the order details to preferences and routes by OrderType. Types "1" to "4"
         * open VideoDetailActivity with a bundle; any other value opens PayConsultingFeesActivity
         * and finishes this screen. A non-zero errCode is not handled in this method.
         */
        private void GetCheckIsPossible(GetDoctorDetailObj.ResponseBean.MGPrivilegeBean mgPrivilegeBean,String RDate,String RTime,String OrderType) {
            Map<String, String> map = new HashMap<>();
            String userid = PreferenceUtils.getPrefString(this, "user_id","");
            map.put("userid", userid);
            // The doctor id comes from the intent extra, not from the doctorId field, which the
            // detail response may have replaced with F_Id.
            map.put("DoctorID", getIntent().getStringExtra("doctorID"));
            map.put("DoServiceID", mgPrivilegeBean.getF_SId());
            map.put("RDate", RDate);
            map.put("RTime", RTime);
            map.put("OrderType", OrderType);
            String sign = GetSign.getSign(map);
            map.put("sign", sign);
            ApiRequest.GetCheckIsPossible(map, new MyCallBack<GetCheckIsPossible>(mContext) {
                @Override
                public void onSuccessful(GetCheckIsPossible response) {
                    if (response.getErrCode() == 0) {
                        // These preferences are written for every order type. The branches below
                        // write several of the same keys again with the same values.
                        PreferenceUtils.setPrefString(mContext, "doctor_id", doctorId);
                        PreferenceUtils.setPrefString(mContext, "doctor_name", tvDoctorName.getText().toString());
                        PreferenceUtils.setPrefString(mContext, "videoChatTime", mgPrivilegeBean.getF_SingleTimes());
                        PreferenceUtils.setPrefString(mContext,"TLID","");
                        PreferenceUtils.setPrefString(mContext, "RTime", RTime);
                        PreferenceUtils.setPrefString(mContext, "RDate", RDate);
                        PreferenceUtils.setPrefString(mContext, "doctorId", doctorId);
                        PreferenceUtils.setPrefString(mContext, "DoServiceID", mgPrivilegeBean.getF_SId());
                        PreferenceUtils.setPrefString(mContext, "orderType", mgPrivilegeBean.getF_ConsultingMode());
                        // Example: a service price of "50.00" for a non-VIP user is stored as
                        // "50.0", since String.valueOf on a float keeps one decimal. For a VIP the
                        // 45.0 product is first passed through CommonTool.getMoney. A price string
                        // that is not a number makes Float.valueOf throw NumberFormatException.
                        float money = Float.valueOf(mgPrivilegeBean.getF_ServicePrice());
                        // Only the exact preference value "true" applies the 10% discount.
                        if (PreferenceUtils.getPrefString(mContext, "user_vip", null).equals("true")) {
                            money = CommonTool.getMoney(money * 0.9f);
                        }
                        PreferenceUtils.setPrefString(mContext, "money", String.valueOf(money));
                        if (OrderType.equals("1")){
                            Bundle bundle = new Bundle();
                            // This reads back the DoServiceID just written above, so it equals the
                            // service's F_SId.
                            bundle.putString("F_SId", PreferenceUtils.getPrefString(mContext, "DoServiceID", "0"));
                            bundle.putString("doctorId", doctorId);
                            bundle.putString("money", PreferenceUtils.getPrefString(mContext, "money", "0"));
                            bundle.putString("imgHead", imgHead);
                            bundle.putString("F_DoctorName", tvDoctorName.getText().toString());
                            bundle.putString("F_DoctorType", tv_doctor_show.getText().toString());
                            bundle.putString("title", mgPrivilegeBean.getF_ServiceName());
                            // The VideoDetailActivity bundles differ only in this flag. Types "1",
                            // "2" and "4" pass 1, and the image-text type "3" passes 2.
                            bundle.putInt("from", 1);
                            RxActivityUtils.skipActivity(mContext, VideoDetailActivity.class, bundle);
                        }else if (OrderType.equals("2")){
                            PreferenceUtils.setPrefString(mContext, "videoChatTime", mgPrivilegeBean.getF_SingleTimes());
                            PreferenceUtils.setPrefString(mContext,"TLID","");
                            PreferenceUtils.setPrefString(mContext, "RTime", RTime);
                            PreferenceUtils.setPrefString(mContext, "RDate", RDate);
                            PreferenceUtils.setPrefString(mContext, "doctorId", doctorId);
                            Bundle bundle = new Bundle();
                            bundle.putString("F_SId", PreferenceUtils.getPrefString(mContext, "DoServiceID", "0"));
                            bundle.putString("doctorId", doctorId);
                            bundle.putString("money", PreferenceUtils.getPrefString(mContext, "money", "0"));
                            bundle.putString("imgHead", imgHead);
                            bundle.putString("F_DoctorName", tvDoctorName.getText().toString());
                            bundle.putString("F_DoctorType", tv_doctor_show.getText().toString());
                            bundle.putString("title", mgPrivilegeBean.getF_ServiceName());
                            bundle.putInt("from", 1);
                            RxActivityUtils.skipActivity(mContext, VideoDetailActivity.class, bundle);
                        }else if (OrderType.equals("3")){
                            PreferenceUtils.setPrefString(mContext, "videoChatTime", mgPrivilegeBean.getF_SingleTimes());
                            PreferenceUtils.setPrefString(mContext,"TLID","");
                            PreferenceUtils.setPrefString(mContext, "RTime", RTime);
                            PreferenceUtils.setPrefString(mContext, "RDate", RDate);
                            PreferenceUtils.setPrefString(mContext, "doctorId", doctorId);
                            Bundle bundle = new Bundle();
                            bundle.putString("F_SId", PreferenceUtils.getPrefString(mContext, "DoServiceID", "0"));
                            bundle.putString("doctorId", doctorId);
                            bundle.putString("money", PreferenceUtils.getPrefString(mContext, "money", "0"));
                            bundle.putString("imgHead", imgHead);
                            bundle.putString("F_DoctorName", tvDoctorName.getText().toString());
                            bundle.putString("F_DoctorType", tv_doctor_show.getText().toString());
                            bundle.putString("title", mgPrivilegeBean.getF_ServiceName());
                            bundle.putInt("from", 2);
                            RxActivityUtils.skipActivity(mContext, VideoDetailActivity.class, bundle);
                        }else if (OrderType.equals("4")){
                            // Both phone-length branches build the same bundle. If nowPhoneState
                            // held any other value, nothing would open.
                            if (nowPhoneState.equals("1小时")){
                                PreferenceUtils.setPrefString(mContext, "videoChatTime", mgPrivilegeBean.getF_SingleTimes());
                                PreferenceUtils.setPrefString(mContext,"TLID","");
                                PreferenceUtils.setPrefString(mContext, "RTime", RTime);
                                PreferenceUtils.setPrefString(mContext, "RDate", RDate);
                                PreferenceUtils.setPrefString(mContext, "doctorId", doctorId);
                                Bundle bundle = new Bundle();
                                bundle.putString("F_SId", PreferenceUtils.getPrefString(mContext, "DoServiceID", "0"));
                                bundle.putString("doctorId", doctorId);
                                bundle.putString("money", PreferenceUtils.getPrefString(mContext, "money", "0"));
                                bundle.putString("imgHead", imgHead);
                                bundle.putString("F_DoctorName", tvDoctorName.getText().toString());
                                bundle.putString("F_DoctorType", tv_doctor_show.getText().toString());
                                bundle.putString("title", mgPrivilegeBean.getF_ServiceName());
                                bundle.putInt("from", 1);
                                RxActivityUtils.skipActivity(mContext, VideoDetailActivity.class, bundle);
                            }else if (nowPhoneState.equals("1-4小时")){
                                PreferenceUtils.setPrefString(mContext, "videoChatTime", mgPrivilegeBean.getF_SingleTimes());
                                PreferenceUtils.setPrefString(mContext,"TLID","");
                                PreferenceUtils.setPrefString(mContext, "RTime", RTime);
                                PreferenceUtils.setPrefString(mContext, "RDate", RDate);
                                PreferenceUtils.setPrefString(mContext, "doctorId", doctorId);
                                Bundle bundle = new Bundle();
                                bundle.putString("F_SId", PreferenceUtils.getPrefString(mContext, "DoServiceID", "0"));
                                bundle.putString("doctorId", doctorId);
                                bundle.putString("money", PreferenceUtils.getPrefString(mContext, "money", "0"));
                                bundle.putString("imgHead", imgHead);
                                bundle.putString("F_DoctorName", tvDoctorName.getText().toString());
                                bundle.putString("F_DoctorType", tv_doctor_show.getText().toString());
                                bundle.putString("title", mgPrivilegeBean.getF_ServiceName());
                                bundle.putInt("from", 1);
                                RxActivityUtils.skipActivity(mContext, VideoDetailActivity.class, bundle);
                            }



                        }else{
                            // The fallback replaces RTime and RDate with fresh current values
                            // instead of the arguments and saves picChatTime. It then opens the
                            // fee payment screen with an empty diagnosis and image list plus the
                            // doctor's phone, and closes this screen.
                            PreferenceUtils.setPrefString(mContext, "RTime", CommonTool.getNowTime());
                            PreferenceUtils.setPrefString(mContext, "RDate",CommonTool.getNowDate());
                            PreferenceUtils.setPrefString(mContext, "picChatTime", mgPrivilegeBean.getF_SingleTimes());

                            PreferenceUtils.setPrefString(mContext, "doctorId", doctorId);
                            String doctorDiagnosis = "";
                            Bundle mBundle = new Bundle();
                            mBundle.putString("doctorDiagnosis", doctorDiagnosis);
                            mBundle.putString("ImgWrapList", "");
                            mBundle.putString("phone", phone);
                            RxActivityUtils.skipActivityAndFinish(mContext, PayConsultingFeesActivity.class, mBundle);
                        }
                    }

                }
            });
        }

        /**
         * Checks with the server whether a phone consult can be created for the chosen option.
         * This request uses the key "Userid", where the other requests here use "userid". On
         * success it prices the service the same way as GetCheckIsPossible, stores the order keys
         * and opens PayConsultingFeesActivity without finishing. On failure it shows the server's
         * error message.
         */
        private void GetCanCreatePhoneService(GetDoctorDetailObj.ResponseBean.MGPrivilegeBean mgPrivilegeBean) {
            Map<String, String> map = new HashMap<>();
            String userid = PreferenceUtils.getPrefString(this, "user_id","");
            map.put("Userid", userid);
            map.put("DoctorID", getIntent().getStringExtra("doctorID"));
            map.put("DoServiceID", mgPrivilegeBean.getF_SId());
            String sign = GetSign.getSign(map);
            map.put("sign", sign);
            ApiRequest.GetCanCreatePhoneService(map, new MyCallBack<GetCheckIsPossible>(mContext) {
                @Override
                public void onSuccessful(GetCheckIsPossible response) {
                    if (response.getErrCode() == 0) {
                        float money = Float.valueOf(mgPrivilegeBean.getF_ServicePrice());
                        if (PreferenceUtils.getPrefString(mContext, "user_vip", null).equals("true")) {
                            money = CommonTool.getMoney(money * 0.9f);
                        }
                        PreferenceUtils.setPrefString(mContext, "money", String.valueOf(money));
                        PreferenceUtils.setPrefString(mContext, "videoChatTime", mgPrivilegeBean.getF_SingleTimes());
                        PreferenceUtils.setPrefString(mContext,"TLID","");
                        PreferenceUtils.setPrefString(mContext, "doctor_id", doctorId);
                        PreferenceUtils.setPrefString(mContext, "DoServiceID", mgPrivilegeBean.getF_SId());
                        Bundle bundle = new Bundle();
                        bundle.putString("F_SId", PreferenceUtils.getPrefString(mContext, "DoServiceID", "0"));
                        bundle.putString("doctorId", doctorId);
                        bundle.putString("money", PreferenceUtils.getPrefString(mContext, "money", "0"));
                        bundle.putString("imgHead", imgHead);
                        bundle.putString("F_DoctorName", tvDoctorName.getText().toString());
                        bundle.putString("F_DoctorType", tv_doctor_show.getText().toString());
                        bundle.putString("title", mgPrivilegeBean.getF_ServiceName());
                        // This bundle passes "from" as a string, while the VideoDetailActivity
                        // bundles pass an int.
                        bundle.putString("from", "电话咨询");
                        RxActivityUtils.skipActivity(mContext, PayConsultingFeesActivity.class, bundle);
                    }else {
                        RxToast.warning(response.getErrMsg());
                    }

                }
            });
        }


        /**
         * Loads the doctor's profile by keyID and the current user id. On errCode 0 it fills the
         * header, follow state, service beans and price labels, and the image pager. On any other
         * errCode this method leaves the screen as it is.
         */
        private void GetDoctorInforByPid() {
            Map<String, String> map = new HashMap<>();
            map.put("keyID", doctorId);
            String userid = PreferenceUtils.getPrefString(this, "user_id","");
            map.put("userid", userid);
            String sign = GetSign.getSign(map);
            map.put("sign", sign);
            ApiRequest.GetDoctorInforByPid(map, new MyCallBack<GetDoctorDetailObj>(mContext) {
                @Override
                public void onSuccessful(GetDoctorDetailObj response) {
                    if (response.getErrCode() == 0) {
                        responseBean = response.getResponse();
                        // The avatar path from the response is appended to a fixed base address,
                        // and img05 is shown if loading fails.
                        Glide.with(mContext)
                                .load("http://web.clinic-portal.example/" + response.getResponse().getF_HeadPortrait())
                                .error(R.mipmap.img05)
                                .into(ivAvatar);
                        stateOnLine = response.getResponse().getF_OnlineState();
                        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                        phone = response.getResponse().getF_Phone();
                        // The prefix "已关注:" is four characters long, which is why GetLikeADoctor
                        // reads the count from index 4. For example, "已关注:12" gives "12".
                        tvCount.setText("已关注:" + response.getResponse().getFollowNum());
                        // From here on, doctorId holds the response's F_Id. The preferences and
                        // bundles written later use this value, while the request maps keep
                        // reading the intent extra.
                        doctorId = response.getResponse().getF_Id();
                        imgHead=response.getResponse().getF_HeadPortrait();
                        F_InvitationCode = response.getResponse().getF_InvitationCode();
                        position = response.getResponse().getF_TitleName();
                        tvDoctorName.setText(response.getResponse().getF_UserName());
                        // For example, a department and title produce "Department(Title)".
                        tv_doctor_show.setText(response.getResponse().getF_DepartmentName() + "(" + response.getResponse().getF_TitleName() + ")");

                        // Only an ISFollow of "1" counts as followed; a null, empty or other value
                        // shows the follow button and hides the QR icon.
                        if (RxDataUtils.isNullString(response.getResponse().getISFollow()) == false
                                && response.getResponse().getISFollow().equals("1")) {
                            tvAttention.setText("已关注");
                            ivRight.setVisibility(View.VISIBLE);
                        }else {
                            ivRight.setVisibility(View.GONE);
                            tvAttention.setText("+ 关注");
                        }
                        // Each entry is matched only against the service names for the current
                        // origin. If two entries share a name, the later one replaces the earlier
                        // bean and label.
                        for (int i=0;i<response.getResponse().getMGPrivilege().size();i++){
                            GetDoctorDetailObj.ResponseBean.MGPrivilegeBean  bean= response.getResponse().getMGPrivilege().get(i);
                            String F_ServiceName = bean.getF_ServiceName();
                            if (origin.equals("马上电话")){
                                // Drops a ".00" suffix for display. For example, "30.00" becomes
                                // "30", while "30.50" is left unchanged.
                                String servicePrice = bean.getF_ServicePrice().replace(".00", "");
                                if (F_ServiceName.equals("立即1小时内电话咨询")){
                                    nowOneBean = bean;
                                    tv_onehours.setText("A: 2小时内回复您("+servicePrice+"元/15分钟)");
                                }else if (F_ServiceName.equals("立即1-4小时内电话咨询")){
                                    nowFourBean = bean;
                                    tv_fourhours.setText("B: 4小时内回复您("+servicePrice+"元/15分钟)");
                                }
                            }else if (origin.equals("今日咨询")){
                                if (F_ServiceName.equals("立即视频咨询")){
                                    todayVideoBean = bean;
                                    tv_fee2.setText("视频咨询:"+bean.getF_ServicePrice()+"元/"+bean.getF_SingleTimes()+"分钟");
                                }else if (F_ServiceName.equals("立即图文咨询")){
                                    todayImgBean = bean;
                                    tv_fee1.setText("图文咨询:"+bean.getF_ServicePrice()+"元/"+bean.getF_SingleTimes()+"分钟");
                                }
                            }else if (origin.equals("预约咨询")){
                                if (F_ServiceName.equals("预约视频咨询")){
                                    subscribeBean = bean;
                                    tv_fee1.setText("视频咨询:"+bean.getF_ServicePrice()+"元/"+bean.getF_SingleTimes()+"分钟");
                                    // The appointment route has a single video service, so the
                                    // second fee label is hidden.
                                    tv_fee2.setVisibility(View.GONE);
                                }
                            }
                        }

                        // F_ImgWrapList is a "|"-separated list. For example, "a.jpg|b.jpg" gives
                        // two pages and "a.jpg" gives one. A null value leaves the pager without
                        // an adapter, and an empty string still adds one empty path.
                        String imgs = response.getResponse().getF_ImgWrapList();
                        if (imgs != null) {
                            if (imgs.contains("|")) {
                                // The bar is escaped because split takes a regex, where an
                                // unescaped "|" means alternation.
                                String[] imgsStr = imgs.split("\\|");
                                for (int i = 0; i < imgsStr.length; i++) {
                                    list.add(imgsStr[i]);
                                }
                            } else {
                                list.add(imgs);
                            }
                            if (list.size() > 0) {
                                DoctorPageAdapter adapter = new DoctorPageAdapter(mContext, list);
                                viewpager.setAdapter(adapter);
                                // A 48dp gap is converted to pixels for the current screen. For
                                // example, at density 3 it becomes 144px.
                                viewpager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
                                viewpager.setPageTransformer(false, new ScaleTransformer(mContext));
                            }
                        }


                    }
                }
            });
        }

        /**
         * Sends a follow (type "1") or unfollow (type "2") request, as chosen in onViewClicked. On
         * success it flips the button, QR icon and count based on the current button text rather
         * than on the response. Example: "已关注:12" while followed becomes "+ 关注" with "已关注:11".
         */
        private void GetLikeADoctor(String type) {
            Map<String, String> map = new HashMap<>();
            map.put("doctoruserid", getIntent().getStringExtra("doctorID"));
            String userid = PreferenceUtils.getPrefString(this, "user_id","");
            map.put("userid", userid);
            map.put("type", type);
            String sign = GetSign.getSign(map);
            map.put("sign", sign);
            ApiRequest.GetLikeADoctor(map, new MyCallBack<GetLikeADoctorObj>(mContext) {
                @Override
                public void onSuccessful(GetLikeADoctorObj response) {
                    if (response.getErrCode() == 0) {
                        String count = tvCount.getText().toString();
                        // Takes the number after the four-character prefix written by the detail
                        // callback. If tvCount does not hold that format, Integer.parseInt throws
                        // NumberFormatException.
                        int countInt = Integer.parseInt(count.substring(4, count.length()));
                        // The current label decides the direction of the flip. It is the same
                        // label onViewClicked used to choose the request type.
                        if (CommonTool.isContain(tvAttention.getText().toString(), "已关注")) {
                            tvAttention.setText("+ 关注");
                            ivRight.setVisibility(View.GONE);
                            countInt--;
                            tvAttention.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.imgguanzhu), null, null, null);
                        } else {
                            tvAttention.setText("已关注");
                            ivRight.setVisibility(View.VISIBLE);
                            tvAttention.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.img13_1), null, null, null);
                            countInt++;
                        }
                        tvCount.setText("已关注:" + countInt);
                    }

                }
            });
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Binds the @BindView fields and the @OnClick handler below to this activity's views.
            ButterKnife.bind(this);
        }
        private String serviceName;
        /**
         * Back closes the screen. iv_right opens the QR code screen using responseBean, which only
         * the detail callback sets. tv_Attention toggles the follow state through GetLikeADoctor.
         */
        @OnClick({R.id.tv_back, R.id.tv_Attention,R.id.iv_right})
        @Override
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.iv_right:
                    Bundle bundle = new Bundle();
                    bundle.putString("name", responseBean.getF_UserName());
                    // The same base address used for the avatar in the detail callback is prefixed
                    // to the stored head portrait path.
                    bundle.putString("avatar", "http://web.clinic-portal.example/" + imgHead);
                    bundle.putString("F_InvitationCode", F_InvitationCode);
                    bundle.putString("position", position);
                    RxActivityUtils.skipActivity(this, StudioQrCodeActivity.class,bundle);
                    break;
                case R.id.tv_Attention:
                    // Requests type "1" (follow) unless the label already shows followed, in which
                    // case it requests "2" (unfollow).
                    String state = "1";
                    if (CommonTool.isContain(tvAttention.getText().toString(), "已关注")) {
                        state = "2";
                    }
                    GetLikeADoctor(state);
                    break;
            }
        }

    }

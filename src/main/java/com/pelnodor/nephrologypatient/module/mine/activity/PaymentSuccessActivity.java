/*
 * Shows the result of a payment: the paid amount from the "money" extra, a notice picked from the
 * launching intent and stored preferences, and where the user goes next. initView copies the
 * "from", "phone" and "money" extras into fields. When "from" is absent or empty, a non-empty
 * "phone" opens a one-button dialog that leads either to MainActivity or to a CheckHuanxinActivity
 * chat with the doctor. Without a phone, the notice text depends on the "DoServiceName"
 * preference. complete reads the same preference and, for the "buyVip" source, records VIP status
 * before moving on to FindDoctorActivity. The back button opens PeopleActivity and closes this
 * page.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.CheckHuanxinActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.FindDoctorActivity;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.view.CenterTextView;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.dialog.RxDialog;

public class PaymentSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Starts as "0", but initView always overwrites it with the extra, which is null when the
     * intent carries no "money".
     */
    String money = "0";//传递过来的支付的钱钱

    @BindView(R.id.tv_show_notice1)
    CenterTextView tv_show_notice1;
    @BindView(R.id.tv_show_message)
    TextView tv_show_message;

    @Override
    protected int getContentView() {
        return R.layout.act_payment_success;
    }

    @Override
    protected void initView() {
        // Kept in fields because complete and the dialog's click listener read them after initView
        // returns.
        from = getIntent().getStringExtra("from");
        phone = getIntent().getStringExtra("phone");
        money = getIntent().getStringExtra("money");
        tvPrice.setText(money);
        // A non-empty "from" skips all the consult-specific text below. Only "buyVip" changes
        // anything, by hiding the first notice; any other value leaves the layout text as it is.
        if (from != null && !from.equals("")) {
            if (from.equals("buyVip"))
                tv_show_notice1.setVisibility(View.GONE);
        } else {
            String userVip = PreferenceUtils.getPrefString(mContext, "user_vip", null);
            // Calling equals on the literal keeps a missing preference (null default) from
            // throwing; only the exact string "true" changes the label.
            if ("true".equals(userVip)) {
                tv_show_message.setText("您是VIP，本次实际付款");
            }
            // A non-empty phone makes this branch show a dialog instead of setting
            // tv_show_notice1.
            if (phone != null && !phone.equals("")) {
                // orderId and doctorName are read only here, so outside this branch they stay
                // null.
                doctorName = getIntent().getStringExtra("doctorName");
                orderId = getIntent().getStringExtra("orderId");
                final RxDialog dialog = new RxDialog(mContext);
                View layout = getLayoutInflater().inflate(R.layout.dialog_sure_false, null);
                ImageView iv_logo = (ImageView) layout.findViewById(R.id.iv_logo);
                TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
                TextView tv_sure = (TextView) layout.findViewById(R.id.tv_sure);
                TextView tv_cancle = (TextView) layout.findViewById(R.id.tv_cancle);
                iv_logo.setVisibility(View.GONE);
                // With the logo and cancel button hidden, the dialog offers a single confirm
                // action.
                tv_cancle.setVisibility(View.GONE);
                tv_sure.setTextColor(getResources().getColor(R.color.blue_1d));
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        exitApplication.setOrderId(orderId);//设置订单号
                        // A service name containing "电话咨询" sends the user to MainActivity; any
                        // other value opens CheckHuanxinActivity. Its chat userId is "y" plus the
                        // phone extra, so phone "123" gives "y123", and doctorName "X" gives the
                        // userName "医生-X".
                        if (PreferenceUtils.getPrefString(PaymentSuccessActivity.this, "DoServiceName", "").contains("电话咨询")) {
                            RxActivityUtils.skipActivity(PaymentSuccessActivity.this, MainActivity.class);
                        } else
                            startActivity(
                                    new Intent(mContext, CheckHuanxinActivity.class)
                                            .putExtra("message_to", 2)
                                            .putExtra("userId", "y" + phone)
                                            .putExtra("userName", "医生-" + doctorName)
                                            .putExtra("orderId", orderId)
                            );
                    }
                });
                tv_title.setText("专家将在5分钟与您联系，如超时未联系，您可以进入APP首页使用在线客服与我们联系，以便解决您的问题。");
                dialog.setContentView(layout);
                dialog.show();
            } else if (PreferenceUtils.getPrefString(this, "DoServiceName", "").contains("立即咨询")) {
                tv_show_notice1.setText("专家将在5分钟内与您联系，请您耐心等待,如超时未联系，您可以进入APP首页使用在线客服与我们联系，以便解决您的问题。");
            } else
                tv_show_notice1.setText("您的预约时间为：" + getIntent().getStringExtra("RDate") + " " + getIntent().getStringExtra("RTime") + "，医生将在预约时间与您联系");
        }
    }

    @Override
    protected void initData() {

    }

    /*完成*/
    public void complete(View v) {
        // On an exact match a waiting dialog is shown. Both of its buttons dismiss it and open
        // FindDoctorActivity with "form" set to "Video", so dismissing it either way leads to the
        // same place.
        if (PreferenceUtils.getPrefString(this, "DoServiceName", "").equals("立即咨询")) {
            final RxDialog dialog = new RxDialog(this);
            View layout = getLayoutInflater().inflate(R.layout.dialog_sure_false, null);
            ImageView iv_logo = (ImageView) layout.findViewById(R.id.iv_logo);
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            TextView tv_sure = (TextView) layout.findViewById(R.id.tv_sure);
            TextView tv_cancle = (TextView) layout.findViewById(R.id.tv_cancle);
            iv_logo.setVisibility(View.GONE);
            tv_cancle.setTextColor(getResources().getColor(R.color.gray_33));
            tv_sure.setTextColor(getResources().getColor(R.color.blue_1d));
            tv_cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("form", "Video");
                    RxActivityUtils.skipActivity(mContext, FindDoctorActivity.class, bundle);
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("form", "Video");
                    RxActivityUtils.skipActivity(mContext, FindDoctorActivity.class, bundle);
                }
            });
            tv_title.setText("专家正在查看您的病例资料，会在5分钟内与您视频通话-请等待");
            dialog.setContentView(layout);
            dialog.show();
        } else {
            if (from != null && !from.equals("")) {
                // Writing the flag before leaving means a later initView on this screen reads
                // "user_vip" as "true" and shows the VIP label.
                if (from.equals("buyVip")) {
                    PreferenceUtils.setPrefString(mContext, "user_vip", "true");
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("form", "Video");
            RxActivityUtils.skipActivity(mContext, FindDoctorActivity.class, bundle);
        }
    }

    public String orderId;//订单ID
    public String doctorName;//医生名字
    public String phone;//对方id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity's
        // layout.
        ButterKnife.bind(this);
    }

    public String from;//从哪来

    @Override
    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Going back finishes this page, so the back stack never returns to the payment
                // result.
                RxActivityUtils.skipActivityAndFinish(mContext, PeopleActivity.class);
                break;
        }
    }
}

/*
 * Receives results that the WeChat SDK delivers to this activity, either on launch or through a
 * new intent, and passes each one to the SDK API object, which calls back onReq or onResp. onResp
 * forwards the result code as an in-app broadcast and closes the activity. Separately,
 * submitMessage reads the pending order fields stored in preferences, signs them and posts them.
 * On a zero error code it opens either the chat screen or the payment success screen, depending on
 * whether a doctor phone is stored.
 */
package com.pelnodor.nephrologypatient.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.activity.CheckHuanxinActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.PaymentSuccessActivity;
import com.pelnodor.nephrologypatient.module.mine.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetPortaldoctorObj;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.vondear.rxtools.RxActivityUtils;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public String phone;

    @Override
    protected int getContentView() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The SDK reads the launching intent and answers by calling onReq or onResp on this
        // activity.
        msgApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery, so later reads see this
        // intent rather than the first one.
        setIntent(intent);
        msgApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("---------->", "code:" + resp.errCode);
        String transaction_id = resp.transaction;
        System.out.print(transaction_id);
        // Only responses whose type is 5 are forwarded; any other type leaves the activity open.
        if (resp.getType() == 5) {
            Intent fromWeChat = new Intent("com.pay");
            // Setting the package limits delivery to receivers in this app that listen for the
            // com.pay action.
            fromWeChat.setPackage(getPackageName());
            // errCode is sent as text, so 0 arrives as "0" and receivers must compare strings.
            fromWeChat.putExtra("code", String.valueOf(resp.errCode));
            fromWeChat.putExtra("from", "weixin");
            sendBroadcast(fromWeChat);
            finish();
        }
    }

    //提交数据
    public void submitMessage() {
        // phone is held in a field so the success callback can read it after the request returns.
        phone = PreferenceUtils.getPrefString(this, "phoneDocetor", "");
        String Userid = PreferenceUtils.getPrefString(this, "user_id", "");
        String DoctorID = PreferenceUtils.getPrefString(this, "doctor_id", "");
        String DoServiceID = PreferenceUtils.getPrefString(this, "DoServiceID", "");
        String TLID = PreferenceUtils.getPrefString(this, "TLID", "");
        String RDate = PreferenceUtils.getPrefString(this, "RDate", "");
        String RTime = PreferenceUtils.getPrefString(this, "RTime", "");
        String orderType = PreferenceUtils.getPrefString(this, "orderType", "");
        String DiseaseDesc = PreferenceUtils.getPrefString(this, "doctorDiagnosis", "");
        String ImgWrapList = PreferenceUtils.getPrefString(this, "ImgWrapList", "");
        String Payments = PreferenceUtils.getPrefString(this, "money", "");

        Map<String, String> map = new HashMap<>();
        map.put("Userid", Userid);
        map.put("DoctorID", DoctorID);
        map.put("ImgWrapList", ImgWrapList);
        map.put("DoServiceID", DoServiceID);
        map.put("TLID", TLID);
        map.put("RDate", RDate);
        map.put("RTime", RTime);
        map.put("DiseaseDesc", DiseaseDesc);
        // PayType is fixed at 2 for every submission made here.
        map.put("PayType", "" + 2);
        map.put("Payments", Payments);
        // The same stored money string fills both Payments and PayAmount.
        map.put("PayAmount", Payments);
        map.put("OrderType", orderType);

        // The signature is computed before the sign entry is added, so it covers every other field
        // but not itself.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetPortaldoctor(map, new MyCallBack<GetPortaldoctorObj>(mContext) {
            @Override
            public void onSuccessful(GetPortaldoctorObj response) {
                // A nonzero error code falls through with no navigation and no message.
                if (response.getErrCode() == 0) {
                    // A stored phone opens the chat screen with a user id of y plus the phone, so
                    // 123 gives y123; an empty phone shows the success screen with the amount and
                    // finishes this activity.
                    if (phone != null && !phone.equals("")) {
                        startActivity(new Intent(mContext, CheckHuanxinActivity.class)
                                .putExtra("message_to", 2)
                                .putExtra("userId", "y" + phone));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("money", Payments);
                        RxActivityUtils.skipActivityAndFinish(mContext, PaymentSuccessActivity.class, bundle);
                    }
                }
            }
        });
    }
}

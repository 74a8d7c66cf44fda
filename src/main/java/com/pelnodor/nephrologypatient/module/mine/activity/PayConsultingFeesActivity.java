/*
 * Takes payment for a doctor consultation and then files the consultation order. The user picks
 * Alipay or WeChat with two mutually exclusive check boxes, and the next button requests signed
 * payment parameters from the server and launches the matching SDK. Alipay's blocking payV2 runs
 * on a worker thread, and its result is rebroadcast from mHandler as a "com.pay" intent. alipay()
 * and weixin(), the PayListener callbacks registered on the shared PayReceiver in onCreate, act on
 * the outcome. A successful payment calls submitMessage, which posts the order and then opens
 * EditMedicalActivity.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.github.customview.MyCheckBox;
import com.github.customview.MyRelativeLayout;
import com.github.customview.MyTextView;
import com.google.gson.Gson;
import com.pelnodor.nephrologypatient.ExitApplication;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.interfaces.PayListener;
import com.pelnodor.nephrologypatient.module.doctor.activity.CheckHuanxinActivity;
import com.pelnodor.nephrologypatient.module.mine.bean.WeiXinEntity;
import com.pelnodor.nephrologypatient.module.mine.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetAPPAlipayCommonParam;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetAPPAlipayCommonParamAli;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetPortaldoctorObj;
import com.pelnodor.nephrologypatient.module.user.activity.EditMedicalActivity;
import com.pelnodor.nephrologypatient.receiver.PayReceiver;
import com.pelnodor.nephrologypatient.tools.CommonTool;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.view.RxToastView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function：支付咨询费
 */
public class PayConsultingFeesActivity extends BaseActivity implements PayListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_numPrices)
    MyTextView tvNumPrices;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_next)
    MyRelativeLayout layoutNext;
    @BindView(R.id.cb_alipay)
    MyCheckBox cbAlipay;
    @BindView(R.id.layout_alipay)
    LinearLayout layoutAlipay;
    @BindView(R.id.cb_wechat)
    MyCheckBox cbWechat;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    /**
     * Shared receiver taken from ExitApplication; onCreate sets this activity as its PayListener.
     */
    private PayReceiver payReceiver;
    private PayListener payListener;
    static final int SUCCESS = 1;     //信息提交成功
    static final int FAIL = 0;     //信息提交失败
    private int mPayment;
    /**
     * Order id returned by the order submission; the V2/V3 success callbacks fill it and
     * showMyToast reads it when opening the chat screen.
     */
    String orderId;
    /**
     * Message code for Alipay results; mHandler matches it with case 0, so the value and that case
     * must change together.
     */
    int SDK_PAY_FLAG = 0;
    /**
     * Replaced in initView by the "money" preference; this amount is sent as _total_fee on both
     * payment routes.
     */
    String money = "0";
    String phone = "";
    /**
     * ImgWrapList and DiseaseDesc are read from the launching intent on the next-button click and
     * turned from null into empty strings before being sent with the order.
     */
    String ImgWrapList = "";
    String DiseaseDesc = "";
    /**
     * Payment method code, "1" for Alipay and "2" for WeChat; it is set on the next-button click
     * and sent as the order's PayType.
     */
    String PayType = "";
    public String doctorName = "";
    /**
     * WeChat trade number from the payment-parameter response; weixin() submits it as the PayID
     * once payment succeeds.
     */
    public String payId = "";
    /**
     * Intent extra read in initData; the value "电话咨询" routes submitMessage to getPortaldoctorV3.
     */
    public String from = "";
    /**
     * Doctor id from preferences, sent as DoctorID by both order requests.
     */
    String DoctorID = "";
    @Override
    protected int getContentView() {
        return R.layout.act_pay_consultingfees;
    }
    @Override
    protected void initView() {
        // An empty preference shows only the currency prefix; a stored "200" displays as "¥  200".
        money = PreferenceUtils.getPrefString(this, "money", "");
        DoctorID = PreferenceUtils.getPrefString(this, "doctor_id", "");
        // A missing phone extra leaves phone null, and the order callbacks then take the branch
        // that omits phone and doctor name.
        phone = getIntent().getStringExtra("phone");
        tvNumPrices.setText("¥  " + money);

    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        exitApplication = ExitApplication.getApp();
        // Registers this activity on the application-wide PayReceiver so that its alipay() and
        // weixin() methods serve as the payment callbacks.
        payReceiver = exitApplication.getPayReceiver();
        payReceiver.setPayListener(this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.layout_alipay, R.id.layout_next, R.id.cb_alipay, R.id.layout_wechat, R.id.cb_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // A click on either the row or the box itself checks that method and unchecks the
            // other, so after any such click exactly one box is checked.
            case R.id.layout_alipay:
                cbAlipay.setChecked(true);
                cbWechat.setChecked(false);
                break;
            case R.id.cb_alipay:
                cbAlipay.setChecked(true);
                cbWechat.setChecked(false);
                break;
            case R.id.layout_wechat:
                cbWechat.setChecked(true);
                cbAlipay.setChecked(false);
                break;
            case R.id.cb_wechat:
                cbWechat.setChecked(true);
                cbAlipay.setChecked(false);
                break;
            case R.id.layout_next:
                // Any state with cbAlipay unchecked, including neither box checked, selects WeChat
                // ("2").
                PayType = cbAlipay.isChecked() ? "1" : "2";
                ImgWrapList = getIntent().getStringExtra("ImgWrapList");
                DiseaseDesc = getIntent().getStringExtra("DiseaseDesc");
                // Null extras become empty strings so that these two order-map entries are never
                // null.
                if (ImgWrapList == null) {
                    ImgWrapList = "";
                }
                if (DiseaseDesc == null) {
                    DiseaseDesc = "";
                }
                // Alipay is requested with apppaytype "0" and WeChat with "1"; the WeChat callback
                // only builds a PayReq when apppaytype is "1".
                if (PayType.equals("1")) {
                    GetAPPAlipayCommonParamAli(money, "0", "1");
                } else {
                    GetAPPAlipayCommonParam(money, "1", "1");
                }
                break;
        }
    }

    /**
     * 获取ali支付信息
     *
     * @param _total_fee
     * @param apppaytype
     * @param type
     */
    private void GetAPPAlipayCommonParamAli(String _total_fee, String apppaytype, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("_total_fee", _total_fee);
        map.put("apppaytype", apppaytype);
        map.put("type", type);
        // The signature covers the three parameters and is computed before "sign" is added, so the
        // sign entry is not part of its own input; adding it earlier would change the signed
        // content.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetAPPAlipayCommonParamAli(map, new MyCallBack<GetAPPAlipayCommonParamAli>(mContext) {
                    @Override
                    public void onSuccessful(GetAPPAlipayCommonParamAli response) {
                        if (response != null) {
                            // A non-zero error code shows the server's message, while a success
                            // with a null body does nothing at all.
                            if (response.getErrCode() == 0) {
                                if (response.getResponse() != null) {
                                    final String orderInfo = response.getResponse().getAPPAlipayStr();   // 订单信息

                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            // payV2 blocks until the Alipay flow finishes, which
                                            // is why it runs on a new thread; the true argument
                                            // asks the SDK to show its loading indicator.
                                            PayTask alipay = new PayTask(mContext);
                                            Map<String, String> result = alipay.payV2(orderInfo, true);
                                            // The result map is passed to mHandler, which was
                                            // created on the activity's main thread, so parsing
                                            // and the broadcast happen back on that thread.
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    // 在子线程中调起支付
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            } else {
                                RxToast.normal(response.getErrMsg());
                            }
                        }
                    }
                }
        );
    }

    /**
     * 获取微信支付信息
     *
     * @param _total_fee
     * @param apppaytype
     * @param type
     */
    private void GetAPPAlipayCommonParam(String _total_fee, String apppaytype, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("_total_fee", _total_fee);
        map.put("apppaytype", apppaytype);
        map.put("type", type);
        // Same order as the Alipay request: sign the three parameters first, then add the sign.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetAPPAlipayCommonParam(map, new MyCallBack<GetAPPAlipayCommonParam>(mContext) {
                    @Override
                    public void onSuccessful(GetAPPAlipayCommonParam response) {
                        if (response != null) {
                            if (response.getErrCode() == 0) {
                                if (response.getResponse() != null) {
                                    // onViewClicked always passes "1", so this branch runs for
                                    // every successful response that has a body.
                                    if (apppaytype.equals("1")) {
                                        Gson gson = new Gson();
                                        WeiXinEntity weiXinEntity = new WeiXinEntity();
                                        // The first response entry carries the WeChat parameters
                                        // as a JSON string, which Gson parses into WeiXinEntity;
                                        // response.getResponse() must hold at least one entry.
                                        weiXinEntity = gson.fromJson(response.getResponse().get(0).getWxjson(), WeiXinEntity.class);
                                        PayReq request = new PayReq();
                                        request.appId = weiXinEntity.getAppid();
                                        request.partnerId = weiXinEntity.getPartnerid();
                                        request.prepayId = weiXinEntity.getPrepayid();
                                        // Stored for weixin(), which submits it as the PayID after
                                        // the WeChat app reports success.
                                        payId = response.getResponse().get(0).getOut_trade_no();
                                        // "Sign=WXPay" is the fixed package value that WeChat
                                        // app-pay requests use.
                                        request.packageValue = "Sign=WXPay";
                                        request.nonceStr = weiXinEntity.getNoncestr();
                                        request.timeStamp = weiXinEntity.getTimestamp();
                                        request.sign = weiXinEntity.getSign();
                                        msgApi.sendReq(request);
                                    }
                                }
                            } else {
                                RxToast.normal(response.getErrMsg());
                            }
                        }
                    }
                }
        );
    }

    /**
     * 广播监听  微信支付成功后  提交订单信息
     *
     * @param code
     */
    @Override
    public void weixin(int code) {
        // Code 0 submits the order with the stored payId and -2 shows a failure toast; any other
        // code is ignored.
        if (code == 0) {
            //支付成功
            submitMessage(payId);
        } else if (code == -2) {
            RxToast.error("支付失败");
        }
    }


    /**
     * Posts the consultation order after payment. Most fields come from preferences, while
     * ImgWrapList, DiseaseDesc and PayType come from the last next-button click. The same "money"
     * preference fills both Payments and PayAmount.
     */
    public void getPortaldoctorV2(String PayID) {
        String Userid = PreferenceUtils.getPrefString(this, "user_id", "");
        doctorName = PreferenceUtils.getPrefString(this, "doctor_name", "");
        String DoServiceID = PreferenceUtils.getPrefString(this,"DoServiceID","");
        String TLID = PreferenceUtils.getPrefString(this,"TLID","");
        String RDate = PreferenceUtils.getPrefString(this,"RDate","");
        String RTime = PreferenceUtils.getPrefString(this,"RTime","");
        String orderType = PreferenceUtils.getPrefString( this, "orderType","");
        String Payments = PreferenceUtils.getPrefString( this, "money","");
        Map<String, String> map = new HashMap<>();
        map.put("Userid", Userid);
        map.put("PayID", PayID);
        map.put("DoctorID", DoctorID);
        map.put("ImgWrapList", ImgWrapList);
        map.put("DoServiceID", DoServiceID);
        map.put("TLID", TLID);
        map.put("RDate", RDate);
        map.put("RTime", RTime);
        map.put("DiseaseDesc", DiseaseDesc);
        map.put("PayType", PayType);
        map.put("Payments", Payments);
        map.put("PayAmount", Payments);
        map.put("OrderType", orderType);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetPortaldoctorV2(map,
                new MyCallBack<GetPortaldoctorObj>(mContext) {
                    @Override
                    public void onSuccessful(GetPortaldoctorObj response) {
                        // On success the "DoServiceName" preference is cleared,
                        // EditMedicalActivity opens with the order id and amount, and this
                        // activity finishes; a non-zero code only shows a warning.
                        if (response.getErrCode() == 0) {
                            PreferenceUtils.setPrefString( mContext, "DoServiceName","");
                            // Phone and doctor name are passed along only when the launching
                            // intent supplied a non-empty phone.
                            if (phone != null && !phone.equals("")) {
                                orderId = response.getResponse().getF_ID();
                                Bundle bundle = new Bundle();
                                bundle.putString("phone", phone);
                                bundle.putString("doctorName", doctorName);
                                bundle.putString("orderId", orderId);
                                bundle.putString("money", Payments);
                                RxActivityUtils.skipActivityAndFinish(mContext, EditMedicalActivity.class, bundle);
                            } else {
                                orderId = response.getResponse().getF_ID();
                                Bundle bundle = new Bundle();
                                bundle.putString("money", Payments);
                                bundle.putString("orderId", orderId);
                                RxActivityUtils.skipActivityAndFinish(mContext, EditMedicalActivity.class, bundle);
                            }

                            // The 7000 ms duration goes to CommonTool.showMyToast, which is
                            // separate from this class's own showMyToast.
                            CommonTool.showMyToast(RxToastView.getWarning("请仔细填写咨询留言，以便专家更好的为您提供咨询服务！"), 7000);
                        }else {
                            RxToast.warning(response.getErrMsg());
                        }
                    }
                }
        );
    }

    /**
     * Phone-consultation variant of getPortaldoctorV2. It omits TLID, RDate, RTime and OrderType,
     * and on success stores "电话咨询" as DoServiceName instead of clearing it.
     */
    public void getPortaldoctorV3(String PayID) {
        String Userid = PreferenceUtils.getPrefString(this, "user_id", "");
        doctorName = PreferenceUtils.getPrefString(this, "doctor_name", "");
        String DoServiceID = PreferenceUtils.getPrefString(this,"DoServiceID","");
        String Payments = PreferenceUtils.getPrefString( this, "money","");
        Map<String, String> map = new HashMap<>();
        map.put("Userid", Userid);
        map.put("PayID", PayID);
        map.put("DoctorID", DoctorID);
        map.put("ImgWrapList", ImgWrapList);
        map.put("DoServiceID", DoServiceID);
        map.put("DiseaseDesc", DiseaseDesc);
        map.put("PayType", PayType);
        map.put("Payments", Payments);
        map.put("PayAmount", Payments);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetPortaldoctorV3(map,
                new MyCallBack<GetPortaldoctorObj>(mContext) {
                    @Override
                    public void onSuccessful(GetPortaldoctorObj response) {
                        if (response.getErrCode() == 0) {
                            PreferenceUtils.setPrefString( mContext, "DoServiceName","电话咨询");
                            if (phone != null && !phone.equals("")) {
                                orderId = response.getResponse().getF_ID();
                                Bundle bundle = new Bundle();
                                bundle.putString("phone", phone);
                                bundle.putString("doctorName", doctorName);
                                bundle.putString("orderId", orderId);
                                bundle.putString("money", Payments);
                                RxActivityUtils.skipActivityAndFinish(mContext, EditMedicalActivity.class, bundle);
                            } else {
                                orderId = response.getResponse().getF_ID();
                                Bundle bundle = new Bundle();
                                bundle.putString("money", Payments);
                                bundle.putString("orderId", orderId);
                                RxActivityUtils.skipActivityAndFinish(mContext, EditMedicalActivity.class, bundle);
                            }
                            CommonTool.showMyToast(RxToastView.getWarning("请仔细填写咨询留言，以便专家更好的为您提供咨询服务！"), 7000);
                        }else {
                            RxToast.warning(response.getErrMsg());
                        }
                    }
                }
        );
    }


    /**
     * 支付成功后提交订单信息
     */
    public void submitMessage(String PayID) {
        // A null from, or any other value, falls through to getPortaldoctorV2; alipay() and
        // weixin() both reach the order step only through this method.
        if (from != null && from.equals("电话咨询")) {
            getPortaldoctorV3(PayID);
        }else {
            getPortaldoctorV2(PayID);
        }

    }

    /**
     * Ignores the message contents: whatever is sent, it shows the same success toast and passes
     * it to showMyToast for 20000 ms, after which the chat screen opens.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast toast = RxToastView.getSuccess("专家将在5分钟与您联系，如超时未联系，您可以进入APP首页使用在线客服与我们联系，以便解决您的问题。");
            showMyToast(toast, 20000);
        }
    };

    /**
     * 向handler发送消息以显示提示
     */
    private void makeToastByHandlerSendMessage(String msgStr) {
        // The FAIL code and the "msg" text are attached to the message, but handler does not read
        // either of them.
        Message msg = new Message();
        msg.what = FAIL;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msgStr);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Runs on the main thread and rebroadcasts the Alipay result as a "com.pay" intent carrying
     * the status code, the source "alipay" and the trade number.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // payV2's map holds "resultStatus" and a "result" JSON string; the nested
                    // alipay_trade_app_pay_response object in that string carries out_trade_no.
                    HashMap<String, String> resultMap = (HashMap<String, String>) msg.obj;
                    String resultInfo = resultMap.get("result");// 同步返回需要验证的信息
                    String out_trade_no = "";

                    // A parse failure is only logged: out_trade_no stays "" and the broadcast
                    // below is still sent.
                    try {
                        JSONObject json = new JSONObject(resultInfo);
                        String alipay_trade_app_pay_response = json.getString("alipay_trade_app_pay_response");
                        JSONObject json2 = new JSONObject(alipay_trade_app_pay_response);
                        out_trade_no = json2.getString("out_trade_no");
                        System.out.print(out_trade_no);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String resultStatus = resultMap.get("resultStatus");

                    Intent intent = new Intent("com.pay");

                    intent.putExtra("code", resultStatus);

                    intent.putExtra("from", "alipay");

                    intent.putExtra("out_trade_no", out_trade_no);

                    sendBroadcast(intent);
                }
            }
        }
    };

    /**
     * ali支付
     *
     * @param resultStatus
     */
    @Override
    public void alipay(String resultStatus, String payorderId) {
        // Status "9000" submits the order with the trade number, and "8000" only shows a notice
        // that the result is still being confirmed. Every other status shows a failure toast.
        if (TextUtils.equals(resultStatus, "9000")) {
            submitMessage(payorderId);
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
                RxToast.normal("支付结果确认中");
            } else {
                RxToast.error("支付失败");
            }
        }

    }

    /**
     * Re-shows the toast every 2000 ms from time 0 so it stays visible past a toast's normal
     * duration. A second timer fires after cnt ms, cancels the toast and the repeating timer, and
     * opens CheckHuanxinActivity. With cnt 20000 the toast is shown at 0, 2000, 4000 ms and so on
     * for about twenty seconds.
     */
    public void showMyToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 2000);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
                // The user id is "y" followed by phone, so phone "123" becomes "y123"; orderId is
                // the value set by the order callback.
                startActivity(new Intent(mContext, CheckHuanxinActivity.class)
                        .putExtra("message_to", 2)
                        .putExtra("userId", "y" + phone)
                        .putExtra("userName", "医生-" + doctorName)
                        .putExtra("orderId", orderId));

            }
        }, cnt);
    }


}

/*
 * Lets the user pay a membership price passed in the intent, by Alipay or WeChat, and then records
 * the purchase with the server. On the next-button click it fetches signed payment parameters for
 * the chosen channel. For Alipay, the order string goes to PayTask on a background thread, and the
 * result passes through mHandler into a "com.pay" broadcast. For WeChat, the returned JSON becomes
 * a PayReq that is sent through msgApi. The PayListener methods, which onCreate registers on the
 * application's PayReceiver, decide the outcome, and only their success branches call
 * GetBuyMember.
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
import com.pelnodor.nephrologypatient.module.mine.bean.WeiXinEntity;
import com.pelnodor.nephrologypatient.module.mine.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetAPPAlipayCommonParam;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetAPPAlipayCommonParamAli;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetPayObj;
import com.pelnodor.nephrologypatient.receiver.PayReceiver;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 购买会员
 */

@SuppressWarnings("ALL")
public class BuyVipActivity extends BaseActivity implements PayListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_numPrices)
    MyTextView tvNumPrices;
    @BindView(R.id.cb_wechat)
    MyCheckBox cbWechat;
    @BindView(R.id.cb_alipay)
    MyCheckBox cbAlipay;
    @BindView(R.id.layout_alipay)
    LinearLayout layoutAlipay;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.layout_next)
    MyRelativeLayout layoutNext;
    /**
     * initView replaces the "0" with the "money" extra; that string is then sent as the fee, sent
     * as payments and passed on to the success screen.
     */
    String money = "0";
    private PayReceiver payReceiver;
    private PayListener payListener;
    /**
     * Set on each next-button click: "1" when the Alipay box is checked, otherwise "2", so a state
     * with neither box checked takes the WeChat path.
     */
    String PayType = "";
    private int mPayment;

    @Override
    protected int getContentView() {
        return R.layout.act_buy_vip;
    }

    @Override
    protected void initView() {
        // If the extra is missing, string concatenation shows "¥ null" and money becomes null.
        tvNumPrices.setText("¥ " + getIntent().getStringExtra("money"));
        money = getIntent().getStringExtra("money");
    }

    @Override
    protected void initData() {


    }

    /***
     * 会员购买
     */
    private void GetBuyMember() {
        // Called only from the success branches of weixin and alipay, so the purchase is recorded
        // only after a channel reports success; payType uses the same mapping, 1 for Alipay and 2
        // for WeChat.
        Map<String, String> map = new HashMap<>();
        //用户编号
        map.put("userid", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        //用户类型
        map.put("usertype", "1");
        //会员类别ID
        map.put("mgid", getIntent().getStringExtra("mMsgId"));
        //支付方式
        map.put("payType", cbAlipay.isChecked() ? "1" : "2");
        //支付金额
        map.put("payments", money);
        // The signature covers only the five entries added so far; sign itself is added
        // afterwards, so a parameter added after this line would not be covered by it.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetBuyMember(map, new MyCallBack<GetPayObj>(mContext) {
            @Override
            public void onSuccessful(GetPayObj response) {
                // ErrCode 0 sends the amount and a "buyVip" origin to PaymentSuccessActivity and
                // finishes this screen; any other code only shows ErrMsg.
                if (response.getErrCode() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("money", money);
                    bundle.putString("from", "buyVip");
                    RxActivityUtils.skipActivityAndFinish(mContext, PaymentSuccessActivity.class, bundle);
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any @BindView field is used.
        ButterKnife.bind(this);
        exitApplication = ExitApplication.getApp();
        payReceiver = exitApplication.getPayReceiver();
        // Registering this activity as the receiver's listener is what lets payment results reach
        // weixin and alipay.
        payReceiver.setPayListener(this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.layout_alipay, R.id.layout_wechat, R.id.layout_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.layout_alipay:
                // Tapping either row checks its box and clears the other, so at most one channel
                // is selected afterwards.
                cbAlipay.setChecked(true);
                cbWechat.setChecked(false);
                break;
            case R.id.layout_wechat:
                cbWechat.setChecked(true);
                cbAlipay.setChecked(false);
                break;
            case R.id.layout_next:
                // Example: with the Alipay box checked this calls
                // GetAPPAlipayCommonParamAli(money, "0", "1"); otherwise it calls
                // GetAPPAlipayCommonParam(money, "1", "1").
                PayType = cbAlipay.isChecked() ? "1" : "2";
                if (PayType.equals("1")) {
                    GetAPPAlipayCommonParamAli(money, "0", "1");
                } else {
                    GetAPPAlipayCommonParam(money, "1", "1");
                }
                break;
        }
    }

    /***
     * 获取App支付宝支付参数 1
     */
    private void GetAPPAlipayCommonParamAli(String _total_fee, String apppaytype, String type) {
        Map<String, String> map = new HashMap<>();
        //支付金额
        map.put("_total_fee", _total_fee);
        //支付方式
        map.put("apppaytype", apppaytype);
        //来源
        map.put("type", type);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetAPPAlipayCommonParamAli(map, new MyCallBack<GetAPPAlipayCommonParamAli>(mContext) {
            @Override
            public void onSuccessful(GetAPPAlipayCommonParamAli response) {
                // A null response or null body does nothing; a non-zero ErrCode only shows ErrMsg.
                if (response != null) {
                    if (response.getErrCode() == 0) {
                        if (response.getResponse() != null) {
                            final String orderInfo = response.getResponse().getAPPAlipayStr();
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the payment finishes, so it runs on the
                                    // separate payThread, and its result map goes back through
                                    // mHandler.
                                    PayTask alipay = new PayTask(mContext);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } else {
                        RxToast.normal(response.getErrMsg());
                    }
                }
            }
        });
    }

    /**
     * mHandler matches the literal 0, so Alipay results are handled only while this flag stays 0.
     */
    int SDK_PAY_FLAG = 0;
    /**
     * Built during field initialization, so handleMessage runs on the thread that created the
     * activity, not on payThread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    @SuppressWarnings("unchecked")
                    Map<String, String> authResult = (Map<String, String>) msg.obj;
                    // Only resultStatus is read from the result map; it is broadcast under the
                    // "code" extra, with "from" set to "alipay".
                    String resultStatus = authResult.get("resultStatus");
                    Intent intent = new Intent("com.pay");
                    intent.putExtra("code", resultStatus);
                    intent.putExtra("from", "alipay");
                    sendBroadcast(intent);
                    break;
            }
        }
    };

    /***
     * 获取App微信支付参数
     */
    private void GetAPPAlipayCommonParam(String _total_fee, final String apppaytype, String type) {
        Map<String, String> map = new HashMap<>();
        //支付金额
        map.put("_total_fee", _total_fee);
        //支付方式
        map.put("apppaytype", apppaytype);
        //来源
        map.put("type", type);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetAPPAlipayCommonParam(map, new MyCallBack<GetAPPAlipayCommonParam>(mContext) {
            @Override
            public void onSuccessful(GetAPPAlipayCommonParam response) {
                if (response != null) {
                    if (response.getErrCode() == 0) {
                        if (response.getResponse() != null) {
                            // Only apppaytype "1" builds a PayReq, and the WeChat path always
                            // passes "1"; only the first list element's wxjson is parsed into
                            // WeiXinEntity.
                            if (apppaytype.equals("1")) {
                                Gson gson = new Gson();
                                WeiXinEntity weiXinEntity = new WeiXinEntity();
                                weiXinEntity = gson.fromJson(response.getResponse().get(0).getWxjson(), WeiXinEntity.class);
                                PayReq request = new PayReq();
                                request.appId = weiXinEntity.getAppid();
                                request.partnerId = weiXinEntity.getPartnerid();
                                request.prepayId = weiXinEntity.getPrepayid();
                                // packageValue is the fixed "Sign=WXPay" string; every other
                                // PayReq field comes straight from the parsed JSON.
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
        });
    }

    @Override
    public void weixin(int code) {
        // Code 0 records the purchase and -2 shows a failure toast; any other code does nothing
        // here.
        if (code == 0) {
            GetBuyMember();
        } else if (code == -2) {
            RxToast.error("支付失败");
        }
    }

    @Override
    public void alipay(String resultStatus, String payorderId) {
        // Example: "9000" calls GetBuyMember, "8000" only says the result is still being
        // confirmed, and any other status, including null, shows a failure toast.
        if (TextUtils.equals(resultStatus, "9000")) {
            GetBuyMember();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            RxToast.normal("支付结果确认中");
        } else {
            RxToast.error("支付失败");
        }

    }
}

/*
 * Checks a phone number with an SMS code before opening SetNewPwdActivity. The get-code button
 * checks the number, then registers SMSReceiver for incoming SMS broadcasts with this screen as
 * its listener. It then requests a code from the server and, on success, starts a countdown on the
 * button and stores the returned code. The next button compares the typed code with that stored
 * value. backEvent fills the code field from an incoming SMS and unregisters the receiver, and
 * onDestroy unregisters it if it is still set.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyRelativeLayout;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.interfaces.SMSListener;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterCode;
import com.pelnodor.nephrologypatient.receiver.SMSReceiver;
import com.pelnodor.nephrologypatient.tools.OtherUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.RxUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BaseActivity implements SMSListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.layout_next)
    MyRelativeLayout layoutNext;
    /**
     * Non-null only while registered; it is reset to null after backEvent unregisters it.
     */
    SMSReceiver smsReceiver;

    /**
     * Null until a code request succeeds; String.equals(null) is false, so the next button reports
     * a mismatch until then.
     */
    private String code;

    @Override
    protected int getContentView() {
        return R.layout.act_update_pwd;
    }

    @Override
    protected void initView() {
        // Prefills the phone field from the "name" intent extra.
        edPhone.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.layout_next, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.layout_next:
                // The phone checks run before the code checks, so a bad number is reported even
                // when a code has been typed.
                if (RxDataUtils.isNullString(edPhone.getText().toString())) {
                    RxToast.normal("手机号不能为空");
                    break;
                }
                if (!OtherUtils.isMobileNO(edPhone.getText().toString())) {
                    RxToast.normal("手机号格式不正确");
                    break;
                }

                if (RxDataUtils.isNullString(edCode.getText().toString())) {
                    RxToast.normal("验证码不能为空");
                    break;
                }
                // The typed code must match the server's value exactly as a string.
                if (!edCode.getText().toString().equals(code)) {
                    RxToast.normal("验证码不一致");
                    break;
                }
                // No extras are passed; SetNewPwdActivity reads the user id from preferences
                // itself.
                RxActivityUtils.skipActivityAndFinish(mContext, SetNewPwdActivity.class);
                break;
            case R.id.tv_get_code:
                if (RxDataUtils.isNullString(edPhone.getText().toString())) {
                    RxToast.normal("手机号不能为空");
                    break;
                }
                if (!OtherUtils.isMobileNO(edPhone.getText().toString())) {
                    RxToast.normal("手机号格式不正确");
                    break;
                }
                //监听短信验证码
                if (smsReceiver != null) {
                    unregisterReceiver(smsReceiver);
                }
                smsReceiver = new SMSReceiver();//监听短信的广播
                smsReceiver.setListener(this);//收到的验证码通过 SMSListener 回传
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.provider.Telephony.SMS_RECEIVED");
                registerReceiver(smsReceiver, filter);
                // The receiver is registered before the request is sent, so an SMS arriving
                // quickly is not missed.
                getRegisterCodeFromNet();
                break;
        }
    }

    private void getRegisterCodeFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("PhoneNumber", edPhone.getText().toString());
        // The sign is computed over PhoneNumber and type before "sign" is added.
        map.put("type", "2");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.getRegisterCode(map, new MyCallBack<GetRegisterCode>(mContext) {
            @Override
            public void onSuccessful(GetRegisterCode response) {
                if (response.getErrCode() == 0) {
                    // 60 * 1000 = 60000 ms in 1000 ms steps, i.e. a 60-second countdown.
                    RxUtils.countDown(tvGetCode, 60 * 1000, 1000, "发送验证码");//开始倒计时
                    code = response.getResponse().getCausation();//保存返回的验证码,用于与手动输入的比对

                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });


    }


    @Override
    public void backEvent(String eventStr) {  //SMSListener 回调: 填入收到的验证码
        edCode.setText(eventStr);
        // Only one SMS is taken per request: the receiver is dropped after the first code is
        // delivered.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);  //注销短信监听
            smsReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is released here when the screen closes before any SMS arrives.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }
}

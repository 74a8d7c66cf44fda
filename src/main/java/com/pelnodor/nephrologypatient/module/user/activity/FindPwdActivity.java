/*
 * Resets a patient's password after SMS verification. Tapping the get-code button checks the phone
 * number, registers an SMS receiver that fills the code field through backEvent, and asks the
 * server for a code. The returned code and the phone it went to are kept in the fields code and
 * codePhone. Tapping next validates the form and compares the typed code and phone with those
 * fields. It then looks up the patient by phone to get an id and sends the MD5 of the new password
 * for that id, closing the screen on success.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyEditText;
import com.github.customview.MyRelativeLayout;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.interfaces.SMSListener;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetPatientObj;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterCode;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterOk;
import com.pelnodor.nephrologypatient.receiver.SMSReceiver;
import com.pelnodor.nephrologypatient.tools.MD5Util;
import com.pelnodor.nephrologypatient.tools.OtherUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.RxUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

public class FindPwdActivity extends BaseActivity implements SMSListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ed_phone)
    MyEditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    MyTextView tvGetCode;
    @BindView(R.id.ed_pwd)
    MyEditText edPwd;
    @BindView(R.id.ed_pwd_sure)
    MyEditText edPwdSure;
    @BindView(R.id.layout_next)
    MyRelativeLayout layoutNext;

    /**
     * Code returned by the server in getRegisterCodeFromNet; it stays null until a request
     * succeeds, so the check under next fails before any code has been fetched.
     */
    private String code;
    // 验证码发往的手机号
    private String codePhone;

    /**
     * At most one receiver is registered at a time; null means none is registered, which the
     * unregister calls in onViewClicked and onDestroy rely on.
     */
    SMSReceiver smsReceiver;

    @Override
    protected int getContentView() {
        return R.layout.act_find_pwd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; until this runs the view fields are
        // null.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.layout_next, R.id.tv_get_code})
    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Checks run in order and the first failure shows a toast and stops, so no request is
            // sent for an incomplete form.
            case R.id.layout_next:
                if (RxDataUtils.isNullString(edPhone.getText().toString())) {
                    RxToast.normal("手机号不能为空");
                    return;
                }
                if (RxDataUtils.isNullString(edCode.getText().toString())) {
                    RxToast.normal("验证码不能为空");
                    return;
                }
                if (RxDataUtils.isNullString(edPwd.getText().toString())) {
                    RxToast.normal("密码不能为空");
                    return;
                }
                // The allowed length is inclusive, so 6 and 20 characters pass while 5 or 21 are
                // rejected.
                if (edPwd.getText().toString().length() < 6 || edPwd.getText().toString().length() > 20) {
                    RxToast.normal("密码长度需在6-20位之间");
                    return;
                }
                if (!edPwdSure.getText().toString().equals(edPwd.getText().toString())) {
                    RxToast.normal("新密码不一致");
                    return;
                }
                // Both the code and the phone must match the stored values, so editing the phone
                // after requesting a code fails even with the right digits; with no code fetched,
                // equals(null) is false.
                if (!edCode.getText().toString().equals(code) || !edPhone.getText().toString().equals(codePhone)) {
                    RxToast.normal("验证码不一致");
                    return;
                }
                GetPatientInforByPhone();
                break;
            case R.id.tv_get_code:
                if (RxDataUtils.isNullString(edPhone.getText().toString())) {
                    RxToast.normal("手机号不能为空");
                    return;
                }

                if (!OtherUtils.isMobileNO(edPhone.getText().toString())) {
                    RxToast.normal("手机号格式不正确");
                    return;
                }
                // The old receiver is unregistered before it is replaced, so repeated taps leave
                // only one registered.
                if (smsReceiver != null) {
                    unregisterReceiver(smsReceiver);
                }
                smsReceiver = new SMSReceiver();
                smsReceiver.setListener(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.provider.Telephony.SMS_RECEIVED");
                FindPwdActivity.this.registerReceiver(smsReceiver, filter);
                // The receiver is registered before the request, so an SMS that arrives quickly is
                // still caught.
                getRegisterCodeFromNet();
                break;
        }
    }

    /**
     * 获取验证码接口
     */
    private void getRegisterCodeFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("PhoneNumber", edPhone.getText().toString());
        map.put("type", "1");
        // The sign is computed before it is added, so it covers only the other parameters.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.getRegisterCode(map, new MyCallBack<GetRegisterCode>(mContext) {
            @Override
            public void onSuccessful(GetRegisterCode response) {
                if (response.getErrCode() == 0) {
                    // Counts the button down for 60000 ms in 1000 ms steps, i.e. 60 ticks, after
                    // which the given label is shown.
                    RxUtils.countDown(tvGetCode, 60000, 1000, "发送验证码");
                    code = response.getResponse().getCausation();
                    // The phone is read from the request map rather than the field, so it is the
                    // number the code was actually sent to.
                    codePhone = map.get("PhoneNumber");
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    /**
     * 流程1：通过手机号获取患者ID
     */
    public void GetPatientInforByPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("phonenumber", edPhone.getText().toString());
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetPatientInforByPhone(map, new MyCallBack<GetPatientObj>(mContext) {
            @Override
            public void onSuccessful(GetPatientObj response) {
                if (response.getErrCode() == 0) {
                    // An error code of 0 with no response body means no patient has that phone.
                    if(response.getResponse() != null){
                        // Step 2 uses the F_Id of the patient found by phone.
                        getUserUpdate(response.getResponse().getF_Id());
                    } else {
                        RxToast.error("手机号不正确，请重新输入");
                    }
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    /**
     * 流程2：更新用户密码
     */
    private void getUserUpdate (String keyID) {
        //更新用户密码
        Map<String, String> map = new HashMap<>();
        map.put("keyID", keyID);
        // The password is hashed before signing, so the sign covers the hash that is sent, not the
        // plain text.
        map.put("Password", MD5Util.MD5(edPwd.getText().toString()));
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        // Fully qualified because the imported ApiRequest belongs to the user module, while this
        // call lives in the mine module's class.
        com.pelnodor.nephrologypatient.module.mine.network.ApiRequest.GetUpdatePatientPassword(map,
                new MyCallBack<GetRegisterOk>(mContext) {
            @Override
            public void onSuccessful(GetRegisterOk response) {
                if (response.getErrCode() == 0) {
                    // The server's message is shown even on success, then the screen closes.
                    RxToast.success(response.getErrMsg());
                    finish();
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    @Override
    public void backEvent(String str) {
        edCode.setText(str);
        unregisterReceiver(smsReceiver);
        smsReceiver = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver may already be unregistered and null after backEvent, hence the check.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }
}

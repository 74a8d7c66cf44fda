/*
 * Sets a new password. The two entries are checked in order (entry empty, confirmation empty,
 * mismatch, then length 6–20), and checking stops at the first failure with a toast. Only when all
 * checks pass does getUserUpdate send the MD5 hash of the password, the stored user id and a
 * signature. The screen closes when the server returns ErrCode 0.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.mine.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterOk;
import com.pelnodor.nephrologypatient.tools.MD5Util;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

public class SetNewPwdActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ed_pwd_again)
    EditText edPwdAgain;
    @BindView(R.id.tv_sure)
    MyTextView tvSure;

    @Override
    protected int getContentView() {
        return R.layout.act_set_new_pwd;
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
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sure:
                String pwd = edPwd.getText().toString();
                String pwdAgain = edPwdAgain.getText().toString();
                if (RxDataUtils.isNullString(pwd)) {
                    RxToast.normal("密码不能为空");
                    break;
                }
                if (RxDataUtils.isNullString(pwdAgain)) {
                    RxToast.normal("确认密码不能为空");
                    break;
                }
                if (!pwd.equals(pwdAgain)) {
                    RxToast.normal("密码不一致");
                    break;
                }
                // Only pwd is measured, but it already equals pwdAgain at this point. For example,
                // "abc12" (5 chars) is rejected and "abc123" (6) passes.
                if (!(pwd.length() >= 6 && pwd.length() <= 20)) {
                    RxToast.normal("密码长度需在6-20位之间");
                    break;
                }
                getUserUpdate();
                break;
        }
    }

    private void getUserUpdate() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from preferences, not from the previous screen, and is "" if none is
        // stored.
        map.put("keyID", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        // The field is read again here and hashed, so the plain password itself is never placed in
        // the request.
        map.put("Password", MD5Util.MD5(edPwd.getText().toString()));
        // The sign is computed over keyID and Password before "sign" is added, so the sign never
        // covers itself.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetUpdatePatientPassword(map, new MyCallBack<GetRegisterOk>(mContext) {
            @Override
            public void onSuccessful(GetRegisterOk response) {
                // On success the server's message is shown as a success toast and the screen
                // closes; on any other code the message is shown and the user can try again.
                if (response.getErrCode() == 0) {
                    RxToast.success(response.getErrMsg());
                    finish();
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }
}

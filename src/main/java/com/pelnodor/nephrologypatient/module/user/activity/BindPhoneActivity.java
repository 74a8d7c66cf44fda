/*
 * Collects a phone number to bind to a third-party login. initData reads the open ID and type from
 * the launching intent's extras. Tapping the bind button sends both, with the typed number, to the
 * binding request once the field is non-empty. The request map is signed before it is sent.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.mine.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    private String openId; //第三方授权返回OpenID
    private String type;

    @BindView(R.id.edit)
    EditText edit;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // Both values come from the extras Bundle of the intent that started this screen; a key
        // that is absent yields null, and that null is put into the request map unchanged.
        openId = getIntent().getExtras().getString("openId");
        type = getIntent().getExtras().getString("type");
    }

    @Override
    @OnClick({R.id.tv_bind})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            //绑定手机号码
            case R.id.tv_bind:

                // An empty field shows a prompt and sends nothing; any non-empty text goes to
                // bind() as typed.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    Toast.makeText(BindPhoneActivity.this, "输入您的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    bind();
                }

                break;
        }
    }

    private void bind() {

        Map<String, String> map = new HashMap<>();
        map.put("OpenID", openId);
        map.put("type", type);
        map.put("PhoneNumber", edit.getText().toString());

        // The signature is computed over the three fields already in the map, before "sign" itself
        // is added, so any entry put in after this line is not covered by it.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);


        ApiRequest.GetPatientBindingMobile(map, new MyCallBack(BindPhoneActivity.this) {
            @Override
            public void onSuccessful(Object object) {

            }
        });

    }
}

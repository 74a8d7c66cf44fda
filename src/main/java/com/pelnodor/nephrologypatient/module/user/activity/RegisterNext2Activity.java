/*
 * Collects the user's name after registration. It sends the name together with the user id that
 * the registration screen saved under "user_id". On success it shows the server message and opens
 * the next registration step, finishing itself; on failure it shows the server message and stays.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyEditText;
import com.github.customview.MyRelativeLayout;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterOk;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

/**
 * @Summary 输入姓名的Activity
 */

public class RegisterNext2Activity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.layout_next)
    MyRelativeLayout layoutNext;
    /**
     * Despite its id, this field holds the name being entered.
     */
    @BindView(R.id.ed_phone)
    MyEditText edPhone;


    @Override
    protected int getContentView() {
        return R.layout.act_register_next_2;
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
        // 绑定黄油刀控件
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.layout_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.layout_next:
                // The emptiness check uses the raw text, while the request sends the trimmed text.
                if (RxDataUtils.isNullString(edPhone.getText().toString())) {
                    RxToast.normal("您的名字不能为空");
                } else {
                    getUserNameEditFromNet();
                }

                break;
        }
    }

    private void getUserNameEditFromNet() {
        Map<String, String> map = new HashMap<>();
        // The id saved by the registration screen; an empty string is sent if none was stored.
        map.put("keyID", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        map.put("UserName", edPhone.getText().toString().trim());
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetUpdatePatientUserName(map, new MyCallBack<GetRegisterOk>(mContext) {
            @Override
            public void onSuccessful(GetRegisterOk taskList) {
                if (taskList.getErrCode() == 0) {
                    // On success the server's message text is shown as the confirmation.
                    RxToast.success(taskList.getErrMsg());
                    RxActivityUtils.skipActivityAndFinish(mContext, RegisterNext3Activity.class);

                } else {
                    RxToast.normal(taskList.getErrMsg());
                }
            }
        });
    }
}

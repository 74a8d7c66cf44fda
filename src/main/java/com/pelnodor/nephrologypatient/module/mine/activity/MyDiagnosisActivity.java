/*
 * Shows one doctor diagnosis, fetched by the key passed in the starting intent. The request is
 * made from initView, so initData has nothing to do, and the text view is filled in when the
 * response arrives.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetDoctorDiagnosis;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的诊断
 */
public class MyDiagnosisActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.platform_tv)
    MyTextView platformTv;
    /**
     * Read from the intent's "keyId" extra when the request is built; getStringExtra returns null
     * if that extra is absent.
     */
    String keyId = "";
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int getContentView() {
        return R.layout.act_my_diagnosis;
    }

    @Override
    protected void initView() {
        GetDoctorDiagnosis();
    }

    @Override
    protected void initData() {

    }

    private void GetDoctorDiagnosis() {
        Map<String, String> map = new HashMap<>();
        keyId = getIntent().getStringExtra("keyId");
        // The key is the only signed parameter.
        map.put("keyId", keyId);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetDoctorDiagnosis(map, new MyCallBack<GetDoctorDiagnosis>(mContext) {
            @Override
            public void onSuccessful(GetDoctorDiagnosis response) {
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null && !response.getResponse().isEmpty()) {
                        // Only the first entry is shown. An empty list leaves the text unchanged.
                        tv_content.setText(response.getResponse().get(0).getF_DoctorDiagnosis());
                    }
                } else {
                    // On an error code the server's message is shown and the text keeps whatever
                    // the layout gave it.
                    RxToast.normal(response.getErrMsg());

                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_back, R.id.platform_tv})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Clicks on this view are accepted but do nothing.
            case R.id.platform_tv:
                break;
            default:
                break;
        }
    }


}

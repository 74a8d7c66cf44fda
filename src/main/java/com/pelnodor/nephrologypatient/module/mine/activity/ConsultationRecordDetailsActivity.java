/*
 * Shows one consultation record passed in as the "entity" extra, and links from it to a doctor
 * search and to the full illness details. initData reads the bean into responseBean and fills
 * three labels. showDoctor and illness both read that field, so they depend on initData having run
 * first.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.FindDoctorActivity;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetConsulationList;
import com.vondear.rxtools.RxActivityUtils;

public class ConsultationRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_departmentName)
    TextView tv_departmentName;
    @BindView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    GetConsulationList.ResponseBean responseBean;
    @Override
    protected int getContentView() {
        return R.layout.act_consultation_details;
    }

    public void showDoctor(View view) {
        // 按医生姓名找医生
        Bundle bundle = new Bundle();
        bundle.putString("form", "Video");
        // Only the doctor name is filled in; the department name and ID go as empty strings, and
        // form is set to "Video".
        bundle.putString("doctorname", responseBean.getDoctorName());
        bundle.putString("departmentName", "");
        bundle.putString("departmentID", "");
        RxActivityUtils.skipActivity(mContext, FindDoctorActivity.class, bundle);
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // HealthRecordsActivity.details puts the bean here as a Serializable under "entity".
        responseBean = (GetConsulationList.ResponseBean) extras.get("entity");
        tv_departmentName.setText("所属科室:"+responseBean.getF_DepartmentName());
        tv_doctor_name.setText("咨询专家:"+responseBean.getDoctorName());
        // split(" ")[0] keeps the text before the first space; a value with no space is shown
        // whole.
        tv_time.setText("咨询日期:"+responseBean.getF_ReservationDate().split(" ")[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void illness(View view){
        Bundle mBundle = new Bundle();
        // Forwards the same bean under the same key, which IllnessActivity reads back.
        mBundle.putSerializable("entity",responseBean);
        RxActivityUtils.skipActivity(this,IllnessActivity.class,mBundle);
    }
    @OnClick({R.id.tv_back})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}

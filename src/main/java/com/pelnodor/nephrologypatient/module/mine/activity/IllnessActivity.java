/*
 * Displays the medical details of one consultation record, read from the "entity" extra that
 * ConsultationRecordDetailsActivity.illness forwards. initView casts the extra to
 * GetConsulationList.ResponseBean and copies its diagnosis, histories, description, reservation,
 * doctor, department and hospital into bound labels. Nothing is fetched, and initData is empty.
 * The back button finishes the activity.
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
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetConsulationList;

public class IllnessActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_DoctorDiagnosis)
    TextView tvDoctorDiagnosis;
    @BindView(R.id.tv_FamilyHistory)
    TextView tvFamilyHistory;
    @BindView(R.id.tv_PastHistory)
    TextView tvPastHistory;
    @BindView(R.id.tv_DiseaseDescription)
    TextView tvDiseaseDescription;
    @BindView(R.id.tv_Reservation)
    TextView tvReservation;
    @BindView(R.id.tv_DoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tv_DepartmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tv_HospitalName)
    TextView tvHospitalName;
    GetConsulationList.ResponseBean responseBean;
    @Override
    protected int getContentView() {
        return R.layout.act_illness;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // Every label below is filled straight from this bean, so the extra must be present and of
        // this type.
        responseBean = (GetConsulationList.ResponseBean) extras.get("entity");
        tvDoctorDiagnosis.setText(responseBean.getF_DoctorDiagnosis());
        tvFamilyHistory.setText(responseBean.getF_FamilyHistory());
        tvPastHistory.setText(responseBean.getF_PastHistory());
        tvDiseaseDescription.setText(responseBean.getF_DiseaseDescription());
        // Only the part of the reservation date before the first space is kept. The time field is
        // appended after a single space, so the label reads "<date part> <time>".
        String F_ReservationDate = responseBean.getF_ReservationDate().split(" ")[0];
        String F_ReservationTime = responseBean.getF_ReservationTime();
        tvReservation.setText(F_ReservationDate +" "+ F_ReservationTime);
        tvDoctorName.setText(responseBean.getDoctorName());
        tvDepartmentName.setText(responseBean.getF_DepartmentName());
        tvHospitalName.setText(responseBean.getF_HospitalName());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the labels and the tv_back click handler.
        ButterKnife.bind(this);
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

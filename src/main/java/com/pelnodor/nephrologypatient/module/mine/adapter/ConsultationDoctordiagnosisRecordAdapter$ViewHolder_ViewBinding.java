/*
 * Looks up the five TextViews of a consultation-record row by id and assigns them to the holder's
 * fields. unbind clears the target reference first and then nulls the same five fields, so each
 * binding can be released only once.
 */
package com.pelnodor.nephrologypatient.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;

public class ConsultationDoctordiagnosisRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConsultationDoctordiagnosisRecordAdapter.ViewHolder target;

  @UiThread
  public ConsultationDoctordiagnosisRecordAdapter$ViewHolder_ViewBinding(ConsultationDoctordiagnosisRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or is not a TextView. The quoted
    // field name is used in that error message.
    target.tvDoctorDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_DoctorDiagnosis, "field 'tvDoctorDiagnosis'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_DoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvReservation = Utils.findRequiredViewAsType(source, R.id.tv_Reservation, "field 'tvReservation'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_DepartmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvWatch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationDoctordiagnosisRecordAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoctorDiagnosis = null;
    target.tvDoctorName = null;
    target.tvReservation = null;
    target.tvDepartmentName = null;
    target.tvWatch = null;
  }
}

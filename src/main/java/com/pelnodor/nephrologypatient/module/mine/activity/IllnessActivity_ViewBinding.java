/*
 * Binds the views of an IllnessActivity layout into the activity's fields and routes clicks on the
 * back view to its onViewClicked. The constructors look up each view once and fail if a required
 * id is missing or the view has a different type. unbind reverses this by clearing the fields and
 * the listener, and it may run only once per binding.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;

public class IllnessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private IllnessActivity target;

  /**
   * Kept so unbind can still detach the click listener after target.tvBack has been nulled.
   */
  private View tvBackView;

  @UiThread
  public IllnessActivity_ViewBinding(IllnessActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IllnessActivity_ViewBinding(final IllnessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctorDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_DoctorDiagnosis, "field 'tvDoctorDiagnosis'", TextView.class);
    target.tvFamilyHistory = Utils.findRequiredViewAsType(source, R.id.tv_FamilyHistory, "field 'tvFamilyHistory'", TextView.class);
    target.tvPastHistory = Utils.findRequiredViewAsType(source, R.id.tv_PastHistory, "field 'tvPastHistory'", TextView.class);
    target.tvDiseaseDescription = Utils.findRequiredViewAsType(source, R.id.tv_DiseaseDescription, "field 'tvDiseaseDescription'", TextView.class);
    target.tvReservation = Utils.findRequiredViewAsType(source, R.id.tv_Reservation, "field 'tvReservation'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_DoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_DepartmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_HospitalName, "field 'tvHospitalName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IllnessActivity target = this.target;
    // A second unbind finds target already null and throws, because this.target is cleared on the
    // next line before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvDoctorDiagnosis = null;
    target.tvFamilyHistory = null;
    target.tvPastHistory = null;
    target.tvDiseaseDescription = null;
    target.tvReservation = null;
    target.tvDoctorName = null;
    target.tvDepartmentName = null;
    target.tvHospitalName = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}

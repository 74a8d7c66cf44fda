/*
 * Wires the six views of one doctor row into the fields of CallDoctorAdapter.ViewHolder by
 * resource id, and clears those fields again on unbind. The constructor fills the target, and
 * unbind may run only once per instance: a second call finds target already null and throws.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.view.FlowLayout;

public class CallDoctorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder between construction and unbind; unbind sets it to null to mark the
   * binding as cleared.
   */
  private CallDoctorAdapter.ViewHolder target;

  @UiThread
  public CallDoctorAdapter$ViewHolder_ViewBinding(CallDoctorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another class in source throws with a
    // message naming the field.
    target.tvDoctorIcon = Utils.findRequiredViewAsType(source, R.id.tv_DoctorIcon, "field 'tvDoctorIcon'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorMoney = Utils.findRequiredViewAsType(source, R.id.tv_doctor_money, "field 'tvDoctorMoney'", TextView.class);
    target.tvDoctorType = Utils.findRequiredViewAsType(source, R.id.tv_doctor_type, "field 'tvDoctorType'", TextView.class);
    target.tvDoctorRemark = Utils.findRequiredViewAsType(source, R.id.tv_doctor_remark, "field 'tvDoctorRemark'", TextView.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_Hot, "field 'flHot'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallDoctorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails at the check above.
    this.target = null;

    target.tvDoctorIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorMoney = null;
    target.tvDoctorType = null;
    target.tvDoctorRemark = null;
    target.flHot = null;
  }
}

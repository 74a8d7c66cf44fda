/*
 * Looks up the eleven views of a doctor row, including the three cards cv_subscribe, cv_today and
 * cv_now, and stores them in the fields of FindDoctorAdapter.ViewHolder; unbind nulls the same
 * fields. The constructor fills the target, and unbind may run only once, because it clears target
 * first and a second call throws IllegalStateException.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.view.FlowLayout;

public class FindDoctorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as cleared.
   */
  private FindDoctorAdapter.ViewHolder target;

  @UiThread
  public FindDoctorAdapter$ViewHolder_ViewBinding(FindDoctorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws with a message
    // naming the field, so the source view must contain all eleven ids.
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.tvDoctorIcon = Utils.findRequiredViewAsType(source, R.id.tv_DoctorIcon, "field 'tvDoctorIcon'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorMoney = Utils.findRequiredViewAsType(source, R.id.tv_doctor_money, "field 'tvDoctorMoney'", TextView.class);
    target.tvDoctorType = Utils.findRequiredViewAsType(source, R.id.tv_doctor_type, "field 'tvDoctorType'", TextView.class);
    target.tvDoctorRemark = Utils.findRequiredViewAsType(source, R.id.tv_doctor_remark, "field 'tvDoctorRemark'", TextView.class);
    target.tvDoctorGoodat = Utils.findRequiredViewAsType(source, R.id.tv_doctor_goodat, "field 'tvDoctorGoodat'", TextView.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_Hot, "field 'flHot'", FlowLayout.class);
    target.cv_subscribe = Utils.findRequiredViewAsType(source, R.id.cv_subscribe, "field 'cv_subscribe'", CardView.class);
    target.cv_today = Utils.findRequiredViewAsType(source, R.id.cv_today, "field 'cv_today'", CardView.class);
    target.cv_now = Utils.findRequiredViewAsType(source, R.id.cv_now, "field 'cv_now'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDoctorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound from here on.
    this.target = null;

    target.ll_1 = null;
    target.tvDoctorIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorMoney = null;
    target.tvDoctorType = null;
    target.tvDoctorRemark = null;
    target.tvDoctorGoodat = null;
    target.flHot = null;
    target.cv_subscribe = null;
    target.cv_today = null;
    target.cv_now = null;
  }
}

/*
 * Binds the time label, left avatar, left name and left message views of one chat row into
 * IllnessChatAdapter.ViewHolder, and unbind sets them back to null. unbind may run only once; a
 * second call throws IllegalStateException because target is already cleared.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IllnessChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IllnessChatAdapter.ViewHolder target;

  @UiThread
  public IllnessChatAdapter$ViewHolder_ViewBinding(IllnessChatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is required: a missing id or a view of another class throws with a message naming
    // the field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tvTime'", MyTextView.class);
    target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'ivAvatarLeft'", CircleImageView.class);
    target.tvDoctorNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name_left, "field 'tvDoctorNameLeft'", TextView.class);
    target.tvDoctorCahtLeft = Utils.findRequiredViewAsType(source, R.id.tv_doctor_caht_left, "field 'tvDoctorCahtLeft'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IllnessChatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.tvTime = null;
    target.ivAvatarLeft = null;
    target.tvDoctorNameLeft = null;
    target.tvDoctorCahtLeft = null;
  }
}

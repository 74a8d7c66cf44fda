/*
 * Generated-style view binding for the booking time slot row holder: the constructor looks up six
 * required views in the inflated row and stores them in the holder's fields, and unbind clears
 * them again. Construction must come first, and unbind may run only once per instance.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.R;

public class ItemVideoDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ItemVideoDetailAdapter.ViewHolder target;

  @UiThread
  public ItemVideoDetailAdapter$ViewHolder_ViewBinding(ItemVideoDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the row or has
    // a different view type.
    target.tvGrayTime = Utils.findRequiredViewAsType(source, R.id.tv_gray_time, "field 'tvGrayTime'", MyTextView.class);
    target.tvGreenTime = Utils.findRequiredViewAsType(source, R.id.tv_green_time, "field 'tvGreenTime'", MyTextView.class);
    target.layoutGreen = Utils.findRequiredViewAsType(source, R.id.layout_green, "field 'layoutGreen'", RelativeLayout.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
    target.tv_gray_time_notselect = Utils.findRequiredViewAsType(source, R.id.tv_gray_time_notselect, "field 'tv_gray_time_notselect'", MyTextView.class);
    target.layout_grat_notselect = Utils.findRequiredViewAsType(source, R.id.layout_grat_notselect, "field 'layout_grat_notselect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemVideoDetailAdapter.ViewHolder target = this.target;
    // Clearing the reference before nulling the fields makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrayTime = null;
    target.tvGreenTime = null;
    target.layoutGreen = null;
    target.layoutItem = null;
    target.tv_gray_time_notselect = null;
    target.layout_grat_notselect = null;
  }
}

/*
 * Binding for the service-price row holder: the constructor looks up eight required views from the
 * inflated row, checks their types, and assigns them to the holder's fields. unbind nulls the same
 * fields so the holder keeps no view references. Construction must happen before unbind, and
 * unbind may run only once.
 */
package com.pelnodor.nephrologypatient.module.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.customview.MyLinearLayout;
import com.pelnodor.nephrologypatient.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Reference to the bound holder. unbind sets it to null, and the null check there uses it to
   * reject a repeated call.
   */
  private VideoAdapter.ViewHolder target;

  @UiThread
  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception whose message contains the quoted
    // field name.
    target.tvPrices = Utils.findRequiredViewAsType(source, R.id.tv_Prices, "field 'tvPrices'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.ivRole = Utils.findRequiredViewAsType(source, R.id.iv_role, "field 'ivRole'", ImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", MyLinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_content_show = Utils.findRequiredViewAsType(source, R.id.ll_content_show, "field 'll_content_show'", MyLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    // Reading and nulling target before clearing the fields makes any second unbind throw here
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrices = null;
    target.tvShow = null;
    target.ivRole = null;
    target.tvVideo = null;
    target.iv_img = null;
    target.ll_1 = null;
    target.ll_content = null;
    target.ll_content_show = null;
  }
}

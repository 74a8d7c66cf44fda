/*
 * Assigns a circular avatar and five TextViews from the source view directly to fields of
 * MyReturnAdapter. unbind clears target first and then nulls the same six fields, so the binding
 * can be released only once and a second unbind throws IllegalStateException.
 */
package com.pelnodor.nephrologypatient.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyReturnAdapter_ViewBinding implements Unbinder {
  private MyReturnAdapter target;

  @UiThread
  public MyReturnAdapter_ViewBinding(MyReturnAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvUseName = Utils.findRequiredViewAsType(source, R.id.tv_use_name, "field 'tvUseName'", TextView.class);
    target.tvUsePosition = Utils.findRequiredViewAsType(source, R.id.tv_use_position, "field 'tvUsePosition'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvItemDate'", TextView.class);
    target.tvItemEva = Utils.findRequiredViewAsType(source, R.id.tv_item_eva, "field 'tvItemEva'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReturnAdapter target = this.target;
    // Stops a repeated unbind before it touches the adapter's fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUseName = null;
    target.tvUsePosition = null;
    target.tvReply = null;
    target.tvItemDate = null;
    target.tvItemEva = null;
  }
}

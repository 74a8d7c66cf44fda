/*
 * Binds the views of a HudongBaAdapter.ViewHolder from its item layout and releases them again.
 * The constructor finds each view by id in source and casts it to the field's type;
 * Utils.findRequiredViewAsType throws if the view is missing or of another type, naming the field
 * in the message. unbind nulls every field and the stored target.
 */
package com.pelnodor.nephrologypatient.module.tie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HudongBaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HudongBaAdapter.ViewHolder target;

  @UiThread
  public HudongBaAdapter$ViewHolder_ViewBinding(HudongBaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvUseName = Utils.findRequiredViewAsType(source, R.id.tv_use_name, "field 'tvUseName'", TextView.class);
    target.tvUsePosition = Utils.findRequiredViewAsType(source, R.id.tv_use_position, "field 'tvUsePosition'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvItemDate'", TextView.class);
    target.tvItemEva = Utils.findRequiredViewAsType(source, R.id.tv_item_eva, "field 'tvItemEva'", TextView.class);
    target.rcvReply = Utils.findRequiredViewAsType(source, R.id.rcv_reply, "field 'rcvReply'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HudongBaAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUseName = null;
    target.tvUsePosition = null;
    target.tvReply = null;
    target.tvItemDate = null;
    target.tvItemEva = null;
    target.rcvReply = null;
  }
}

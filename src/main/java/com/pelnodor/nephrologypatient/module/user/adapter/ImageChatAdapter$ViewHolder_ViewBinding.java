/*
 * Copies the five row views of an inflated chat-list item into a ViewHolder's fields and clears
 * them again on unbind. The constructor looks up each view by id and type and fails if any is
 * missing. unbind may run only once per binding.
 */
package com.pelnodor.nephrologypatient.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ImageChatAdapter.ViewHolder target;

  @UiThread
  public ImageChatAdapter$ViewHolder_ViewBinding(ImageChatAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvUseName = Utils.findRequiredViewAsType(source, R.id.tv_use_name, "field 'tvUseName'", TextView.class);
    target.tvUsePosition = Utils.findRequiredViewAsType(source, R.id.tv_use_position, "field 'tvUsePosition'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvNoReply = Utils.findRequiredViewAsType(source, R.id.tv_noreply, "field 'tvNoReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageChatAdapter.ViewHolder target = this.target;
    // A second unbind throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUseName = null;
    target.tvUsePosition = null;
    target.tvReply = null;
    target.tvNoReply = null;
  }
}

/*
 * Binds the single reply TextView of a ReplyAttentionAdapter.ViewHolder by id, throwing if it is
 * missing or not a MyTextView. unbind clears it and the stored target; calling unbind again throws
 * IllegalStateException.
 */
package com.pelnodor.nephrologypatient.module.tie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.R;

public class ReplyAttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplyAttentionAdapter.ViewHolder target;

  @UiThread
  public ReplyAttentionAdapter$ViewHolder_ViewBinding(ReplyAttentionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemReply = Utils.findRequiredViewAsType(source, R.id.tv_item_reply, "field 'tvItemReply'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAttentionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemReply = null;
  }
}

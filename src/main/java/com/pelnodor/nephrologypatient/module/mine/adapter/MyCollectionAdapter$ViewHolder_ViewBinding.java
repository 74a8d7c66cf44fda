/*
 * Fills a MyCollectionAdapter row holder with its avatar, name, position, delete icon, date and
 * text views, looked up by id in the row view. unbind clears the target reference before nulling
 * all six fields, so a binding can be released once and a repeated call throws.
 */
package com.pelnodor.nephrologypatient.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCollectionAdapter.ViewHolder target;

  @UiThread
  public MyCollectionAdapter$ViewHolder_ViewBinding(MyCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvUseName = Utils.findRequiredViewAsType(source, R.id.tv_use_name, "field 'tvUseName'", TextView.class);
    target.tvUsePosition = Utils.findRequiredViewAsType(source, R.id.tv_use_position, "field 'tvUsePosition'", TextView.class);
    // The delete control is looked up as an ImageView. Changing its layout type without changing
    // this line makes the lookup throw.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_Delete, "field 'ivDelete'", ImageView.class);
    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvItemDate'", TextView.class);
    target.tvItemEva = Utils.findRequiredViewAsType(source, R.id.tv_item_eva, "field 'tvItemEva'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionAdapter.ViewHolder target = this.target;
    // target is set to null right after this check, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUseName = null;
    target.tvUsePosition = null;
    target.ivDelete = null;
    target.tvItemDate = null;
    target.tvItemEva = null;
  }
}

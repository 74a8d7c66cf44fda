/*
 * Binds the row checkbox of CheckboxItemAdapter to the holder's cb_content field on construction
 * and clears it on unbind; target is nulled before the field, so a second unbind call throws.
 */
package com.pelnodor.nephrologypatient.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.customview.MyCheckBox;
import com.pelnodor.nephrologypatient.R;

public class CheckboxItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckboxItemAdapter.ViewHolder target;

  @UiThread
  public CheckboxItemAdapter$ViewHolder_ViewBinding(CheckboxItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated row has no R.id.cb_content view or that view is not a MyCheckBox; the
    // quoted text names the field in that error.
    target.cb_content = Utils.findRequiredViewAsType(source, R.id.cb_content, "field 'cb_content'", MyCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckboxItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_content = null;
  }
}

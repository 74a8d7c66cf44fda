/*
 * Attaches the scan view to ScanQrCodeActivity and detaches it again. A constructor looks up the
 * required view by id and assigns it to the activity's field, and unbind clears both that field
 * and the stored target.
 */
package com.pelnodor.nephrologypatient.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {
  private ScanQrCodeActivity target;

  @UiThread
  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
    // Uses the window's decor view as the root to search for the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target, View source) {
    this.target = target;

    // Throws when no view with this id exists in the layout, instead of leaving the field null.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQrCodeActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
  }
}

/*
 * Connects DevelopmentActivity's back view to its onViewClicked through a debounced click
 * listener, and unbind undoes that; no view fields of the activity are set. The single-argument
 * constructor roots the lookup at the window's decor view. unbind may run only once.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;

public class DevelopmentActivity_ViewBinding implements Unbinder {
  private DevelopmentActivity target;

  private View tvBackView;

  @UiThread
  public DevelopmentActivity_ViewBinding(DevelopmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevelopmentActivity_ViewBinding(final DevelopmentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_back, so the activity cannot bind against a layout that lacks
    // it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before detaching, so a second unbind throws rather than reaching the already-nulled
    // tvBackView.
    target = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}

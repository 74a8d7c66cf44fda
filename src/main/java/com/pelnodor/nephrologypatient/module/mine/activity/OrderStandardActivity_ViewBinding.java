/*
 * Binds OrderStandardActivity's back view. The constructor finds the required tv_back view and
 * attaches a debounced click listener that forwards to onViewClicked, and unbind() detaches it
 * once, throwing on a repeat call. No view field of the activity is assigned, only the click
 * handler.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;

public class OrderStandardActivity_ViewBinding implements Unbinder {
  private OrderStandardActivity target;

  private View view2131755205;

  @UiThread
  public OrderStandardActivity_ViewBinding(OrderStandardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStandardActivity_ViewBinding(final OrderStandardActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no activity field receives this view; the text
    // appears in the exception if tv_back is missing.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131755205 = view;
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
    OrderStandardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131755205.setOnClickListener(null);
    view2131755205 = null;
  }
}

/*
 * Wires MyVipActivity's layout to its fields. The constructor looks up each required view by id
 * and assigns it to the activity, and attaches debounced click listeners to the back and pay
 * views; both listeners forward to onViewClicked. unbind() reverses this once by nulling every
 * field and detaching both listeners, and a second call throws. Binding can only succeed after the
 * activity's content view exists.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyVipActivity_ViewBinding implements Unbinder {
  private MyVipActivity target;

  private View view2131755205;

  private View view2131755354;

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    // Searches from the window's decor view, so the views are only found after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the description string if the id is absent, so a
    // layout missing any of these views stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Kept here so unbind() can detach the listener after the activity's own tvBack field has been
    // nulled.
    view2131755205 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserIsVip = Utils.findRequiredViewAsType(source, R.id.tv_userIsVip, "field 'tvUserIsVip'", TextView.class);
    target.tvUserNotIsVip = Utils.findRequiredViewAsType(source, R.id.tv_userNotIsVip, "field 'tvUserNotIsVip'", TextView.class);
    target.rcvFirst = Utils.findRequiredViewAsType(source, R.id.rcv_first, "field 'rcvFirst'", RecyclerView.class);
    target.rcvSecond = Utils.findRequiredViewAsType(source, R.id.rcv_second, "field 'rcvSecond'", RecyclerView.class);
    target.tvNumPrices = Utils.findRequiredViewAsType(source, R.id.tv_numPrices, "field 'tvNumPrices'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_Pay, "field 'tvPay'", TextView.class);
    view2131755354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipActivity target = this.target;
    // Because target is cleared right after this check, a second unbind() throws here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvUserIsVip = null;
    target.tvUserNotIsVip = null;
    target.rcvFirst = null;
    target.rcvSecond = null;
    target.tvNumPrices = null;
    target.tvPay = null;
    target.llSubmit = null;

    view2131755205.setOnClickListener(null);
    view2131755205 = null;
    view2131755354.setOnClickListener(null);
    view2131755354 = null;
  }
}

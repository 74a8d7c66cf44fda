/*
 * Binds the views of CounsellingRoomActivity's layout into the activity's fields. It also routes
 * clicks on the contact and back views to the activity's onViewClicked. The constructor finds each
 * required view by ID under the source view and casts it to the declared type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind clears every field the constructor
 * set and may be called once; a second call throws.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;

public class CounsellingRoomActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private CounsellingRoomActivity target;

  /**
   * Kept only so that unbind can remove the click listeners; the back view has no field in the
   * activity.
   */
  private View tvContactView;
  private View tvBackView;

  @UiThread
  public CounsellingRoomActivity_ViewBinding(CounsellingRoomActivity target) {
    // Lookups are rooted at the window's decor view, so the activity's content must already be set
    // when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CounsellingRoomActivity_ViewBinding(final CounsellingRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing under source or the view has another type; the
    // quoted string names the field in that error.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_nowtime = Utils.findRequiredViewAsType(source, R.id.tv_nowtime, "field 'tv_nowtime'", TextView.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.tv_reservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservationTime, "field 'tv_reservationTime'", TextView.class);
    target.tv_nowtimenotnowday = Utils.findRequiredViewAsType(source, R.id.tv_nowtimenotnowday, "field 'tv_nowtimenotnowday'", TextView.class);
    target.ll_notnowday = Utils.findRequiredViewAsType(source, R.id.ll_notnowday, "field 'll_notnowday'", LinearLayout.class);
    target.ll_nowday = Utils.findRequiredViewAsType(source, R.id.ll_nowday, "field 'll_nowday'", LinearLayout.class);
    target.ll_nowday_count = Utils.findRequiredViewAsType(source, R.id.ll_nowday_count, "field 'll_nowday_count'", LinearLayout.class);
    target.ll_nowday_notcount = Utils.findRequiredViewAsType(source, R.id.ll_nowday_notcount, "field 'll_nowday_notcount'", LinearLayout.class);
    target.tv_notcount = Utils.findRequiredViewAsType(source, R.id.tv_notcount, "field 'tv_notcount'", TextView.class);
    // tv_contact is both stored and clickable, so the view is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onViewClicked'");
    target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    tvContactView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_years = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tv_years'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_app_show = Utils.findRequiredViewAsType(source, R.id.tv_app_show, "field 'tv_app_show'", TextView.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    // The back view is found only to attach its click handler; no activity field is assigned.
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
    // The target is read into a local and the field is cleared, so any later call sees null and
    // throws.
    CounsellingRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_nowtime = null;
    target.tv_show = null;
    target.tv_reservationTime = null;
    target.tv_nowtimenotnowday = null;
    target.ll_notnowday = null;
    target.ll_nowday = null;
    target.ll_nowday_count = null;
    target.ll_nowday_notcount = null;
    target.tv_notcount = null;
    target.tv_contact = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_years = null;
    target.tv_address = null;
    target.tv_notice = null;
    target.tv_app_show = null;
    target.iv_ad = null;

    // Removing the listeners means the views no longer reference the activity through the
    // anonymous listener objects.
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}

/*
 * Connects PeopleFile2Activity's annotated fields and its back-button handler to views in its
 * layout, and undoes that on unbind. The one-argument constructor uses the window's decor view as
 * the search root. The two-argument one looks up each required id, checks its type, stores it in
 * the activity, and wires tv_back to onViewClicked through a DebouncingOnClickListener. It keeps
 * the tv_back view so unbind can detach that listener.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.view.ChildClickableLinearLayout;

public class PeopleFile2Activity_ViewBinding implements Unbinder {
  private PeopleFile2Activity target;

  /**
   * Held only so unbind can clear the click listener on the back view.
   */
  private View tvBackView;

  @UiThread
  public PeopleFile2Activity_ViewBinding(PeopleFile2Activity target) {
    // Needs the activity's window, so it should run only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleFile2Activity_ViewBinding(final PeopleFile2Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view and appears in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Debouncing ignores rapid repeat clicks, so one tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_input_content = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'll_input_content'", ChildClickableLinearLayout.class);
    target.sp_bloodtype = Utils.findRequiredViewAsType(source, R.id.sp_bloodtype, "field 'sp_bloodtype'", Spinner.class);
    target.sp_education = Utils.findRequiredViewAsType(source, R.id.sp_education, "field 'sp_education'", Spinner.class);
    target.sp_occupation = Utils.findRequiredViewAsType(source, R.id.sp_occupation, "field 'sp_occupation'", Spinner.class);
    target.sp_smoke = Utils.findRequiredViewAsType(source, R.id.sp_smoke, "field 'sp_smoke'", Spinner.class);
    target.sp_drink = Utils.findRequiredViewAsType(source, R.id.sp_drink, "field 'sp_drink'", Spinner.class);
    target.sp_diet = Utils.findRequiredViewAsType(source, R.id.sp_diet, "field 'sp_diet'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleFile2Activity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tv_title = null;
    target.ll_input_content = null;
    target.sp_bloodtype = null;
    target.sp_education = null;
    target.sp_occupation = null;
    target.sp_smoke = null;
    target.sp_drink = null;
    target.sp_diet = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}

/*
 * Connects PeopleFile3Activity's annotated fields to views by id and sends back-button clicks to
 * onViewClicked. The constructor looks up each view in a source view, and unbind clears those
 * references and the click listener.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.customview.MyEditText;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.view.ChildClickableLinearLayout;

public class PeopleFile3Activity_ViewBinding implements Unbinder {
  private PeopleFile3Activity target;

  private View tvBackView;

  @UiThread
  public PeopleFile3Activity_ViewBinding(PeopleFile3Activity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleFile3Activity_ViewBinding(final PeopleFile3Activity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message that findRequiredView throws if the
    // id is not found.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    tvBackView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the id is missing or the view is not of the given type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_input_content = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'll_input_content'", ChildClickableLinearLayout.class);
    target.rcv_drughistory = Utils.findRequiredViewAsType(source, R.id.rcv_drughistory, "field 'rcv_drughistory'", RecyclerView.class);
    target.ed_other = Utils.findRequiredViewAsType(source, R.id.ed_other, "field 'ed_other'", MyEditText.class);
    target.et_diseaseother = Utils.findRequiredViewAsType(source, R.id.et_diseaseother, "field 'et_diseaseother'", MyEditText.class);
    target.et_oprationname = Utils.findRequiredViewAsType(source, R.id.et_oprationname, "field 'et_oprationname'", MyEditText.class);
    target.tv_oprationtime = Utils.findRequiredViewAsType(source, R.id.tv_oprationtime, "field 'tv_oprationtime'", MyTextView.class);
    target.tv_transfusiontime = Utils.findRequiredViewAsType(source, R.id.tv_transfusiontime, "field 'tv_transfusiontime'", MyTextView.class);
    target.et_familyhistory = Utils.findRequiredViewAsType(source, R.id.et_familyhistory, "field 'et_familyhistory'", MyEditText.class);
    target.et_genetichistory = Utils.findRequiredViewAsType(source, R.id.et_genetichistory, "field 'et_genetichistory'", MyEditText.class);
    target.et_medicationhistory = Utils.findRequiredViewAsType(source, R.id.et_medicationhistory, "field 'et_medicationhistory'", MyEditText.class);
    target.rcv_PastHistory = Utils.findRequiredViewAsType(source, R.id.rcv_PastHistory, "field 'rcv_PastHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleFile3Activity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tv_title = null;
    target.ll_input_content = null;
    target.rcv_drughistory = null;
    target.ed_other = null;
    target.et_diseaseother = null;
    target.et_oprationname = null;
    target.tv_oprationtime = null;
    target.tv_transfusiontime = null;
    target.et_familyhistory = null;
    target.et_genetichistory = null;
    target.et_medicationhistory = null;
    target.rcv_PastHistory = null;

    // Removing the listener stops the back view from keeping a reference to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}

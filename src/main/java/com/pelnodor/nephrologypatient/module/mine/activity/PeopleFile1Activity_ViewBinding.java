/*
 * Binds views and the click handler for PeopleFile1Activity. The constructor looks up each view in
 * the source view, casts it and stores it in the activity's field. It also routes tv_back clicks
 * through a debouncing listener to onViewClicked. unbind reverses all of this by nulling each
 * field and detaching the listener, and it may run only once.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.customview.MyRadioButton;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.view.ChildClickableLinearLayout;

public class PeopleFile1Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that as its guard against a second
   * call.
   */
  private PeopleFile1Activity target;

  /**
   * Kept so that unbind can remove the click listener from tv_back.
   */
  private View tvBackView;

  @UiThread
  public PeopleFile1Activity_ViewBinding(PeopleFile1Activity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleFile1Activity_ViewBinding(final PeopleFile1Activity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_back is missing. The description string only labels the exception message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops repeat clicks that come before it re-enables, so finish is not
    // triggered several times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one step, and throws if a view is missing or has the wrong type, so
    // binding fails at once instead of leaving a field null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_RealName = Utils.findRequiredViewAsType(source, R.id.et_RealName, "field 'et_RealName'", EditText.class);
    target.tv_Birthday = Utils.findRequiredViewAsType(source, R.id.tv_Birthday, "field 'tv_Birthday'", MyTextView.class);
    target.et_IDNumber = Utils.findRequiredViewAsType(source, R.id.et_IDNumber, "field 'et_IDNumber'", EditText.class);
    target.rg_Sex = Utils.findRequiredViewAsType(source, R.id.rg_Sex, "field 'rg_Sex'", RadioGroup.class);
    target.et_PhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_PhoneNumber, "field 'et_PhoneNumber'", EditText.class);
    target.sp_MaritalStatus = Utils.findRequiredViewAsType(source, R.id.sp_MaritalStatus, "field 'sp_MaritalStatus'", Spinner.class);
    target.et_EmergencyContact = Utils.findRequiredViewAsType(source, R.id.et_EmergencyContact, "field 'et_EmergencyContact'", EditText.class);
    target.et_ContactNumber = Utils.findRequiredViewAsType(source, R.id.et_ContactNumber, "field 'et_ContactNumber'", EditText.class);
    target.et_ContactRelationship = Utils.findRequiredViewAsType(source, R.id.et_ContactRelationship, "field 'et_ContactRelationship'", EditText.class);
    target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", MyRadioButton.class);
    target.rb_woman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rb_woman'", MyRadioButton.class);
    target.ll_input_content = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'll_input_content'", ChildClickableLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleFile1Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tv_title = null;
    target.et_RealName = null;
    target.tv_Birthday = null;
    target.et_IDNumber = null;
    target.rg_Sex = null;
    target.et_PhoneNumber = null;
    target.sp_MaritalStatus = null;
    target.et_EmergencyContact = null;
    target.et_ContactNumber = null;
    target.et_ContactRelationship = null;
    target.rb_man = null;
    target.rb_woman = null;
    target.ll_input_content = null;

    // Detaching the listener drops its reference to the activity along with the field references.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}

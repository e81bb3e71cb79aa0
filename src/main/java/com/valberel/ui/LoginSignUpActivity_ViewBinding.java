/*
 * Binds LoginSignUpActivity's form views to its fields and sends clicks on five views to its
 * single onViewClicked method. Each required lookup throws at bind time, naming the field or
 * method, when the id is missing from the layout or the view has the wrong type. Clickable views
 * are also kept in fields here so unbind can remove their listeners. unbind nulls every bound
 * field on the activity and throws if called twice.
 */
package com.valberel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ceryle.segmentedbutton.SegmentedButton;
import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.valberel.R;
import com.valberel.ccp.CountryCodePicker;
import com.valberel.util.edittext.EditTextSFTextRegular;
import com.valberel.util.textview.TextViewSFDisplayRegular;
import com.valberel.util.textview.TextViewSFTextRegular;

public class LoginSignUpActivity_ViewBinding implements Unbinder {
  private LoginSignUpActivity target;

  /**
   * These five fields exist only so unbind can remove the click listeners.
   */
  private View view2131231138;

  private View view2131230847;

  private View view2131230852;

  private View view2131231431;

  private View view2131231463;

  @UiThread
  public LoginSignUpActivity_ViewBinding(LoginSignUpActivity target) {
    // The decor view is the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSignUpActivity_ViewBinding(final LoginSignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so a missing or wrongly typed view fails here
    // instead of on later use.
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.tabLogin = Utils.findRequiredViewAsType(source, R.id.tab_login, "field 'tabLogin'", SegmentedButton.class);
    target.tabSignup = Utils.findRequiredViewAsType(source, R.id.tab_signup, "field 'tabSignup'", SegmentedButton.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditTextSFTextRegular.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditTextSFTextRegular.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llSignup = Utils.findRequiredViewAsType(source, R.id.ll_signup, "field 'llSignup'", LinearLayout.class);
    // llBack needs both a field and a click handler, so the view is found once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131231138 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, which must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    target.segmentLoginGroup = Utils.findRequiredViewAsType(source, R.id.segmentLoginGroup, "field 'segmentLoginGroup'", SegmentedButtonGroup.class);
    target.etSEmail = Utils.findRequiredViewAsType(source, R.id.et_s_email, "field 'etSEmail'", EditTextSFTextRegular.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextSFTextRegular.class);
    target.etSPassword = Utils.findRequiredViewAsType(source, R.id.et_s_password, "field 'etSPassword'", EditTextSFTextRegular.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextViewSFDisplayRegular.class);
    view2131231463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFirstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'etFirstname'", EditTextSFTextRegular.class);
    target.etLastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'etLastname'", EditTextSFTextRegular.class);
    target.tvPhonePrefix = Utils.findRequiredViewAsType(source, R.id.tv_phone_prefix, "field 'tvPhonePrefix'", TextViewSFTextRegular.class);
    // btn_login, btn_signup and tv_forgot_password get no activity field; they are used only
    // through their clicks.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'onViewClicked'");
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onViewClicked'");
    view2131231431 = view;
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
    LoginSignUpActivity target = this.target;
    // Throws on a second unbind, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reaches these fields finds null.
    target.ccp = null;
    target.tabLogin = null;
    target.tabSignup = null;
    target.etEmail = null;
    target.etPassword = null;
    target.llLogin = null;
    target.llSignup = null;
    target.llBack = null;
    target.segmentLoginGroup = null;
    target.etSEmail = null;
    target.etPhone = null;
    target.etSPassword = null;
    target.tvRight = null;
    target.etFirstname = null;
    target.etLastname = null;
    target.tvPhonePrefix = null;

    // Listeners are removed through the views saved here, because the activity fields were nulled
    // above.
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231463.setOnClickListener(null);
    view2131231463 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131231431.setOnClickListener(null);
    view2131231431 = null;
  }
}

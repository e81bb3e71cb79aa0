/*
 * Binds an UpdatePasswordActivity to its layout. The right-hand text view and three password
 * inputs are stored in the activity's fields. Clicks on tv_right, ll_back and tv_save are
 * forwarded, debounced, to the activity's onViewClicked. unbind reverses this once and throws if
 * it is called again.
 */
package com.valberel.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberel.R;
import com.valberel.util.edittext.EditTextSFDisplayRegular;
import com.valberel.util.textview.TextViewSFDisplayRegular;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners; ll_back and tv_save have
   * no matching field in the activity.
   */
  private View tvRightView;

  private View llBackView;

  private View tvSaveView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // tv_right is both stored in a field and given a click handler, so it is found once and the
    // same view is cast and wired.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextViewSFDisplayRegular.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three password inputs are only found and cast; they get no listener.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditTextSFDisplayRegular.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditTextSFDisplayRegular.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditTextSFDisplayRegular.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_save has no field on the activity; it serves only as a click source for onViewClicked,
    // which receives it as its argument.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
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
    UpdatePasswordActivity target = this.target;
    // Guards against a second unbind, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;

    // Each stored view has its listener removed, which releases the activity captured by the
    // anonymous listener.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}

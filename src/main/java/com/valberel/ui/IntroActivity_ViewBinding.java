/*
 * Connects IntroActivity's two buttons to its onViewClicked handler and undoes that wiring on
 * unbind. The constructor looks up each required view in the given root, keeps it in a field and
 * gives it a debouncing click listener. unbind clears the target and removes both listeners, and a
 * second call throws.
 */
package com.valberel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberel.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View view2131230842;

  private View view2131230847;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_become_writer, "method 'onViewClicked'");
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131230847 = view;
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
    IntroActivity target = this.target;
    // Clearing target right after this check makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}

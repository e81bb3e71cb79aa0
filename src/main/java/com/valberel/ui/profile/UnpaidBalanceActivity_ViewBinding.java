/*
 * Connects an UnpaidBalanceActivity to the views in its layout, and later disconnects it. The
 * constructor looks up each view by id under a root view and stores it in the activity's fields.
 * It also attaches click listeners that forward to the activity's onViewClicked, and keeps the
 * views that hold those listeners. unbind must run once, after binding, to clear both the
 * activity's fields and those listeners.
 */
package com.valberel.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberel.R;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.valberel.util.textview.TextViewSFTextBold;
import com.valberel.util.textview.TextViewSFTextRegular;

public class UnpaidBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private UnpaidBalanceActivity target;

  /**
   * Views that were given a click listener are kept so that unbind can detach it.
   */
  private View tvPaymentStatusView;

  private View tvDateRangeView;

  /**
   * llBackView is held only here, because the activity has no field for ll_back, and unbind needs
   * it to remove the listener.
   */
  private View llBackView;

  @UiThread
  public UnpaidBalanceActivity_ViewBinding(UnpaidBalanceActivity target) {
    // Uses the activity window's decor view as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnpaidBalanceActivity_ViewBinding(final UnpaidBalanceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source. The description names both the field and the
    // method, so the error shows what failed to bind.
    view = Utils.findRequiredView(source, R.id.tv_payment_status, "field 'tvPaymentStatus' and method 'onViewClicked'");
    target.tvPaymentStatus = Utils.castView(view, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextViewSFTextRegular.class);
    tvPaymentStatusView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share one handler, which receives the clicked view and must
        // tell them apart itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_range, "field 'tvDateRange' and method 'onViewClicked'");
    target.tvDateRange = Utils.castView(view, R.id.tv_date_range, "field 'tvDateRange'", TextViewSFTextRegular.class);
    tvDateRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and need no local reference.
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNoOrders = Utils.findRequiredViewAsType(source, R.id.tv_no_orders, "field 'tvNoOrders'", TextViewSFDisplayBold.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextViewSFTextBold.class);
    target.tvBalanceText = Utils.findRequiredViewAsType(source, R.id.tv_balance_text, "field 'tvBalanceText'", TextViewSFTextRegular.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    // ll_back is only a click source: it is looked up but never stored in the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    UnpaidBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind fails the check above.
    this.target = null;

    target.tvPaymentStatus = null;
    target.tvDateRange = null;
    target.rvOrders = null;
    target.swipeRefreshLayout = null;
    target.tvNoOrders = null;
    target.tvBalance = null;
    target.tvBalanceText = null;
    target.llBalance = null;

    // Removing each listener releases the activity captured by the anonymous listener.
    tvPaymentStatusView.setOnClickListener(null);
    tvPaymentStatusView = null;
    tvDateRangeView.setOnClickListener(null);
    tvDateRangeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}

/*
 * Looks up the order-status views inside a root view, stores them in the fields of an
 * OrderStatusFragment, and routes taps on the cancel-application view to its onViewClicked method.
 * The constructor does all the binding. unbind reverses it once by clearing every field and
 * removing the click listener. Optional lookups let the same binding work with layouts that lack
 * some ids, while required lookups make a missing id fail at bind time instead of later.
 */
package com.valberel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberel.R;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.valberel.util.textview.TextViewSFDisplayRegular;
import com.valberel.util.textview.TextViewSFTextBold;

public class OrderStatusFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. Once it is null, it marks the bindings as cleared, so a
   * second unbind fails.
   */
  private OrderStatusFragment target;

  /**
   * Kept separately so that unbind can still remove the click listener after the fragment's own
   * field has been set to null.
   */
  private View tvCancelApplicationView;

  @UiThread
  public OrderStatusFragment_ViewBinding(final OrderStatusFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout has no view with that id, so fragment
    // code must null-check these thirteen fields before use.
    target.tvDays = Utils.findOptionalViewAsType(source, R.id.tv_days, "field 'tvDays'", TextViewSFDisplayBold.class);
    target.tvHours = Utils.findOptionalViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextViewSFDisplayBold.class);
    target.tvMinutes = Utils.findOptionalViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", TextViewSFDisplayBold.class);
    target.tvSecond = Utils.findOptionalViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextViewSFDisplayBold.class);
    target.rvFiles = Utils.findOptionalViewAsType(source, R.id.rv_files, "field 'rvFiles'", RecyclerView.class);
    target.tvFileName = Utils.findOptionalViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextViewSFDisplayBold.class);
    target.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tvDate'", TextViewSFDisplayRegular.class);
    target.tvWrId = Utils.findOptionalViewAsType(source, R.id.tv_wr_id, "field 'tvWrId'", TextViewSFDisplayBold.class);
    target.imgMenu = Utils.findOptionalViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    target.tvOrderStatus = Utils.findOptionalViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextViewSFDisplayBold.class);
    target.tvPaymentStatus = Utils.findOptionalViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextViewSFDisplayBold.class);
    target.llTimer = Utils.findOptionalViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    target.tvNoFiles = Utils.findOptionalViewAsType(source, R.id.tv_no_files, "field 'tvNoFiles'", TextViewSFDisplayBold.class);
    // From here on, each lookup is required: a missing id, or a view of another type, throws at
    // bind time and names the field in the message.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextViewSFTextBold.class);
    target.tvCanceledOrder = Utils.findRequiredViewAsType(source, R.id.tv_canceled_order, "field 'tvCanceledOrder'", TextViewSFDisplayBold.class);
    target.tvPricePerPage = Utils.findRequiredViewAsType(source, R.id.tv_price_per_page, "field 'tvPricePerPage'", TextViewSFDisplayRegular.class);
    target.tvTotalPages = Utils.findRequiredViewAsType(source, R.id.tv_total_pages, "field 'tvTotalPages'", TextViewSFDisplayRegular.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextViewSFDisplayBold.class);
    target.llCost = Utils.findRequiredViewAsType(source, R.id.ll_cost, "field 'llCost'", LinearLayout.class);
    target.tvAvailableStatus = Utils.findRequiredViewAsType(source, R.id.tv_available_status, "field 'tvAvailableStatus'", TextViewSFTextBold.class);
    target.llApplyCancel = Utils.findRequiredViewAsType(source, R.id.ll_apply_cancel, "field 'llApplyCancel'", LinearLayout.class);
    target.llStatusButton = Utils.findRequiredViewAsType(source, R.id.ll_status_button, "field 'llStatusButton'", LinearLayout.class);
    // The view is found and cast in two steps because the same instance serves as both the field
    // value and the click source.
    view = Utils.findRequiredView(source, R.id.tv_cancel_application, "field 'tvCancelApplication' and method 'onViewClicked'");
    target.tvCancelApplication = Utils.castView(view, R.id.tv_cancel_application, "field 'tvCancelApplication'", TextViewSFDisplayBold.class);
    tvCancelApplicationView = view;
    // The debouncing listener drops clicks that arrive before it is re-enabled, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'tvTimeLeft'", TextViewSFDisplayBold.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusFragment target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDays = null;
    target.tvHours = null;
    target.tvMinutes = null;
    target.tvSecond = null;
    target.rvFiles = null;
    target.tvFileName = null;
    target.tvDate = null;
    target.tvWrId = null;
    target.imgMenu = null;
    target.tvOrderStatus = null;
    target.tvPaymentStatus = null;
    target.llTimer = null;
    target.tvNoFiles = null;
    target.tvOrderNo = null;
    target.tvCanceledOrder = null;
    target.tvPricePerPage = null;
    target.tvTotalPages = null;
    target.tvTotal = null;
    target.llCost = null;
    target.tvAvailableStatus = null;
    target.llApplyCancel = null;
    target.llStatusButton = null;
    target.tvCancelApplication = null;
    target.tvTimeLeft = null;

    // Removing the listener breaks the view's reference to the anonymous listener, which captures
    // the fragment.
    tvCancelApplicationView.setOnClickListener(null);
    tvCancelApplicationView = null;
  }
}

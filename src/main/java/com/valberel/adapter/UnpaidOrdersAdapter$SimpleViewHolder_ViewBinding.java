/*
 * Connects the nine view fields of UnpaidOrdersAdapter.SimpleViewHolder to the views in one
 * inflated order row, and clears them again on unbind. The constructor resolves each id in source
 * and stores the view on the holder, so each id must exist in the row layout with the expected
 * class. unbind nulls the same fields and throws if it is called twice.
 */
package com.valberel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.valberel.R;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.valberel.util.textview.TextViewSFDisplayRegular;

public class UnpaidOrdersAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private UnpaidOrdersAdapter.SimpleViewHolder target;

  @UiThread
  public UnpaidOrdersAdapter$SimpleViewHolder_ViewBinding(UnpaidOrdersAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView only checks that the view is present, because the holder field is a plain
    // View and needs no cast.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextViewSFDisplayBold.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextViewSFDisplayRegular.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextViewSFDisplayRegular.class);
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextViewSFDisplayRegular.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextViewSFDisplayBold.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlItemView = Utils.findRequiredViewAsType(source, R.id.rl_itemview, "field 'rlItemView'", RelativeLayout.class);
    // This id must match the one getSwipeLayoutResourceId returns, since the swipe item manager
    // looks up the row's SwipeLayout by it.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeLayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnpaidOrdersAdapter.SimpleViewHolder target = this.target;
    // A null target marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any adapter code that reads these fields on the holder gets null.
    target.dividerLine = null;
    target.tvOrderid = null;
    target.tvDate = null;
    target.tvOrderStatus = null;
    target.tvPaymentStatus = null;
    target.tvPrice = null;
    target.llRight = null;
    target.rlItemView = null;
    target.swipeLayout = null;
  }
}

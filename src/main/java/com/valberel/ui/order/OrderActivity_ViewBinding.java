/*
 * Connects an OrderActivity's layout to that activity: each field on the activity gets its view,
 * found by id under a root view, and clicks on the delete and filter images and on the signup and
 * login buttons go to the activity's onViewClicked. The constructor does all the lookups and
 * attaches the listeners. unbind undoes both. The four clickable views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind works once per instance: it
 * clears target first, so a second call throws IllegalStateException.
 */
package com.valberel.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ceryle.segmentedbutton.SegmentedButton;
import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.valberel.R;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.valberel.util.textview.TextViewSFDisplayRegular;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private OrderActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View imgDeleteView;

  private View imgFilterView;

  private View btnSignupView;

  private View btnLoginView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups throw for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextViewSFDisplayBold.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextViewSFDisplayRegular.class);
    View view;
    // This view is both a field and a click source, so it is found once as a plain View and then
    // cast; the description names both uses for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all four clickable views and tells them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_filter, "field 'imgFilter' and method 'onViewClicked'");
    target.imgFilter = Utils.castView(view, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    imgFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    target.rlWithoutLogin = Utils.findRequiredViewAsType(source, R.id.rl_without_login, "field 'rlWithoutLogin'", RelativeLayout.class);
    target.llOrderView = Utils.findRequiredViewAsType(source, R.id.ll_order_view, "field 'llOrderView'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextViewSFDisplayBold.class);
    target.tvViewOrder = Utils.findRequiredViewAsType(source, R.id.tv_view_order, "field 'tvViewOrder'", TextViewSFDisplayRegular.class);
    target.tvNoOrders = Utils.findRequiredViewAsType(source, R.id.tv_no_orders, "field 'tvNoOrders'", TextViewSFDisplayBold.class);
    target.segmentGroup = Utils.findRequiredViewAsType(source, R.id.segmentGroup, "field 'segmentGroup'", SegmentedButtonGroup.class);
    target.tabAll = Utils.findRequiredViewAsType(source, R.id.tab_all, "field 'tabAll'", SegmentedButton.class);
    target.tabCompleted = Utils.findRequiredViewAsType(source, R.id.tab_completed, "field 'tabCompleted'", SegmentedButton.class);
    target.tabCurrent = Utils.findRequiredViewAsType(source, R.id.tab_current, "field 'tabCurrent'", SegmentedButton.class);
    // The signup button has a click binding but no field on the activity, so only this object
    // holds a reference to it.
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'onViewClicked'");
    btnSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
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
    OrderActivity target = this.target;
    // Stops a second unbind, since the fields below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means it no longer holds the views after unbind.
    target.tvTitle = null;
    target.tvInfo = null;
    target.imgDelete = null;
    target.imgFilter = null;
    target.rvOrders = null;
    target.rlWithoutLogin = null;
    target.llOrderView = null;
    target.swipeRefreshLayout = null;
    target.tvOrderTitle = null;
    target.tvViewOrder = null;
    target.tvNoOrders = null;
    target.segmentGroup = null;
    target.tabAll = null;
    target.tabCompleted = null;
    target.tabCurrent = null;

    // Each listener refers to target, so removing it means the views no longer reach the activity.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}

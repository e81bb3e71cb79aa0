/*
 * Lists orders in swipe-capable rows, colors each row by order status and payment status, and
 * opens a detail screen when a row is tapped. Data arrives through doRefresh, which replaces the
 * list and the filter type passed on to the detail screen; until then the adapter shows no rows.
 * Deletion takes two steps: showDeleteDialog asks for confirmation, then deleteOrders calls the
 * service through the hosting activity and removes the row once the response passes checkStatus.
 * The Context given to the constructor must be a BaseActivity, because both the click handler and
 * deletion cast it.
 */
package com.valberel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.valberel.R;
import com.valberel.model.GeneralModel;
import com.valberel.model.OrderModel;
import com.valberel.ui.BaseActivity;
import com.valberel.ui.order.OrderDetailsActivity;
import com.valberel.util.Constants;
import com.valberel.util.Utils;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.valberel.util.textview.TextViewSFDisplayRegular;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnpaidOrdersAdapter extends RecyclerSwipeAdapter<UnpaidOrdersAdapter.SimpleViewHolder> {

    /**
     * Null until doRefresh runs. It is stored without copying and is shrunk in place by
     * deleteOrders.
     */
    private List<OrderModel.Data> mDataset;
    private Context mContext;
    /**
     * Forwarded unchanged to OrderDetailsActivity as the FILTER_TYPE extra.
     */
    private String filterType;

    public UnpaidOrdersAdapter(Context context) {
        mContext = context;
    }

    /**
     * Inflates the item views
     */
    @Override
    @NonNull
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unpaid_order_items, parent, false);
        return new SimpleViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void doRefresh(List<OrderModel.Data> mDataset, String type) {
        this.mDataset = mDataset;
        this.filterType = type;
        notifyDataSetChanged();
    }

    /**
     * Binds each item in the ArrayList to a view
     */
    @Override
    public void onBindViewHolder(@NonNull final SimpleViewHolder holder, final int position) {
        // Made final so the click handler opens the order that was bound here.
        final OrderModel.Data item = mDataset.get(position);

        holder.rlItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra(Constants.ORDER_DATA, item);
                intent.putExtra(Constants.FILTER_TYPE, filterType);
                // openToLeft runs right after the launch, on mContext cast to BaseActivity.
                mContext.startActivity(intent);
                ((BaseActivity) mContext).openToLeft();
            }
        });

        holder.tvOrderid.setText(item.orderNumber);
        // Turns the month-day-year time stamp with seconds into a short month name, day and year.
        holder.tvDate.setText(Utils.changeDateFormat("MM-dd-yyyy hh:mm:ss", "MMM d, yyyy", item.orderDate));
        // The total is shown as stored, behind a dollar sign, with no rounding or formatting.
        holder.tvPrice.setText("$" + item.total);
        // Swiping is turned off on each bind, so dragging does not reveal the row's swipe panel.
        holder.swipeLayout.setSwipeEnabled(false);

        // The status is compared ignoring case: completed is green, awarded or processing is blue,
        // and anything else gets the waiting colors. orderStatusName must be non-null. Every
        // branch sets both the divider and the badge, so recycled rows keep no old colors.
        if (item.orderStatusName.equalsIgnoreCase(Constants.ORDER_COMPLETED)) {
            holder.dividerLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green));
            holder.tvOrderStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.completed_button_bg));
        } else if (item.orderStatusName.equalsIgnoreCase(Constants.ORDER_AWARDED) ||
                item.orderStatusName.equalsIgnoreCase(Constants.ORDER_PROCESSING)) {
            holder.dividerLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue));
            holder.tvOrderStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.blue_button_bg));
        } else {
            holder.dividerLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.reset_pw_btn));
            holder.tvOrderStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.waiting_button_bg));
        }
        holder.tvOrderStatus.setText(item.orderStatusName);


        // item.paymentStatus =1 ->unpaid
        // item.paymentStatus =2 ->paid
        // any other value ->hold
        if (item.paymentStatus.equalsIgnoreCase("2")) {
            holder.tvPaymentStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.green_button_bg));
            holder.tvPaymentStatus.setText(mContext.getString(R.string.paid));

        } else if (item.paymentStatus.equalsIgnoreCase("1")) {
            holder.tvPaymentStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.waiting_button_bg));
            holder.tvPaymentStatus.setText(mContext.getString(R.string.unpaid));

        } else {
            holder.tvPaymentStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.blue_button_bg));
            holder.tvPaymentStatus.setText(mContext.getString(R.string.hold));
        }

        // Hands the row to the swipe library's item manager, which keeps each position's open or
        // closed state across recycled views.
        mItemManger.bindView(holder.itemView, position);
    }

    // Return the size of your data
    @Override
    public int getItemCount() {
        // A null list gives zero rows, which covers the time before doRefresh.
        return mDataset != null ? mDataset.size() : 0;
    }

    /**
     * Provide a reference to the type of views you're using
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_orderid)
        TextViewSFDisplayBold tvOrderid;

        @BindView(R.id.tv_date)
        TextViewSFDisplayRegular tvDate;

        @BindView(R.id.tv_order_status)
        TextViewSFDisplayRegular tvOrderStatus;

        @BindView(R.id.tv_payment_status)
        TextViewSFDisplayRegular tvPaymentStatus;

        @BindView(R.id.tv_price)
        TextViewSFDisplayBold tvPrice;

        @BindView(R.id.divider_line)
        View dividerLine;

        @BindView(R.id.ll_right)
        LinearLayout llRight;

        @BindView(R.id.rl_itemview)
        RelativeLayout rlItemView;

        @BindView(R.id.swipe)
        SwipeLayout swipeLayout;

        SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe manager which child of each row is the SwipeLayout; the id is the same
        // for every position.
        return R.id.swipe;
    }


    /*
    Delete Order Dialog
     */
    private void showDeleteDialog(final String orderId, final SwipeLayout swipeLayout, final int position) {
        // Reuses the dialog_edit_order layout with its buttons relabelled no and yes. The orderId
        // is put into delete_order_text with String.format and rendered as HTML.
        final Dialog dialog;
        dialog = new Dialog(mContext, R.style.Theme_AppCompat_Dialog);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.dialog_edit_order);
        dialog.setCancelable(true);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvChatNow = dialog.findViewById(R.id.tv_chat_now);
        tvMessage.setText(Utils.fromHtml(String.format(mContext.getString(R.string.delete_order_text), orderId)));
        tvCancel.setText(mContext.getString(R.string.no));
        tvChatNow.setText(mContext.getString(R.string.yes));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvChatNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so it is gone while the
                // progress indicator shows.
                dialog.dismiss();
                deleteOrders(orderId, swipeLayout, position);
            }
        });

        // The window attributes are copied and centered, then applied after show() together with a
        // transparent background, so only the layout's own shape is visible.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.CENTER;
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(params);
    }


    private void deleteOrders(String order_id, final SwipeLayout swipeLayout, final int position) {
        final BaseActivity activity = ((BaseActivity) mContext);
        // When there is no network, nothing happens: no request is sent and no message is shown.
        if (activity != null && activity.isNetworkConnected()) {
            activity.showProgress();
            Call<GeneralModel> call = activity.getService().deleteOrder(activity.getAccessToken(),
                    activity.getLoginUserId(), order_id);
            call.enqueue(new Callback<GeneralModel>() {
                @Override
                public void onResponse(final Call<GeneralModel> call, final Response<GeneralModel> response) {
                    if (response.body() != null) {
                        // checkStatus decides from the body whether the deletion succeeded; only
                        // then is the row removed.
                        if (activity.checkStatus(response.body())) {
                            mItemManger.removeShownLayouts(swipeLayout);
                            // Removes by the position captured when the dialog was opened, so the
                            // list must not have changed since then.
                            mDataset.remove(position);
                            notifyItemRemoved(position);
                            // Rebinds the rows from position onward so their captured positions
                            // shift down. Example: deleting row 2 of 5 leaves 4 rows, and the
                            // former row 3 is rebound as row 2.
                            notifyItemRangeChanged(position, mDataset.size());
                            mItemManger.closeAllItems();
                            Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The progress indicator is hidden for every response, including a null body
                    // or a failed status.
                    activity.hideProgress();
                }

                @Override
                public void onFailure(final Call<GeneralModel> call, final Throwable t) {
                    // failureError receives a fixed message rather than the Throwable's text.
                    activity.failureError("delete Order failed");
                }
            });
        }
    }

}

/*
 * A tab on the order details screen that either submits the writer's application for an order,
 * with a comment and a rating, or withdraws an application already made. The order comes in
 * through the fragment arguments. The hosting OrderDetailsActivity's isAvailableOrders decides
 * which of the two panels is offered. Both requests go through the host's service with its access
 * token and end in reloadOrder, which asks the host to fetch the order again. The fragment casts
 * its activity to OrderDetailsActivity, so it must be hosted there.
 */
package com.valberel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.valberel.R;
import com.valberel.model.GeneralModel;
import com.valberel.model.OrderModel;
import com.valberel.ui.order.OrderDetailsActivity;
import com.valberel.util.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apply tab: an available order takes the writer's comment and rating and applies; an order the
 * writer bid on offers to cancel the application instead.
 */
public class OrderApplyFragment extends BaseFragment {

    private OrderModel.Data data;
    private EditText etComment;
    private RatingBar ratingBar;

    /**
     * Putting the order into the arguments as a Serializable lets the platform recreate the
     * fragment with the same order after a configuration change.
     */
    public static OrderApplyFragment newInstanace(OrderModel.Data data) {
        OrderApplyFragment fragment = new OrderApplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constants.ORDER_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_apply, container, false);
        data = (OrderModel.Data) getArguments().getSerializable(Constants.ORDER_DATA);
        etComment = view.findViewById(R.id.et_comment);
        ratingBar = view.findViewById(R.id.rating_bar);
        boolean available = ((OrderDetailsActivity) activity).isAvailableOrders();
        // Exactly one of the two panels is visible: the apply form for an available order, the
        // cancel button otherwise.
        view.findViewById(R.id.ll_apply).setVisibility(available ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_cancel_application).setVisibility(available ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyJob();
            }
        });
        view.findViewById(R.id.tv_cancel_application).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelApplication();
            }
        });
        return view;
    }

    private void applyJob() {
        String comment = etComment.getText().toString().trim();
        // Only the comment is required. The rating is sent as the float's text, e.g. three and a
        // half stars becomes "3.5", and an untouched bar sends its current value.
        if (activity.isEmpty(comment)) {
            activity.validationError("Please enter comment");
            return;
        }
        // Offline, the tap stops here before any progress is shown or any request is sent.
        if (!activity.isNetworkConnected()) return;
        activity.showProgress();
        activity.getService().applyJob(Constants.APPLY_JOB, activity.getWriterId(), data.orderId, comment,
                String.valueOf(ratingBar.getRating()), activity.getAccessToken()).enqueue(new Callback<GeneralModel>() {
            @Override
            public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                reloadOrder(response.body());
            }

            @Override
            public void onFailure(Call<GeneralModel> call, Throwable t) {
                activity.failureError("apply failed");
            }
        });
    }

    private void cancelApplication() {
        if (!activity.isNetworkConnected()) return;
        activity.showProgress();
        // Cancelling identifies the user with getLoginUserId, whereas applying sends getWriterId.
        activity.getService().cancelApplication(Constants.CANCEL_APPLICATION, activity.getLoginUserId(), data.orderId,
                activity.getAccessToken()).enqueue(new Callback<GeneralModel>() {
            @Override
            public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                reloadOrder(response.body());
            }

            @Override
            public void onFailure(Call<GeneralModel> call, Throwable t) {
                activity.failureError("cancel failed");
            }
        });
    }

    /**
     * Shows the server's answer and, on success, loads the order again.
     */
    private void reloadOrder(GeneralModel model) {
        activity.hideProgress();
        if (activity.checkStatus(model)) {
            Toast.makeText(activity, model.msg, Toast.LENGTH_SHORT).show();
            ((OrderDetailsActivity) activity).getOrderById(data.orderId);
        }
    }
}

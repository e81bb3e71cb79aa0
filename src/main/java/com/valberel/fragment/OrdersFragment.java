/*
 * Shows one category of orders in a pull-to-refresh list. newInstanace stores the category and a
 * my-orders flag as arguments. onCreateView binds the views, then init maps the category to a
 * request type, loads the list and registers the refresh handler. getOrders calls the service
 * asynchronously, parses the reply into orderArrayList, and hands it to setAdapter, which shows
 * either the rows or an empty message. isPullToRefresh decides whether a load shows the activity's
 * blocking progress or only the swipe spinner.
 */
package com.valberel.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.util.Attributes;
import com.valberel.R;
import com.valberel.adapter.UnpaidOrdersAdapter;
import com.valberel.model.OrderModel;
import com.valberel.util.Constants;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.tv_no_orders)
    TextViewSFDisplayBold tvNoOrders;

    /**
     * Created on the first non-empty result and reused for every later refresh.
     */
    private UnpaidOrdersAdapter mAdapter;
    private List<OrderModel.Data> orderArrayList;
    /**
     * filterType keeps its default of Constants.ALL when orderType matches no case below.
     */
    private String orderType, filterType = Constants.ALL;
    private boolean isPullToRefresh = false, isMyOrders = false, isScreenVisible = false;

    /**
     * Arguments are kept by the fragment across recreation, so init can read the category back
     * from them.
     */
    public static OrdersFragment newInstanace(String type, boolean isMyOrders) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        args.putString(Constants.ORDER_TYPE, type);
        args.putBoolean(Constants.IS_MY_ORDER, isMyOrders);
        fragment.setArguments(args);
        return fragment;
    }

    public OrdersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding must come before init, because init uses rvOrders and swipeRefreshLayout.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isScreenVisible = isVisibleToUser;
    }

    public void init() {
        if (getArguments() != null) {
            orderType = getArguments().getString(Constants.ORDER_TYPE);
            isMyOrders = getArguments().getBoolean(Constants.IS_MY_ORDER);
        }

        // orderType must be non-null, since switching on a null String throws
        // NullPointerException. It is only set when the fragment was given arguments.
        switch (orderType) {
            case Constants.ALL:
                // For example, ALL with isMyOrders true requests GET_MY_ORDERS, and ALL with false
                // requests GET_NEW_ORDERS.
                filterType = isMyOrders ? Constants.GET_MY_ORDERS : Constants.GET_NEW_ORDERS;
                break;

            case Constants.AVAILABLE:
                filterType = Constants.GET_AVAILABLE_ORDERS;
                break;

            case Constants.FOR_BID:
                filterType = Constants.GET_ORDERS_FOR_BID;
                break;

            case Constants.CURRENT:
                filterType = Constants.GET_CURRENT_ORDERS;
                break;

            case Constants.COMPLETED:
                filterType = Constants.GET_COMPLETED_ORDERS;
                break;

            case Constants.CANCELLED:
                filterType = Constants.GET_CANCELED_ORDERS;
                break;

            case Constants.REVISION:
                filterType = Constants.GET_REVISION_ORDERS;
                break;
        }

        orderArrayList = new ArrayList<>();
        rvOrders.setLayoutManager(new LinearLayoutManager(activity));

        // The first load shows the blocking progress, because isPullToRefresh is still false.
        getOrders(filterType);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before loading so getOrders skips the blocking progress, since the swipe
                // spinner is already showing.
                isPullToRefresh = true;
                getOrders(filterType);
            }
        });
    }

    public void getOrders(String type) {
        // With no network, only the spinner is stopped. The list stays as it was and no request is
        // made.
        if (!activity.isNetworkConnected()) {
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            return;
        }

        if (!isPullToRefresh)
            activity.showProgress();

        // Retrofit delivers these callbacks on the main thread, so they can touch views directly.
        activity.getService().getOrder(type, activity.getLoginUserId(), activity.getAccessToken()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    isPullToRefresh = false;
                    // The list is reset before parsing, so a bad status or a parse exception leads
                    // to the empty state rather than stale rows.
                    orderArrayList = new ArrayList<>();
                    // The body is turned back into JSON text so that checkStatus and getModel can
                    // work on a string.
                    String resOrders = new Gson().toJson(response.body());
                    if (activity.checkStatus(resOrders)) {
                        Log.e("Orders Response", resOrders);
                        OrderModel orderModel = activity.getModel(resOrders, OrderModel.class);
                        orderArrayList = orderModel.data;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even after an exception, so the screen always moves to either rows or the
                // empty message.
                setAdapter();
                activity.hideProgress();

                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On failure the list and adapter are left as they were, and only the flag and
                // spinner are reset.
                activity.failureError("Order failed");
                isPullToRefresh = false;

                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * A non-empty list hides the message and passes the rows and filterType to the adapter. A null
     * or empty list clears the adapter through doRefresh(null) and shows the message.
     */
    public void setAdapter() {
        if (orderArrayList != null && orderArrayList.size() > 0) {
            tvNoOrders.setVisibility(View.GONE);

            if (mAdapter == null) {
                mAdapter = new UnpaidOrdersAdapter(activity);
                mAdapter.setMode(Attributes.Mode.Single);
            }

            mAdapter.doRefresh(orderArrayList, filterType);

            // The adapter is attached only once. Later refreshes update it through doRefresh
            // alone.
            if (rvOrders != null && rvOrders.getAdapter() == null)
                rvOrders.setAdapter(mAdapter);

        } else {
            if (mAdapter != null)
                mAdapter.doRefresh(null, filterType);
            tvNoOrders.setVisibility(View.VISIBLE);
        }
    }
}

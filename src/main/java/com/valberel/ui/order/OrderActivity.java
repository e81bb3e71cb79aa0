/*
 * Loads the writer's orders into an UnpaidOrdersAdapter list; the selected segment chooses the
 * request type, and a segment tap or a swipe reloads it. On every resume, onResume switches
 * between the logged-out panel and the order view, so a login made on the login screen shows the
 * orders as soon as this screen returns. isPullToRefresh tells getOrders that the swipe spinner is
 * already showing, so the full progress dialog is skipped for swipes.
 */
package com.valberel.ui.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ceryle.segmentedbutton.SegmentedButton;
import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.google.gson.Gson;
import com.valberel.R;
import com.valberel.adapter.UnpaidOrdersAdapter;
import com.valberel.model.OrderModel;
import com.valberel.ui.BaseActivity;
import com.valberel.ui.profile.UnpaidBalanceActivity;
import com.valberel.util.Constants;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.valberel.util.textview.TextViewSFDisplayRegular;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Order tab: the writer's own orders in the segments All, Completed and Current. Without a login
 * it offers login and sign-up instead, and loads the orders when it resumes after a login.
 */
public class OrderActivity extends BaseActivity {

    /**
     * Indexed by the segment position: 0 All, 1 Completed, 2 Current. The segment group must keep
     * this order and have these three buttons.
     */
    private static final String[] SEGMENT_METHODS = {Constants.GET_MY_ORDERS, Constants.GET_COMPLETED_ORDERS, Constants.GET_CURRENT_ORDERS};

    @BindView(R.id.tvTitle)
    TextViewSFDisplayBold tvTitle;
    @BindView(R.id.tvInfo)
    TextViewSFDisplayRegular tvInfo;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.rl_without_login)
    RelativeLayout rlWithoutLogin;
    @BindView(R.id.ll_order_view)
    RelativeLayout llOrderView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_order_title)
    TextViewSFDisplayBold tvOrderTitle;
    @BindView(R.id.tv_view_order)
    TextViewSFDisplayRegular tvViewOrder;
    @BindView(R.id.tv_no_orders)
    TextViewSFDisplayBold tvNoOrders;
    @BindView(R.id.segmentGroup)
    SegmentedButtonGroup segmentGroup;
    @BindView(R.id.tab_all)
    SegmentedButton tabAll;
    @BindView(R.id.tab_completed)
    SegmentedButton tabCompleted;
    @BindView(R.id.tab_current)
    SegmentedButton tabCurrent;

    private UnpaidOrdersAdapter mAdapter;
    /**
     * Set by the swipe listener and cleared when the request answers or fails, so only the request
     * started by that swipe skips the progress dialog.
     */
    private boolean isPullToRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        rvOrders.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UnpaidOrdersAdapter(this);
        rvOrders.setAdapter(mAdapter);

        segmentGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                getOrders();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPullToRefresh = true;
                getOrders();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isLogin is read on every resume, so the panels follow logins and logouts made on other
        // screens.
        rlWithoutLogin.setVisibility(isLogin() ? View.GONE : View.VISIBLE);
        llOrderView.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        if (isLogin()) {
            getOrders();
        }
    }

    public void getOrders() {
        if (!isNetworkConnected()) {
            // Offline, the swipe spinner is stopped so it does not keep spinning with no request
            // running.
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (!isPullToRefresh)
            showProgress();

        // Captured before the call, so the response is labelled with the segment that was asked
        // for even if the user switches segments meanwhile.
        final String type = SEGMENT_METHODS[segmentGroup.getPosition()];
        getService().getOrder(type, getLoginUserId(), getAccessToken()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                isPullToRefresh = false;
                List<OrderModel.Data> orders = null;
                // The untyped body is turned back into JSON so checkStatus can test it and
                // getModel can parse it as an OrderModel.
                String json = new Gson().toJson(response.body());
                if (checkStatus(json)) {
                    orders = getModel(json, OrderModel.class).data;
                }
                // A failed status leaves orders null. That null goes to the adapter and shows the
                // no-orders text, as an empty list does.
                mAdapter.doRefresh(orders, type);
                tvNoOrders.setVisibility(orders == null || orders.isEmpty() ? View.VISIBLE : View.GONE);
                hideProgress();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                isPullToRefresh = false;
                failureError("Order failed");
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick({R.id.img_delete, R.id.img_filter, R.id.btn_signup, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_filter:
                redirectActivity(UnpaidBalanceActivity.class);
                break;
            // The last flag is false here, so after a login the login screen just closes and this
            // tab's onResume reloads the orders.
            case R.id.btn_signup:
                goToLoginSignup(false, false);
                break;
            case R.id.btn_login:
                goToLoginSignup(true, false);
                break;
        }
    }
}

/*
 * Shows the details of one order as swipeable pages. onCreate reads an order summary and a filter
 * type from the intent and uses them to choose the page labels and three flags. It then fetches
 * the full order by id, and the pages are built only once that fetch succeeds. setupViewPager adds
 * fragments according to the flags, and setupTabText labels tabs by index from tabText, so the
 * flags and the labels must describe the same pages in the same order. A failed status sets
 * isRefresh so the next onResume fetches again, and cancelOrderUi switches the screen to the
 * single Status page and fetches again.
 */
package com.valberel.ui.order;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valberel.R;
import com.valberel.fragment.OrderApplyFragment;
import com.valberel.fragment.OrderDetailsFragment;
import com.valberel.fragment.OrderFilesFragment;
import com.valberel.fragment.OrderStatusFragment;
import com.valberel.fragment.UploadPaperFragment;
import com.valberel.model.OrderByIdModel;
import com.valberel.model.OrderModel;
import com.valberel.ui.BaseActivity;
import com.valberel.util.Constants;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.valberel.util.textview.TextViewSFTextBold;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_order_no)
    TextViewSFDisplayBold tvOrderNo;
    @BindView(R.id.tv_no_order)
    TextViewSFTextBold tvNoOrder;
    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;

    /**
     * Order summary from the intent; its orderId drives every fetch, and its orderType chooses the
     * pages.
     */
    private OrderModel.Data data;
    /**
     * Label for tab i at index i; stays null when neither the order type nor the filter type is
     * set, and then setupTabText adds no custom views.
     */
    private String[] tabText;
    /**
     * Set when a fetch returns a failed status, so the next onResume repeats the fetch once.
     */
    private boolean isRefresh = false;
    private boolean isCancelledOrder = false;
    /**
     * Adds OrderApplyFragment as the fourth page, whose tab reads Apply or Cancel depending on the
     * case.
     */
    private boolean isAvailableForBidOrder = false;
    private boolean isCurrentCompleteOrder = false;
    /**
     * Set only for the two "available" cases; pages read it through isAvailableOrders.
     */
    private boolean isAvailable = false;

    /**
     * filterType is consulted only when orderType is null or empty.
     */
    public String orderType,filterType;
    /**
     * Full order from the server; null until the first successful fetch, and pages can read or
     * replace it through the getter and setter.
     */
    private OrderByIdModel.Data orderData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);



        if (getIntent() != null) {
            data = (OrderModel.Data) getIntent().getSerializableExtra(Constants.ORDER_DATA);
            filterType = getIntent().getStringExtra(Constants.FILTER_TYPE);
            orderType = data.orderType;
        }

        if (data == null) {
            return;
        } else {
            // The order type takes precedence over the filter type. Example: with an empty
            // orderType and filterType GET_ORDERS_FOR_BID, the labels are Status, Details, Files,
            // Cancel, and OrderApplyFragment becomes the fourth page.
            if (orderType != null && !isEmpty(orderType)) {
                switch (orderType) {
                    case Constants.AVAILABLE_ORDER:
                        isAvailableForBidOrder = true;
                        isAvailable = true;
                        tabText = new String[]{"Status", "Details", "Files", "Apply"};
                        break;

                    case Constants.FORBID_ORDER:
                        isAvailableForBidOrder = true;
                        tabText = new String[]{"Status", "Details", "Files", "Cancel"};
                        break;

                    case Constants.COMPLETED_ORDER:
                    case Constants.CURRENT_ORDER:
                        isCurrentCompleteOrder = true;
                        tabText = new String[]{"Status", "Details", "Files", "Upload"};
                        break;

                    case Constants.CANCELED_ORDER:
                        isCancelledOrder = true;
                        tabText = new String[]{"Status"};
                        // setupTabs shows llTabs only when the strip is visible, so hiding the
                        // strip here keeps that step from running.
                        tabLayout.setVisibility(View.GONE);
                        break;

                    default:
                        tabText = new String[]{"Status", "Details", "Files"};
                        break;
                }


            }else if(filterType !=null && !isEmpty(filterType)){
                switch (filterType) {
                    case Constants.GET_AVAILABLE_ORDERS:
                        isAvailableForBidOrder = true;
                        isAvailable = true;
                        tabText = new String[]{"Status", "Details", "Files", "Apply"};
                        break;

                    case Constants.GET_ORDERS_FOR_BID:
                        isAvailableForBidOrder = true;
                        tabText = new String[]{"Status", "Details", "Files", "Cancel"};
                        break;

                    // These three filter types all give the same four pages ending in Upload.
                    case Constants.GET_COMPLETED_ORDERS:
                    case Constants.GET_ORDERS_STATUS_WISE:
                    case Constants.GET_CURRENT_ORDERS:
                        isCurrentCompleteOrder = true;
                        tabText = new String[]{"Status", "Details", "Files", "Upload"};
                        break;

                    case Constants.GET_CANCELED_ORDERS:
                        isCancelledOrder = true;
                        tabText = new String[]{"Status"};
                        tabLayout.setVisibility(View.GONE);
                        break;

                    default:
                        tabText = new String[]{"Status", "Details", "Files"};
                        break;
                }
            }
        }
        // Runs even when neither type was set; the pages then fall to the three-fragment layout
        // with no labels.
        tvOrderNo.setText(data.orderNumber);
        // The tabs are not built here; setupTabs runs only after this fetch succeeds.
        getOrderById(data.orderId);
    }

    /**
     * After a cancel the order shows as a cancelled one: the Status page only, without the strip.
     */
    public void cancelOrderUi(){
        isCancelledOrder = true;
        tabText = new String[]{"Status"};
        tabLayout.setVisibility(View.GONE);
        // The new fetch rebuilds the pager with isCancelledOrder set, so only the Status fragment
        // is added even if isAvailableForBidOrder is still true.
        getOrderById(data.orderId);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before fetching; if the status fails again, the response handler
        // sets it again.
        if (isRefresh) {
            isRefresh = false;
            getOrderById(data.orderId);
        }
    }

    /**
     * The order of steps matters: the adapter is set first, then setupWithViewPager makes one tab
     * per page, and only then can setupTabText attach custom views by index. Example: four pages
     * give tabs 0 to 3, and tab 0 starts with the selected style.
     */
    public void setupTabs() {
        setupViewPager(viewPager);

        // The listeners of an earlier load go, so each tab change runs one listener.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The custom view comes from setupTabText; the null check covers a tab
                        // that has none.
                        TextView tabText = (TextView) tab.getCustomView();
                        // The typeface is loaded from the assets on every selection.
                        Typeface tf = Typeface.createFromAsset(getAssets(), Constants.SFDISPLAY_BOLD);
                        if (null != tabText) {
                            tabText.setTypeface(tf);
                            tabText.setTextColor(Color.BLACK);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        TextView tabText = (TextView) tab.getCustomView();
                        Typeface tf = Typeface.createFromAsset(getAssets(), Constants.SFDISPLAY_REGULAR);
                        if (null != tabText) {
                            tabText.setTypeface(tf);
                            tabText.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.textColorAccent));
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

        setupTabText();
        if (tabLayout.getVisibility() == View.VISIBLE) {
            llTabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when offline: it shows no progress and does not set isRefresh.
     */
    public void getOrderById(String order_id) {

        if (!isNetworkConnected()) {
            return;
        }

        showProgress();


        // The request carries the order-detail action, the logged-in user's id, the order id and
        // the access token.
        Call<OrderByIdModel> call = getService().getOrderById(Constants.ORDER_DETAIL, getLoginUserId(),order_id,getAccessToken());
        call.enqueue(new Callback<OrderByIdModel>() {
            @Override
            public void onResponse(Call<OrderByIdModel> call, Response<OrderByIdModel> response) {
                OrderByIdModel orderByIdModel = response.body();
                // On success the order is stored before setupTabs, so the new pages can read it
                // through getOrderData.
                if (checkStatus(orderByIdModel)) {
                    orderData = orderByIdModel.data;
                    setupTabs();
                } else {
                    // Marks the screen for one retry on the next onResume and replaces the pager
                    // with the no-order text.
                    isRefresh = true;
                    viewPager.setVisibility(View.GONE);
                    tvNoOrder.setVisibility(View.VISIBLE);
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<OrderByIdModel> call, Throwable t) {
                failureError(getString(R.string.order_details_not_found));
                viewPager.setVisibility(View.GONE);
                tvNoOrder.setVisibility(View.VISIBLE);
            }
        });
    }

    public boolean isAvailableOrders() {
        return isAvailable;
    }

    /**
     * Reads from the intent summary, so it matches the orderType field set in onCreate.
     */
    public String orderType() {
        return data.orderType;
    }

    public String getFilterType() {
        return filterType;
    }

    public OrderByIdModel.Data getOrderData(){
        return orderData;
    }

    public void setOrderData(OrderByIdModel.Data orderData){
        this.orderData = orderData;
    }

    private void setupTabText() {
        if (tabText != null && tabText.length > 0) {
            for (int i = 0; i < tabText.length; i++) {
                // Tab 0 gets the selected layout because the pager starts on page 0; the tab
                // listener restyles tabs from then on.
                int layout_resource = R.layout.custom_tab_text_unselect;
                if (i == 0) {
                    layout_resource = R.layout.custom_tab_text_select;
                }
                TextView tv = (TextView) LayoutInflater.from(this).inflate(layout_resource, null);
                tv.setText(tabText[i]);
                // Expects a tab at every index of tabText, which holds when the labels match the
                // pages that setupViewPager added.
                tabLayout.getTabAt(i).setCustomView(tv);
            }
            // Keeps every page alive: with 4 tabs the limit is 3, so no page is destroyed while
            // swiping.
            viewPager.setOffscreenPageLimit(tabLayout.getTabCount() - 1);
        }
    }

    /**
     * A new adapter is built on each call. Pages are always Status, then Details and Files unless
     * the order is cancelled, then Apply or Upload; the onCreate switches never set both of those
     * flags.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(OrderStatusFragment.newInstanace(data), getString(R.string.status));
        if (!isCancelledOrder) {
            adapter.addFrag(OrderDetailsFragment.newInstanace(false), getString(R.string.details));
            adapter.addFrag(OrderFilesFragment.newInstanace(false), getString(R.string.files));
            if (isAvailableForBidOrder) {
                adapter.addFrag(OrderApplyFragment.newInstanace(data), getString(R.string.apply));
            }
            if (isCurrentCompleteOrder) {
                adapter.addFrag(UploadPaperFragment.newInstanace(data), getString(R.string.upload));
            }
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * One handler for the back row and the chat view; clicks reach it through the binding class.
     */
    @OnClick({R.id.ll_back, R.id.tv_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;

            case R.id.tv_chat:
                // Opens the Intercom messenger.
                Intercom.client().displayMessenger();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishToBottom();
    }

    /**
     * Holds the pages in the order addFrag was called, so page i is the i-th fragment added.
     * Titles are stored, but getPageTitle returns null, so tab text comes only from the custom
     * views.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}

/*
 * Shows a list of orders filtered by payment status, order type and date, together with the
 * balance for the chosen payment status. init builds two half-month presets for the current month
 * and loads the first one. getOrders sends every filter field to the service, and setAdapter then
 * shows either the list or the empty state. Two top-anchored dialogs edit the shared filter fields
 * through onClick, and their Apply action reloads the list. Both dialogs reuse the single dialog
 * field and the tvCancel and tvApply fields, so Cancel and Apply act on whichever dialog was built
 * last.
 */
package com.valberel.ui.profile;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valberel.R;
import com.valberel.adapter.UnpaidOrdersAdapter;
import com.valberel.model.OrderModel;
import com.valberel.ui.BaseActivity;
import com.valberel.util.Constants;
import com.valberel.util.Utils;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.valberel.util.textview.TextViewSFTextBold;
import com.valberel.util.textview.TextViewSFTextRegular;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UnpaidBalanceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_date_range)
    TextViewSFTextRegular tvDateRange;
    @BindView(R.id.tv_payment_status)
    TextViewSFTextRegular tvPaymentStatus;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_no_orders)
    TextViewSFDisplayBold tvNoOrders;
    @BindView(R.id.tv_balance_text)
    TextViewSFTextRegular tvBalanceText;
    @BindView(R.id.tv_balance)
    TextViewSFTextBold tvBalance;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    /**
     * Created lazily on the first non-empty response and reused afterwards, so every later load
     * goes through doRefresh.
     */
    private UnpaidOrdersAdapter mAdapter;
    /**
     * Replaced with a new list on each response rather than changed in place. It stays empty when
     * the status check fails or parsing throws.
     */
    private List<OrderModel.Data> orderArrayList;
    /**
     * True only while a swipe refresh is running, because the swipe spinner replaces the progress
     * dialog then. Both callbacks and the offline branch reset or stop the refresh.
     */
    private boolean isPullToRefresh = false;
    private String paymentStatus = Constants.UNPAID_PAYMENT_STATUS;
    private String orderType = Constants.COMPLETED_ORDER;
    /**
     * Chooses which request fields matter: BETWEEN_DATE uses startDate and endDate,
     * MONTH_YEAR_DATE uses specMonthYear as "year.MM", YEAR_ONLY_DATE uses specMonthYear as the
     * year alone, and ALL_DATE uses none of them. It starts empty, but init sets it to
     * BETWEEN_DATE before the first load.
     */
    private String dateType = "";
    private String specMonthYear = "";
    /**
     * Only meaningful under BETWEEN_DATE. It is true when the range came from the two date
     * pickers, and false when it came from one of the half-month presets.
     */
    private boolean isSpecificDate = false;
    /**
     * Picks which preset is selected when isSpecificDate is false. It starts true to match the
     * first range that init loads.
     */
    private boolean isFirstRangeDate = true;
    /**
     * Passed to the adapter with each refresh. It is kept paired with orderType: completed,
     * current or both.
     */
    private String filterType = Constants.GET_COMPLETED_ORDERS; //Default

    /**
     * Holds only the most recently built dialog. The Cancel and Apply handlers in onClick dismiss
     * whatever is stored here.
     */
    private Dialog dialog;

    /**
     * Preset labels are built once in init in the form "MMM d, yyyy - MMM d, yyyy". onClick later
     * splits them on the hyphen.
     */
    private String firstRangeDate;
    private String secRangeDate;
    private String currentMonth;
    private int currentYear;

    /**
     * Dates sent to the service in yyyy/MM/dd form. They are emptied whenever the date type is
     * month, year or all.
     */
    private String startDate;
    private String endDate;

    /**
     * These views are looked up again each time a dialog is built. tvCancel and tvApply are
     * overwritten by whichever dialog opens.
     */
    private TextView tvFirstDate, tvLastDate, tvMonth, tvYear, tvAll, tvStartDate, tvEndDate, tvCancel, tvApply;
    private TextView tvUnpaid, tvPaid, tvPaymentBoth, tvCompleted, tvCurrent, tvOrderBoth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unpaid_balance);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Sets up the list, computes the current month's presets, selects the first one and loads
     * orders before the refresh listener is attached.
     */
    public void init() {
        orderArrayList = new ArrayList<>();

        rvOrders.setLayoutManager(new LinearLayoutManager(this));

        Calendar calendar = Calendar.getInstance();
        // Gives the short month name, such as "Apr", which every preset label and the month option
        // reuse.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM");
        currentMonth = sdf.format(calendar.getTime());
        // The last day of the current month, 28 to 31 depending on the month and on leap years.
        // For a 30-day "Apr", secRangeDate becomes "Apr 16, <year> - Apr 30, <year>".
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        currentYear = calendar.get(Calendar.YEAR);

        firstRangeDate = currentMonth + " 1, " + currentYear + " - " + currentMonth + " 15, " + currentYear;
        secRangeDate = currentMonth + " 16, " + currentYear + " - " + currentMonth + " " + lastDay + ", " + currentYear;

        tvDateRange.setText(firstRangeDate);

        // The first request covers days 1 to 15, matching firstRangeDate shown in the header. With
        // isFirstRangeDate already true, the date dialog opens with the first preset highlighted.
        startDate = Utils.changeDateFormat("MMM d, yyyy", "yyyy/MM/dd", currentMonth + " 1, " + currentYear);
        endDate = Utils.changeDateFormat("MMM d, yyyy", "yyyy/MM/dd", currentMonth + " 15, " + currentYear);
        dateType = Constants.BETWEEN_DATE;

        getOrders();

        // A pull-to-refresh resends the current filter unchanged, with no progress dialog.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPullToRefresh = true;
                getOrders();
            }
        });
    }

    /**
     * Offline, it only stops the refresh spinner. No request is sent and the list is left as it
     * was.
     */
    public void getOrders() {
        if (isNetworkConnected()) {
            if (!isPullToRefresh) {
                showProgress();
            }

            // Every filter field is sent on every call. Fields that do not apply to the current
            // dateType hold empty strings.
            Call<Object> call = getService().getOrderStatusWise(Constants.GET_ORDERS_STATUS_WISE, getLoginUserId(), getAccessToken(),
                    paymentStatus, orderType, startDate, endDate, specMonthYear, dateType);
            call.enqueue(new retrofit2.Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    try {
                        // Cleared first, so the next load that is not a pull-to-refresh shows the
                        // progress dialog again.
                        isPullToRefresh = false;
                        // Reset before parsing so that a failed status check or an exception
                        // leaves an empty list. setAdapter then shows "No orders found".
                        orderArrayList = new ArrayList<>();
                        // The call is typed as Object, so Gson turns the body back into JSON text.
                        // checkStatus and getModel then both work on that string.
                        String responseStr = new Gson().toJson(response.body());
                        if (checkStatus(responseStr)) {
                            Log.e("Orders Response", responseStr);
                            OrderModel model = getModel(responseStr, OrderModel.class);
                            orderArrayList = model.data;

                            // Reads paymentStatus when the response arrives, not when the request
                            // was sent. Unpaid gets a red balance box; paid and both get green.
                            switch (paymentStatus) {
                                case Constants.UNPAID_PAYMENT_STATUS:
                                    tvBalanceText.setText("Unpaid Balance:");
                                    tvBalance.setText("$" + model.balances.unpaidBalance);
                                    llBalance.setBackground(ContextCompat.getDrawable(UnpaidBalanceActivity.this, R.drawable.red_button_bg_20));
                                    break;
                                case Constants.PAID_PAYMENT_STATUS:
                                    tvBalanceText.setText("Paid Balance:");
                                    tvBalance.setText("$" + model.balances.paidBalance);
                                    llBalance.setBackground(ContextCompat.getDrawable(UnpaidBalanceActivity.this, R.drawable.green_button_bg));
                                    break;
                                case Constants.BOTH:
                                    tvBalanceText.setText("Total Balance:");
                                    tvBalance.setText("$" + model.balances.totalBalance);
                                    llBalance.setBackground(ContextCompat.getDrawable(UnpaidBalanceActivity.this, R.drawable.green_button_bg));
                                    break;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs after the try block even when parsing throws, so the list, the progress
                    // dialog and the spinner are always brought up to date on a response.
                    setAdapter();
                    hideProgress();
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // The list is not rebuilt on failure, so the rows from the previous load stay
                    // on screen.
                    failureError("Order failed");
                    isPullToRefresh = false;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * A null or empty list hides the balance box, shows the empty label and a toast. Otherwise it
     * fills the adapter and shows the balance.
     */
    public void setAdapter() {

        if (orderArrayList != null && orderArrayList.size() > 0) {
            tvNoOrders.setVisibility(View.GONE);
            llBalance.setVisibility(View.VISIBLE);

            if (mAdapter == null) {
                mAdapter = new UnpaidOrdersAdapter(this);
                // Single mode lets only one swipeable row be open at a time.
                mAdapter.setMode(Attributes.Mode.Single);
            }

            mAdapter.doRefresh(orderArrayList, filterType);

            // The adapter is attached to the RecyclerView only once. Later calls just refresh its
            // data.
            if (rvOrders != null && rvOrders.getAdapter() == null) {
                rvOrders.setAdapter(mAdapter);
            }

        } else {
            if (mAdapter != null) {
                // Passing null clears rows left over from an earlier non-empty result.
                mAdapter.doRefresh(null, filterType);
            }
            llBalance.setVisibility(View.GONE);
            tvNoOrders.setVisibility(View.VISIBLE);
            Toast.makeText(this, "No orders found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles clicks on views of the activity itself. Views inside the dialogs go through onClick
     * instead.
     */
    @OnClick({R.id.ll_back, R.id.tv_date_range, R.id.tv_payment_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_date_range:
                showDateRangeDialog();
                break;
            case R.id.tv_payment_status:
                showPaymentStatusDialog();
                break;
        }
    }

    /**
     * Builds a new payment and order-type dialog each time and highlights the current choices.
     * Taps in it change the filter fields at once, so Cancel only closes the dialog and keeps
     * those changes.
     */
    public void showPaymentStatusDialog() {
        dialog = new Dialog(this, R.style.Theme_Design_Light_BottomSheetDialog);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.dialog_payment_status);
        dialog.setCancelable(true);

        tvUnpaid = dialog.findViewById(R.id.tv_unpaid);
        tvPaid = dialog.findViewById(R.id.tv_paid);
        tvPaymentBoth = dialog.findViewById(R.id.tv_payment_both);

        tvCompleted = dialog.findViewById(R.id.tv_completed);
        tvCurrent = dialog.findViewById(R.id.tv_current);
        tvOrderBoth = dialog.findViewById(R.id.tv_order_both);

        tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvApply = dialog.findViewById(R.id.tv_apply);

        tvUnpaid.setOnClickListener(this);
        tvPaid.setOnClickListener(this);
        tvPaymentBoth.setOnClickListener(this);

        tvCompleted.setOnClickListener(this);
        tvCurrent.setOnClickListener(this);
        tvOrderBoth.setOnClickListener(this);

        tvCancel.setOnClickListener(this);
        tvApply.setOnClickListener(this);

        // An empty paymentStatus falls back to unpaid without highlighting any option.
        if (!isEmpty(paymentStatus)) {
            clearPaymentViews();
            switch (paymentStatus) {
                case Constants.UNPAID_PAYMENT_STATUS:
                    setSelectedView(tvUnpaid);
                    break;
                case Constants.PAID_PAYMENT_STATUS:
                    setSelectedView(tvPaid);
                    break;
                case Constants.BOTH:
                    setSelectedView(tvPaymentBoth);
                    break;
            }
        } else {
            paymentStatus = Constants.UNPAID_PAYMENT_STATUS;
        }

        // filterType is derived again from orderType here, so the two stay paired even if only
        // orderType was set. An empty orderType falls back to completed.
        if (!isEmpty(orderType)) {
            clearOrdersViews();
            switch (orderType) {
                case Constants.COMPLETED_ORDER:
                    this.filterType = Constants.GET_COMPLETED_ORDERS;
                    setSelectedView(tvCompleted);
                    break;
                case Constants.CURRENT_ORDER:
                    this.filterType = Constants.GET_CURRENT_ORDERS;
                    setSelectedView(tvCurrent);
                    break;
                case Constants.BOTH:
                    this.filterType = Constants.GET_ORDERS_STATUS_WISE;
                    setSelectedView(tvOrderBoth);
                    break;
            }
        } else {
            this.filterType = Constants.GET_COMPLETED_ORDERS;
            orderType = Constants.COMPLETED_ORDER;
        }

        // The width is full screen and the dialog sits at the top. The attributes are applied
        // after show, together with a transparent background.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Builds a new date dialog and restores the highlighted option from dateType, isSpecificDate
     * and isFirstRangeDate. Options that are not selected show current-month defaults.
     */
    public void showDateRangeDialog() {
        dialog = new Dialog(this, R.style.Theme_Design_Light_BottomSheetDialog);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.dialog_date_range);
        dialog.setCancelable(true);

        tvFirstDate = dialog.findViewById(R.id.tv_first_date);
        tvLastDate = dialog.findViewById(R.id.tv_last_date);
        tvMonth = dialog.findViewById(R.id.tv_month);
        tvYear = dialog.findViewById(R.id.tv_year);
        tvAll = dialog.findViewById(R.id.tv_all);
        tvStartDate = dialog.findViewById(R.id.tv_start_date);
        tvEndDate = dialog.findViewById(R.id.tv_end_date);
        tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvApply = dialog.findViewById(R.id.tv_apply);

        if (!isEmpty(dateType)) {
            clearDateViews();
            switch (dateType) {
                case Constants.BETWEEN_DATE:
                    // For picked dates, both date labels are highlighted and show startDate and
                    // endDate converted back to "MMM d, yyyy".
                    if (isSpecificDate) {
                        setSelectedView(tvStartDate);
                        setSelectedView(tvEndDate);
                        tvFirstDate.setText(firstRangeDate);
                        tvLastDate.setText(secRangeDate);

                        tvStartDate.setText(Utils.changeDateFormat("yyyy/MM/dd", "MMM d, yyyy", startDate));
                        tvEndDate.setText(Utils.changeDateFormat("yyyy/MM/dd", "MMM d, yyyy", endDate));
                    } else {
                        // For a preset, the selected label is rebuilt from startDate and endDate,
                        // which gives the same text as the preset. The other preset keeps its
                        // default label.
                        String dateRange = Utils.changeDateFormat("yyyy/MM/dd", "MMM d, yyyy", startDate) +
                                " - " + Utils.changeDateFormat("yyyy/MM/dd", "MMM d, yyyy", endDate);
                        if (isFirstRangeDate) {
                            setSelectedView(tvFirstDate);
                            tvFirstDate.setText(dateRange);
                            tvLastDate.setText(secRangeDate);
                        } else {
                            setSelectedView(tvLastDate);
                            tvFirstDate.setText(firstRangeDate);
                            tvLastDate.setText(dateRange);
                        }

                        // Under a preset, the specific-date labels reset to the current month's
                        // days 1 and 15, so the pickers start from defaults.
                        tvStartDate.setText(currentMonth + " 1, " + currentYear);
                        tvEndDate.setText(currentMonth + " 15, " + currentYear);
                    }
                    tvMonth.setText(currentMonth);
                    tvYear.setText(currentYear + "");
                    break;
                case Constants.MONTH_YEAR_DATE:
                    setSelectedView(tvMonth);
                    tvFirstDate.setText(firstRangeDate);
                    tvLastDate.setText(secRangeDate);
                    tvStartDate.setText(currentMonth + " 1, " + currentYear);
                    tvEndDate.setText(currentMonth + " 15, " + currentYear);

                    // The dot is escaped because split takes a regex. specMonthYear is "year.MM",
                    // so index 0 is the year and index 1 is the two-digit month.
                    String[] dateArr = specMonthYear.split("\\.");
                    tvMonth.setText(Utils.changeDateFormat("MM", "MMM", dateArr[1]));
                    tvYear.setText(dateArr[0]);
                    break;
                // In year-only mode, specMonthYear holds just the year, so it can go straight into
                // the year label.
                case Constants.YEAR_ONLY_DATE:
                    setSelectedView(tvYear);
                    tvFirstDate.setText(firstRangeDate);
                    tvLastDate.setText(secRangeDate);
                    tvStartDate.setText(currentMonth + " 1, " + currentYear);
                    tvEndDate.setText(currentMonth + " 15, " + currentYear);

                    tvMonth.setText(currentMonth);
                    tvYear.setText(specMonthYear);
                    break;
                case Constants.ALL_DATE:
                    setSelectedView(tvAll);
                    tvFirstDate.setText(firstRangeDate);
                    tvLastDate.setText(secRangeDate);
                    tvMonth.setText(currentMonth);
                    tvYear.setText(currentYear + "");
                    tvStartDate.setText(currentMonth + " 1, " + currentYear);
                    tvEndDate.setText(currentMonth + " 15, " + currentYear);
                    break;
            }
        } else {
            // With no dateType, nothing is highlighted and the first preset is marked as the
            // default.
            isFirstRangeDate = true;
            tvFirstDate.setText(firstRangeDate);
            tvLastDate.setText(secRangeDate);
            tvMonth.setText(currentMonth);
            tvYear.setText(currentYear + "");
            tvStartDate.setText(currentMonth + " 1, " + currentYear);
            tvEndDate.setText(currentMonth + " 15, " + currentYear);
        }

        tvFirstDate.setOnClickListener(this);
        tvLastDate.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Apply gets its own listener here instead of the tv_apply case in onClick. It writes the
        // chosen label into the header, then reloads and dismisses the dialog.
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (dateType) {
                    case Constants.BETWEEN_DATE:
                        // Picked dates are shown as "start - end" built from the two labels. For a
                        // preset, the header copies that preset's label.
                        if (isSpecificDate) {
                            tvDateRange.setText(tvStartDate.getText().toString() + " - " + tvEndDate.getText().toString());
                        } else {
                            if (isFirstRangeDate) {
                                tvDateRange.setText(tvFirstDate.getText().toString());
                            } else {
                                tvDateRange.setText(tvLastDate.getText().toString());
                            }
                        }
                        break;
                    case Constants.MONTH_YEAR_DATE:
                        // The header shows only the month label, not the year.
                        tvDateRange.setText(tvMonth.getText().toString());
                        break;
                    case Constants.YEAR_ONLY_DATE:
                        tvDateRange.setText(tvYear.getText().toString());
                        break;
                    case Constants.ALL_DATE:
                        tvDateRange.setText(tvAll.getText().toString());
                        break;
                }
                getOrders();
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(params);
    }

    /**
     * For Select From Date
     */
    private void selectFromDate() {
        // The start picker always opens on today's date, whatever was picked before.
        Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(UnpaidBalanceActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, dayOfMonth);
                        // The label uses a zero-padded day such as "Apr 05, <year>". This text is
                        // then converted into startDate.
                        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy");
                        String formattedDate = df.format(c.getTime());
                        tvStartDate.setText(formattedDate);

                        clearDateViews();
                        setSelectedView(tvStartDate);
                        setSelectedView(tvEndDate);

                        // Picking a start date switches to specific-date mode and clears any month
                        // or year filter.
                        dateType = Constants.BETWEEN_DATE;
                        isSpecificDate = true;
                        isFirstRangeDate = false;
                        // The end is taken from the end label as shown, so the request matches
                        // the header that Apply builds from both labels.
                        startDate = Utils.changeDateFormat("MMM d, yyyy", "yyyy/MM/dd", tvStartDate.getText().toString());
                        endDate = Utils.changeDateFormat("MMM d, yyyy", "yyyy/MM/dd", tvEndDate.getText().toString());
                        specMonthYear = "";
                    }
                }, yy, mm, dd);
        dpd.show();
    }

    /**
     * For Select To Date
     */
    private void selectToDate(String dateText) {
        // Opens the end picker only after a start date is in the label. Otherwise it shows a
        // validation error.
        if (TextUtils.isEmpty(dateText)) {
            validationError("Select Start Date First");
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
            Date myDate = null;

            //get date parts from dateText:
            int mm = 0;
            int yy = 0;
            int dd = 0;
            try {
                myDate = formatter.parse(dateText);
                // One is subtracted because Calendar and DatePickerDialog count months from zero.
                // If parsing fails, yy, mm and dd stay 0.
                mm = Integer.parseInt((String) DateFormat.format("MM", myDate)) - 1;
                yy = Integer.parseInt((String) DateFormat.format("yyyy", myDate));
                dd = Integer.parseInt((String) DateFormat.format("dd", myDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // the end date cannot be before the start date
            final Calendar minDate = Calendar.getInstance();
            // The start date becomes the earliest date that can be chosen for the end.
            minDate.set(yy, mm, dd);

            // The end picker opens on the start date.
            DatePickerDialog dpd = new DatePickerDialog(UnpaidBalanceActivity.this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            Calendar c = Calendar.getInstance();
                            c.set(year, month, dayOfMonth);
                            SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy");
                            String formattedDate = df.format(c.getTime());
                            tvEndDate.setText(formattedDate);

                            clearDateViews();
                            setSelectedView(tvStartDate);
                            setSelectedView(tvEndDate);

                            dateType = Constants.BETWEEN_DATE;
                            isSpecificDate = true;
                            isFirstRangeDate = false;
                            // Only endDate changes here. startDate keeps the value set by the
                            // start picker or by an earlier preset.
                            endDate = Utils.changeDateFormat("MMM d, yyyy", "yyyy/MM/dd", tvEndDate.getText().toString());
                            specMonthYear = "";
                        }
                    }, yy, mm, dd);

            dpd.show();
            // The minimum is set on the picker after show, using the start date's time in
            // milliseconds.
            dpd.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
    }

    /**
     * The three clear methods reset one option group each, so exactly one option in a group stands
     * out after setSelectedView.
     */
    public void clearOrdersViews() {
        setInvalidateViews(tvCompleted, tvCurrent, tvOrderBoth);
    }

    public void clearDateViews() {
        setInvalidateViews(tvFirstDate, tvLastDate, tvMonth, tvYear, tvAll, tvStartDate, tvEndDate);
    }

    public void clearPaymentViews() {
        setInvalidateViews(tvUnpaid, tvPaid, tvPaymentBoth);
    }

    /**
     * Each view passed in must be a TextView because of the cast. Selection is shown only by the
     * background and white text.
     */
    public void setSelectedView(View view) {
        view.setBackground(ContextCompat.getDrawable(this, R.drawable.filter_selected_bg));
        ((TextView) view).setTextColor(Color.WHITE);
    }

    /**
     * Resets each given view to the unselected background with black text.
     */
    public void setInvalidateViews(View... views) {
        for (View view : views) {
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.filter_unselect_bg));
            ((TextView) view).setTextColor(Color.BLACK);
        }
    }

    /**
     * Handles taps from both dialogs. Tapping an option only updates the filter fields and the
     * highlight; requests are sent only by Apply.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_first_date:
                clearDateViews();
                setSelectedView(tvFirstDate);

                dateType = Constants.BETWEEN_DATE;
                isFirstRangeDate = true;
                isSpecificDate = false;
                // The label is split on "-" into start and end, so it must hold exactly one
                // hyphen, in the "start - end" form built in init or in showDateRangeDialog. Each
                // half is trimmed and converted to the yyyy/MM/dd form sent to the server.
                String[] firstHalf = tvFirstDate.getText().toString().split("-");
                startDate = Utils.changeDateFormat("MMM d, yyyy", "yyyy/MM/dd", firstHalf[0].trim());
                endDate = Utils.changeDateFormat("MMM d, yyyy", "yyyy/MM/dd", firstHalf[1].trim());
                specMonthYear = "";
                break;
            case R.id.tv_last_date:
                clearDateViews();
                setSelectedView(tvLastDate);

                dateType = Constants.BETWEEN_DATE;
                isFirstRangeDate = false;
                isSpecificDate = false;
                // Split the same way as the first preset, into a start half and an end half in
                // "MMM d, yyyy" form.
                String[] lastHalf = tvLastDate.getText().toString().split("-");
                startDate = Utils.changeDateFormat("MMM d, yyyy", "yyyy/MM/dd", lastHalf[0].trim());
                endDate = Utils.changeDateFormat("MMM d, yyyy", "yyyy/MM/dd", lastHalf[1].trim());
                specMonthYear = "";
                break;
            case R.id.tv_month:
                clearDateViews();
                setSelectedView(tvMonth);

                isFirstRangeDate = false;
                isSpecificDate = false;
                dateType = Constants.MONTH_YEAR_DATE;
                // The short month label is converted to a two-digit month and joined with the year
                // label as "year.MM". showDateRangeDialog splits this back on the dot.
                String month = Utils.changeDateFormat("MMM", "MM", tvMonth.getText().toString());
                specMonthYear = tvYear.getText().toString() + "." + month;
                // Start and end are cleared so the month filter relies on specMonthYear alone.
                startDate = "";
                endDate = "";
                break;
            case R.id.tv_year:
                clearDateViews();
                setSelectedView(tvYear);

                isFirstRangeDate = false;
                isSpecificDate = false;
                dateType = Constants.YEAR_ONLY_DATE;
                // The year label's text becomes specMonthYear unchanged, and the explicit dates
                // are cleared.
                specMonthYear = tvYear.getText().toString();
                startDate = "";
                endDate = "";
                break;
            case R.id.tv_all:
                clearDateViews();
                setSelectedView(tvAll);

                isFirstRangeDate = false;
                isSpecificDate = false;
                // All-dates mode sends no date values at all.
                dateType = Constants.ALL_DATE;
                specMonthYear = "";
                startDate = "";
                endDate = "";
                break;

            case R.id.tv_start_date:
                selectFromDate();
                break;
            // The start label's current text becomes the lower bound of the end picker.
            case R.id.tv_end_date:
                selectToDate(tvStartDate.getText().toString());
                break;

            case R.id.tv_cancel:
                // Dismisses whichever dialog is stored in dialog, without undoing changes already
                // made to the fields.
                dialog.dismiss();
                break;

            //------------------------ Payment Status Dialog ------------------
            case R.id.tv_unpaid:
                // Each payment choice also updates the header label at once, before Apply is
                // pressed.
                clearPaymentViews();
                setSelectedView(tvUnpaid);
                paymentStatus = Constants.UNPAID_PAYMENT_STATUS;
                tvPaymentStatus.setText(getString(R.string.unpaid));
                break;
            case R.id.tv_paid:
                clearPaymentViews();
                setSelectedView(tvPaid);
                paymentStatus = Constants.PAID_PAYMENT_STATUS;
                tvPaymentStatus.setText(getString(R.string.paid));
                break;
            case R.id.tv_payment_both:
                clearPaymentViews();
                setSelectedView(tvPaymentBoth);
                paymentStatus = Constants.BOTH;
                tvPaymentStatus.setText(getString(R.string.both));
                break;

            // Each order-type choice sets orderType and its matching filterType together.
            case R.id.tv_completed:
                clearOrdersViews();
                setSelectedView(tvCompleted);
                orderType = Constants.COMPLETED_ORDER;
                filterType = Constants.GET_COMPLETED_ORDERS;
                break;
            case R.id.tv_current:
                clearOrdersViews();
                setSelectedView(tvCurrent);
                orderType = Constants.CURRENT_ORDER;
                filterType = Constants.GET_CURRENT_ORDERS;
                break;
            case R.id.tv_order_both:
                clearOrdersViews();
                setSelectedView(tvOrderBoth);
                orderType = Constants.BOTH;
                filterType = Constants.GET_ORDERS_STATUS_WISE;
                break;

            case R.id.tv_apply:
                // This case runs only for the payment dialog, because the date dialog gives
                // tvApply its own listener. The dialog is dismissed before the reload starts.
                dialog.dismiss();
                getOrders();
                break;
        }
    }
}

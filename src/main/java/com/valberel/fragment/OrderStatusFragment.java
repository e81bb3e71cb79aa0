/*
 * Shows one order's status screen inside the order details activity. When the view is created it
 * reads the order, the order type and the filter type from the host activity. It then colours the
 * status and payment badges, fills in the cost fields, shows or hides the apply and cancel
 * controls, and either counts the remaining time down live or shows it as a fixed value. Next it
 * fetches the order's completed files and lists them through the shared adapter, which calls back
 * into bindView for each row. A row's menu opens an option sheet whose actions ask for storage
 * permission, download the file if it is absent, and then toast, open, share or email it.
 */
package com.valberel.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valberel.R;
import com.valberel.adapter.RecyclerviewAdapter;
import com.valberel.model.CompletedFiles;
import com.valberel.model.GeneralModel;
import com.valberel.model.OrderByIdModel;
import com.valberel.model.OrderModel;
import com.valberel.ui.order.OrderDetailsActivity;
import com.valberel.util.Constants;
import com.valberel.util.MyDownloadManager;
import com.valberel.util.Utils;
import com.valberel.util.textview.TextViewSFDisplayBold;
import com.valberel.util.textview.TextViewSFDisplayRegular;
import com.valberel.util.textview.TextViewSFTextBold;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's bind callback, so the list adapter built in getCompletedFiles hands
 * each row view and position back to bindView.
 */
public class OrderStatusFragment extends BaseFragment implements RecyclerviewAdapter.OnViewBindListner {
    @Nullable
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @Nullable
    @BindView(R.id.tv_file_name)
    TextViewSFDisplayBold tvFileName;
    @Nullable
    @BindView(R.id.tv_date)
    TextViewSFDisplayRegular tvDate;
    @Nullable
    @BindView(R.id.tv_wr_id)
    TextViewSFDisplayBold tvWrId;
    @BindView(R.id.tv_order_no)
    TextViewSFTextBold tvOrderNo;
    @BindView(R.id.tv_cancel_application)
    TextViewSFDisplayBold tvCancelApplication;
    @BindView(R.id.ll_apply_cancel)
    LinearLayout llApplyCancel;
    @BindView(R.id.tv_price_per_page)
    TextViewSFDisplayRegular tvPricePerPage;
    @BindView(R.id.tv_total_pages)
    TextViewSFDisplayRegular tvTotalPages;
    @BindView(R.id.tv_total)
    TextViewSFDisplayBold tvTotal;
    @BindView(R.id.tv_canceled_order)
    TextViewSFDisplayBold tvCanceledOrder;
    @BindView(R.id.tv_time_left)
    TextViewSFDisplayBold tvTimeLeft;
    @Nullable
    @BindView(R.id.tv_days)
    TextViewSFDisplayBold tvDays;
    @Nullable
    @BindView(R.id.tv_hours)
    TextViewSFDisplayBold tvHours;
    @Nullable
    @BindView(R.id.tv_minutes)
    TextViewSFDisplayBold tvMinutes;
    @BindView(R.id.ll_cost)
    LinearLayout llCost;
    @BindView(R.id.ll_status_button)
    LinearLayout llStatusButton;
    @BindView(R.id.tv_available_status)
    TextViewSFTextBold tvAvailableStatus;
    @Nullable
    @BindView(R.id.rv_files)
    RecyclerView rvFiles;
    @Nullable
    @BindView(R.id.tv_no_files)
    TextViewSFDisplayBold tvNoFiles;

    @Nullable
    @BindView(R.id.tv_order_status)
    TextViewSFDisplayBold tvOrderStatus;
    @Nullable
    @BindView(R.id.tv_payment_status)
    TextViewSFDisplayBold tvPaymentStatus;
    @Nullable
    @BindView(R.id.tv_second)
    TextViewSFDisplayBold tvSecond;
    @Nullable
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    /**
     * Taken from the host activity in onCreateView. While it is null the view stays as inflated
     * and no file request is made.
     */
    private OrderByIdModel.Data orderData;
    private RecyclerviewAdapter mAdapter;
    /**
     * The list the adapter displays. bindView indexes it by row position, so it must be the same
     * list object that was handed to the adapter.
     */
    private List<CompletedFiles.Data> completedFiles;
    private String orderType, filterType;
    /**
     * Created only for a live countdown with a positive remaining time. onDestroyView cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Stores the order under ORDER_DATA in the fragment arguments. The model must be Serializable
     * for the Bundle to accept it.
     */
    public static OrderStatusFragment newInstanace(OrderModel.Data model) {
        OrderStatusFragment screen = new OrderStatusFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constants.ORDER_DATA, model);
        screen.setArguments(args);
        return screen;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_status, container, false);
        // Binding must happen before any bound field is touched below.
        ButterKnife.bind(this, view);
        // activity comes from BaseFragment and is cast to OrderDetailsActivity, so this fragment
        // only works when hosted by that activity.
        if (activity != null) {
            orderData = ((OrderDetailsActivity) activity).getOrderData();   //get order data
            this.orderType = ((OrderDetailsActivity) activity).orderType();
            this.filterType = ((OrderDetailsActivity) activity).getFilterType();
        }
        // Every view update and the file request depend on the order, so a missing order leaves
        // the inflated layout untouched.
        if (orderData != null) {
            if (rvFiles != null)
                rvFiles.setLayoutManager(new LinearLayoutManager(activity));
            // The status name is matched ignoring case. Awarded and processing get a blue badge
            // and the timer. Completed hides the timer and gets the paid badge. Cancelled hides
            // the timer and the cost block and shows the cancelled label. Waiting for payment, and
            // any status not listed, get the waiting badge and the timer.
            if (orderData.orderStatusName.equalsIgnoreCase(Constants.ORDER_AWARDED)) {
                if (tvOrderStatus != null)
                    tvOrderStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.blue_button_bg));
                setTimerText();
            } else if (orderData.orderStatusName.equalsIgnoreCase(Constants.ORDER_PROCESSING)) {
                if (tvOrderStatus != null)
                    tvOrderStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.blue_button_bg));
                setTimerText();
            } else if (orderData.orderStatusName.equalsIgnoreCase(Constants.ORDER_COMPLETED)) {
                if (llTimer != null)
                    llTimer.setVisibility(View.GONE);
                if (tvOrderStatus != null)
                    tvOrderStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.paid_button_bg));
            } else if (orderData.orderStatusName.equalsIgnoreCase(Constants.ORDER_CANCELLED)) {
                llTimer.setVisibility(View.GONE);
                tvCanceledOrder.setVisibility(View.VISIBLE);
                llCost.setVisibility(View.GONE);
                if (tvOrderStatus != null)
                    tvOrderStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.waiting_button_bg));
            } else if (orderData.orderStatusName.equalsIgnoreCase(Constants.ORDER_WAITING_FOR_PAYMENT)) {
                if (tvOrderStatus != null)
                    tvOrderStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.waiting_button_bg));
                setTimerText();
            } else {
                if (tvOrderStatus != null)
                    tvOrderStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.waiting_button_bg));
                setTimerText();
            }

//order view types
            if (orderType != null && !TextUtils.isEmpty(orderType)) {
                // Available and for-bid orders both show the apply and cancel row and hide the
                // status button, and differ only in label and colours. Any other type leaves those
                // views as laid out.
                switch (orderType) {
                    case Constants.AVAILABLE_ORDER:
                        llApplyCancel.setVisibility(View.VISIBLE);
                        llStatusButton.setVisibility(View.GONE);
                        tvAvailableStatus.setText(getString(R.string.apply));
                        tvAvailableStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.green_button_bg));
                        tvAvailableStatus.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        break;
                    case Constants.FORBID_ORDER:
                        llApplyCancel.setVisibility(View.VISIBLE);
                        llStatusButton.setVisibility(View.GONE);
                        tvAvailableStatus.setText(getString(R.string.for_bid));
                        tvAvailableStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.yellow_button_bg_20));
                        tvAvailableStatus.setTextColor(ContextCompat.getColor(activity, R.color.black));
                        break;
                }
                // A current order type and a current-orders filter each call currentOrderView, and
                // it may run twice. It only sets visibility, text and colours, so the second call
                // changes nothing.
                if (orderType.equals(Constants.CURRENT_ORDER)) {
                    currentOrderView();
                }
            }

            if (filterType != null && !TextUtils.isEmpty(filterType) && (filterType.equals(Constants.GET_CURRENT_ORDERS))) {
                currentOrderView();
            }

            // Values are shown as the server sends them, with only a dollar sign put in front. A
            // costPerPage of "12.5" reads "$12.5".
            tvOrderNo.setText(orderData.orderNumber);
            tvPricePerPage.setText("$" + orderData.costPerPage);
            tvTotalPages.setText(orderData.pages);
            tvTotal.setText("$" + orderData.total);

            if (tvOrderStatus != null)
                tvOrderStatus.setText(orderData.orderStatusName);

            // The payment code is a string. "1" is unpaid, "2" is paid, "3" is on hold, and any
            // other value shows as unassigned.
            switch (orderData.paymentStatus) {
                case "1":
                    tvPaymentStatus.setText(getString(R.string.unpaid));
                    tvPaymentStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.waiting_button_bg));
                    break;
                case "2":
                    tvPaymentStatus.setText(getString(R.string.paid));
                    tvPaymentStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.paid_button_bg));
                    break;
                case "3":
                    tvPaymentStatus.setText(getString(R.string.hold));
                    tvPaymentStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.blue_button_bg));
                    break;
                default:
                    tvPaymentStatus.setText(getString(R.string.unassign));
                    tvPaymentStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.waiting_button_bg));
                    break;
            }
            // Runs last, once the order fields are shown; the file list fills in when the
            // asynchronous response arrives.
            getCompletedFiles();
        }
        return view;
    }

    /**
     * Shows the cancel-application button. For an overdue order it relabels the timer as "Late
     * Time" and turns the day, hour, minute and second digits red.
     */
    private void currentOrderView() {
        tvCancelApplication.setVisibility(View.VISIBLE);
        if (orderData.isDue) {
            tvTimeLeft.setText("Late Time");
            setRedViews(tvTimeLeft, tvDays, tvHours, tvMinutes, tvSecond);
        }
    }

    /**
     * Casts each argument to TextView before colouring it, so only text views may be passed.
     */
    public void setRedViews(View... views) {
        for (View view : views) {
            ((TextView) view).setTextColor(ContextCompat.getColor(activity, R.color.reset_pw_btn));
        }
    }

    /**
     * Tapping cancel only opens a confirmation dialog. The request is sent from that dialog's
     * confirm button.
     */
    @OnClick(R.id.tv_cancel_application)
    public void onViewClicked() {
        showCancelOrderDialog();
    }

    private void showCancelOrderDialog() {
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.dialog_cancel_order);
        dialog.setCancelable(true);

        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvNo = dialog.findViewById(R.id.tv_no);

        // The three arrays line up by index: "fees" goes with the regular style and red, and
        // "Cancel this order?" goes with the bold style and black. Utils.getBoldString receives
        // them together with the full message.
        String bigValue = getString(R.string.cancel_fee_orders_text);
        int[] textColor = {R.color.red, R.color.black};
        String[] string = {"fees", "Cancel this order?"};
        String[] style = {Constants.SFTEXT_REGULAR, Constants.SFTEXT_BOLD};

        tvMessage.setText(Utils.getBoldString(activity, bigValue, style, textColor, string));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is enqueued asynchronously, so the dialog closes without waiting for
                // the result.
                cancelApplication();
                dialog.dismiss();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Copies the window's current attributes, then widens the dialog to full width and centres
        // it. The attributes and a transparent background are applied after show(), so the
        // layout's own background is what appears.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Parses the four remaining-time fields from strings. A null or non-numeric field throws
     * NumberFormatException, which is caught below, and the timer views are left as laid out. A
     * live countdown runs only when filterType is non-empty and either the filter or the order
     * type marks a current order.
     */
    public void setTimerText() {
        try {
            int days = Integer.parseInt(orderData.dayint);
            int hour = Integer.parseInt(orderData.hoursint);
            int minutes = Integer.parseInt(orderData.minutes);
            int seconds = Integer.parseInt(orderData.seconds);

            if (filterType != null && !TextUtils.isEmpty(filterType)) {

                // current orders count down live, other lists show a static time
                if (filterType.equals(Constants.GET_CURRENT_ORDERS) || orderType.equals(Constants.CURRENT_ORDER)) {
                    // Converts everything to seconds. For example, 1 day, 2 h, 3 min, 4 s gives
                    // 86400 + 7200 + 180 + 4 = 93784.
                    int totalSeconds = days * 24 * 60 * 60 + hour * 60 * 60 + minutes * 60 + seconds;
                    // When the remaining time is zero or negative no timer starts, and setTimerUi
                    // is not called either, so the digits keep their layout text.
                    if (totalSeconds > 0) {

                        // The 1000L literal makes the product a long millisecond count. The timer
                        // ticks once per second.
                        countDownTimer = new CountDownTimer(totalSeconds * 1000L, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Splits the remaining milliseconds into units by removing each
                                // larger unit. For 93784000 ms: 1 day, 26 − 24 = 2 h, 1563 − 1560
                                // = 3 min, 93784 − 93780 = 4 s.
                                long ms = millisUntilFinished;
                                long days = TimeUnit.MILLISECONDS.toDays(ms);
                                long hours = TimeUnit.MILLISECONDS.toHours(ms) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(ms));
                                long minutes = TimeUnit.MILLISECONDS.toMinutes(ms) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ms));
                                long seconds = TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms));
                                setTimerUi((int) days, (int) hours, (int) minutes, (int) seconds);
                            }

                            // Nothing happens on expiry, so the last tick's values stay on screen.
                            @Override
                            public void onFinish() {
                            }
                        };
                        countDownTimer.start();
                    }
                } else {
                    // Non-current lists show the parsed time once, without counting.
                    setTimerUi(days, hour, minutes, seconds);
                }
            } else {
                setTimerUi(days, hour, minutes, seconds);
            }

        } catch (Exception e) {
            // Any parse failure is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * The countdown ends with the view; onCreateView starts it again for a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Writes each unit through Utils.doubleDigit. Views missing from the layout are skipped, so a
     * layout can leave out any of the four fields.
     */
    private void setTimerUi(int days, int hour, int minutes, int seconds) {
        if (tvHours != null)
            tvHours.setText(Utils.doubleDigit(hour));
        if (tvDays != null)
            tvDays.setText(Utils.doubleDigit(days));
        if (tvMinutes != null)
            tvMinutes.setText(Utils.doubleDigit(minutes));
        if (tvSecond != null)
            tvSecond.setText(Utils.doubleDigit(seconds));
    }

    /**
     * Returns silently when the activity reports no network. Otherwise it shows progress and posts
     * the cancel action with the user id, the order id and the access token. On a response, the
     * toast and the activity's cancelOrderUi run only if checkStatus accepts the model, and
     * progress is hidden either way. A failed call goes to the activity's failureError.
     */
    public void cancelApplication() {
        if (!activity.isNetworkConnected())
            return;
        activity.showProgress();
        activity.getService()
                .cancelApplication(Constants.CANCEL_APPLICATION, activity.getLoginUserId(), orderData.orderId,
                        activity.getAccessToken())
                .enqueue(new Callback<GeneralModel>() {
                    @Override
                    public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                        // Retrofit gives a null body for non-success HTTP codes, and that null is
                        // what checkStatus receives.
                        GeneralModel model = response.body();
                        if (activity.checkStatus(model)) {
                            Toast.makeText(activity, model.msg, Toast.LENGTH_SHORT).show();
                            ((OrderDetailsActivity) activity).cancelOrderUi();
                        }
                        activity.hideProgress();
                    }

                    @Override
                    public void onFailure(Call<GeneralModel> call, Throwable t) {
                        activity.failureError("cancel failed");
                    }
                });
    }

    /**
     * Follows the same network check and progress handling as cancelApplication, with the
     * files-by-order action. An accepted response with a non-empty list shows the list. An
     * accepted empty or null list shows the no-files label instead.
     */
    public void getCompletedFiles() {
        if (!activity.isNetworkConnected())
            return;
        activity.showProgress();
        activity.getService()
                .getCompletedFiles(Constants.FILES_BY_ORDER, activity.getLoginUserId(), activity.getAccessToken(), orderData.orderId)
                .enqueue(new Callback<CompletedFiles>() {
                    @Override
                    public void onResponse(Call<CompletedFiles> call, Response<CompletedFiles> response) {
                        CompletedFiles files = response.body();
                        if (activity.checkStatus(files)) {
                            completedFiles = files.data;
                            if (completedFiles != null && completedFiles.size() > 0) {
                                if (tvNoFiles != null)
                                    tvNoFiles.setVisibility(View.GONE);
                                if (rvFiles != null)
                                    rvFiles.setVisibility(View.VISIBLE);

                                // Builds a new adapter over the very list bindView reads, with
                                // this fragment as the bind listener, so row positions match
                                // completedFiles indices.
                                mAdapter = new RecyclerviewAdapter((ArrayList) completedFiles, R.layout.item_status_complete_files, OrderStatusFragment.this);
                                rvFiles.setAdapter(mAdapter);
                            } else {
                                if (tvNoFiles != null)
                                    tvNoFiles.setVisibility(View.VISIBLE);
                                if (rvFiles != null)
                                    rvFiles.setVisibility(View.GONE);
                            }
                        }
                        activity.hideProgress();
                    }

                    @Override
                    public void onFailure(Call<CompletedFiles> call, Throwable t) {
                        activity.failureError("completed file failed");
                    }
                });
    }

    /**
     * The adapter calls this for each row. The position indexes completedFiles, and the row's date
     * is rewritten from the server's year-first form to day/month/year.
     */
    @Override
    public void bindView(View view, int position) {
        // The row's own views; the fragment's fields stay bound to the fragment's layout.
        TextViewSFDisplayBold tvFileName = view.findViewById(R.id.tv_file_name);
        TextViewSFDisplayRegular tvDate = view.findViewById(R.id.tv_date);
        ImageView imgMenu = view.findViewById(R.id.img_menu);

        // The item is final so that the menu listener opens the options for this row's file.
        final CompletedFiles.Data item = completedFiles.get(position);
        if (tvFileName != null)
            tvFileName.setText(item.fileName);
        if (tvDate != null)
            tvDate.setText(Utils.changeDateFormat("yyyy-MM-dd hh:mm:ss", "dd/MM/yyyy", item.dateTime));

        if (imgMenu != null)
            imgMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOptionDialog(item);
                }
            });
    }

    /**
     * Opens a bottom-sheet style dialog of file actions for the tapped row. Each action ends in
     * checkPermission with its own flags.
     */
    private void showOptionDialog(CompletedFiles.Data data) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Design_Light_BottomSheetDialog);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.dialog_file_option_menu);
        dialog.setCancelable(true);

        View llView = dialog.findViewById(R.id.ll_view);
        View llDownload = dialog.findViewById(R.id.ll_download);
        View llEmail = dialog.findViewById(R.id.ll_email);
        View llShare = dialog.findViewById(R.id.ll_share);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        // The flags passed on are (isDownload, isEmailShare, isShare): view is (false, false,
        // false), download is (true, false, false), share is (false, false, true) and email is
        // (false, true, false).
        // Each dialog is dismissed before the permission request runs.
        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPermission(data, false, false, false);

            }
        });
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPermission(data, true, false, false);
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPermission(data, false, false, true);
            }
        });
        llEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPermission(data, false, true, false);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Sizing works as in the cancel dialog, except that the sheet sits at the bottom of the
        // screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Downloads into a folder named after the app inside the external Download directory. mkdir
     * creates only that last folder level.
     */
    private void downloadFile(CompletedFiles.Data item, boolean isDownload, boolean isEmailShare, boolean isShare) {
        File direct = new File(Environment.getExternalStorageDirectory(), "/Download/" + activity.getString(R.string.app_name));
        if (!direct.exists()) {
            direct.mkdir();
        }
        // The file name comes from the server. A name that resolves outside the folder is refused:
        // "../x.pdf" canonicalises to the Download directory itself, which fails the prefix test,
        // so the user sees "Download failed" and nothing is written.
        File file = new File(direct, item.fileName);
        if (!isInsideFolder(direct, file)) {
            Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
            return;
        }

        // A file already on disk is reused without downloading again. The chosen action then runs
        // with the "Already Downloaded" message.
        if (!file.exists()) {
            activity.showProgress();
            // Progress stays up until the download manager reports back. Success passes the same
            // three flags on to showOutput, and failure hides progress and toasts.
            new MyDownloadManager(activity)
                    .setDownloadUrl(item.filePath)
                    .setTitle(item.fileName)
                    .setDestinationUri(file)
                    .setDownloadCompleteListener(new MyDownloadManager.DownloadCompleteListener() {
                        @Override
                        public void onDownloadComplete() {
                            activity.hideProgress();
                            showOutput("Download complete", isDownload, file, isEmailShare, isShare);
                        }

                        @Override
                        public void onDownloadFailure() {
                            activity.hideProgress();
                            Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                        }
                    }).startDownload();
        } else {
            showOutput("Already Downloaded", isDownload, file, isEmailShare, isShare);
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Appending the
     * separator stops a sibling such as "/d/app2/f" from matching the folder "/d/app". An
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * When isDownload is true, only the message is toasted. Otherwise email or share sends the file
     * through the chooser, and with neither flag set it is opened for viewing.
     */
    private void showOutput(String message, boolean isDownload, File file, boolean isEmailShare, boolean isShare) {
        if (!isDownload) {
            if (isShare || isEmailShare) {
                shareFile(file, isEmailShare);
            } else {
                viewFile(file);
            }
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void viewFile(File file) {
        try {
            Uri selectedUri = FileProvider.getUriForFile(activity, "com.valberel.provider", file);
            Intent fileIntent = new Intent(Intent.ACTION_VIEW);
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(selectedUri.toString());
            String mimeType = "*/*";
            if (MimeTypeMap.getSingleton().hasExtension(fileExtension)) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            }
            fileIntent.setDataAndType(selectedUri, mimeType);
            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(fileIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the file as a content URI in EXTRA_STREAM through a chooser titled "Share File". Plain
     * share offers every app that accepts ACTION_SEND of any type.
     */
    private void shareFile(File file, boolean isEmailShare) {
        Uri uri = FileProvider.getUriForFile(activity, "com.valberel.provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        if (isEmailShare) {
            // Mail apps alone are offered, while the intent sent keeps its type and attachment.
            intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
            intent.putExtra(Intent.EXTRA_EMAIL, "");
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(intent, "Share File"));
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through Dexter before every action, including viewing a file
     * already on disk. A grant runs downloadFile with the flags unchanged, and a denial only
     * toasts. When a rationale is due, the request simply continues without showing one.
     */
    private void checkPermission(final CompletedFiles.Data item, final boolean isDownload, final boolean isEmailShare, final boolean isShare) {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        downloadFile(item, isDownload, isEmailShare, isShare);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(activity, "give storage permission first", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .check();

    }
}

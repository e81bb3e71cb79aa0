/*
 * Drives the status tab of OrderDetailsActivity under Robolectric, against the session that
 * OrderScreen.login sets up before each test. Each test opens an order with the current-orders
 * filter, finds the OrderStatusFragment page and reads its views by id through text. The tests
 * cover the labels and the one-second countdown, the late colouring, cancelling through a dialog,
 * and the file menu. That menu hands downloads to the platform DownloadManager, and
 * OrderScreen.finish reports their completion. Toasts, dialogs and started intents are read back
 * from Robolectric shadows.
 */
package com.valberel.ui.orderdetails;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valberel.R;
import com.valberel.fragment.OrderStatusFragment;
import com.valberel.start.AppHost;
import com.valberel.ui.order.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static com.valberel.ui.orderdetails.OrderScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The status tab, and a download through a file menu (MyDownloadManager). */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusFragmentTest {

    /**
     * Logs in afresh before each test, so every screen opened below carries a session.
     */
    @Before
    public void setUp() {
        OrderScreen.login();
    }

    /**
     * Opens the given order through the current-orders call and returns the root view of its
     * status page, the view that text and findViewById read from.
     */
    private static View status(String orderId) {
        return OrderScreen.page(OrderScreen.open(orderId, "CURRENT_ORDER", "getCurrentOrders"), OrderStatusFragment.class);
    }

    /**
     * Folds the four countdown fields into one total of seconds, e.g. 1 day, 2 hours, 3 minutes
     * and 4 seconds give 86400 + 7200 + 180 + 4 = 93784; parseInt throws if any field is not a
     * plain number.
     */
    private static int secondsLeft(View s) {
        return Integer.parseInt(text(s, R.id.tv_days)) * 86400 + Integer.parseInt(text(s, R.id.tv_hours)) * 3600
                + Integer.parseInt(text(s, R.id.tv_minutes)) * 60 + Integer.parseInt(text(s, R.id.tv_second));
    }

    @Test
    public void currentOrderShowsItsLabelsAndCountsDown() {
        View s = status("1004");
        // The seven labels are collected in screen order so one assertion shows them all when any
        // of them differs.
        String[] shown = {text(s, R.id.tv_order_no), text(s, R.id.tv_price_per_page), text(s, R.id.tv_total_pages),
                text(s, R.id.tv_total), text(s, R.id.tv_order_status), text(s, R.id.tv_payment_status), text(s, R.id.tv_time_left)};
        assertEquals("[58104, $14.00, 5, $70.00, Awarded, Unpaid, Time Left]", java.util.Arrays.toString(shown));
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_cancel_application).getVisibility());
        int left = secondsLeft(s);
        // The deadline of this order lies more than one day and at most thirty hours ahead, so the
        // exact count depends on when the test runs and only the range is fixed.
        assertTrue(left > 24 * 3600 && left <= 30 * 3600);
        // The countdown ticks run on the paused main looper, so advancing it by three seconds must
        // lower the total by exactly 3 with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left - 3, secondsLeft(s));
    }

    @Test
    public void overdueOrderShowsLateTimeInRed() {
        View s = status("1006");
        assertEquals("Late Time", text(s, R.id.tv_time_left));
        // The red is read from the colour resource, so the comparison matches whatever value that
        // resource holds; both the label and the seconds field must carry it.
        int red = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.reset_pw_btn);
        assertEquals(red, ((TextView) s.findViewById(R.id.tv_time_left)).getCurrentTextColor());
        assertEquals(red, ((TextView) s.findViewById(R.id.tv_second)).getCurrentTextColor());
    }

    @Test
    public void cancelApplicationCancelsTheOrderAndLeavesTheStatusTabOnly() {
        OrderDetailsActivity activity = OrderScreen.open("1005", "CURRENT_ORDER", "getCurrentOrders");
        OrderScreen.click(OrderScreen.page(activity, OrderStatusFragment.class).findViewById(R.id.tv_cancel_application));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().endsWith("Cancel this order?"));
        // Confirming goes through the dialog's tv_cancel view, and the toast and rebuilt pager are
        // checked only after AppHost.settle, since they appear after the cancel request is
        // answered.
        dialog.findViewById(R.id.tv_cancel).performClick();
        AppHost.settle();
        assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());
        // A cancelled order keeps only its status page: the tab strip is hidden and the pager
        // adapter reports a single page.
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The status page is fetched again from the rebuilt pager rather than reused from before
        // the cancel.
        View s = OrderScreen.page(activity, OrderStatusFragment.class);
        assertEquals("Cancelled", text(s, R.id.tv_order_status));
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_canceled_order).getVisibility());
    }

    @Test
    public void fileMenuDownloadsThroughDownloadManagerAndReportsOnlyItsOwnDownload() throws Exception {
        // Write access to external storage is granted up front, so the download steps below run
        // without a permission prompt.
        OrderScreen.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderDetailsActivity activity = OrderScreen.open("1004", "CURRENT_ORDER", "getCurrentOrders");
        // The first file row of the status page; every menu call below opens its img_menu and taps
        // one entry.
        View row = ((RecyclerView) OrderScreen.page(activity, OrderStatusFragment.class).findViewById(R.id.rv_files)).getChildAt(0);
        assertEquals("housing_draft.txt", text(row, R.id.tv_file_name));
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        File file = new File(OrderScreen.downloadFolder(), "housing_draft.txt");

        // The host's part: the download ends, failed, then (asked again) successful.
        OrderScreen.menu(row, R.id.img_menu, R.id.ll_view);
        // Viewing a file that is not on disk yet enqueues the first request, id 0, and finishing
        // that one as failed must produce the failure toast.
        OrderScreen.finish(manager, 0, DownloadManager.STATUS_FAILED);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());

        OrderScreen.menu(row, R.id.img_menu, R.id.ll_download);
        // The download tap makes the second request, id 1. Its URI joins the api.base.url system
        // property with the common-upload path and the stored name prefixed 5_, and its
        // destination is the file's own name in OrderScreen's download folder.
        DownloadManager.Request request = shadowOf(manager).getRequest(1);
        assertEquals(System.getProperty("api.base.url") + "common-upload/5_housing_draft.txt", shadowOf(request).getUri().toString());
        assertEquals("housing_draft.txt", shadowOf(request).getTitle().toString());
        assertEquals(file.getAbsolutePath(), shadowOf(request).getDestination().getPath());
        // A completion for id 7, which this screen never enqueued, must leave the toast count
        // unchanged, since the screen reacts only to its own request id.
        int toasts = ShadowToast.shownToastCount();
        OrderScreen.finish(manager, 7, DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(toasts, ShadowToast.shownToastCount());
        OrderScreen.finish(manager, 1, DownloadManager.STATUS_SUCCESSFUL);
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());

        // Once OrderScreen.downloaded marks the file as present, the download tap answers with a
        // toast and no new request, so the count stays at 2.
        OrderScreen.downloaded("housing_draft.txt");
        OrderScreen.menu(row, R.id.img_menu, R.id.ll_download);
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(manager).getRequestCount());

        // The downloaded file opens, and goes by email, through the FileProvider.
        shadowOf(activity).clearNextStartedActivities();
        OrderScreen.menu(row, R.id.img_menu, R.id.ll_view);
        assertEquals(OrderScreen.SHARED + "housing_draft.txt", shadowOf(activity).getNextStartedActivity().getData().toString());
        OrderScreen.menu(row, R.id.img_menu, R.id.ll_email);
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped email is an ACTION_SEND of any type whose selector carries a mailto: data
        // URI, which limits the choice to mail apps; the attachment is the same shared URI as the
        // view intent.
        assertEquals(Intent.ACTION_SEND + " */* mailto:", email.getAction() + " " + email.getType() + " " + email.getSelector().getData());
        assertEquals(OrderScreen.SHARED + "housing_draft.txt", email.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}

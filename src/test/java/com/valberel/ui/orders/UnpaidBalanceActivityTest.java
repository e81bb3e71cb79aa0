/*
 * Checks the balance screen's filters through the subclass Noted, which wraps the activity's web
 * service in a proxy that records every call's arguments before forwarding them. Each test builds
 * Noted after starting the server and logging in, then changes a filter through choose or the date
 * picker and waits with AppHost.settle. It then compares lastFilters, the header texts and the
 * rows shown. Expected values come from Constants and from the seeded orders named in the class
 * comment.
 */
package com.valberel.ui.orders;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valberel.R;
import com.valberel.api.ApiInterface;
import com.valberel.start.AppHost;
import com.valberel.ui.order.OrderDetailsActivity;
import com.valberel.ui.profile.UnpaidBalanceActivity;
import com.valberel.util.Constants;
import com.valberel.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.valberel.ui.orders.OrderRows.rows;
import static com.valberel.ui.orders.OrderRows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The balance screen on the stand-in as the seed writer: completed 1007 is paid ($160), 1008 unpaid ($51). */
@RunWith(RobolectricTestRunner.class)
public class UnpaidBalanceActivityTest {

    /** The screen as written, with each web service call's arguments noted on the way. */
    public static class Noted extends UnpaidBalanceActivity {
        /**
         * Argument arrays of every service call, oldest first; filled by the proxy in getService
         * and read by lastFilters.
         */
        final List<Object[]> calls = new ArrayList<>();

        /**
         * Each call wraps the superclass's service anew, so every request the screen makes through
         * getService is noted, whichever interface method it uses.
         */
        @Override
        public ApiInterface getService() {
            final ApiInterface real = super.getService();
            return (ApiInterface) Proxy.newProxyInstance(ApiInterface.class.getClassLoader(), new Class<?>[]{ApiInterface.class},
                    (proxy, method, args) -> {
                        // Arguments are recorded before the real call runs, so a call that then
                        // fails is still noted.
                        calls.add(args);
                        return method.invoke(real, args);
                    });
        }

        /** payment_status, order_type, assigned_date_from, assigned_date_to, spec_month_year, date_filter_type. */
        List<Object> lastFilters() {
            // Takes argument positions 3 to 8 of the latest call, so the last noted call must be
            // the balance request with at least nine arguments, or subList throws.
            return Arrays.asList(calls.get(calls.size() - 1)).subList(3, 9);
        }

        String text(int id) {
            return ((TextView) findViewById(id)).getText().toString();
        }
    }

    private Noted balance;

    @Before
    public void setUp() {
        AppHost.startServer();
        assertNull(AppHost.login("writer@example.com", "secret123"));
        // setup runs the screen's first load, and settle lets its reply arrive before any test
        // reads rows or filters.
        balance = Robolectric.buildActivity(Noted.class).setup().get();
        AppHost.settle();
    }

    private List<String> shown() {
        return rows((RecyclerView) balance.findViewById(R.id.rv_orders), R.id.tv_orderid);
    }

    /**
     * Opens the dialog behind opener, taps each choice in order, applies, and waits for the
     * reload; with no choices it just applies what the dialog already holds.
     */
    private void choose(int opener, int... choices) {
        tap(balance.findViewById(opener));
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int choice : choices) {
            tap(dialog.findViewById(choice));
        }
        tap(dialog.findViewById(R.id.tv_apply));
        AppHost.settle();
    }

    @Test
    public void defaultLoadIsUnpaidCompletedInTheFirstHalfOfThisMonth() {
        Date now = new Date();
        // The default range is the 1st to the 15th of the current month. In a March, for example,
        // the request carries <year>/03/01 and <year>/03/15 and the header reads Mar 1, <year> -
        // Mar 15, <year>.
        String month = new SimpleDateFormat("yyyy/MM/").format(now);
        assertEquals(Arrays.asList(Constants.UNPAID_PAYMENT_STATUS, Constants.COMPLETED_ORDER, month + "01", month + "15", "", Constants.BETWEEN_DATE),
                balance.lastFilters());
        String label = new SimpleDateFormat("MMM").format(now), year = new SimpleDateFormat("yyyy").format(now);
        assertEquals(label + " 1, " + year + " - " + label + " 15, " + year, balance.text(R.id.tv_date_range));
        // Whether 1008 was assigned in this half depends on today's date.
        if (shown().isEmpty()) {
            assertEquals(View.VISIBLE, balance.findViewById(R.id.tv_no_orders).getVisibility());
        } else {
            assertEquals(Collections.singletonList("58108"), shown());
            assertEquals("Unpaid Balance:$51", balance.text(R.id.tv_balance_text) + balance.text(R.id.tv_balance));
        }
    }

    @Test
    public void dialogChoicesReloadWithTheirFiltersAndBalance() {
        // Choosing All empties the two date arguments and the month argument and switches the date
        // filter type to ALL_DATE; only unpaid 58108 remains, at $51.
        choose(R.id.tv_date_range, R.id.tv_all);
        assertEquals(Arrays.asList(Constants.UNPAID_PAYMENT_STATUS, Constants.COMPLETED_ORDER, "", "", "", Constants.ALL_DATE), balance.lastFilters());
        assertEquals("All", balance.text(R.id.tv_date_range));
        assertEquals(Collections.singletonList("58108"), shown());
        assertEquals("Unpaid Balance:$51", balance.text(R.id.tv_balance_text) + balance.text(R.id.tv_balance));

        // Paid keeps the completed order type and the All dates, so the list becomes the paid
        // order 58107 and the balance becomes its $160.
        choose(R.id.tv_payment_status, R.id.tv_paid);
        assertEquals(Arrays.asList(Constants.PAID_PAYMENT_STATUS, Constants.COMPLETED_ORDER, "", "", "", Constants.ALL_DATE), balance.lastFilters());
        assertEquals("Paid", balance.text(R.id.tv_payment_status));
        assertEquals(Collections.singletonList("58107"), shown());
        assertEquals("Paid Balance:$160", balance.text(R.id.tv_balance_text) + balance.text(R.id.tv_balance));
        tap(((RecyclerView) balance.findViewById(R.id.rv_orders)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_itemview));
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());

        // No current order is paid.
        choose(R.id.tv_payment_status, R.id.tv_current);
        // Current sits in the same dialog and changes the order type, argument 4 of the call; with
        // nothing found, the empty text shows, the balance row hides and a toast reports it.
        assertEquals(Constants.CURRENT_ORDER, balance.lastFilters().get(1));
        assertEquals(View.VISIBLE, balance.findViewById(R.id.tv_no_orders).getVisibility());
        assertEquals(View.GONE, balance.findViewById(R.id.ll_balance).getVisibility());
        assertEquals("No orders found", ShadowToast.getTextOfLatestToast());

        // After "All", only a start date picked: the request asks for the range the header shows.
        tap(balance.findViewById(R.id.tv_date_range));
        Dialog range = ShadowDialog.getLatestDialog();
        tap(range.findViewById(R.id.tv_start_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set on the picker and confirmed with its positive button, as a user's choice
        // would be.
        picker.updateDate(2026, Calendar.DECEMBER, 3);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(range.findViewById(R.id.tv_apply));
        AppHost.settle();
        // Only the start is fixed; the end is whatever the header shows, converted back from MMM
        // d, yyyy to yyyy/MM/dd and compared with the request's end argument. The start shows as
        // Dec 03, with a padded day.
        String[] header = balance.text(R.id.tv_date_range).split(" - ");
        assertEquals("Dec 03, 2026", header[0]);
        assertEquals(Arrays.asList("2026/12/03", Utils.changeDateFormat("MMM d, yyyy", "yyyy/MM/dd", header[1]), "", Constants.BETWEEN_DATE),
                balance.lastFilters().subList(2, 6));
    }
}

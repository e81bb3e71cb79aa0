/*
 * Checks the order screen opened as the lists open it. It covers which tabs each order type shows,
 * with the list's filter deciding when the type is empty, and the chat and back buttons. It also
 * covers the empty state for an order the server refuses and the fields of the details tab.
 * OrderScreen supplies the login, the opening and the text lookup.
 */
package com.valberel.ui.orderdetails;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valberel.R;
import com.valberel.fragment.OrderDetailsFragment;
import com.valberel.ui.order.OrderDetailsActivity;

import io.intercom.android.sdk.Intercom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valberel.ui.orderdetails.OrderScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order's screen and its tabs, and the details tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @Before
    public void setUp() {
        OrderScreen.login();
    }

    @Test
    public void tabsFollowTheOrderTypeElseTheFilterType() {
        // {order, order_type, filter, tabs}; with no order_type the list's filter decides.
        String[][] cases = {
                {"1001", "AVAILABLE_ORDER", "getAvailableOrders", "Status,Details,Files,Apply"},
                {"1003", "FORBID_ORDER", "getOrdersForBid", "Status,Details,Files,Cancel"},
                {"1004", "CURRENT_ORDER", "getCurrentOrders", "Status,Details,Files,Upload"},
                {"1010", "CANCELED_ORDER", "getCanceledOrders", "Status"},
                {"1001", "", "getAvailableOrders", "Status,Details,Files,Apply"},
                {"1003", "", "getOrdersForBid", "Status,Details,Files,Cancel"},
                {"1004", "", "getCurrentOrders", "Status,Details,Files,Upload"},
                {"1010", "", "getCanceledOrders", "Status"}};
        // Each case opens a fresh screen and reads the tab titles from the tab layout's custom
        // views, one for each page the pager's adapter has.
        for (String[] c : cases) {
            OrderDetailsActivity activity = OrderScreen.open(c[0], c[1], c[2]);
            TabLayout tabLayout = activity.findViewById(R.id.tabs);
            List<String> tabs = new ArrayList<>();
            for (int i = 0; i < ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount(); i++) {
                tabs.add(((TextView) tabLayout.getTabAt(i).getCustomView()).getText().toString());
            }
            // The case row is the assertion message, so a failure names the order and types
            // involved.
            String what = Arrays.toString(c);
            assertEquals(what, Arrays.asList(c[3].split(",")), tabs);
            // A single Status tab hides the tab strip; two or more tabs show it.
            assertEquals(what, tabs.size() == 1 ? View.GONE : View.VISIBLE, activity.findViewById(R.id.ll_tabs).getVisibility());
            // OrderScreen.open builds the order number from the id: 1001 becomes 58 followed by
            // 001, that is 58001.
            assertEquals(what, "58" + c[0].substring(1), text(activity.getWindow().getDecorView(), R.id.tv_order_no));
        }
    }

    @Test
    public void chatAndBackWorkAndAnOrderTheServerRefusesShowsNoOrder() {
        OrderDetailsActivity activity = OrderScreen.open("1004", "CURRENT_ORDER", "getCurrentOrders");
        // The messenger-open count is read before the click, so the check holds however often
        // earlier tests opened it.
        int opened = Intercom.messengerOpened;
        OrderScreen.click(activity.findViewById(R.id.tv_chat));
        assertEquals(opened + 1, Intercom.messengerOpened);
        OrderScreen.click(activity.findViewById(R.id.ll_back));
        assertTrue(activity.isFinishing());

        // Order 1012 belongs to another writer, so the server refuses it and the screen shows its
        // no-order state in place of the pager.
        activity = OrderScreen.open("1012", "CURRENT_ORDER", "getCurrentOrders"); // another writer's
        assertEquals("Order not found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_order).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager).getVisibility());
    }

    @Test
    public void detailsTabShowsTheOrdersFields() {
        View details = OrderScreen.page(OrderScreen.open("1002", "AVAILABLE_ORDER", "getAvailableOrders"), OrderDetailsFragment.class);
        // ids and expected are parallel arrays: index i names a view in one and its text in the
        // other, so tv_pages must show 6.
        int[] ids = {R.id.tv_topic, R.id.tv_paper, R.id.tv_subject, R.id.tv_academic, R.id.tv_discipline, R.id.tv_style,
                R.id.tv_pages, R.id.tv_slides, R.id.tv_spacing, R.id.tv_sources, R.id.tv_additional_details};
        String[] expected = {"Marketing plan for a small bakery", "Business Plan", "Marketing", "Bachelor", "Business",
                "Harvard", "6", "3", "Single", "4", "Include a SWOT table."};
        for (int i = 0; i < ids.length; i++) assertEquals(expected[i], text(details, ids[i]));
        // Only the shape of the deadline is checked: a four-digit year, then two-digit month and
        // day, then hours, minutes and seconds.
        assertTrue(text(details, R.id.tv_deadline).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}

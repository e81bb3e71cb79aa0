/*
 * Exercises the order list, the new-orders pager, the upload entry list and the chat screen under
 * Robolectric, against the server that AppHost starts before each test. Tests that need a session
 * log in as the seeded writer, build the activity, and wait for server replies with
 * AppHost.settle. They then read row texts through OrderRows.rows and tap through OrderRows.tap,
 * which idles the main looper after each click. Navigation is checked on the intents each activity
 * started, taken one at a time by next, which asserts the target class.
 */
package com.valberel.ui.orders;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valberel.R;
import com.valberel.model.OrderModel;
import com.valberel.start.AppHost;
import com.valberel.ui.LoginSignUpActivity;
import com.valberel.ui.chat.ChatActivity;
import com.valberel.ui.neworder.NewOrdersActivity;
import com.valberel.ui.neworder.UploadPaperActivity;
import com.valberel.ui.order.OrderActivity;
import com.valberel.ui.order.OrderDetailsActivity;
import com.valberel.ui.profile.UnpaidBalanceActivity;
import com.valberel.util.Constants;

import io.intercom.android.sdk.Intercom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.valberel.ui.orders.OrderRows.rows;
import static com.valberel.ui.orders.OrderRows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order tab, new orders, the upload entry and chat, on the stand-in as the seed writer. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @Before
    public void setUp() {
        // Only the server is started here; each test that needs a session logs in itself.
        AppHost.startServer();
    }

    /**
     * Pops the next intent the activity started and asserts its target class. If no activity was
     * started, getComponent is called on null and throws instead of failing an assertion.
     */
    private static Intent next(android.app.Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void orderTabOffersLoginThenShowsTheOrdersOnResume() {
        // The controller is kept so the same activity can be paused and resumed later, which is
        // when it picks up the new login.
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class).setup();
        OrderActivity order = controller.get();
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_without_login).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.ll_order_view).getVisibility());
        tap(order.findViewById(R.id.btn_login));
        // Login and sign-up open the same activity and are told apart by the from login extra.
        // Each read uses the opposite default, so a missing extra fails both checks.
        assertTrue(next(order, LoginSignUpActivity.class).getBooleanExtra("from login", false));
        tap(order.findViewById(R.id.btn_signup));
        assertFalse(next(order, LoginSignUpActivity.class).getBooleanExtra("from login", true));

        // A null return from AppHost.login is taken as a successful login.
        assertNull(AppHost.login("writer@example.com", "secret123"));
        // Pausing and resuming the same activity makes it reload with the session, without
        // building a new one.
        controller.pause().resume();
        AppHost.settle();
        assertEquals(View.GONE, order.findViewById(R.id.rl_without_login).getVisibility());
        assertTrue(rows((RecyclerView) order.findViewById(R.id.rv_orders), R.id.tv_orderid).contains("58106"));
    }

    @Test
    public void segmentsListMyOrdersAndARowOpensItWithTheSegmentsFilter() {
        assertNull(AppHost.login("writer@example.com", "secret123"));
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        AppHost.settle();
        RecyclerView rv = order.findViewById(R.id.rv_orders);
        // All: current, completed and cancelled.
        assertTrue(rows(rv, R.id.tv_orderid).containsAll(Arrays.asList("58106", "58107", "58110")));
        // Each segment tap sends a new request, so settle runs before the rows are read.
        tap(order.findViewById(R.id.tab_completed));
        AppHost.settle();
        // Completed lists exactly 58107 to 58109 in that order, while current must hold 58106 and
        // exclude both a completed order and a cancelled one.
        assertEquals(Arrays.asList("58107", "58108", "58109"), rows(rv, R.id.tv_orderid));
        tap(order.findViewById(R.id.tab_current));
        AppHost.settle();
        List<String> current = rows(rv, R.id.tv_orderid);
        assertTrue(current.contains("58106") && !current.contains("58107") && !current.contains("58110"));
        assertEquals(View.GONE, order.findViewById(R.id.tv_no_orders).getVisibility());

        // The first current row opens details with the current-orders filter and that row's order
        // in the serialized order_data extra.
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_itemview));
        Intent details = next(order, OrderDetailsActivity.class);
        assertEquals(Constants.GET_CURRENT_ORDERS, details.getStringExtra("filter_type_orders"));
        assertEquals(current.get(0), ((OrderModel.Data) details.getSerializableExtra("order_data")).orderNumber);
        // The filter icon leads to the balance screen.
        tap(order.findViewById(R.id.img_filter));
        next(order, UnpaidBalanceActivity.class);
    }

    @Test
    public void newOrdersPagesSplitTheOpenOrdersAndARowOpensTheOrder() {
        assertNull(AppHost.login("writer@example.com", "secret123"));
        NewOrdersActivity plus = Robolectric.buildActivity(NewOrdersActivity.class).setup().get();
        ViewPager pager = plus.findViewById(R.id.viewpager);
        TabLayout tabs = plus.findViewById(R.id.tabs);
        List<List<String>> pages = new ArrayList<>();
        // For each of the three pages, the tab label is checked and the pager is moved without
        // animation. The page's fragment is then found by the tag FragmentPagerAdapter gives it,
        // android:switcher:<pager id>:<position>.
        for (int page = 0; page < 3; page++) {
            assertEquals(new String[]{Constants.ALL, Constants.AVAILABLE, Constants.FOR_BID}[page], tabs.getTabAt(page).getText());
            pager.setCurrentItem(page, false);
            AppHost.settle();
            View shown = plus.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView();
            pages.add(rows((RecyclerView) shown.findViewById(R.id.rv_orders), R.id.tv_orderid));
        }
        // The open orders 1001-1003 are each either available or bid on by this writer.
        List<String> split = new ArrayList<>(pages.get(1));
        // Available and for-bid together, sorted, must equal exactly the three open orders, so no
        // order sits on both pages or on neither; the All page must list the same set.
        split.addAll(pages.get(2));
        Collections.sort(split);
        assertEquals(Arrays.asList("58101", "58102", "58103"), split);
        Collections.sort(pages.get(0));
        assertEquals(split, pages.get(0));

        View shown = plus.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":2").getView();
        RecyclerView rv = shown.findViewById(R.id.rv_orders);
        rows(rv, R.id.tv_orderid); // lays the rows out
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_itemview));
        // A row on the for-bid page opens details with the for-bid filter instead of the current
        // one.
        assertEquals(Constants.GET_ORDERS_FOR_BID, next(plus, OrderDetailsActivity.class).getStringExtra("filter_type_orders"));
    }

    @Test
    public void uploadEntryListsOnlyCurrentOrdersAndCloses() {
        assertNull(AppHost.login("writer@example.com", "secret123"));
        UploadPaperActivity upload = Robolectric.buildActivity(UploadPaperActivity.class).setup().get();
        AppHost.settle();
        RecyclerView rv = upload.findViewById(R.id.rv_orders);
        assertTrue(rows(rv, R.id.tv_orderid).contains("58106"));
        // No listed order may be completed or cancelled; the status text is passed as the failure
        // message so the offending row is named.
        for (String status : rows(rv, R.id.tv_order_status)) {
            assertFalse(status, status.equals(Constants.ORDER_COMPLETED) || status.equals(Constants.ORDER_CANCELLED));
        }
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_itemview));
        assertEquals(Constants.GET_CURRENT_ORDERS, next(upload, OrderDetailsActivity.class).getStringExtra("filter_type_orders"));
        // The back view finishes the activity rather than starting another one.
        tap(upload.findViewById(R.id.ll_back));
        assertTrue(upload.isFinishing());
    }

    @Test
    public void chatTabOpensTheMessengerAndItsButtonAgain() {
        // The count is compared against its value before the test because messengerOpened is
        // static and can carry over from earlier tests; building the chat screen opens the
        // messenger once, and tapping tv_chat opens it again.
        int before = Intercom.messengerOpened;
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        assertEquals(before + 1, Intercom.messengerOpened);
        tap(chat.findViewById(R.id.tv_chat));
        assertEquals(before + 2, Intercom.messengerOpened);
    }
}

/*
 * Exercises the apply tab of the order screen on two orders. On an available order, it refuses a
 * blank comment, then applies with a comment and a rating, and the order appears in the writer's
 * bid list. On an order already bid on, it shows only the cancel control, and cancelling removes
 * the order from that list. Each test logs in with the seed account first.
 */
package com.valberel.ui.orderdetails;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valberel.R;
import com.valberel.fragment.OrderApplyFragment;
import com.valberel.start.AppHost;
import com.valberel.ui.order.OrderDetailsActivity;
import com.valberel.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The apply tab: apply to an available order (1001), cancel the bid on 1003. */
@RunWith(RobolectricTestRunner.class)
public class OrderApplyFragmentTest {

    @Before
    public void setUp() {
        OrderScreen.login();
    }

    @Test
    public void appliesWithACommentAndARating() throws Exception {
        OrderDetailsActivity activity = OrderScreen.open("1001", "AVAILABLE_ORDER", "getAvailableOrders");
        View apply = OrderScreen.page(activity, OrderApplyFragment.class);
        assertEquals(View.GONE, apply.findViewById(R.id.tv_cancel_application).getVisibility());
        ((TextView) apply.findViewById(R.id.et_comment)).setText("   ");
        apply.findViewById(R.id.tv_apply).performClick();
        assertEquals("Please enter comment", ShadowToast.getTextOfLatestToast());

        ((TextView) apply.findViewById(R.id.et_comment)).setText("I have taught this period for years.");
        ((RatingBar) apply.findViewById(R.id.rating_bar)).setRating(4);
        apply.findViewById(R.id.tv_apply).performClick();
        // Settling after the click lets the apply request be answered before the toast and the
        // list are checked.
        AppHost.settle();
        assertEquals("Applied successfully", ShadowToast.getTextOfLatestToast());
        // The bid list is asked of the server directly, so the check does not depend on any list
        // screen.
        assertTrue(OrderScreen.orderIds(activity, Constants.GET_ORDERS_FOR_BID).contains("1001"));
    }

    @Test
    public void cancelTabCancelsTheBid() throws Exception {
        OrderDetailsActivity activity = OrderScreen.open("1003", "FORBID_ORDER", "getOrdersForBid");
        View cancel = OrderScreen.page(activity, OrderApplyFragment.class);
        // For an order under bid, the apply block is hidden and only the cancel control is
        // offered.
        assertEquals(View.GONE, cancel.findViewById(R.id.ll_apply).getVisibility());
        cancel.findViewById(R.id.tv_cancel_application).performClick();
        AppHost.settle();
        assertEquals("Application cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(OrderScreen.orderIds(activity, Constants.GET_ORDERS_FOR_BID).contains("1003"));
    }
}

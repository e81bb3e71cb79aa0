/*
 * Robolectric checks of MainActivity's tab host. start builds the activity with a screen_name
 * extra. The tests read the TabHost from the layout by android.R.id.tabhost, and read the Intent
 * each tab spec holds through Robolectric's shadows, because no child activity is launched.
 */
package com.valberel.ui;

import android.content.Intent;
import android.widget.TabHost;

import com.valberel.R;
import com.valberel.ui.chat.ChatActivity;
import com.valberel.ui.home.HomeActivity;
import com.valberel.ui.neworder.NewOrdersActivity;
import com.valberel.ui.neworder.UploadPaperActivity;
import com.valberel.ui.order.OrderActivity;
import com.valberel.ui.profile.ProfileActivity;
import com.valberel.util.Constants;
import com.valberel.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start(int screen) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("screen_name", screen)).setup().get();
    }

    @Test
    public void fiveTabsInConstantsOrderEachHostingItsScreen() {
        TabHost tabHost = start(Constants.TAB_HOME).findViewById(android.R.id.tabhost);
        Class<?>[] screens = {HomeActivity.class, ChatActivity.class, NewOrdersActivity.class, OrderActivity.class, ProfileActivity.class};
        int[] tabs = {Constants.TAB_HOME, Constants.TAB_CHAT, Constants.TAB_PLUS, Constants.TAB_ORDER, Constants.TAB_PROFILE};
        // tabs[i] and screens[i] are paired by index, so both arrays must keep the Constants
        // order.
        for (int i = 0; i < tabs.length; i++) {
            tabHost.setCurrentTab(tabs[i]);
            Intent content = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
            assertEquals(screens[i].getName(), content.getComponent().getClassName());
        }
    }

    @Test
    public void screenNamePicksTheTab() {
        assertEquals(Constants.TAB_ORDER, ((TabHost) start(Constants.TAB_ORDER).findViewById(android.R.id.tabhost)).getCurrentTab());
        // Without the extra, the activity must open on TAB_HOME.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Constants.TAB_HOME, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void plusClearsTheOrderAndOpensTheUploadScreen() {
        MainActivity main = start(Constants.TAB_HOME);
        // "42" is stored first so that clearing the order id can be seen.
        Preferences.writeString(main, "order_id", "42");
        main.findViewById(R.id.img_plus).performClick();
        // An empty string is expected rather than the null default, so the key must be written as
        // "" and not removed.
        assertEquals("", Preferences.readString(main, "order_id", null));
        // getNextStartedActivity returns the Intent recorded by the plus button's startActivity.
        assertEquals(UploadPaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

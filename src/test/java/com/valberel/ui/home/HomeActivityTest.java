/*
 * Checks that the FAQ row on the home screen starts a VIEW intent whose address is the base URL
 * joined with the FAQS path.
 */
package com.valberel.ui.home;

import android.content.Intent;

import com.valberel.R;
import com.valberel.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void pageRowOpensTheSitePageInACustomTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_faqs).performClick();
        // A custom tab is started through an ACTION_VIEW intent, so the recorded intent carries
        // the page address as its data.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Constants.BASE_URL + Constants.FAQS, intent.getDataString());
    }
}

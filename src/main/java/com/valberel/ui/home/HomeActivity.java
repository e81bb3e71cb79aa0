/*
 * Ties each row view to a page path; a tap opens the base URL plus that path through
 * redirectUsingCustomTab.
 */
package com.valberel.ui.home;

import android.os.Bundle;
import android.view.View;

import com.valberel.R;
import com.valberel.ui.BaseActivity;
import com.valberel.util.Constants;

/**
 * Home tab: each row opens one of the site's pages in a custom tab.
 */
public class HomeActivity extends BaseActivity {

    /**
     * ROWS and PAGES pair by index, e.g. the fourth row, tv_faqs, opens Constants.BASE_URL +
     * Constants.FAQS, so both arrays must keep the same length and order.
     */
    private static final int[] ROWS = {R.id.tv_website, R.id.tv_services, R.id.tv_prices, R.id.tv_faqs,
            R.id.tv_refund, R.id.tv_revision_policy, R.id.tv_disclaimer, R.id.tv_privacy, R.id.tv_terms};
    private static final String[] PAGES = {Constants.WEBSITE, Constants.SERVICES, Constants.PRICES, Constants.FAQS,
            Constants.REFUND, Constants.REVISION_POLICY, Constants.DISCLAIMER, Constants.PRIVACY, Constants.TERMS_USE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int i = 0; i < ROWS.length; i++) {
            // Copied into a final local so each listener captures its own page, not the loop
            // index.
            final String page = PAGES[i];
            findViewById(ROWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redirectUsingCustomTab(Constants.BASE_URL + page);
                }
            });
        }
    }
}

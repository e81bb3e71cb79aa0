/*
 * Builds a pager with one OrdersFragment for each entry in PAGES and links it to the tab strip.
 * Each PAGES constant serves both as the fragment's order type and as its tab title.
 */
package com.valberel.ui.neworder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.valberel.R;
import com.valberel.fragment.OrdersFragment;
import com.valberel.ui.BaseActivity;
import com.valberel.util.Constants;

/**
 * Plus tab: the orders open to writers, as pages All, Available and For Bid.
 */
public class NewOrdersActivity extends BaseActivity {

    private static final String[] PAGES = {Constants.ALL, Constants.AVAILABLE, Constants.FOR_BID};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_orders);

        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem
        // runs only for a page whose fragment does not exist yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return OrdersFragment.newInstanace(PAGES[position], false);
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return PAGES[position];
            }
        });
        // Called after setAdapter so the tabs are built from getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}

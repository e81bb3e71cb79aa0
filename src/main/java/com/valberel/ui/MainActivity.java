/*
 * Hosts the app's five main screens as tabs of a TabHost and opens the tab given by the
 * screen_name extra; each tab's content is an Intent for its activity. Screens running inside the
 * tabs call back here through getParent when navigation must replace the whole tab host. Examples
 * are restarting this activity on another tab or going back to the intro screen. A separate plus
 * image clears the saved order id and starts the upload screen.
 */
package com.valberel.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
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

public class MainActivity extends TabActivity implements TabHost.OnTabChangeListener {

    private TabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mTabHost = findViewById(android.R.id.tabhost);

        // Adding order fixes the tab indices: home 0, chat 1, plus 2, order 3, profile 4.
        // screen_name and redirectTab refer to tabs by these indices.
        setTab("home", R.drawable.home_tab, HomeActivity.class);
        setTab("chat", R.drawable.chat_tab, ChatActivity.class);
        setTab("plus", R.drawable.plus_tab, NewOrdersActivity.class);
        setTab("order", R.drawable.order_tab, OrderActivity.class);
        setTab("profile", R.drawable.profile_tab, ProfileActivity.class);


        mTabHost.setOnTabChangedListener(this);

        if (getIntent() != null) {
            // A missing extra falls back to Constants.TAB_HOME, and the value is used directly as
            // a tab index.
            int screenNo = getIntent().getIntExtra("screen_name", Constants.TAB_HOME);
            mTabHost.setCurrentTab(screenNo);
        }

        ImageView imgPlus = findViewById(R.id.img_plus);
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting ORDER_ID first means getOrderId returns an empty string in the upload
                // screen.
                Preferences.writeString(MainActivity.this, Constants.ORDER_ID, "");
                Intent i = new Intent(MainActivity.this, UploadPaperActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
            }
        });
    }

    /**
     * Tab switches trigger nothing here.
     */
    @Override
    public void onTabChanged(String tabId) {
    }

    /**
     * Tabs show only the drawable, with an empty label, and run cls as their content.
     */
    public void setTab(String tag, int drawableId, Class<?> cls) {

        TabHost.TabSpec spec = mTabHost.newTabSpec(tag)
                .setIndicator("", ContextCompat.getDrawable(MainActivity.this, drawableId))
                .setContent(new Intent(MainActivity.this, cls));
        mTabHost.addTab(spec);
    }

    /**
     * Unlike BaseActivity.goToLoginSignup, this sends no IS_FINISH extra.
     */
    public void goToLoginSignup(boolean fromLogin) {
        Intent intent = new Intent(this, LoginSignUpActivity.class);
        intent.putExtra(Constants.FROM_LOGIN, fromLogin);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);

    }

    /**
     * Restarts this activity in a fresh task on the given tab; the flags drop every screen behind
     * it.
     */
    public void gotoMainActivity(int screenNo) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("screen_name", screenNo);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * The same fresh-task restart, but to IntroActivity.
     */
    public void gotoIntroActivity() {
        Intent intent = new Intent(this, IntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Starts cls as its own screen with a left slide; it is not added as a tab.
     */
    public void redirectActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
}

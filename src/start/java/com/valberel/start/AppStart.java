package com.valberel.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.valberel.ui.MainActivity;
import com.valberel.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on this machine: the web service stand-in, then the launcher MainActivity in
 * Robolectric (the Android host here), and prints what the screen shows. System properties, all
 * optional: "email" and "password" log in first through the login form; "tab" (0 home, 1 chat,
 * 2 plus, 3 order, 4 profile) is the screen_name the app starts on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Web service stand-in at " + AppHost.startServer().baseUrl());
        if (System.getProperty("email") != null) {
            String refused = AppHost.login(System.getProperty("email"), System.getProperty("password", ""));
            System.out.println(refused == null ? "Logged in as " + System.getProperty("email") : "Login refused: " + refused);
        }
        Intent start = new Intent().putExtra("screen_name", Integer.getInteger("tab", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // Robolectric gives TabActivity.getTabHost() a new host; the app's own is in its layout.
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        int current = tabHost.getCurrentTab();
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = Constants.TAB_HOME; i <= Constants.TAB_PROFILE; i++) {
            tabHost.setCurrentTab(i);
            String tag = tabHost.getCurrentTabTag();
            tabs.append(' ').append(i == current ? "[" + tag + "]" : tag);
        }
        tabHost.setCurrentTab(current);
        System.out.println(tabs);

        // Robolectric's TabHost records the tab's Intent but starts no child activity; the host's
        // part is played here by building that activity.
        Intent content = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
        Activity screen = Robolectric.buildActivity(Class.forName(content.getComponent().getClassName())
                .asSubclass(Activity.class), content).setup().get();
        AppHost.settle();
        System.out.println("Screen " + screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView());
    }

    /**
     * Prints the text of every TextView on screen, in the order of the view tree, rows included.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("  " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

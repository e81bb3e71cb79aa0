package com.valberel.start;

import android.os.Looper;
import android.widget.TextView;

import com.valberel.R;
import com.valberel.api.ApiClient;
import com.valberel.ui.LoginSignUpActivity;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import webservice.WebServiceStandIn;

/**
 * The host's part of a run on this machine. A device runs Retrofit's callbacks on the main thread
 * as they arrive; Robolectric's main looper runs them only when asked, so settle() waits for the
 * web service calls and lets the main looper run what they posted, until nothing is left.
 */
public class AppHost {

    private static WebServiceStandIn server;

    /**
     * Starts the web service stand-in once and points ApiClient and FilesBinder at it; call
     * before the app's first request. Retrofit picks its Android platform, which calls back on
     * the main looper as on a device, by the VM's name, so the name is set to the device's here.
     */
    public static synchronized WebServiceStandIn startServer() {
        if (server == null) {
            System.setProperty("java.vm.name", "Dalvik");
            server = WebServiceStandIn.start(0);
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("files.base.url", server.baseUrl() + "common-upload/");
        }
        return server;
    }

    /**
     * Logs in through the app's login form, as a user would. Returns null once logged in, else
     * the message the app showed.
     */
    public static String login(String email, String password) {
        LoginSignUpActivity login = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_email)).setText(email);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        settle();
        return login.isLogin() ? null : ShadowToast.getTextOfLatestToast();
    }

    public static void settle() {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        do {
            looper.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while ((dispatcher.runningCallsCount() > 0 || !looper.isIdle()) && System.currentTimeMillis() < end);
        looper.idle();
    }
}

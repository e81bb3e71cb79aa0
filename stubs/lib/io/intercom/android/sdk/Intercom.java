/*
 * Stand-in for the library io.intercom.android.sdk (Intercom), written for this app, with only
 * the members the app calls. A plain stand-in for a messaging service that is not rebuilt here:
 * the real SDK opens a chat screen, this one only counts the requests in messengerOpened and
 * logs them.
 */
package io.intercom.android.sdk;

import android.util.Log;

public class Intercom {

    /** How many times displayMessenger was called in this process. */
    public static int messengerOpened;

    private static final Intercom INSTANCE = new Intercom();

    private Intercom() {
    }

    public static Intercom client() {
        return INSTANCE;
    }

    public void displayMessenger() {
        messengerOpened++;
        Log.i("Intercom", "displayMessenger requested (" + messengerOpened + ")");
    }
}

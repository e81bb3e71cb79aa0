/*
 * Supplies shared helpers for the app's screens: creating the network service, reading the
 * signed-in user's identifiers and flags from Preferences, interpreting server replies, navigating
 * with slide animations, showing one loading dialog, and styling views. Server replies go through
 * checkStatus. It returns true on success and shows the server message on failure. When the
 * message says the access token is invalid or the user must log in again, it wipes stored data
 * except the push token and opens the login screen. Navigation helpers hand off to the hosting
 * MainActivity when this screen runs inside its tabs, and otherwise start activities themselves.
 */
package com.valberel.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.valberel.R;
import com.valberel.api.ApiClient;
import com.valberel.api.ApiInterface;
import com.valberel.model.GeneralModel;
import com.valberel.model.UserModel;
import com.valberel.util.Constants;
import com.valberel.util.Preferences;
import com.google.gson.Gson;
import com.tooltip.Tooltip;
import com.victor.loading.rotate.RotateLoading;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    /**
     * The one loading dialog of this screen; showProgress replaces it, while hideProgress and
     * failureError dismiss it if it is showing.
     */
    private Dialog dialog;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks each screen that calls through this onCreate to portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public ApiInterface getService() {
        // Asks the client from ApiClient for an ApiInterface implementation on every call instead
        // of keeping one.
        return ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * For failed requests: besides the toast it dismisses the loading dialog, so a failure also
     * ends the spinner.
     */
    public void failureError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    /**
     * Unlike failureError this leaves the loading dialog alone, which suits input checks made
     * before any request is sent.
     */
    public void validationError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns an empty string when Preferences holds no user data; otherwise returns whatever the
     * stored record carries.
     */
    public String getAccessToken() {
        String authToken = "";
        UserModel.Data userModel = Preferences.getUserData(this);
        if (userModel != null) {
            authToken = userModel.accesstoken;
        }
        return authToken;
    }

    /**
     * Same pattern as getAccessToken, for the user id.
     */
    public String getLoginUserId() {
        String userId = "";
        UserModel.Data userModel = Preferences.getUserData(this);
        if (userModel != null) {
            userId = userModel.userId;
        }
        return userId;
    }

    /**
     * Same pattern, for the writer id.
     */
    public String getWriterId() {
        String writerId = "";
        UserModel.Data userModel = Preferences.getUserData(this);
        if (userModel != null) {
            writerId = userModel.writerId;
        }
        return writerId;
    }

    /**
     * Reads the order id saved under ORDER_ID; MainActivity's plus button resets it to an empty
     * string before starting an upload.
     */
    public String getOrderId() {
        return Preferences.readString(this, Constants.ORDER_ID, "");
    }

    /**
     * Defaults to false when the flag was never written.
     */
    public boolean isLogin() {
        return Preferences.readBoolean(this, Constants.IS_LOGIN, false);
    }

    /**
     * Success "1" returns true. Success "0" returns false, logging out on a session-expiry message
     * and otherwise showing the message. With no success field, a flag of "1" counts as success.
     * Any other case, such as success "2", reaches the toast at the end and returns false.
     */
    public boolean checkStatus(GeneralModel responseBean) {
        if (responseBean == null) {
            return false;
        }
        if (responseBean.success != null) {
            switch (responseBean.success) {
                case "1":
                    return true;
                case "0":
                    // Messages are compared case-insensitively with the two localized
                    // session-expiry strings, so the server text must match one of them exactly
                    // apart from case.
                    if (responseBean.msg != null && !isEmpty(responseBean.msg) && (responseBean.msg.equalsIgnoreCase(getString(R.string.invalid_access_token)) || responseBean.msg.equalsIgnoreCase(getString(R.string.please_login_again)))) {
                        // The push token is read before the wipe and written back afterwards, so
                        // logging out keeps it.
                        String fcmToken = getToken();
                        Preferences.clearPreferences(BaseActivity.this);
                        Preferences.saveUserData(this, null);
                        Preferences.writeString(this, Constants.FCM_TOKEN, fcmToken);
                        // Opens login sliding up from the bottom; this screen itself is not
                        // finished here.
                        goToLoginSignup(true, true);
                    } else if (responseBean.msg != null && !isEmpty(responseBean.msg)) {
                        failureError(responseBean.msg);
                    }
                    // Returning here skips the generic toast below, so the message is not shown
                    // twice.
                    return false;
            }
        } else if (responseBean.flag != null && responseBean.flag.equals("1")) {
            return true;
        }

        // Reached for a success value other than "1" or "0", or when there is neither a success
        // field nor a flag of "1".
        if (responseBean.msg != null && !isEmpty(responseBean.msg)) {
            failureError(responseBean.msg);
        }
        return false;
    }

    /**
     * Same decision as the GeneralModel overload, but on raw JSON text. Example:
     * {"success":"0","msg":"Wrong password"} shows a toast and returns false, and {"flag":"1"}
     * returns true. Text that is not a JSON object is logged and returns false with no toast.
     */
    public boolean checkStatus(String response) {
        if (isEmpty(response)) {
            return false;
        }
        String msgErrorResponse = null;
        try {
            JSONObject jObjError = new JSONObject(response);

            if (jObjError.has("msg")) {
                msgErrorResponse = jObjError.getString("msg");
            }

            if (jObjError.has("success")) {
                String status = jObjError.getString("success");
                // An empty success value skips the switch and falls through to the message toast
                // below.
                if (!isEmpty(status)) {
                    switch (status) {
                        case "1":
                            return true;
                        case "0":
                            if (msgErrorResponse != null && !isEmpty(msgErrorResponse) && (msgErrorResponse.equalsIgnoreCase(getString(R.string.invalid_access_token)) || msgErrorResponse.equalsIgnoreCase(getString(R.string.please_login_again)))) {
                                String fcmToken = getToken();
                                Preferences.clearPreferences(BaseActivity.this);
                                Preferences.saveUserData(this, null);
                                Preferences.writeString(this, Constants.FCM_TOKEN, fcmToken);

                                goToLoginSignup(true, true);
                            } else if (msgErrorResponse != null && !isEmpty(msgErrorResponse)) {
                                failureError(msgErrorResponse);
                            }
                            return false;
                    }
                }
            } else if (jObjError.has("flag") && jObjError.getString("flag").equals("1")) {
                return true;
            }
            // Replies that carry only a message, or a success value other than "1" and "0", end
            // here.
            if (!isEmpty(msgErrorResponse)) {
                failureError(msgErrorResponse);
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, and the method then returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses JSON into any GeneralModel subtype with a new Gson each call; Gson's exceptions on
     * malformed input reach the caller.
     */
    public <T extends GeneralModel> T getModel(String stringToConvert, Class<T> model) {
        Gson converter = new Gson();
        return converter.fromJson(stringToConvert, model);
    }

    /**
     * Push token stored under FCM_TOKEN, empty when never saved; checkStatus keeps it across
     * logout.
     */
    public String getToken() {
        return Preferences.readString(this, Constants.FCM_TOKEN, "");
    }

    public String getTimeZone() {
        // Java zone id of the device default, such as "Europe/Paris".
        return TimeZone.getDefault().getID();
    }

    public String getDeviceType() {
        return "android";
    }

    /**
     * Counts any active network as connected. With no active network or no ConnectivityManager it
     * shows its own toast before returning false, so callers need no message of their own.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
            return true;
        } else {
            Toast.makeText(this, "Internet is not connected", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void gotoMainActivity(int screenNo) {
        // Inside MainActivity's tab host, getParent is that host, so navigation is handed to it
        // and replaces the whole tab host instead of only this tab's content.
        if (getParent() != null) {
            ((MainActivity) getParent()).gotoMainActivity(screenNo);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("screen_name", screenNo);
            // These flags clear the task, so MainActivity becomes the only screen and Back cannot
            // return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            // Called after startActivity and finish so the right-slide animation applies to this
            // transition.
            finishToRight();
        }
    }

    public void gotoIntroActivity() {
        if (getParent() != null) {
            ((MainActivity) getParent()).gotoIntroActivity();
        } else {
            Intent intent = new Intent(this, IntroActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            finishToRight();
        }
    }

    /**
     * Both flags travel as extras for the login screen to read; this screen stays on the back
     * stack.
     */
    public void goToLoginSignup(boolean isFromLogin, boolean isFinish) {
        Intent intent = new Intent(this, LoginSignUpActivity.class);
        intent.putExtra(Constants.FROM_LOGIN, isFromLogin);
        intent.putExtra(Constants.IS_FINISH, isFinish);

        startActivity(intent);

        openToTop();
    }

    /**
     * Only acts when hosted in MainActivity's tabs; as a standalone screen it does nothing.
     */
    public void redirectTab(int tabNo) {
        if (getParent() != null) {
            ((MainActivity) getParent()).getTabHost().setCurrentTab(tabNo);
        }
    }

    /**
     * Hands off to the tab host when there is one, otherwise starts cls itself with a left slide.
     */
    public void redirectActivity(Class<?> cls) {
        if (getParent() != null) {
            ((MainActivity) getParent()).redirectActivity(cls);
        } else {
            Intent intent = new Intent(this, cls);
            startActivity(intent);
            openToLeft();
        }
    }

    /**
     * Each of these four helpers pairs an enter and an exit animation and affects only the
     * transition started or finished just before it.
     */
    public void openToTop() {
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    public void openToLeft() {
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    public void finishToBottom() {
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    public void finishToRight() {
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Gives each view passed the white colour resource as its background; no arguments means
     * nothing happens.
     */
    public void whiteBackgroundView(View... views) {
        for (View view : views)
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Each argument is cast to TextView, so passing any other kind of view throws
     * ClassCastException.
     */
    public void blackTextView(View... views) {
        for (View view : views)
            ((TextView) view).setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * A dialog still showing is dismissed first, so repeated calls leave a single spinner on
     * screen.
     */
    public void showProgress() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // Not cancelable by the user: only hideProgress or failureError removes it, so every
        // showProgress needs one of them afterwards.
        dialog.setCancelable(false);
        RotateLoading rotateloading = dialog.findViewById(R.id.rotateloading);
        rotateloading.start();
        dialog.show();

        // The window background is replaced after show, leaving only the layout's own content
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Null or empty input is rejected before the platform email pattern is checked.
     */
    public boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) &&
                Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public boolean isEmpty(String content) {
        return TextUtils.isEmpty(content);
    }

    /**
     * Opens the url in a Custom Tab tinted with the app colours; any exception while parsing or
     * launching is logged and reported with a toast instead of reaching the caller.
     */
    public void redirectUsingCustomTab(String url) {
        try {
            Uri uri = Uri.parse(url);

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "url not valid", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the regular font from assets on every call and shows a tooltip anchored to v that
     * closes when clicked.
     */
    public void showToolTip(View v, String msg) {

        Typeface typeface = Typeface.createFromAsset(this.getAssets(), Constants.SFTEXT_REGULAR);

        Tooltip tooltip = new Tooltip.Builder(v)
                .setText(msg)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.toast_color))
                .setCancelable(true)
                .setDismissOnClick(true)
                .setTextColor(Color.WHITE)
                .setTypeface(typeface)
                .setCornerRadius(5f)
                .show();
    }

}

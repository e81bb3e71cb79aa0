/*
 * Shows one of two panels and routes the profile screen's taps. onCreate finds both panels and the
 * name and email views, and makes the activity the click listener for five views. onResume picks
 * the panel from isLogin() and the user stored in Preferences each time the screen returns.
 * onClick opens the balance or password screen, passes login or signup to goToLoginSignup, or
 * starts a logout call. That call wipes stored data only after checkStatus accepts the server's
 * reply.
 */
package com.valberel.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valberel.R;
import com.valberel.model.GeneralModel;
import com.valberel.model.UserModel;
import com.valberel.ui.BaseActivity;
import com.valberel.util.Constants;
import com.valberel.util.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile tab: the logged-in writer's name and email with the balance, password and logout rows;
 * without a login, entries to log in or sign up.
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * After onResume exactly one of these two panels is visible.
     */
    private View llLoggedIn, llLoggedOut;
    private TextView tvName, tvEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        llLoggedIn = findViewById(R.id.ll_logged_in);
        llLoggedOut = findViewById(R.id.ll_logged_out);
        tvName = findViewById(R.id.tv_name);
        tvEmail = findViewById(R.id.tv_email);
        // All five views share this listener, and onClick tells them apart by id. Each id must
        // exist in activity_profile; otherwise findViewById returns null and setting the listener
        // throws.
        for (int id : new int[]{R.id.tv_unpaid_balance, R.id.tv_change_password, R.id.tv_logout, R.id.btn_login, R.id.btn_signup}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * The panel is refreshed here rather than in onCreate, so a login or logout made on another
     * screen shows when this one comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserModel.Data user = Preferences.getUserData(this);
        boolean loggedIn = isLogin() && user != null;
        llLoggedIn.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        llLoggedOut.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (loggedIn) {
            // String concatenation prints "null" for a missing part, e.g. firstName "Ann" with a
            // null lastName shows "Ann null".
            tvName.setText(user.firstName + " " + user.lastName);
            tvEmail.setText(user.email);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unpaid_balance:
                redirectActivity(UnpaidBalanceActivity.class);
                break;
            case R.id.tv_change_password:
                redirectActivity(UpdatePasswordActivity.class);
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.btn_login:
                // The first argument is true for login here and false for signup below.
                goToLoginSignup(true, false);
                break;
            case R.id.btn_signup:
                goToLoginSignup(false, false);
                break;
        }
    }

    private void logout() {
        // When offline, no request is made and no progress indicator is shown.
        if (!isNetworkConnected()) return;
        showProgress();
        getService().logout(Constants.LOGOUT, getLoginUserId()).enqueue(new Callback<GeneralModel>() {
            @Override
            public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                hideProgress();
                // If checkStatus refuses the body, the user stays logged in and only the progress
                // indicator is removed.
                if (checkStatus(response.body())) {
                    // The general preferences are cleared and the saved user is overwritten with
                    // null before the intro screen opens.
                    Preferences.clearPreferences(ProfileActivity.this);
                    Preferences.saveUserData(ProfileActivity.this, null);
                    gotoIntroActivity();
                }
            }

            @Override
            public void onFailure(Call<GeneralModel> call, Throwable t) {
                // On a failed call all stored login data is kept.
                failureError("logout failed");
            }
        });
    }
}

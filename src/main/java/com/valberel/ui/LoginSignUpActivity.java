/*
 * Checks the login, sign-up and forgot-password forms in a fixed order, stops at the first failed
 * check, and only then sends the matching request through the shared service. Login and sign-up
 * share userCallback, which parses the answer as a UserModel, stores its data and sets the
 * logged-in flag before leaving the screen. The country picker supplies the sign-up's dial code,
 * country name and ISO code, and keeps the phone prefix label in step with the selection.
 */
package com.valberel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ceryle.segmentedbutton.SegmentedButton;
import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.google.gson.Gson;
import com.valberel.R;
import com.valberel.ccp.CountryCodePicker;
import com.valberel.model.GeneralModel;
import com.valberel.model.UserModel;
import com.valberel.util.Constants;
import com.valberel.util.Preferences;
import com.valberel.util.edittext.EditTextSFTextRegular;
import com.valberel.util.textview.TextViewSFDisplayRegular;
import com.valberel.util.textview.TextViewSFTextRegular;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login and sign-up forms on one screen; the segment group and tv_right switch between them.
 * "from login" picks the form shown first; with "IsFinish" a successful login restarts the tabs
 * on home, otherwise the screen just closes.
 */
public class LoginSignUpActivity extends BaseActivity {

    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.tab_login)
    SegmentedButton tabLogin;
    @BindView(R.id.tab_signup)
    SegmentedButton tabSignup;
    @BindView(R.id.et_email)
    EditTextSFTextRegular etEmail;
    @BindView(R.id.et_password)
    EditTextSFTextRegular etPassword;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_signup)
    LinearLayout llSignup;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.segmentLoginGroup)
    SegmentedButtonGroup segmentLoginGroup;
    @BindView(R.id.et_s_email)
    EditTextSFTextRegular etSEmail;
    @BindView(R.id.et_phone)
    EditTextSFTextRegular etPhone;
    @BindView(R.id.et_s_password)
    EditTextSFTextRegular etSPassword;
    @BindView(R.id.tv_right)
    TextViewSFDisplayRegular tvRight;
    @BindView(R.id.et_firstname)
    EditTextSFTextRegular etFirstname;
    @BindView(R.id.et_lastname)
    EditTextSFTextRegular etLastname;
    @BindView(R.id.tv_phone_prefix)
    TextViewSFTextRegular tvPhonePrefix;

    /**
     * Read once from the intent in onCreate; decides what userCallback does after a successful
     * login.
     */
    private boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        ButterKnife.bind(this);

        // Login is the default, so an intent without this extra opens on the login form.
        boolean fromLogin = getIntent().getBooleanExtra(Constants.FROM_LOGIN, true);
        isFinish = getIntent().getBooleanExtra(Constants.IS_FINISH, false);

        segmentLoginGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                // Position 0 is the login segment and 1 is the sign-up segment; onCreate and the
                // tv_right handler use the same mapping.
                showForm(position == 0);
            }
        });
        // Moves the segment without animation, then shows the form directly rather than relying on
        // the click listener.
        segmentLoginGroup.setPosition(fromLogin ? 0 : 1, false);
        showForm(fromLogin);

        // Starts from the picker's initial selection, which is the device's country when it is
        // listed; the listener then updates the label on each change.
        tvPhonePrefix.setText(ccp.getSelectedCountryCodeWithPlus());
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                tvPhonePrefix.setText(ccp.getSelectedCountryCodeWithPlus());
            }
        });
    }

    private void showForm(boolean login) {
        llLogin.setVisibility(login ? View.VISIBLE : View.GONE);
        llSignup.setVisibility(login ? View.GONE : View.VISIBLE);
        // tv_right names the other form, e.g. it reads "Sign Up" while the login form shows.
        tvRight.setText(login ? "Sign Up" : "Login");
    }

    @OnClick({R.id.ll_back, R.id.tv_right, R.id.btn_login, R.id.btn_signup, R.id.tv_forgot_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                // The login panel's visibility decides the direction, so a tap always switches to
                // the other form and moves the segment along with it, this time animated.
                boolean toLogin = llLogin.getVisibility() != View.VISIBLE;
                segmentLoginGroup.setPosition(toLogin ? 0 : 1, true);
                showForm(toLogin);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_signup:
                signUp();
                break;
            case R.id.tv_forgot_password:
                forgotPassword();
                break;
        }
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty in the checks.
     */
    private String text(EditTextSFTextRegular editText) {
        return editText.getText().toString().trim();
    }

    private void login() {
        String email = text(etEmail);
        String password = text(etPassword);
        // Each else-if runs only when the earlier checks passed, so a tap shows at most one error
        // message.
        if (isEmpty(email)) {
            validationError("Please enter email");
        } else if (!isValidEmail(email)) {
            validationError("Please enter valid email");
        } else if (isEmpty(password)) {
            validationError("Please enter password");
        } else if (isNetworkConnected()) {
            showProgress();
            getService().login(Constants.LOGIN, email, password, "1", getToken()).enqueue(userCallback);
        }
    }

    private void signUp() {
        String email = text(etSEmail);
        // Fields are checked in form order, from first name to password. The phone is only checked
        // for being non-empty, and the dial code, e.g. "+44", comes from the picker.
        if (isEmpty(text(etFirstname))) {
            validationError("Please enter first name");
        } else if (isEmpty(text(etLastname))) {
            validationError("Please enter last name");
        } else if (isEmpty(email)) {
            validationError("Please enter email");
        } else if (!isValidEmail(email)) {
            validationError("Please enter valid email");
        } else if (isEmpty(text(etPhone))) {
            validationError("Please enter phone number");
        } else if (isEmpty(text(etSPassword))) {
            validationError("Please enter password");
        } else if (isNetworkConnected()) {
            showProgress();
            getService().register(text(etFirstname), text(etLastname), email, text(etSPassword), text(etPhone),
                    Constants.REGISTRATION_COMPLETE, ccp.getSelectedCountryCodeWithPlus(), ccp.getSelectedCountryName(),
                    ccp.getSelectedCountryNameCode(), getToken()).enqueue(userCallback);
        }
    }

    private void forgotPassword() {
        // Reads the login form's email field, so the address must be typed there.
        String email = text(etEmail);
        if (isEmpty(email)) {
            validationError("Please enter email");
        } else if (!isValidEmail(email)) {
            validationError("Please enter valid email");
        } else if (isNetworkConnected()) {
            showProgress();
            getService().forgotPassword(Constants.FORGOT_PASSWORD, email).enqueue(new Callback<GeneralModel>() {
                @Override
                public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                    if (checkStatus(response.body())) {
                        Toast.makeText(LoginSignUpActivity.this, response.body().msg, Toast.LENGTH_SHORT).show();
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(Call<GeneralModel> call, Throwable t) {
                    failureError("forgot password failed");
                }
            });
        }
    }

    /**
     * Login and sign-up both answer with the user, who is stored as the logged-in user.
     */
    private final Callback<Object> userCallback = new Callback<Object>() {
        @Override
        public void onResponse(Call<Object> call, Response<Object> response) {
            hideProgress();
            // The untyped body is turned back into JSON so checkStatus can inspect it and getModel
            // can parse it as a UserModel.
            String json = new Gson().toJson(response.body());
            if (checkStatus(json)) {
                UserModel userModel = getModel(json, UserModel.class);
                // The user data and the login flag are both stored before navigating, so the next
                // screen sees a complete login.
                Preferences.saveUserData(LoginSignUpActivity.this, userModel.data);
                Preferences.writeBoolean(LoginSignUpActivity.this, Constants.IS_LOGIN, true);
                // When false, this screen just closes and the caller resumes, e.g. the Order tab,
                // whose onResume then loads the orders.
                if (isFinish) {
                    gotoMainActivity(Constants.TAB_HOME);
                } else {
                    finish();
                    finishToBottom();
                }
            }
        }

        @Override
        public void onFailure(Call<Object> call, Throwable t) {
            failureError("login failed");
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishToBottom();
    }
}

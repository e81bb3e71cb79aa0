/*
 * Drives the login/sign-up screen against the local server started before each test. It covers
 * login, input checks, the no-network refusal, sign-up with a chosen country, duplicate emails,
 * password reset and switching between the two forms. The helpers open the screen with FROM_LOGIN
 * and IS_FINISH extras, fill fields, and click then settle. The profile and password tests reuse
 * signUp and freshEmail to create an account with an unused email.
 */
package com.valberel.ui.account;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.valberel.R;
import com.valberel.model.UserModel;
import com.valberel.start.AppHost;
import com.valberel.ui.LoginSignUpActivity;
import com.valberel.ui.MainActivity;
import com.valberel.util.Constants;
import com.valberel.util.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginSignUpActivityTest {

    @Before
    public void setUp() {
        // Every test here talks to the server, so it is started before each one.
        AppHost.startServer();
    }

    /**
     * fromLogin picks the form shown at start and isFinish is handed on as the IS_FINISH extra;
     * open(false, false) starts on the sign-up form.
     */
    static LoginSignUpActivity open(boolean fromLogin, boolean isFinish) {
        Intent intent = new Intent().putExtra(Constants.FROM_LOGIN, fromLogin).putExtra(Constants.IS_FINISH, isFinish);
        return Robolectric.buildActivity(LoginSignUpActivity.class, intent).setup().get();
    }

    static void type(LoginSignUpActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Settling after the click lets a request the click sends be answered before any assertion
     * reads the result.
     */
    static void click(LoginSignUpActivity a, int id) {
        a.findViewById(id).performClick();
        AppHost.settle();
    }

    /** Signs up a fresh writer through the form; returns the screen after the server's answer. */
    static LoginSignUpActivity signUp(String email, String password) {
        LoginSignUpActivity a = open(false, false);
        type(a, R.id.et_firstname, "Fresh");
        type(a, R.id.et_lastname, "Writer");
        type(a, R.id.et_s_email, email);
        type(a, R.id.et_phone, "5550199");
        type(a, R.id.et_s_password, password);
        click(a, R.id.btn_signup);
        return a;
    }

    /**
     * nanoTime differs between calls, so each sign-up uses an address no earlier test in the run
     * has registered.
     */
    static String freshEmail() {
        return "w" + System.nanoTime() + "@example.com";
    }

    @Test
    public void loginStoresTheUserAndRestartsTheTabsOnHome() {
        // The screen is opened in login mode with IS_FINISH true; a successful login is then
        // expected to start MainActivity on the home tab.
        LoginSignUpActivity a = open(true, true);
        type(a, R.id.et_email, "writer@example.com");
        type(a, R.id.et_password, "secret123");
        click(a, R.id.btn_login);
        assertTrue(a.isLogin());
        assertEquals("writer@example.com", Preferences.getUserData(a).email);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.TAB_HOME, next.getIntExtra("screen_name", -1));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // AppHost.login returns the message the user would see; here it is the server's rejection
        // text.
        assertEquals("Invalid email or password", AppHost.login("writer@example.com", "wrong"));
    }

    @Test
    public void badInputOrNoNetworkSendsNothing() {
        // Each row holds an email, a password and the expected message: empty email, an incomplete
        // address, empty password.
        String[][] cases = {{"", "secret123", "Please enter email"}, {"writer@example", "secret123", "Please enter valid email"},
                {"writer@example.com", "", "Please enter password"}};
        for (String[] c : cases) {
            assertEquals(c[2], AppHost.login(c[0], c[1]));
        }
        // Building the activity gives a Context whose ConnectivityManager shadow can report no
        // active network; after that, even valid input is refused with the connection message.
        Context context = open(true, false);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("Internet is not connected", AppHost.login("writer@example.com", "secret123"));
    }

    @Test
    public void signUpSendsTheChosenCountryAndStoresTheUser() {
        LoginSignUpActivity a = open(false, false);
        Spinner ccp = a.findViewById(R.id.ccp);
        // The country is found by its label rather than a fixed position, so the order of the
        // country list does not matter.
        for (int i = 0; i < ccp.getCount(); i++) {
            if (ccp.getItemAtPosition(i).toString().startsWith("United Kingdom")) ccp.setSelection(i);
        }
        // Settling lets the selection reach the prefix view before the +44 is read.
        AppHost.settle();
        assertEquals("+44", ((TextView) a.findViewById(R.id.tv_phone_prefix)).getText().toString());
        String email = freshEmail();
        type(a, R.id.et_firstname, "Fresh");
        type(a, R.id.et_lastname, "Writer");
        type(a, R.id.et_s_email, email);
        type(a, R.id.et_phone, "7700901");
        type(a, R.id.et_s_password, "pass1234");
        click(a, R.id.btn_signup);
        UserModel.Data user = Preferences.getUserData(a);
        assertTrue(a.isLogin() && a.isFinishing());
        // All four stored fields are joined into one string, so a failure shows every value at
        // once.
        assertEquals(email + " +44 United Kingdom GB", user.email + " " + user.dialcode + " " + user.country + " " + user.isoCode);
        // A second sign-up with the same email must leave the new screen open and show the
        // server's duplicate message.
        assertFalse(signUp(email, "other").isFinishing());
        assertEquals("Email already exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordSendsTheLoginEmail() {
        LoginSignUpActivity a = open(true, false);
        // With the email field empty the reset is refused at once; a known address and then an
        // unknown one bring the server's two answers.
        click(a, R.id.tv_forgot_password);
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_email, "other.writer@example.com");
        click(a, R.id.tv_forgot_password);
        assertEquals("Password reset instructions have been sent to your email", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_email, "nobody@example.com");
        click(a, R.id.tv_forgot_password);
        assertEquals("Email not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formsSwitchByExtraSegmentAndRightText() {
        // The screen starts on sign-up; tv_right switches to login, tab_signup switches back, and
        // ll_back finishes the screen.
        LoginSignUpActivity a = open(false, false);
        View login = a.findViewById(R.id.ll_login), signup = a.findViewById(R.id.ll_signup);
        assertEquals(View.VISIBLE, signup.getVisibility());
        click(a, R.id.tv_right);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, signup.getVisibility());
        click(a, R.id.tab_signup);
        assertEquals(View.GONE, login.getVisibility());
        click(a, R.id.ll_back);
        assertTrue(a.isFinishing());
    }
}

/*
 * Checks the profile screen logged out and logged in. Logged out, it hides the account block and
 * offers sign-up and login. After a sign-up made on another screen, a pause and resume show the
 * new name and email. Logged in, its rows open the unpaid balance and password screens, and logout
 * clears the stored user and returns to the intro.
 */
package com.valberel.ui.account;

import android.view.View;
import android.widget.TextView;

import com.valberel.R;
import com.valberel.start.AppHost;
import com.valberel.ui.IntroActivity;
import com.valberel.ui.LoginSignUpActivity;
import com.valberel.ui.profile.ProfileActivity;
import com.valberel.ui.profile.UnpaidBalanceActivity;
import com.valberel.ui.profile.UpdatePasswordActivity;
import com.valberel.util.Constants;
import com.valberel.util.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    /**
     * Clicks the view, settles, and returns the class name of the activity the click started, for
     * comparison with the expected screen.
     */
    private static String next(ProfileActivity p, int id) {
        p.findViewById(id).performClick();
        AppHost.settle();
        return shadowOf(p).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutOffersLoginAndSignUpThenRefreshesOnResume() {
        ActivityController<ProfileActivity> c = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity p = c.get();
        assertEquals(View.GONE, p.findViewById(R.id.ll_logged_in).getVisibility());
        p.findViewById(R.id.btn_signup).performClick();
        // The sign-up button must send FROM_LOGIN false; the default true makes a missing extra
        // fail.
        assertFalse(shadowOf(p).getNextStartedActivity().getBooleanExtra(Constants.FROM_LOGIN, true));
        assertEquals(LoginSignUpActivity.class.getName(), next(p, R.id.btn_login));
        String email = LoginSignUpActivityTest.freshEmail();
        // The profile was built logged out; the pause and resume below are what bring it to show
        // the account this sign-up stored.
        LoginSignUpActivityTest.signUp(email, "pass1234");
        c.pause().resume();
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_logged_in).getVisibility());
        assertEquals("Fresh Writer " + email, ((TextView) p.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) p.findViewById(R.id.tv_email)).getText());
    }

    @Test
    public void rowsOpenBalanceAndPasswordAndLogoutReachesIntro() {
        // Signing up first leaves a logged-in user, so the profile opens with its account rows.
        LoginSignUpActivityTest.signUp(LoginSignUpActivityTest.freshEmail(), "pass1234");
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(UnpaidBalanceActivity.class.getName(), next(p, R.id.tv_unpaid_balance));
        assertEquals(UpdatePasswordActivity.class.getName(), next(p, R.id.tv_change_password));
        // Logout comes last; after it the stored user is null and the login flag is false, as the
        // next two assertions check.
        assertEquals(IntroActivity.class.getName(), next(p, R.id.tv_logout));
        assertNull(Preferences.getUserData(p));
        assertFalse(p.isLogin());
    }
}

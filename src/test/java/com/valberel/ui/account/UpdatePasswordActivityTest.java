/*
 * Tests the change-password screen. A mismatched confirmation or a wrong old password keeps it
 * open with a message. A correct change closes it, and afterwards only the new password logs in.
 * An access token the server rejects logs the user out but keeps the push token. Each save call
 * builds a fresh screen, so every attempt starts from empty fields.
 */
package com.valberel.ui.account;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.valberel.R;
import com.valberel.model.UserModel;
import com.valberel.start.AppHost;
import com.valberel.ui.LoginSignUpActivity;
import com.valberel.ui.profile.UpdatePasswordActivity;
import com.valberel.util.Constants;
import com.valberel.util.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    /**
     * The fields are filled in order old, new, confirm; button is tv_save or tv_right, and the
     * tests use both to show that either one submits the form.
     */
    private static UpdatePasswordActivity save(String old, String password, String confirm, int button) {
        UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.et_old_password)).setText(old);
        ((TextView) a.findViewById(R.id.et_new_password)).setText(password);
        ((TextView) a.findViewById(R.id.et_confirm_password)).setText(confirm);
        a.findViewById(button).performClick();
        AppHost.settle();
        return a;
    }

    @Test
    public void changesThePasswordOnlyWhenOldIsRightAndConfirmationMatches() {
        String email = LoginSignUpActivityTest.freshEmail();
        LoginSignUpActivityTest.signUp(email, "pass1234");
        // The old password is right and the confirmation differs from the new one by one
        // character, so only the mismatch message is expected.
        assertFalse(save("pass1234", "new12345", "new12346", R.id.tv_save).isFinishing());
        assertEquals("New password and confirm password do not match", ShadowToast.getTextOfLatestToast());
        assertFalse(save("wrong", "new12345", "new12345", R.id.tv_save).isFinishing());
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
        // Submitting through tv_right must save just as tv_save does.
        UpdatePasswordActivity done = save("pass1234", "new12345", "new12345", R.id.tv_right);
        assertTrue(done.isFinishing());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        Preferences.clearPreferences(done); // AppHost.login reports the stored isLogin
        // After the change, the old password is refused and the new one logs in, which login
        // reports as null.
        assertEquals("Invalid email or password", AppHost.login(email, "pass1234"));
        assertNull(AppHost.login(email, "new12345"));
    }

    @Test
    public void badTokenLogsOutKeepingThePushTokenAndOpensLogin() {
        // A user is written straight into preferences, marked logged in and with an access token
        // the server does not accept.
        Context app = RuntimeEnvironment.getApplication();
        UserModel.Data user = new UserModel.Data();
        user.userId = "101";
        user.accesstoken = "stale";
        Preferences.saveUserData(app, user);
        Preferences.writeBoolean(app, Constants.IS_LOGIN, true);
        Preferences.writeString(app, "fcm_token", "push-1");
        // The new password and its confirmation match, so what happens next depends on the token.
        UpdatePasswordActivity a = save("secret123", "x", "x", R.id.tv_save);
        assertNull(Preferences.getUserData(a));
        assertFalse(a.isLogin());
        // Only the push token survives the logout; the user data and the login flag are gone.
        assertEquals("push-1", a.getToken());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginSignUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(Constants.FROM_LOGIN, false));
    }

    @Test
    public void emptyFieldsAreRefusedAndBackCloses() {
        // With every field empty, the old-password check is the one reported.
        UpdatePasswordActivity a = save("", "", "", R.id.tv_save);
        assertEquals("Please enter old password", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_back).performClick();
        AppHost.settle();
        assertTrue(a.isFinishing());
    }
}

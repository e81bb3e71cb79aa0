/*
 * Checks that both intro buttons start the login/sign-up screen: becoming a writer opens it in
 * sign-up mode, logging in opens it in login mode, and both ask it to finish afterwards.
 */
package com.valberel.ui.account;

import android.content.Intent;
import android.os.Looper;

import com.valberel.R;
import com.valberel.ui.IntroActivity;
import com.valberel.ui.LoginSignUpActivity;
import com.valberel.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void becomeWriterOpensSignUpAndLoginOpensLogin() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Index 0 is the writer button and index 1 the login button, so the loop index decides
        // which FROM_LOGIN value is expected.
        int[] buttons = {R.id.btn_become_writer, R.id.btn_login};
        for (int i = 0; i < buttons.length; i++) {
            intro.findViewById(buttons[i]).performClick();
            // Idling the main looper runs posted work, so the started intent is recorded before it
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(intro).getNextStartedActivity();
            assertEquals(LoginSignUpActivity.class.getName(), next.getComponent().getClassName());
            // The default is the opposite of the expected value, so a missing extra fails: for i =
            // 0 the default is true while false is expected.
            assertEquals(i == 1, next.getBooleanExtra(Constants.FROM_LOGIN, i != 1));
            assertTrue(next.getBooleanExtra(Constants.IS_FINISH, false));
        }
    }
}

/*
 * Tests that RegistrationActivity checks its fields in order, and that a newly registered account
 * can then log in. It reuses LoginActivityTest's submit, error and opensMain helpers, always
 * filling name, email and password in FIELDS order.
 */
package com.galtetor.mystreaming.activities;

import static com.galtetor.mystreaming.activities.LoginActivityTest.error;
import static com.galtetor.mystreaming.activities.LoginActivityTest.opensMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtetor.mystreaming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsManager;
import testing.Backend;
import testing.Robo;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    private static final int[] FIELDS = {R.id.input_name, R.id.input_email, R.id.input_password};

    @Test
    public void checksFieldsInOrderAndRegisteredUserCanLogIn() {
        Backend.start();
        Robo.setUpHost(true);
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();

        // Each row pairs with the same index in flagged and messages. For example, row 2 gives a
        // name but an email with no "@" and expects valid_email_hint on the email field, while row
        // 1 shows that a space-only email counts as empty.
        String[][] steps = {{"", "", ""}, {"Ann", " ", ""}, {"Ann", "ann-at-example", ""}, {"Ann", "ann@example.com", "  "}};
        int[] flagged = {R.id.input_name, R.id.input_email, R.id.input_email, R.id.input_password};
        int[] messages = {R.string.name_hint, R.string.email_hint, R.string.valid_email_hint, R.string.password_hint};
        // Each step checks only the first field that should fail, so later empty fields in that
        // row are not asserted.
        for (int i = 0; i < steps.length; i++) {
            LoginActivityTest.submit(activity, R.id.btn_register, FIELDS, steps[i]);
            assertEquals(activity.getString(messages[i]), error(activity, flagged[i]));
        }

        LoginActivityTest.submit(activity, R.id.btn_register, FIELDS, "Ann", "ann@example.com", "secret");
        assertTrue(opensMain(activity));
        assertEquals("Ann", PrefsManager.getInstance().getUser().name);

        // A fresh LoginActivity logging in with the same credentials shows that the account was
        // kept by the server.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.login(login, "ann@example.com", "secret");
        assertTrue(opensMain(login));
    }
}

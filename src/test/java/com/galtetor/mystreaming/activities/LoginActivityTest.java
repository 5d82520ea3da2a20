/*
 * Tests LoginActivity's field check, a refusal from the server and a successful login against the
 * local backend. Its static helpers fill a form and tap its button, read a field's error, wait for
 * MainActivity to be started, and submit the login form; RegistrationActivityTest reuses them.
 * setUp starts the backend and prepares the host before each test.
 */
package com.galtetor.mystreaming.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.galtetor.mystreaming.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsManager;
import testing.Backend;
import testing.Robo;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Robo.setUpHost(true);
    }

    /** Fills the form's fields in order and taps the button. */
    static void submit(Activity activity, int buttonId, int[] fieldIds, String... values) {
        // values is read with the same index as fieldIds, so it needs at least as many entries;
        // any extra values are ignored.
        for (int i = 0; i < fieldIds.length; i++) {
            ((EditText) activity.findViewById(fieldIds[i])).setText(values[i]);
        }
        activity.findViewById(buttonId).performClick();
    }

    static String error(Activity activity, int fieldId) {
        CharSequence error = ((EditText) activity.findViewById(fieldId)).getError();
        // Returns null when the field has no error, so tests can compare the result directly with
        // an expected string or null.
        return error == null ? null : error.toString();
    }

    static boolean opensMain(Activity activity) {
        // Peeks first so that waiting does not consume the started intent. It then takes that
        // intent and checks that it targets MainActivity, and returns false if nothing starts
        // within the wait.
        return Robo.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null)
                && MainActivity.class.getName().equals(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static void login(Activity activity, String username, String password) {
        submit(activity, R.id.button_login, new int[]{R.id.editText_uname, R.id.editText_passwd}, username, password);
    }

    @Test
    public void checksFieldsShowsServerRefusalAndLogsInDemoUser() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // A username made only of spaces must be rejected on the field itself with the
        // please-enter-username message.
        login(activity, "   ", "demo123");
        assertEquals(activity.getString(R.string.please_enter_username), error(activity, R.id.editText_uname));

        login(activity, "demo@example.com", "wrong");
        assertTrue(Robo.idleUntil(() -> Robo.showsText(activity.getWindow().getDecorView(), "Wrong email or password")));

        // The spaces around the email must be dropped, since the stored user's email is expected
        // in its trimmed form.
        login(activity, " demo@example.com ", "demo123");
        assertTrue(opensMain(activity));
        assertEquals("demo@example.com", PrefsManager.getInstance().getUser().email);
        assertTrue(PrefsManager.getInstance().isLoggedIn());
    }
}

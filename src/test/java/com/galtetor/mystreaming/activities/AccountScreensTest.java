/*
 * Account screen flows against the test backend. The password test registers a user through the
 * API and saves that user locally. It then checks ChangePasswordActivity's two field errors, a
 * wrong old password rejected by the server, and a successful change that finishes the screen with
 * a toast. It ends with a login using the new password. The about test saves a Setting and expects
 * its name and a version label.
 */
package com.galtetor.mystreaming.activities;

import static com.galtetor.mystreaming.activities.LoginActivityTest.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.models.Setting;
import com.galtetor.mystreaming.models.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.util.PrefsManager;
import com.galtetor.mystreaming.AppConfig;
import testing.Backend;
import testing.Robo;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Field order passed to LoginActivityTest.submit: the old password first, then the new one.
     */
    private static final int[] FIELDS = {R.id.input_old_password, R.id.input_new_password};

    @Before
    public void setUp() {
        Backend.start();
        Robo.setUpHost(true);
    }

    @Test
    public void changePasswordChecksFieldsAndServerThenNewPasswordLogsIn() throws Exception {
        User user = ApiClient.getService().register(AppConfig.API_KEY, "Cy", "old-pw", "cy@example.com").execute().body().data;
        PrefsManager.getInstance().saveUser(user);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

        // An old password of only spaces counts as empty, as does the missing new password below.
        LoginActivityTest.submit(activity, R.id.btn_change_password, FIELDS, " ", "new-pw");
        assertEquals(activity.getString(R.string.msg_enter_current_password), error(activity, R.id.input_old_password));
        LoginActivityTest.submit(activity, R.id.btn_change_password, FIELDS, "old-pw", "");
        assertEquals(activity.getString(R.string.msg_enter_new_password), error(activity, R.id.input_new_password));

        LoginActivityTest.submit(activity, R.id.btn_change_password, FIELDS, "not-it", "new-pw");
        // A wrong old password passes the local checks and is refused by the server, which is
        // shown as text on screen rather than as a field error.
        assertTrue(Robo.idleUntil(() -> Robo.showsText(activity.getWindow().getDecorView(), "The old password is wrong")));

        LoginActivityTest.submit(activity, R.id.btn_change_password, FIELDS, "old-pw", "new-pw");
        assertTrue(Robo.idleUntil(activity::isFinishing));
        assertEquals(activity.getString(R.string.msg_password_changed), ShadowToast.getTextOfLatestToast());

        // Logging in with new-pw shows the server kept the change, not just that the screen
        // closed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.login(login, "cy@example.com", "new-pw");
        assertTrue(LoginActivityTest.opensMain(login));
    }

    @Test
    public void aboutShowsStoredNameAndVersion() {
        Setting setting = new Setting();
        setting.app_name = "Stored Name";
        setting.app_logo = "logo.png";
        PrefsManager.getInstance().saveSettings(setting);
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Stored Name", ((TextView) activity.findViewById(R.id.about_app_name)).getText().toString());
        // Setting has no version field, so Version 5.0 does not come from the saved setting.
        assertEquals("Version 5.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
    }
}

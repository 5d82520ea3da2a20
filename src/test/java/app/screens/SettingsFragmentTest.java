/*
 * Exercises the settings tab of MainActivity, which setUp reaches by selecting bottom tab 4. Each
 * toggle row flips its stored flag without touching the night mode. The clear-cache row deletes
 * files in the cache folder and resets the size label. The link rows start their screens, a share
 * intent, a store page and a language dialog. Each test gets its own activity, which tearDown
 * destroys.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import app.util.PrefsManager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.activities.AboutUsActivity;
import com.galtetor.mystreaming.activities.ChangePasswordActivity;
import com.galtetor.mystreaming.activities.MainActivity;
import com.galtetor.mystreaming.activities.PrivacyPolicyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import testing.Backend;
import testing.Robo;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Robo.setUpHost(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // Lets the tab switch's fragment transaction run before the tests look up the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the main screen that each test starts. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    private void click(int row) {
        activity.findViewById(row).performClick();
        // idleFor advances the looper clock by 300 ms, so delayed posts run as well; idle() would
        // run only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void eachSwitchPersistsItsFlag() {
        PrefsManager prefs = PrefsManager.getInstance();
        // rows and flags are parallel arrays: tapping row i must flip flags[i]. For example,
        // tapping row_wifi_only turns isWifiOnly from false to true, or from true to false.
        int[] rows = {R.id.row_notification, R.id.row_auto_clear, R.id.row_data_saver, R.id.row_wifi_only};
        BooleanSupplier[] flags = {prefs::isNotificationsEnabled, prefs::isAutoClearCache, prefs::isDataSaver, prefs::isWifiOnly};
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        for (int i = 0; i < rows.length; i++) {
            boolean before = flags[i].getAsBoolean();
            click(rows[i]);
            assertEquals("row " + i, !before, flags[i].getAsBoolean());
        }
        // None of the four toggles may change the app-wide night mode.
        assertEquals(nightMode, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        // The file is created empty in the cache directory, and the clear must delete it.
        File cached = new File(activity.getCacheDir(), "img.bin");
        assertTrue(cached.createNewFile());
        click(R.id.row_clear_cache);
        assertTrue(Robo.idleUntil(() -> !cached.exists()));
        assertEquals(activity.getString(R.string.label_cache_placeholder), ((android.widget.TextView) activity.findViewById(R.id.cache_size)).getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        int[] rows = {R.id.row_about, R.id.row_policy, R.id.row_change_password};
        Class<?>[] screens = {AboutUsActivity.class, PrivacyPolicyActivity.class, ChangePasswordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            // getNextStartedActivity removes the intent it returns, so each loop step sees only
            // the screen started by its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        click(R.id.row_share);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        click(R.id.row_rate_app);
        // The rate link must end with the app's own package id.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.galtetor.mystreaming"));
        click(R.id.row_language);
        assertTrue(Robo.showsText(activity.getWindow().getDecorView(), activity.getString(R.string.title_change_content_language)));
        // The language row opens a dialog in place and must not finish the main screen.
        assertFalse(activity.isFinishing());
    }
}

/*
 * Tests MainActivity's start, bottom-navigation tabs, back handling, the two outcomes of the
 * notification permission, settings that come from the server, right-to-left layout and cache
 * clearing. setUp starts the shared local backend and prepares the host. start builds the activity
 * and drains the main looper so work posted during startup has run. startWithServerSetting copies
 * the stub data into a temporary folder with one setting changed, serves it from a second
 * AdminServer and points BASE_URL there. It then restores the shared backend's URLs. Screen text
 * is checked by walking the decor view with Robo.showsText.
 */
package com.galtetor.mystreaming.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.screens.CategoryFragment;
import app.screens.ChannelFragment;
import app.screens.DramaFragment;
import app.screens.SearchFragment;
import app.screens.SettingsFragment;
import app.util.PrefsManager;

import backend.AdminServer;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import testing.Backend;
import testing.Robo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        Robo.setUpHost(true);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling once runs the work the activity posted during setup, so fragments and dialogs are
        // in place before any check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment shown(MainActivity activity) {
        // Returns the fragment currently in the container, or null if none has been added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private boolean shows(MainActivity activity, int text) {
        return Robo.showsText(activity.getWindow().getDecorView(), activity.getString(text));
    }

    @Test
    public void startShowsTheDefaultTabAndSubscribesToGlobal() {
        // The topic list is cleared first, so the check proves that this start subscribed to
        // "global".
        FirebaseMessaging.getInstance().getSubscribedTopics().clear();
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.nav_home_category), activity.getSupportActionBar().getTitle().toString());
        assertTrue(shown(activity) instanceof CategoryFragment);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("global"));
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = start();
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_navigation_bar);
        Class<?>[] fragments = {CategoryFragment.class, DramaFragment.class, ChannelFragment.class, SearchFragment.class, SettingsFragment.class};
        // Walks the tabs from last to first, so each selection changes the tab; tab 0 is selected
        // last, after tab 1.
        for (int i = fragments.length - 1; i >= 0; i--) {
            bar.selectTab(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown(activity).getClass());
        }
    }

    @Test
    public void backTwiceExitsFromTheDefaultTabAndReturnsToItFromOthers() {
        MainActivity activity = start();
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_navigation_bar);
        // Back from another tab must return to the category tab without the exit hint. Only back
        // on the default tab shows the hint, and the next back then finishes.
        bar.selectTab(3);
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CategoryFragment);
        assertFalse(shows(activity, R.string.press_again_exit));

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shows(activity, R.string.press_again_exit));
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedNotificationsShowTheStartupDialog() {
        // With notifications already granted, start must show the startup dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = start();
        assertTrue(shows(activity, R.string.dialog_mx_player_title));
    }

    @Test
    public void deniedNotificationsShowTheSettingsSnackbar() {
        MainActivity activity = start();
        // Replays the activity's own permission request with a denial, so the snackbar path runs
        // instead of the startup dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shows(activity, R.string.permission_denied));
        assertFalse(shows(activity, R.string.dialog_mx_player_title));
    }

    /** Starts on fresh preferences against a server whose settings have this value. */
    private MainActivity startWithServerSetting(String setting, int value) throws Exception {
        Gson gson = new Gson();
        // Reads the stub data relative to the working directory, sets one field under "settings"
        // and writes the copy into the temporary folder.
        JsonObject data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8), JsonObject.class);
        data.getAsJsonObject("settings").addProperty(setting, value);
        File file = new File(tmp.getRoot(), "data.json");
        Files.write(file.toPath(), gson.toJson(data).getBytes(StandardCharsets.UTF_8));
        // The two other stub files are copied next to the data copy, so the temporary folder holds
        // the same files as stubs/backend.
        for (String name : new String[]{"placeholder.png", "segment.ts"}) {
            Files.copy(Paths.get("stubs/backend", name), tmp.getRoot().toPath().resolve(name));
        }
        // Port 0 lets the system pick a free port. Only BASE_URL moves to this server; SERVER_URL
        // keeps the value Backend.start set in setUp.
        AppConfig.BASE_URL = "http://127.0.0.1:" + AdminServer.start(0, file.getPath()).getAddress().getPort();
        try {
            MainActivity activity = start();
            // Waits until settings have been fetched and stored. A further idle then runs whatever
            // dialog or redirect they post.
            Robo.idleUntil(() -> PrefsManager.getInstance().getSettings() != null);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return activity;
        } finally {
            // Runs even when start throws. It points AppConfig back at the shared backend once the
            // activity is up.
            Backend.start();
        }
    }

    private boolean updateDialogShown(int forceVersionCode) throws Exception {
        // Returns whether the literal text "Update available" is visible after a start with
        // force_version_code set to the given value.
        return Robo.showsText(startWithServerSetting("force_version_code", forceVersionCode).getWindow().getDecorView(), "Update available");
    }

    @Test
    public void forcedUpdateDialogOnlyBelowTheRequiredVersion() throws Exception {
        assertTrue(updateDialogShown(999));
    }

    @Test
    public void noUpdateDialogAtTheRequiredVersion() throws Exception {
        assertFalse(updateDialogShown(50));
    }

    @Test
    public void mandatoryLoginSendsAUserWhoIsNotLoggedInToLoginFromTheFirstStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = startWithServerSetting("app_mandatory_login", 1);
        // With mandatory login, the activity must finish and start exactly one activity,
        // LoginActivity; the null check shows no second start followed.
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rightToLeftSettingLaysTheScreenOutRightToLeft() {
        // The flag is written straight into "app_prefs" before start, using commit, which writes
        // synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit().putBoolean("rtl", true).commit();
        assertEquals(View.LAYOUT_DIRECTION_RTL, start().getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void leavingTheAppEmptiesTheCacheOnlyWithAutoClearOn() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        // Runs the same steps with auto-clear off, then on. A recreate must keep the cached file
        // in both passes, and only the final destroy with auto-clear on removes it.
        for (boolean autoClear : new boolean[]{false, true}) {
            PrefsManager.getInstance().setAutoClearCache(autoClear);
            // Creates the file again if the previous pass deleted it; createNewFile's result is
            // only checked when the file is missing.
            assertTrue(cached.exists() || cached.createNewFile());
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            main.recreate();
            assertTrue(cached.exists());
            main.destroy();
            assertEquals(autoClear, !cached.exists());
        }
    }
}

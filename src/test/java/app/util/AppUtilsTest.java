/*
 * Tests AppUtils helpers. fetchSettings reports through a Handler message: what is 1 once a
 * setting is stored, or 2 for a wrong key, with nothing stored. The other tests cover the output
 * of formatCount and formatFileSize, isEmptyValue across value types, recursive directory sizing,
 * and the external player intent for link 1 or 2, with a user agent header when one is set.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.models.Channel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import testing.Backend;
import testing.Robo;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        Robo.setUpHost(true);
    }

    /**
     * Collects message codes on the main looper and waits for the first. If none arrives, the
     * returned list is empty and the callers' equality checks fail.
     */
    private List<Integer> fetch() {
        List<Integer> what = new ArrayList<>();
        AppUtils.fetchSettings(new Handler(Looper.getMainLooper(), m -> what.add(m.what)));
        Robo.idleUntil(() -> !what.isEmpty());
        return what;
    }

    @Test
    public void fetchSettingsStoresTheSettingBeforeReportingSuccess() {
        // The stored setting starts null here, so the non-null one afterwards must come from this
        // fetch.
        assertNull(PrefsManager.getInstance().getSettings());
        assertEquals(Collections.singletonList(1), fetch());
        assertNotNull(PrefsManager.getInstance().getSettings().getApp_name());
    }

    @Test
    public void fetchSettingsReportsFailureForAWrongKey() {
        // API_KEY is a shared static, so the finally block restores it for later tests.
        String key = AppConfig.API_KEY;
        AppConfig.API_KEY = "wrong";
        try {
            assertEquals(Collections.singletonList(2), fetch());
            assertNull(PrefsManager.getInstance().getSettings());
        } finally {
            AppConfig.API_KEY = key;
        }
    }

    @Test
    public void formatCountAndFileSize() {
        assertEquals("999", AppUtils.formatCount(999));
        // 45600 / 1000 = 45.6, shown with a k suffix; 999 stays as plain digits and -5 passes
        // through unchanged.
        assertEquals("45.6k", AppUtils.formatCount(45600));
        assertEquals("-5", AppUtils.formatCount(-5));
        assertEquals("0 Bytes", AppUtils.formatFileSize(0));
        // 1536 / 1024 = 1.5, so sizes use 1024-byte units with a kB label; zero is written as 0
        // Bytes.
        assertEquals("1.5 kB", AppUtils.formatFileSize(1536));
    }

    @Test
    public void isEmptyValueOverItsTypes() {
        assertTrue(AppUtils.isEmptyValue(null));
        assertTrue(AppUtils.isEmptyValue("  "));
        assertTrue(AppUtils.isEmptyValue(new HashMap<>()));
        assertTrue(AppUtils.isEmptyValue(new ArrayList<>()));
        assertTrue(AppUtils.isEmptyValue(new Object[0]));
        // A primitive array counts as non-empty even at length zero, unlike Object[0].
        assertFalse(AppUtils.isEmptyValue(new int[0]));
        assertFalse(AppUtils.isEmptyValue("a"));
    }

    @Test
    public void directorySizeSumsNestedFolders() throws Exception {
        File root = tmp.newFolder();
        Files.write(new File(root, "a").toPath(), new byte[10]);
        File sub = new File(root, "sub/deeper");
        assertTrue(sub.mkdirs());
        Files.write(new File(sub, "b").toPath(), new byte[5]);
        // 10 + 5 = 15 bytes, with the 5-byte file two folders down, so nested folders are summed.
        // A missing folder or null gives 0.
        assertEquals(15, AppUtils.getDirectorySize(root));
        assertEquals(0, AppUtils.getDirectorySize(new File(root, "not-yet-created")));
        assertEquals(0, AppUtils.getDirectorySize(null));
    }

    @Test
    public void externalPlayerIntent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Channel channel = new Channel();
        channel.channel_name = "One";
        channel.channel_url = "http://127.0.0.1/1.m3u8";
        channel.channel_url_two = "http://127.0.0.1/2.m3u8";

        // Link 2 selects channel_url_two. With no user agent set, no headers extra is added, and
        // the intent targets the default player package.
        AppUtils.openInExternalPlayer(activity, channel, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(channel.channel_url_two, intent.getDataString());
        assertFalse(intent.hasExtra("headers"));
        assertEquals("com.mxtech.videoplayer.ad", intent.getPackage());

        PackageInfo pro = new PackageInfo();
        pro.packageName = "com.mxtech.videoplayer.pro";
        // Once the pro package is installed, the intent targets it instead.
        shadowOf(activity.getPackageManager()).installPackage(pro);
        channel.channel_user_agent = "Agent/1";
        AppUtils.openInExternalPlayer(activity, channel, 1);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(channel.channel_url, intent.getDataString());
        // Index 1 of the headers array holds the user agent value.
        assertEquals("Agent/1", intent.getStringArrayExtra("headers")[1]);
        assertEquals("com.mxtech.videoplayer.pro", intent.getPackage());
    }
}

/*
 * Checks that PrivacyPolicyActivity first shows the Setting stored in PrefsManager and replaces it
 * with the server's after a refresh. A Setting with its own name and policy HTML is saved before
 * the activity starts, so the first assertions can only pass from stored data. The refresh
 * listener is then called directly. The test waits for the server's app name and policy text, and
 * for the refresh indicator to stop.
 */
package com.galtetor.mystreaming.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.models.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.util.PrefsManager;
import testing.Backend;
import testing.Robo;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void showsStoredSettingAndPullToRefreshRefetches() {
        Backend.start();
        Robo.setUpHost(true);
        Setting cached = new Setting();
        cached.app_name = "Cached Name";
        cached.app_logo = "logo.png";
        cached.app_privacy_policy = "<p>Cached policy</p>";
        PrefsManager.getInstance().saveSettings(cached);

        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.app_name);
        WebView web = activity.findViewById(R.id.text_content);
        assertEquals("Cached Name", name.getText().toString());
        // The policy is compared with contains, because the HTML passed to loadDataWithBaseURL may
        // be wrapped in more markup.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>Cached policy</p>"));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // The listener is read from the private field mListener by reflection and invoked
        // directly, without simulating a swipe.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
        listener.onRefresh();
        // "My Streaming" and the policy sentence are the values the test expects from the local
        // AdminServer, not from the stored Setting.
        assertTrue(Robo.idleUntil(() -> "My Streaming".contentEquals(name.getText())));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Nothing is shared with third parties."));
        assertFalse(swipe.isRefreshing());
    }
}

/*
 * Exercises EmbeddedVideoPlayerActivity, which loads a channel's embed pages in a WebView, shows a
 * view count, switches between two links and goes fullscreen through a FullscreenChromeClient.
 * Each test builds the activity with a channel whose two URLs point at the local AdminServer, and
 * calls Robo.setUpHost first. It then polls with Robo.idleUntil, because counts come from server
 * replies on other threads. The recreation test saves instance state after choosing link two. It
 * then compares result intents from before and after the restore to show which link the restored
 * activity reopens and counts.
 */
package com.galtetor.mystreaming.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.models.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.Robo;
import webview.FullscreenChromeClient;

@RunWith(RobolectricTestRunner.class)
public class EmbeddedVideoPlayerActivityTest {

    /**
     * channel() starts the backend before setUpHost runs, and both run before the activity is
     * built and set up.
     */
    private EmbeddedVideoPlayerActivity open() {
        Channel channel = ExoVideoPlayerActivityTest.channel("5", "embed", "/embed/5/1.html", "/embed/5/2.html", "");
        Robo.setUpHost(true);
        return Robolectric.buildActivity(EmbeddedVideoPlayerActivity.class,
                new Intent().putExtra("key.CHANNEL_OBJ", channel)).setup().get();
    }

    @Test
    public void loadsLinkOneAndItsCounts() {
        EmbeddedVideoPlayerActivity activity = open();
        WebView webView = activity.findViewById(R.id.webView);
        // Only the path suffix is compared, because the host part carries the free port the server
        // picked at runtime.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/embed/5/1.html"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        TextView count = activity.findViewById(R.id.channels_count);
        // The count comes from a network reply, so the looper is advanced in rounds until the
        // shown text parses above 250.
        assertTrue(Robo.idleUntil(() -> Integer.parseInt(count.getText().toString()) > 250));
    }

    @Test
    public void recreatedOnLinkTwoShowsAndCountsLinkTwo() {
        Intent intent = new Intent().putExtra("key.CHANNEL_OBJ", ExoVideoPlayerActivityTest.channel("5", "embed", "/embed/5/1.html", "/embed/5/2.html", ""));
        Robo.setUpHost(true);
        ActivityController<EmbeddedVideoPlayerActivity> first = Robolectric.buildActivity(EmbeddedVideoPlayerActivity.class, intent).setup();
        TextView count = first.get().findViewById(R.id.channels_count);
        assertTrue(Robo.idleUntil(() -> Integer.parseInt(count.getText().toString()) > 250));
        // The settled count for link one becomes the baseline, so each later load can be checked
        // as exactly one more.
        int total = Integer.parseInt(count.getText().toString());
        // Clicking link two loads the second page, and the count must rise from total to total +
        // 1.
        first.get().findViewById(R.id.link2).performClick();
        assertTrue(Robo.idleUntil(() -> Integer.parseInt(count.getText().toString()) == total + 1));
        first.get().getOnBackPressedDispatcher().onBackPressed(); // back to link 1's page
        // The second back press leaves the player. The result intent it sets is kept as the
        // baseline to compare with the restored activity.
        first.get().getOnBackPressedDispatcher().onBackPressed();
        Intent before = shadowOf(first.get()).getResultIntent();
        Bundle state = new Bundle();
        // The bundle is saved after link two was chosen, so building the next activity from it
        // behaves like a recreation on link two.
        first.saveInstanceState(state);

        // The restored activity must reopen on link two. Its count reaches total + 2, one more
        // load than before the save, and the button text names "Server 2".
        EmbeddedVideoPlayerActivity second = Robolectric.buildActivity(EmbeddedVideoPlayerActivity.class, intent).setup(state).get();
        TextView recount = second.findViewById(R.id.channels_count);
        assertTrue(Robo.idleUntil(() -> Integer.parseInt(recount.getText().toString()) == total + 2));
        assertEquals(second.getString(R.string.btn_link1_click, "Server 2"), ((TextView) second.findViewById(R.id.fullscreen_btn)).getText().toString());
        second.getOnBackPressedDispatcher().onBackPressed();
        Intent after = shadowOf(second).getResultIntent();
        // Across the restore, link one's label count stays equal and link two's grows by exactly
        // one. The different defaults, -1 and -2, make a missing extra fail the comparison instead
        // of matching.
        assertEquals(before.getIntExtra("key.LINK1_LABEL", -1), after.getIntExtra("key.LINK1_LABEL", -2));
        assertEquals(before.getIntExtra("key.LINK2_LABEL", -1) + 1, after.getIntExtra("key.LINK2_LABEL", -2));
    }

    @Test
    public void fullscreenThroughChromeClientAndBackLeavesItBeforeFinishing() {
        EmbeddedVideoPlayerActivity activity = open();
        // The chrome client is read back from the WebView's shadow. The cast throws if the
        // activity installed a client of another type.
        FullscreenChromeClient client = (FullscreenChromeClient) shadowOf((WebView) activity.findViewById(R.id.webView)).getWebChromeClient();
        View video = new View(activity);
        // Showing a custom view must switch to sensor landscape, hide nonVideoLayout and attach
        // the view under videoLayout. onHideCustomView must undo the orientation and the
        // visibility.
        client.onShowCustomView(video, () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
        assertEquals(activity.findViewById(R.id.videoLayout), video.getParent());
        client.onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());

        // A one-element array lets the lambda record that the custom-view callback ran.
        boolean[] pageTold = {false};
        client.onShowCustomView(video, () -> pageTold[0] = true);
        // While fullscreen, the first back press must leave fullscreen and run the callback
        // without finishing. Only the second back press finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
        assertTrue(pageTold[0]);
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

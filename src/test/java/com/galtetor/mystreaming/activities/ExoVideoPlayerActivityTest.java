/*
 * Drives ExoVideoPlayerActivity against HLS playlists served by the local AdminServer. The static
 * channel helper, which the other activity tests also use, starts that server and builds a Channel
 * whose two URLs are paths on it, with fixed link labels. The first test checks that the
 * configured user agent reaches the server for each link, that switching links idles the first
 * player and adds one to the total, and that the result carries the totals. The second test checks
 * that an unplayable path shows help and that backing out then cancels.
 */
package com.galtetor.mystreaming.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.models.Channel;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.AdminServer;
import testing.Backend;
import testing.Robo;

@RunWith(RobolectricTestRunner.class)
public class ExoVideoPlayerActivityTest {

    /**
     * Backend.start starts the server only once per class loader. Calling it for each channel
     * returns the same base URL and only re-sets the config fields.
     */
    static Channel channel(String id, String type, String url1, String url2, String agent) {
        String server = Backend.start();
        Channel channel = new Channel();
        channel.channel_id = id;
        channel.channel_type = type;
        channel.channel_url = server + url1;
        channel.channel_url_two = server + url2;
        channel.channel_user_agent = agent;
        channel.link1_label = "Server 1";
        channel.link2_label = "Server 2";
        return channel;
    }

    private static ExoVideoPlayerActivity open(Channel channel) {
        Robo.setUpHost(true);
        return Robolectric.buildActivity(ExoVideoPlayerActivity.class,
                new Intent().putExtra("key.CHANNEL_OBJ", channel)).setup().get();
    }

    @Test
    public void playsWithUserAgentSwitchesLinkAndReturnsCounts() {
        // The test compares this string with what AdminServer.lastUserAgent reports for each
        // playlist path.
        String agent = "VLC/3.0.18 LibVLC/3.0.18";
        ExoVideoPlayerActivity activity = open(channel("3", "stream", "/stream/3/1.m3u8", "/stream/3/2.m3u8", agent));
        TextView total = activity.findViewById(R.id.text_total);
        // Waits for both the playlist request and a non-zero total. The loop's own result is
        // ignored here; the assertions that follow make the checks.
        Robo.idleUntil(() -> agent.equals(AdminServer.lastUserAgent("/stream/3/1.m3u8")) && !total.getText().equals("0"));
        assertEquals(agent, AdminServer.lastUserAgent("/stream/3/1.m3u8"));
        // The first total is the baseline. Switching to link two must make both the shown total
        // and the returned count equal first + 1.
        int first = Integer.parseInt(total.getText().toString());
        Player linkOne = ((StyledPlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        assertTrue(Robo.idleUntil(linkOne::isPlaying));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_pause).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.exo_play).getVisibility());

        // The player is paused before the link switch, and the old player must then be idle. The
        // player is read from the view again after the switch.
        activity.findViewById(R.id.exo_pause).performClick();
        activity.findViewById(R.id.button_season_two).performClick();
        assertEquals(Player.STATE_IDLE, linkOne.getPlaybackState());
        Robo.idleUntil(() -> total.getText().equals(String.valueOf(first + 1)) && agent.equals(AdminServer.lastUserAgent("/stream/3/2.m3u8")));
        assertEquals(String.valueOf(first + 1), total.getText().toString());
        assertEquals(agent, AdminServer.lastUserAgent("/stream/3/2.m3u8"));

        Player player = ((StyledPlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        // Rewinding from a position of 4000 ms must land exactly on 0.
        player.seekTo(4000);
        activity.findViewById(R.id.exo_rew).performClick();
        assertEquals(0, player.getCurrentPosition());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(first + 1, result.getIntExtra("key.TOTAL_LINK_COUNT", -1));
        // The two per-link counts in the result must add up to the same total. For example, with
        // first = 10 the result carries 11, and the two link counts also sum to 11.
        assertEquals(first + 1, result.getIntExtra("key.LINK1_LABEL", -1) + result.getIntExtra("key.LINK2_LABEL", -1));
    }

    @Test
    public void deadLinkShowsHelpAndBackBeforeCountsCancels() {
        // Both links use the same path, and the test expects the error help to appear for it and
        // the play button to stay hidden.
        ExoVideoPlayerActivity activity = open(channel("99", "stream", "/missing.m3u8", "/missing.m3u8", ""));
        View help = activity.findViewById(R.id.text_help);
        Robo.idleUntil(() -> help.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, help.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.exo_play).getVisibility());

        // Backing out before any count arrived must give RESULT_CANCELED and no result intent,
        // unlike the successful test.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}

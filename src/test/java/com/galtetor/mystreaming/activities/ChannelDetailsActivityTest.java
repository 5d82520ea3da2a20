/*
 * Checks that ChannelDetailsActivity starts a player activity chosen by the channel's type, then
 * hands that player's result back with the channel id added. The open helper builds its channel
 * with ExoVideoPlayerActivityTest.channel, which also starts the shared local backend. It runs the
 * activity through setup so the first activity it started can be read from its shadow.
 */
package com.galtetor.mystreaming.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChannelDetailsActivityTest {

    /**
     * Each call builds a separate activity, so the "stream" and "embed" checks never share one
     * queue of started activities.
     */
    private ShadowActivity open(String type) {
        Intent intent = new Intent().putExtra("key.CHANNEL_OBJ", ExoVideoPlayerActivityTest.channel("5", type, "/a", "/b", ""));
        return shadowOf(Robolectric.buildActivity(ChannelDetailsActivity.class, intent).setup().get());
    }

    @Test
    public void opensPlayerByTypeAndHandsBackItsResultWithChannelId() {
        assertEquals(ExoVideoPlayerActivity.class.getName(), open("stream").getNextStartedActivity().getComponent().getClassName());
        ShadowActivity details = open("embed");
        Intent started = details.getNextStartedActivity();
        assertEquals(EmbeddedVideoPlayerActivity.class.getName(), started.getComponent().getClassName());

        // The player's reply is fed back through receiveResult. The count 7 must come through
        // unchanged, and the channel's id string "5" must arrive as an int extra.
        details.receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("key.TOTAL_LINK_COUNT", 7));
        assertEquals(Activity.RESULT_OK, details.getResultCode());
        assertEquals(5, details.getResultIntent().getIntExtra("key.CHANNEL_ID", 0));
        assertEquals(7, details.getResultIntent().getIntExtra("key.TOTAL_LINK_COUNT", 0));
    }
}

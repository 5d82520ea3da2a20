/*
 * Has no layout of its own: on first creation it launches a player and waits, then finishes as
 * soon as the player returns, whatever the result.
 */
package com.galtetor.mystreaming.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.galtetor.mystreaming.models.Channel;

/** Opens the player that fits the channel and hands its result back with "key.CHANNEL_ID" added. */
public class ChannelDetailsActivity extends BaseAppActivity {

    private Channel channel;

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity reaches the started state.
     */
    private final ActivityResultLauncher<Intent> playerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onPlayerResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = (Channel) getIntent().getSerializableExtra("key.CHANNEL_OBJ");
        if (savedInstanceState == null) {
            // Any type other than "embed", including a null type, goes to the ExoPlayer screen.
            Class<?> player = "embed".equals(channel.channel_type) ? EmbeddedVideoPlayerActivity.class : ExoVideoPlayerActivity.class;
            playerLauncher.launch(new Intent(this, player).putExtra("key.CHANNEL_OBJ", channel));
        }
    }

    private void onPlayerResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Intent data = new Intent().putExtras(result.getData());
            // Parsed because the result carries the id as an int; e.g. "42" becomes 42.
            data.putExtra("key.CHANNEL_ID", Integer.parseInt(channel.channel_id));
            setResult(RESULT_OK, data);
        }
        finish();
    }
}

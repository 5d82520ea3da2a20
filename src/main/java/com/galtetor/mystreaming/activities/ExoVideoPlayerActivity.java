/*
 * Plays one channel's stream with ExoPlayer and lets the user switch between the channel's two
 * links, reporting each play to the server and showing the returned view counts. onCreate reads
 * the Channel from the intent, binds views through initPlayer, wires the link buttons and calls
 * loadLink, which releases any player and builds a new one for the chosen URL. fetchLinkCounts
 * enqueues a Retrofit tracking call whose callback stores the counts and posts message 1 to the
 * main-thread handler that refreshes the total label. Back presses leave fullscreen first, then
 * try picture-in-picture, then finish through finishWithResult, which hands the counts back to the
 * caller.
 */
package com.galtetor.mystreaming.activities;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import android.app.PictureInPictureParams;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.callbacks.CallbackUser;
import com.galtetor.mystreaming.models.Channel;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.tasks.AsyncTaskBase;
import app.tasks.TaskRunner;

import api.ApiClient;
import api.ApiService;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.util.AppUtils;
import app.util.PrefsManager;
import utils.TrackDialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExoVideoPlayerActivity extends BaseAppActivity {

    /**
     * Stays -1 until a tracking call succeeds, and finishWithResult sets RESULT_OK only when it
     * has changed.
     */
    private int totalLinkCount = -1;
    private int link1Count = -1;
    private int link2Count = -1;
    private Channel channel;
    private String channelUrl;
    private String channelUrlTwo;
    private String playingLinkUrl;
    private String playingLinkName;
    /**
     * The index of each label is the `which` that onSpeedSelected maps to a speed, so the order
     * here must match that method.
     */
    private final String[] playbackSpeedLabels = {"0.25x", "0.5x", "Normal", "1.5x", "2x"};
    public boolean isFullscreen = false;
    private StyledPlayerView playerView;
    private View detailsLayout;
    private ExoPlayer player;
    private TrackSelectionParameters trackSelectionParameters;
    /**
     * Set before the track dialog is shown and cleared in its dismiss callback, so a second tap
     * cannot open a second dialog.
     */
    private boolean isDialogShowing;
    private int channelId;

    /**
     * Bound to the main looper so the total label is only touched on the UI thread, whatever
     * thread the Retrofit callback uses; only message 1 does anything.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                totalCountView.setText(AppUtils.formatCount(totalLinkCount));
            }
            return true;
        }
    });

    private TextView totalCountView;
    /**
     * isAutoPipEnabled starts from the saved preference and can be switched off by resetPipState.
     * isInPipMode mirrors the system callback and is read 700 ms after a PiP request.
     */
    private boolean isAutoPipEnabled = true;
    private boolean isInPipMode = false;

    /**
     * View.GONE hides the details panel and enters fullscreen, and any other value leaves it. The
     * two try blocks are separate so that a failure on the details layout still lets the window
     * and orientation change.
     */
    private void setFullscreen(int visibility) {
        try {
            detailsLayout.setVisibility(visibility);
        } catch (Exception e) {
            AppUtils.logException(e);

        }
        try {
            // FIXED_HEIGHT makes the video fill the landscape height, and FLAG_KEEP_SCREEN_ON
            // stops the screen sleeping during fullscreen playback.
            if (visibility == View.GONE) {
                isFullscreen = true;
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getWindow().setAttributes(attrs);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                // FLAG_LAYOUT_NO_LIMITS is only added on API 28+, and it needs a second
                // setAttributes because the attrs object has already been applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    attrs.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                    getWindow().setAttributes(attrs);
                }
            } else {
                // UNSPECIFIED releases the portrait lock that onCreate requested, so after the
                // first exit the screen can rotate freely.
                isFullscreen = false;
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getWindow().setAttributes(attrs);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                    getWindow().setAttributes(attrs);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);

        }
    }

    /**
     * Creates a data source that sends the given user agent.
     */
    private static DataSource createDataSource(HttpDataSource.Factory factory, String userAgent) {
        HttpDataSource dataSource = factory.createDataSource();
        dataSource.setRequestProperty("User-Agent", userAgent);
        return dataSource;
    }

    /**
     * Picking the link that is already playing only shows a toast. Otherwise the label and
     * playingLinkUrl are updated, a link-one play is reported, and loadLink rebuilds the player.
     */
    private void selectLinkOne(TextView playingLinkView, View v) {
        if (playingLinkUrl.equalsIgnoreCase(channelUrl)) {
            Toast.makeText(this, R.string.label_playing_episode, Toast.LENGTH_SHORT).show();
        } else {
            playingLinkView.setText(String.format(getString(R.string.label_playing_now), channel.link1_label));
            playingLinkUrl = channelUrl;
            fetchLinkCounts(getString(R.string.label_link_one));
            loadLink(playingLinkUrl);
        }
    }

    /**
     * Mirrors selectLinkOne for the second URL, and reports the play as a link-two play.
     */
    private void selectLinkTwo(TextView playingLinkView, View v) {
        if (playingLinkUrl.equalsIgnoreCase(channelUrlTwo)) {
            Toast.makeText(this, R.string.label_playing_episode, Toast.LENGTH_SHORT).show();
        } else {
            playingLinkView.setText(String.format(getString(R.string.label_playing_now), channel.link2_label));
            playingLinkUrl = channelUrlTwo;
            fetchLinkCounts(getString(R.string.label_link_two));
            loadLink(playingLinkUrl);
        }
    }

    /**
     * Without a successful count fetch no result is set, so the caller gets RESULT_CANCELED with
     * no extras.
     */
    private void finishWithResult() {
        if (totalLinkCount != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("key.TOTAL_LINK_COUNT", totalLinkCount);
            bundle.putInt("key.LINK1_LABEL", link1Count);
            bundle.putInt("key.LINK2_LABEL", link2Count);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Binds the views and attaches the control listeners. The bare player built here has no media,
     * and the loadLink call in onCreate releases it and replaces it.
     */
    private void initPlayer() {
        detailsLayout = this.findViewById(R.id.layout_details);
        playerView = this.findViewById(R.id.player_view);
        trackSelectionParameters = new TrackSelectionParameters.Builder(this).build();
        player = new ExoPlayer.Builder(this).build();
        player.setTrackSelectionParameters(trackSelectionParameters);
        playerView.setPlayer(player);
        setControlsVisibility(View.VISIBLE);
    }

    /**
     * call() only enqueues the request, so the task returns at once and the response arrives later
     * through Retrofit's callback. A failed request is ignored, and the counts keep their last
     * values.
     */
    private void fetchLinkCounts(final String linkName) {
        AsyncTaskBase<Void> task = new AsyncTaskBase<Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public Void call() {

                try {
                    ApiService service = ApiClient.getService();
                    Call<CallbackUser> call;
                    // Any name other than the link-one label is reported as a link-two play.
                    if (linkName.equalsIgnoreCase(getString(R.string.label_link_one))) {
                        call = service.trackLink1Play(AppConfig.API_KEY, channelId);
                    } else {
                        call = service.trackLink2Play(AppConfig.API_KEY, channelId);
                    }
                    call.enqueue(new Callback<CallbackUser>() {
                        @Override
                        public void onResponse(@NonNull Call<CallbackUser> call, @NonNull Response<CallbackUser> response) {
                            CallbackUser callbackUser = response.body();
                            // Only status 0 counts as success. Any other status, or an empty body,
                            // leaves all three counts unchanged.
                            if (callbackUser != null && callbackUser.status == 0) {
                                totalLinkCount = callbackUser.data.total_count;
                                link1Count = callbackUser.data.link1_count;
                                link2Count = callbackUser.data.link2_count;
                                // The counts are written on the callback thread, and only the
                                // label update is moved to the main looper.
                                handler.sendEmptyMessage(1);
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<CallbackUser> call, @NonNull Throwable t) {
                        }
                    });
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
            }
        };

        new TaskRunner().execute(task);
    }

    /**
     * Does nothing once auto PiP is off. API 26+ uses PictureInPictureParams, and API 31+ also
     * lets the system enter PiP automatically. Older versions use the no-argument call.
     */
    private void enterPictureInPicture() {
        final int api = Build.VERSION.SDK_INT;
        if (isAutoPipEnabled) {
            if (api >= Build.VERSION_CODES.O) {
                PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                if (api >= Build.VERSION_CODES.S) {
                    builder.setAutoEnterEnabled(true);
                }
                enterPictureInPictureMode(builder.build());
            } else {
                enterPictureInPictureMode();
            }
            // The 700 ms check lets resetPipState find out whether PiP really started.
            new Handler(Looper.getMainLooper()).postDelayed(this::resetPipState, 700);
        }
    }

    /**
     * Listeners are attached again on every call, replacing the earlier ones. This runs from
     * initPlayer and each time the player reports STATE_READY.
     */
    private void setControlsVisibility(int visibility) {
        ImageView fastForwardButton = playerView.findViewById(R.id.exo_ffwd);
        ImageView rewindButton = playerView.findViewById(R.id.exo_rew);
        ImageView trackSelectionButton = playerView.findViewById(R.id.exo_track_selection_view);
        ImageView speedButton = playerView.findViewById(R.id.exo_playback_speed);
        ImageView pauseButton = playerView.findViewById(R.id.exo_pause);
        ImageView playButton = playerView.findViewById(R.id.exo_play);
        ImageView fullscreenButton = playerView.findViewById(R.id.exo_fullscreen);
        // These three text views are looked up in their own try block, so if the layout lacks one
        // the buttons below are still set up.
        try {
            TextView liveLabel = playerView.findViewById(R.id.exo_text);
            TextView positionView = playerView.findViewById(R.id.exo_position);
            TextView position2View = playerView.findViewById(R.id.exo_position2);
            liveLabel.setVisibility(visibility);
            positionView.setVisibility(visibility);
            position2View.setVisibility(visibility);
        } catch (Exception e) {
        }
        fastForwardButton.setVisibility(visibility);
        rewindButton.setVisibility(visibility);
        trackSelectionButton.setVisibility(visibility);
        speedButton.setVisibility(visibility);
        pauseButton.setVisibility(visibility);
        playButton.setVisibility(visibility);
        fullscreenButton.setVisibility(visibility);
        // The play and pause buttons swap visibility themselves instead of relying on the player's
        // state.
        pauseButton.setOnClickListener(v -> pausePlayback(pauseButton, playButton, v));
        playButton.setOnClickListener(v -> resumePlayback(playButton, pauseButton, v));
        //reset buttons when playing
        try {
            // After STATE_READY with playback running, pause is shown and play is hidden,
            // overriding the visibility set above.
            if (player.isPlaying()) {
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        speedButton.setOnClickListener(v -> showSpeedDialog(v));
        fastForwardButton.setOnClickListener(v -> seekForward(v));
        rewindButton.setOnClickListener(v -> seekBackward(v));
        fullscreenButton.setOnClickListener(v -> toggleFullscreen(v));
        // Set the click listener for the settings button (open track options dialog)
        trackSelectionButton.setOnClickListener(v -> showTrackDialog(v));
    }

    private void resumePlayback(ImageView playButton, ImageView pauseButton, View v) {
        player.play();
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    private void pausePlayback(ImageView pauseButton, ImageView playButton, View v) {
        player.pause();
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * Jumps 10000 ms ahead of the current position.
     */
    private void seekForward(View v) {
        player.seekTo(player.getCurrentPosition() + 10000);
    }

    /**
     * Stays at 0 or later: from 4000 ms the target would be -6000, so it seeks to 0, and from
     * 25000 ms it seeks to 15000.
     */
    private void seekBackward(View v) {
        if (player.getCurrentPosition() - 10000 < 0) {
            player.seekTo(0);
        } else {
            player.seekTo(player.getCurrentPosition() - 10000);
        }
    }

    /**
     * Maps the dialog index to a speed: index 3 gives 1.5f. An index outside 0 to 4 keeps the
     * default 1, which is normal speed.
     */
    private void onSpeedSelected(DialogInterface dialogInterface, int which) {
        float speed = 1;
        if (which == 0) {
            speed = 0.25f;
        } else if (which == 1) {
            speed = 0.5f;
        } else if (which == 2) {
            speed = 1f;
        } else if (which == 3) {
            speed = 1.5f;
        } else if (which == 4) {
            speed = 2f;
        }
        PlaybackParameters param = new PlaybackParameters(speed);
        player.setPlaybackParameters(param);
    }

    private void showSpeedDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.label_select_playback_speed);
        builder.setItems(playbackSpeedLabels, (dialog, index) -> onSpeedSelected(dialog, index));
        builder.show();
    }

    /**
     * Decides by the current screen orientation, not by isFullscreen: portrait enters fullscreen
     * and any other orientation leaves it.
     */
    private void toggleFullscreen(View v) {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullscreen(View.GONE);
        } else {
            setFullscreen(View.VISIBLE);
        }
    }

    /**
     * Opens only when no track dialog is showing and TrackDialogHelper reports the player has
     * something to show.
     */
    private void showTrackDialog(View v) {
        if (!isDialogShowing && TrackDialogHelper.canShow(player)) {
            isDialogShowing = true;
            TrackDialogHelper.create(player, di -> onTrackDialogDismissed(di))
                    .show(getSupportFragmentManager(), "null");
        }
    }

    private void onTrackDialogDismissed(DialogInterface dialog) {
        isDialogShowing = false;
    }

    /**
     * Setting player to null lets onResume, onStop and a repeat call skip the player once it is
     * released.
     */
    protected void releasePlayer() {
        try {
            if (player != null) {
                player.setPlayWhenReady(false);
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A new player is built for every link, and the current player is released first.
     */
    public void loadLink(String link) {

        releasePlayer();
        //hide help text view
        findViewById(R.id.text_help).setVisibility(View.GONE);
        //show player view
        playerView = findViewById(R.id.player_view);
        playerView.setVisibility(View.VISIBLE);
        // Fresh parameters for each link, so track choices made on the previous player do not
        // carry over.
        trackSelectionParameters = new TrackSelectionParameters.Builder(this).build();

        // The channel's own user agent wins. When it is empty, one derived by Util.getUserAgent from the app name
        // is used.
        String userAgent = AppUtils.isEmptyValue(channel.channel_user_agent) ? Util.getUserAgent(this, getResources().getString(R.string.app_name)) : channel.channel_user_agent;
        HttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        // Every data source this factory creates sends the chosen User-Agent header through
        // createDataSource.
        DataSource.Factory dataSourceFactory = () -> createDataSource(httpDataSourceFactory, userAgent);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
        // The media source factory routes every HTTP request for this item through the user-agent
        // data source.
        player = new ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build();
        player.setTrackSelectionParameters(trackSelectionParameters);
        MediaItem mediaItem = MediaItem.fromUri(link);
        player.setMediaItem(mediaItem);
        player.prepare();
        // The true argument hands audio focus to ExoPlayer, so it pauses or ducks for other audio
        // apps.
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // This ready callback also restores the controls after an error has hidden them.
                if (state == Player.STATE_READY) {
                    setControlsVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // Behind the live window: restart playback
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    // Moving to the default position puts a live stream back inside its window
                    // before prepare is called again.
                    player.seekToDefaultPosition();
                    player.prepare();
                    player.setPlayWhenReady(true);
                } else {
                    // Any other error hides the controls and shows the help text instead of
                    // retrying.
                    setControlsVisibility(View.GONE);
                    findViewById(R.id.text_help).setVisibility(View.VISIBLE);
                }
            }
        });
        // Reapplies the current mode to the new player view, so switching links keeps fullscreen.
        if (this.isFullscreen) {
            setFullscreen(View.GONE);
        } else {
            setFullscreen(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Pressing Home or switching away asks for PiP, within the same auto-PiP checks.
     */
    @Override
    protected void onUserLeaveHint() {
        enterPictureInPicture();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        Intent i = getIntent();
        // API 33+ uses the typed getSerializableExtra, and the older cast form is kept for earlier
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            channel = i.getSerializableExtra("key.CHANNEL_OBJ", Channel.class);
        } else {
            channel = (Channel) i.getSerializableExtra("key.CHANNEL_OBJ");
        }

        channelUrl = channel.channel_url;
        channelUrlTwo = channel.channel_url_two;
        String link1Label = channel.link1_label;
        String link2Label = channel.link2_label;
        // channel_id arrives as a string; a non-numeric value makes parseInt throw and onCreate
        // fails.
        channelId = Integer.parseInt(channel.channel_id);
        playingLinkUrl = channelUrl;

        initPlayer();


        isAutoPipEnabled = PrefsManager.getInstance().isAutoPipEnabled();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Restored values replace the defaults, so the loadLink below plays the link that was last
        // chosen.
        if (savedInstanceState != null) {
            playingLinkUrl = savedInstanceState.getString("playingLinkUrl");
            playingLinkName = savedInstanceState.getString("playingLinkName");
            channelId = savedInstanceState.getInt("channelId");
        }

        TextView playingLinkView = findViewById(R.id.text_play_link);
        playingLinkView.setText(String.format(getString(R.string.label_playing_now), channel.link1_label));

        totalCountView = findViewById(R.id.text_total);
        totalCountView.setText(AppUtils.formatCount(channel.total_count));

        AppCompatButton link1Button = findViewById(R.id.button_season_one);
        link1Button.setText(link1Label);
        link1Button.setOnClickListener(v -> selectLinkOne(playingLinkView, v));

        AppCompatButton link2Button = findViewById(R.id.button_season_two);
        link2Button.setText(link2Label);
        link2Button.setOnClickListener(v -> selectLinkTwo(playingLinkView, v));

        // Starts playback, which releases the player that initPlayer built.
        loadLink(playingLinkUrl);

        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //exit full screen before finish
                if (isFullscreen) {
                    isFullscreen = false;
                    // 1 is not View.GONE, so this goes down the exit-fullscreen path.
                    setFullscreen(1);
                } else {
                    //check pip supported and enabled then show pip mode
                    if (AppUtils.isPictureInPictureSupported(activity) && isAutoPipEnabled) {
                        enterPictureInPicture();
                    } else {
                        finishWithResult();
                    }
                }
            }
        });
        //get counts
        fetchLinkCounts(getString(R.string.label_link_one));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Finishes with the counts but still passes the item to super, whose result is returned.
        if (id == android.R.id.home) {
            finishWithResult();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPictureInPictureModeChanged(boolean isInPiPMode, @NonNull Configuration newConfig) {
        // Hides the details and the playback controller while in the PiP window and brings them
        // back after.
        isInPipMode = isInPiPMode;
        try {
            detailsLayout.setVisibility(isInPiPMode ? View.GONE : View.VISIBLE);
            playerView.setUseController(!isInPiPMode);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        super.onPictureInPictureModeChanged(isInPiPMode, newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (player != null) {
                // On each resume, including the first one after onCreate, playback jumps to the
                // default position and the stream is prepared again.
                player.seekToDefaultPosition();
                player.prepare();
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys are the ones onCreate reads back when restoring.
        outState.putInt("channelId", channelId);
        outState.putString("playingLinkUrl", playingLinkUrl);
        outState.putString("playingLinkName", playingLinkName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        //pause player
        try {
            // Pauses only if playback was set to run.
            if (player != null && player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
                player.pause();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            // On devices that support PiP, stopping ends the activity and removes its task, which
            // closes a PiP window too.
            if (AppUtils.isPictureInPictureSupported(activity)) {
                finishAndRemoveTask();
            }
        } catch (Exception e) {
        }
    }

    /**
     * If PiP has not started within the 700 ms delay, auto PiP stays off for the rest of this
     * activity, and one back press is dispatched at once. Later back presses then finish instead
     * of retrying PiP.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    public void resetPipState() {
        isAutoPipEnabled = isInPipMode;
        if (!isInPipMode) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}

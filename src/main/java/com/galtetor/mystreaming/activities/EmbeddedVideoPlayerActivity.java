/*
 * Plays a channel's stream inside a JavaScript-enabled web view, lets the user switch between the
 * channel's two links, and reports each play to the API. onCreate reads the Channel extra and
 * picks the starting URL: link 1, or the URL saved before recreation. It then wires the web view
 * clients and buttons and posts a play-tracking request. A successful response fills the three
 * count fields, and a main-looper handler shows the total. The fullscreen listener keeps
 * isFullscreen in step with the chrome client, so the back callback knows whether to leave
 * fullscreen, go back in web history or finish.
 */
package com.galtetor.mystreaming.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import api.ApiClient;
import api.ApiService;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.callbacks.CallbackUser;
import com.galtetor.mystreaming.models.Channel;
import com.galtetor.mystreaming.views.webview.VideoEnabledWebView;

import compat.WindowCompatHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.tasks.AsyncTaskBase;
import app.tasks.TaskRunner;

import app.util.AppUtils;

import webview.FullscreenChromeClient;

public class EmbeddedVideoPlayerActivity extends BaseAppActivity {

    /**
     * Read from the intent extra key.CHANNEL_OBJ; it supplies both link URLs, their labels, the id
     * and the initial total count.
     */
    private Channel channel;
    private VideoEnabledWebView webView;
    private ProgressBar progressBar;
    private TextView totalCountView;
    private FullscreenChromeClient webChromeClient;
    /**
     * currentUrl holds link1Url, link2Url or a restored value, and the link buttons compare
     * against it to detect a repeat tap.
     */
    private String playingLinkName, currentUrl, link1Url, link2Url;
    /**
     * The three counts use -1 to mean that no successful tracking response has arrived yet;
     * sendResultAndFinish checks totalLinkCount against -1.
     */
    private int channelId, totalLinkCount = -1, link1Count = -1, link2Count = -1;
    /**
     * Written only by fullscreenListener and read by the back callback.
     */
    private boolean isFullscreen = false;


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embedded_video_player);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        Intent intent = getIntent();
        // From Android 13 the typed getSerializableExtra overload is used; earlier versions need
        // the untyped call and a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            channel = intent.getSerializableExtra("key.CHANNEL_OBJ", Channel.class);
        } else {
            channel = (Channel) intent.getSerializableExtra("key.CHANNEL_OBJ");
        }

        link1Url = channel.channel_url;
        link2Url = channel.channel_url_two;
        String link1Label = channel.link1_label;
        String link2Label = channel.link2_label;
        // parseInt throws NumberFormatException if channel_id is not a decimal integer, so the
        // channel id must be numeric.
        channelId = Integer.parseInt(channel.channel_id);
        currentUrl = link1Url;

        // On recreation, such as after rotation, the saved URL and id replace the defaults, so a
        // user on link 2 stays on link 2; with no saved state, playback starts on link 1.
        if (savedInstanceState != null) {
            currentUrl = savedInstanceState.getString("playingLinkUrl");
            playingLinkName = savedInstanceState.getString("playingLinkName");
            channelId = savedInstanceState.getInt("channelId");
        }

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progress_bar);

        webView.setFocusableInTouchMode(false);
        webView.setFocusable(false);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // JavaScript, popup windows, DOM storage and autoplay without a user gesture are turned on
        // for the embedded player page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Hides the progress bar and shows the web view only when a page finishes loading; this is
        // the only place the progress bar is hidden.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

        // The chrome client swaps between the non-video and video layouts when the page requests
        // fullscreen video; onProgressChanged is overridden to do nothing, so loading progress is
        // not shown.
        webChromeClient = new FullscreenChromeClient(nonVideoLayout, videoLayout, loadingView, webView) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        // Set before any page loads, so the activity hears every fullscreen change.
        webChromeClient.setFullscreenListener(fullscreenListener);
        webView.setWebChromeClient(webChromeClient);

        webView.loadUrl(currentUrl);

        TextView fullscreenBtn = findViewById(R.id.fullscreen_btn);
        boolean onLink1 = currentUrl.equalsIgnoreCase(link1Url);
        // The button label is formatted with the label of whichever link is currently playing.
        fullscreenBtn.setText(String.format(getString(R.string.btn_link1_click), onLink1 ? channel.link1_label : channel.link2_label));
        totalCountView = findViewById(R.id.channels_count);
        // Starts with the channel's stored count; the handler replaces it once a successful
        // tracking response arrives.
        totalCountView.setText(AppUtils.formatCount(channel.total_count));

        TextView link1 = findViewById(R.id.link1);
        link1.setText(link1Label);
        link1.setOnClickListener(view -> selectLink1(fullscreenBtn, view));

        AppCompatButton link2 = findViewById(R.id.link2);
        link2.setText(link2Label);
        link2.setOnClickListener(view -> selectLink2(fullscreenBtn, view));

        // Runs on every creation, including recreation after rotation, so each one records a play
        // for the starting link.
        fetchLinkCounts(getString(onLink1 ? R.string.lbl_link1 : R.string.lbl_link2));

        // Back order: while fullscreen, only the chrome client's back handling runs. Otherwise the
        // web view goes back in history if the chrome client did not handle the press and history
        // exists. Every other path, including an exception, ends in sendResultAndFinish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    if (isFullscreen) {
                        webChromeClient.onBackPressed();
                        return;
                    }
                    if (!webChromeClient.onBackPressed() && webView.canGoBack()) {
                        webView.goBack();
                        return;
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                sendResultAndFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroys the web view after the superclass teardown; failures are logged rather than
        // thrown.
        super.onDestroy();
        try {
            if (webView != null) {
                webView.loadUrl("");
                webView.destroy();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Built as a field initializer during construction, before onCreate attaches it to the chrome
     * client.
     */
    final FullscreenChromeClient.FullscreenListener fullscreenListener = new FullscreenChromeClient.FullscreenListener() {
        @Override
        public void onFullscreenChanged(boolean isFullscreen) {
            // Qualified with the outer class because the parameter name shadows the activity's
            // field.
            EmbeddedVideoPlayerActivity.this.isFullscreen = isFullscreen;
            setFullscreenUi(isFullscreen ? View.GONE : View.VISIBLE);
        }

        // Hides the action bar and system bars while a video plays fullscreen, restores them otherwise
        private void setFullscreenUi(int visibility) {
            try {
                findViewById(R.id.action_bar).setVisibility(visibility);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                if (visibility == View.GONE) {
                    // Fullscreen forces landscape that follows the sensor; leaving fullscreen
                    // restores UNSPECIFIED, the value set in onCreate.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                    // On Android 11 and later, status and navigation bars are hidden through
                    // WindowInsetsController; a swipe shows them briefly without leaving
                    // fullscreen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowInsetsController controller = getWindow().getInsetsController();
                        if (controller != null) {
                            controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                        }
                    } else {
                        // Older versions instead set the fullscreen and keep-screen-on window
                        // flags and the immersive-sticky system UI flags.
                        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        getWindow().setAttributes(attributes);
                        View v = getWindow().getDecorView();
                        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }

                    // On Android 9 and later, content is laid out into short-edge display cutouts
                    // so the video can fill the screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        WindowCompatHelper.setLayoutInDisplayCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                        getWindow().setAttributes(attributes);
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowInsetsController controller = getWindow().getInsetsController();
                        if (controller != null) {
                            controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                        }
                    } else {
                        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        // Clears both flags set on entering fullscreen and leaves the other window
                        // flags unchanged.
                        attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN & ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        getWindow().setAttributes(attributes);
                        View v = getWindow().getDecorView();
                        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        WindowCompatHelper.setLayoutInDisplayCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT);
                        getWindow().setAttributes(attributes);
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };

    /**
     * Tapping the link already playing only shows a toast. Otherwise the button label, the current
     * URL, a play-tracking request and the page load all switch to link 1.
     */
    private void selectLink1(TextView fullscreenBtn, View view) {
        if (currentUrl.equalsIgnoreCase(link1Url)) {
            Toast.makeText(context, R.string.already_playing, Toast.LENGTH_SHORT).show();
        } else {
            fullscreenBtn.setText(String.format(getString(R.string.btn_link1_click), channel.link1_label));
            currentUrl = link1Url;
            fetchLinkCounts(getString(R.string.lbl_link1));
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * Mirrors selectLink1 for link 2, comparing against link2Url.
     */
    private void selectLink2(TextView fullscreenBtn, View view) {
        if (currentUrl.equalsIgnoreCase(link2Url)) {
            Toast.makeText(context, R.string.already_playing, Toast.LENGTH_SHORT).show();
        } else {
            fullscreenBtn.setText(String.format(getString(R.string.btn_link1_click), channel.link2_label));
            currentUrl = link2Url;
            fetchLinkCounts(getString(R.string.lbl_link2));
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * Runs on the main looper, so the count view is updated on the UI thread; message 1 is the
     * only case acted on, and every message is reported as handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    totalCountView.setText(AppUtils.formatCount(totalLinkCount));
                    break;
            }
            return true;
        }
    });

    /**
     * Example: if the tracking response returned a total of 120, with 80 for link 1 and 40 for
     * link 2, the caller gets RESULT_OK with those three ints. If no successful response arrived,
     * no result is set before finishing.
     */
    private void sendResultAndFinish() {
        if (totalLinkCount != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("key.TOTAL_LINK_COUNT", totalLinkCount);
            bundle.putInt("key.LINK1_LABEL", link1Count);
            bundle.putInt("key.LINK2_LABEL", link2Count);
            Intent returnIntent = new Intent();
            returnIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, returnIntent);
        }
        finish();
    }

    /**
     * The label is matched against lbl_link1 ignoring case, and any other label tracks link 2. The
     * task runs on TaskRunner and only enqueues the Retrofit call, so call() returns before the
     * response arrives.
     */
    private void fetchLinkCounts(String label) {
        AsyncTaskBase<Void> task = new AsyncTaskBase<Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public Void call() {
                try {
                    ApiService apiService = ApiClient.getService();
                    Call<CallbackUser> call;
                    if (label.equalsIgnoreCase(getString(R.string.lbl_link1))) {
                        call = apiService.trackLink1Play(AppConfig.API_KEY, channelId);
                    } else {
                        call = apiService.trackLink2Play(AppConfig.API_KEY, channelId);
                    }
                    call.enqueue(new Callback<CallbackUser>() {
                        @Override
                        public void onFailure(@NonNull Call<CallbackUser> call, @NonNull Throwable t) {
                            // A failure is only logged, and the counts keep their previous values.
                            AppUtils.logMessage("EmbeddedErr: " + t.getMessage());
                        }

                        @Override
                        public void onResponse(@NonNull Call<CallbackUser> call, @NonNull Response<CallbackUser> response) {
                            CallbackUser res = response.body();
                            // Only a non-null body with status 0 updates the counts. Other
                            // statuses, and HTTP errors where Retrofit gives a null body, leave
                            // the previous values, including -1.
                            if (res != null && res.status == 0) {
                                totalLinkCount = res.data.total_count;
                                link1Count = res.data.link1_count;
                                link2Count = res.data.link2_count;
                                // Hands off to the main-looper handler, which refreshes
                                // totalCountView.
                                handler.sendEmptyMessage(1);
                            }
                        }
                    });
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void o) {
            }
        };
        new TaskRunner().execute(task);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate's restore branch.
        outState.putInt("channelId", channelId);
        outState.putString("playingLinkUrl", currentUrl);
        outState.putString("playingLinkName", playingLinkName);
        super.onSaveInstanceState(outState);
    }
}

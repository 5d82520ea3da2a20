/*
 * Shows the app name, logo and privacy policy HTML from the cached settings, first at creation and
 * again after a pull-to-refresh. A refresh starts a remote settings fetch, and its reply, message
 * code 1 on a main-thread handler, reloads the views. Without a network the spinner is simply
 * stopped. Every load stops the spinner first, so the spinner ends even when no settings are
 * cached.
 */
package com.galtetor.mystreaming.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helpers.ActivityHelper;
import app.util.AppUtils;
import app.util.PrefsManager;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.models.Setting;
import com.squareup.picasso.Picasso;

public class PrivacyPolicyActivity extends BaseAppActivity {

    private TextView appNameView;
    private ImageView appLogoView;
    private WebView privacyWebView;
    private ScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private final Handler messageHandler = new Handler(Looper.getMainLooper(), this::handleUpdateMessage);

    /**
     * Returns true for every message, marking it handled; codes other than 1 are ignored.
     */
    private boolean handleUpdateMessage(Message inputMessage) {
        if (inputMessage.what == 1) {
            loadPrivacyPolicy();
        }
        return true;
    }

    /**
     * The swipe gesture has already started the spinner, so the no-network branch must stop it or
     * it keeps spinning.
     */
    private void onRefreshRequested() {
        try {
            if (AppUtils.isNetworkAvailable(context)) {
                setRefreshing(true);
                AppUtils.fetchSettings(messageHandler);
            } else {
                setRefreshing(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Nothing changes when no settings are cached. The logo URL joins the base URL, the upload
     * folder and the stored file name, so logo.png becomes BASE_URL/upload/app_image/logo.png.
     * Picasso shows the launcher icon if that load fails.
     */
    private void loadPrivacyPolicy() {
        try {
            setRefreshing(false);
            Setting setting = PrefsManager.getInstance().getSettings();
            if (setting != null) {
                String appName = setting.getApp_name();
                String logoUrl = AppConfig.BASE_URL + "/upload/app_image/" + setting.getApp_logo();
                String privacyPolicy = setting.getApp_privacy_policy();

                appNameView.setText(appName);
                Picasso.get().load(logoUrl).error(R.mipmap.ic_launcher).into(appLogoView);
                AppUtils.loadHtmlContent(context, privacyPolicy, privacyWebView);
                ActivityHelper.onContentLoaded(context);
                // Scrolls back to the top, so a reload does not leave the view at its old
                // position.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupToolbar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setTitle(R.string.menu_privacy_policy);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Turning the spinner on is posted to the view's queue and takes effect on a later main-loop
     * pass; turning it off is applied at once.
     */
    private void setRefreshing(boolean refreshing) {
        try {
            if (!refreshing) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            swipeRefreshLayout.post(() -> showRefreshing());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        appNameView = findViewById(R.id.app_name);
        appLogoView = findViewById(R.id.iv_logo);
        privacyWebView = findViewById(R.id.text_content);
        privacyWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = privacyWebView.getSettings();
        webSettings.setDefaultFontSize(14);
        scrollView = findViewById(R.id.content_layout);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.blue_400,
                R.color.pink_500,
                R.color.orange_600,
                R.color.green_700
        );
        swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);

        // Cached settings are shown at once; a network fetch happens only on refresh.
        loadPrivacyPolicy();
        setupToolbar();
    }

    /**
     * Stops the spinner when the screen is destroyed; any error is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            setRefreshing(false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button acts like the system back action.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Hosts the app's main screen: a toolbar whose title follows the visible screen, a bottom
 * navigation bar whose tab positions are mapped by name to fragments swapped into one container,
 * and a back-press rule that returns to the first tab before allowing a double-press exit. Each
 * start asks for the notification permission on Android 13 and later, and shows the startup dialog
 * once the permission is granted or not needed. On creation the activity subscribes to the
 * "global" messaging topic and requests remote settings. The reply arrives on a main-thread
 * handler and may show an update dialog when the installed version code is too old. The action bar
 * title also serves as state, since back handling reads it to decide which tab is showing.
 */
package com.galtetor.mystreaming.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.core.StartupDialog;
import app.helpers.ActivityHelper;
import app.screens.CategoryFragment;
import app.screens.ChannelFragment;
import app.screens.DramaFragment;
import app.screens.SearchFragment;
import app.screens.SettingsFragment;
import app.util.AppUtils;
import app.util.PrefsManager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.models.Setting;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.core.app.ActivityOptionsCompat;

import androidx.activity.OnBackPressedCallback;

import androidx.core.content.ContextCompat;

import com.kongzue.dialogx.dialogs.MessageDialog;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Objects;

public class MainActivity extends BaseAppActivity {

    /**
     * Every fragment is committed under this one tag, and replace() removes whatever the container
     * held, so at most one screen fragment is attached at a time.
     */
    private static final String FRAGMENT_TAG = "collapsing_toolbar";

    /**
     * Starts at 0, so the first back press on the default tab always counts as more than 2000 ms
     * since the last one and shows the exit hint rather than finishing.
     */
    private long lastBackPressTime = 0;
    /**
     * Name of tab 0 from the navigation titles, or the movies name if that lookup throws
     * Resources.NotFoundException; back handling compares it case-insensitively with the current
     * tab name.
     */
    private String defaultTabTitle;

    private ActionBar actionBar;
    private BottomNavigationBar bottomNavigationBar;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; the boolean result goes to onPermissionResult.
     */
    final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            this::onPermissionResult
    );

    /**
     * Bound to the main looper, so the settings reply delivered as a Message is handled on the UI
     * thread, where dialogs can be shown.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper(), this::handleForceUpdateMessage);

    /**
     * On API 33 and later the POST_NOTIFICATIONS runtime permission must be requested, and the
     * startup dialog waits for it to be granted; older versions need no request and show the
     * dialog at once. Because onStart calls this, the check and the dialog repeat on every start
     * of the activity.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else {
                showStartupDialog();
            }
        } else {
            showStartupDialog();
        }
    }

    /**
     * On the default tab, a press more than 2000 ms after the previous hint shows the hint again
     * and stores the time, while a press within 2000 ms finishes the activity; on any other tab
     * the press selects tab 0 instead. Example: with the hint shown at t=10000, a press at 11500
     * gives elapsed 1500 and exits, while a press at 12500 gives 2500 and shows the hint again.
     * Any exception, such as a null title, is logged and the press is swallowed.
     */
    private void handleBackPressed() {
        try {
            String title = currentTabTitle();
            if (title.equalsIgnoreCase(defaultTabTitle)) {
                long now = System.currentTimeMillis();
                long elapsed = now - lastBackPressTime;

                if (elapsed > 2000) {
                    try {
                        View rootView = findViewById(android.R.id.content);
                        Snackbar snackbar = Snackbar.make(rootView, getString(R.string.press_again_exit), Snackbar.LENGTH_LONG);

                        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                        tv.setTextColor(Color.YELLOW);

                        snackbar.show();
                    } catch (Exception e) {
                        Toast.makeText(this, getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
                    }
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            } else {
                bottomNavigationBar.selectTab(0);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns the action bar title, except that the two channel headings are mapped back to the
     * live-channel tab name, so back handling compares a tab name rather than a per-category
     * heading. Throws NullPointerException when the bar has no title.
     */
    private String currentTabTitle() {
        CharSequence title = actionBar.getTitle();
        String currentTitle = Objects.requireNonNull(title).toString();
        if (currentTitle.equalsIgnoreCase(getString(R.string.menu_home_channel)) || currentTitle.equalsIgnoreCase(getString(R.string.menu_home_channel2))) {
            currentTitle = getString(R.string.nav_live_channel);
        }
        return currentTitle;
    }

    /**
     * Opens this app's system details page, identified by a package: URI, where the user can grant
     * the denied permission; the View parameter lets it serve as the Snackbar action.
     */
    private void openAppSettings(View view) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out);
        ContextCompat.startActivity(context, intent, options.toBundle());
    }

    /**
     * A grant leads to the startup dialog; a denial shows a long Snackbar whose Settings action
     * opens the app details page, and on that path the startup dialog is not shown.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            showStartupDialog();
        } else {
            Snackbar.make(findViewById(android.R.id.content), R.string.permission_denied, Snackbar.LENGTH_LONG)
                    .setAction(R.string.text_settings, this::openAppSettings)
                    .show();
        }
    }

    /**
     * Used when the update is forced: the exit button closes this activity, not just the dialog.
     */
    private boolean onForceUpdateExit(MessageDialog dialog, View view) {
        context.finish();
        return false;
    }

    /**
     * Closes the dialog captured by the caller's lambda, so the user can keep using the app when
     * the update is optional.
     */
    private static boolean onForceUpdateDismiss(MessageDialog dialog, MessageDialog clickedDialog, View view) {
        dialog.dismiss();
        return false;
    }

    /**
     * Prefers the direct APK link from settings and falls back to the store listing built from the
     * package name when that link is empty.
     */
    private boolean onForceUpdateOpenLink(String forceApkLink, String playStoreUrl, MessageDialog dialog, View view) {
        if (AppUtils.isEmptyValue(forceApkLink))
            AppUtils.openUrl(context, playStoreUrl, true);
        else
            AppUtils.openUrl(context, forceApkLink, true);
        return false;
    }

    /**
     * Only message code 1 is handled. The installed version code is compared with
     * force_version_code: with 12 installed and 15 required the dialog appears, and with 15 or
     * more nothing is shown. force_update decides whether the cancel button exits the activity or
     * only dismisses the dialog. The dialog is not cancelable, so the user must press one of its
     * buttons. Returns true for every message, so the handler treats each one as consumed.
     */
    private boolean handleForceUpdateMessage(Message inputMessage) {
        if (inputMessage.what == 1) {
            // Called on each handled reply, before and independent of the version check.
            ActivityHelper.requireLogin(context);
            Setting setting = PrefsManager.getInstance().getSettings();
            // Any non-zero force_update counts as forced, not just 1.
            boolean forced = setting.getForce_update() != 0;
            int currentVersionCode = AppUtils.getVersionCode(context);
            if (currentVersionCode < setting.getForce_version_code()) {
                String forceTitle = setting.getForce_title();
                String forceMessage = setting.getForce_message();
                String forceOpenText = setting.getForce_yes_button();
                String forceExitText = setting.getForce_no_button();
                String forceApkLink = setting.getForce_apk_link();
                String playStoreUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

                MessageDialog dialog = MessageDialog.build()
                        .setTitle(forceTitle)
                        .setMessage(forceMessage)
                        .setCancelable(false);

                if (forced) {
                    dialog.setCancelButton(forceExitText, this::onForceUpdateExit);
                } else {
                    dialog.setCancelButton(forceExitText, (d, v) -> onForceUpdateDismiss(dialog, d, v));
                }

                dialog.setOkButton(forceOpenText, (d, v) -> onForceUpdateOpenLink(forceApkLink, playStoreUrl, d, v));
                dialog.show();
            }
        }
        return true;
    }

    private void showStartupDialog() {
        new StartupDialog(context).show(context);
    }

    private void initDefaultTab() {
        setActionBarTitle(defaultTabTitle);
        selectTab(0);
    }

    /**
     * Resolves the position to a tab name from the navigation titles and compares it
     * case-insensitively with known tab names, so screens follow names rather than positions. An
     * unmatched name leaves the current fragment in place, and a position past the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private void selectTab(int currentTab) {
        String nameTab = AppUtils.getNavigationTitles(context)[currentTab];
        if (nameTab.equalsIgnoreCase(getString(R.string.nav_movies))) {
            CategoryFragment sectionFragment = new CategoryFragment().newInstance();
            // Picking a category opens a channel list for that position, and closing the category
            // screen returns to tab 1.
            sectionFragment.setListener(new CategoryFragment.OnCategoryListener() {
                private void setTitle(String newTitle) {
                    setActionBarTitle(newTitle);
                }

                @Override
                public void onCategorySelected(int position) {
                    ChannelFragment fragment = new ChannelFragment().newInstance();
                    fragment.setCategoryType(position);
                    // Inside the lambda, this refers to the anonymous listener, whose private
                    // setTitle forwards to the action bar title.
                    fragment.setOnTitleChangeListener(newTitle -> {
                        this.setTitle(newTitle);
                    });
                    // The bar is switched to tab 2 first and the category channel list is
                    // committed after that, so this fragment is the one left in the container.
                    // Position 0 gets the first channel heading and any other position gets the
                    // second; for example, position 3 uses menu_home_channel2.
                    bottomNavigationBar.selectTab(2);
                    String categoryTitle = position == 0 ? getString(R.string.menu_home_channel) : getString(R.string.menu_home_channel2);
                    replaceFragment(categoryTitle, fragment);
                }

                @Override
                public void onClose() {
                    bottomNavigationBar.selectTab(1);
                }
            });
            String title = getString(R.string.nav_home_category);
            replaceFragment(title, sectionFragment);

        } else if (nameTab.equalsIgnoreCase(getString(R.string.nav_drama))) {
            String title = getString(R.string.nav_drama_channel);
            DramaFragment fragment = new DramaFragment().newInstance();
            replaceFragment(title, fragment);

        } else if (nameTab.equalsIgnoreCase(getString(R.string.nav_live_channel))) {
            ChannelFragment fragment = new ChannelFragment().newInstance();
            // The channel screen can rename the action bar later, overriding the title set by
            // replaceFragment.
            fragment.setOnTitleChangeListener(newTitle -> {
                setActionBarTitle(newTitle);
            });
            String title = getString(R.string.menu_home_channel);
            replaceFragment(title, fragment);

        } else if (nameTab.equalsIgnoreCase(getString(R.string.nav_search_channel))) {
            String title = getString(R.string.menu_search_channel);
            SearchFragment fragment = new SearchFragment().newInstance();
            replaceFragment(title, fragment);

        } else if (nameTab.equalsIgnoreCase(getString(R.string.text_settings))) {
            String title = getString(R.string.menu_settings);
            SettingsFragment fragment = new SettingsFragment().createInstance();
            replaceFragment(title, fragment);
        }
    }

    /**
     * The title is set before the commit, so it changes even if the transaction throws. commit()
     * is scheduled rather than run at once, and it throws IllegalStateException after the state is
     * saved; that exception is logged here.
     */
    private void replaceFragment(String newTitle, Fragment fragment) {
        try {
            setActionBarTitle(newTitle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
                    .commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * getSupportActionBar() may return null, so every title change goes through this guard.
     */
    private void setActionBarTitle(String newTitle) {
        if (actionBar != null) {
            actionBar.setTitle(newTitle);
        }
    }

    /**
     * Order matters. The toolbar must be installed as the support action bar before actionBar is
     * read. The first tab is shown before the bottom bar's listener is set, so the initial screen
     * is shown directly rather than through onTabSelected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActivityHelper.onActivityCreated(context);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            String title = getString(R.string.nav_home_category);
            setActionBarTitle(title);
        }

        initDefaultTab();

        // Every launch subscribes this device to the "global" Firebase Cloud Messaging topic.
        FirebaseMessaging.getInstance().subscribeToTopic("global");

        // Checking for App Updates
        AppUtils.fetchSettings(messageHandler);

        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        // Each selection passes its position to selectTab; reselecting the current tab and
        // unselecting a tab do nothing.
        AppUtils.setupBottomNavigation(context, bottomNavigationBar);
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselected(int position) {
            }
        });

        try {
            defaultTabTitle = AppUtils.getNavigationTitles(context)[0];
        } catch (Resources.NotFoundException e) {
            AppUtils.logException(e);
            defaultTabTitle = getString(R.string.nav_movies);
        }

        // Enabled from the start, so every back press goes through handleBackPressed, which
        // changes tab, shows the hint or finishes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar search action opens a separate search activity rather than switching to the
        // search tab.
        if (item.getItemId() == R.id.action_search) {
            startActivity(
                    new Intent(context, SearchChannelActivity.class)
            );
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        requestNotificationPermission();
    }
}

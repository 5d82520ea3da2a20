/*
 * Builds the settings screen: four switches backed by PrefsManager, rows that open other screens
 * or dialogs, a cache-size label and the app version. onCreateView attaches each switch listener
 * first, then sets each switch from its stored preference and makes this fragment the click
 * listener for every row. onClick dispatches by view id; toggling a switch triggers its listener,
 * which writes the preference. Clearing the cache deletes both cache directories in a TaskRunner
 * task and then updates the label. The auto-clear switch and its row both open a dialog whose OK
 * restarts MainActivity in a cleared task. Whether login is mandatory decides the visibility of
 * the change-password and language rows together.
 */
package app.screens;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.activities.AboutUsActivity;
import com.galtetor.mystreaming.activities.ChangePasswordActivity;
import com.galtetor.mystreaming.activities.MainActivity;
import com.galtetor.mystreaming.activities.PrivacyPolicyActivity;

import app.tasks.AsyncTaskBase;
import app.tasks.TaskRunner;

import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.Navigator;
import app.util.PrefsManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.apache.commons.io.FileUtils;

import com.kongzue.dialogx.dialogs.MessageDialog;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Switches are kept in fields so onClick can toggle them when their rows are tapped.
     */
    private SwitchCompat switchNotification;
    private SwitchCompat switchAutoClearCache;
    private SwitchCompat switchDataSaver;
    private SwitchCompat switchWifiOnly;
    private LinearLayout rowChangePassword;
    private LinearLayout rowLanguage;
    private TextView cacheSizeText;

    /**
     * Sums the internal and external cache directories. With no external cache directory
     * (storage unavailable), getDirectorySize adds nothing for it.
     */
    private void updateCacheSize() {
        long size = AppUtils.getDirectorySize(requireContext().getCacheDir());
        size += AppUtils.getDirectorySize(
                requireContext().getExternalCacheDir()
        );
        // The combined byte count is shown as a formatted size string.
        cacheSizeText.setText(AppUtils.formatFileSize(size));
    }

    private void openChangePassword() {
        Navigator.navigateTo(getActivity(), ChangePasswordActivity.class);
    }

    private void openAbout() {
        Navigator.navigateTo(getActivity(), AboutUsActivity.class);
    }

    private void openPrivacyPolicy() {
        Navigator.navigateTo(getActivity(), PrivacyPolicyActivity.class);
    }

    /**
     * Not registered by the end of onCreateView, because a later listener replaces it on the same switch.
     */
    private static void applyReplacedWifiOnlySetting(CompoundButton buttonView, boolean isChecked) {
        PrefsManager.getInstance().setWifiOnly(isChecked);
    }

    /**
     * This is the wifi-only listener left in effect; it writes the preference on every change to
     * the switch.
     */
    private static void applyWifiOnlySetting(CompoundButton buttonView, boolean isChecked) {
        PrefsManager.getInstance().setWifiOnly(isChecked);
    }

    /**
     * Static because it touches only the PrefsManager singleton, not fragment state; the same
     * holds for the other apply methods.
     */
    private static void applyDataSaverSetting(CompoundButton buttonView, boolean isChecked) {
        PrefsManager.getInstance().setDataSaver(isChecked);
    }

    /**
     * CompoundButton.performClick toggles the switch before calling the click listener, so the
     * auto-clear preference is already saved when this dialog opens.
     */
    private void onClearCacheSwitchClick(View view) {
        showClearCacheDialog();
    }

    private static void applyAutoClearSetting(CompoundButton buttonView, boolean isChecked) {
        PrefsManager.getInstance().setAutoClearCache(isChecked);
    }

    private static void applyNotificationSetting(CompoundButton buttonView, boolean isChecked) {
        PrefsManager.getInstance().setNotificationsEnabled(isChecked);
    }

    /**
     * Confirming restarts MainActivity with the whole old task cleared first. The false return
     * value is passed back to the dialog.
     */
    private boolean onDialogConfirmed(MessageDialog dialog, View view) {
        Navigator.openClearingTask(getContext(), MainActivity.class);
        return false;
    }

    /**
     * The language row shows only this information dialog; nothing is changed.
     */
    private void showInfoDialog() {
        DialogHelper.showInfo(
                getActivity(),
                getString(R.string.title_change_content_language),
                getString(R.string.msg_change_content_language)
        );
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied.
        View root = inflater.inflate(R.layout.fragment_settings, null);

        LinearLayout sectionNotification  = root.findViewById(R.id.row_notification);
        LinearLayout sectionAutoClear     = root.findViewById(R.id.row_auto_clear);
        LinearLayout sectionWifiOnly       = root.findViewById(R.id.row_wifi_only);
        LinearLayout sectionDataSaver     = root.findViewById(R.id.row_data_saver);
        LinearLayout sectionPip           = root.findViewById(R.id.row_pip);
        LinearLayout sectionClearCache    = root.findViewById(R.id.row_clear_cache);
        cacheSizeText = root.findViewById(R.id.cache_size);
        rowChangePassword  = root.findViewById(R.id.row_change_password);
        LinearLayout sectionRate          = root.findViewById(R.id.row_rate_app);
        LinearLayout sectionShare         = root.findViewById(R.id.row_share);
        LinearLayout sectionAbout         = root.findViewById(R.id.row_about);
        LinearLayout sectionPrivacyPolicy = root.findViewById(R.id.row_policy);
        rowLanguage         = root.findViewById(R.id.row_language);

        TextView appVersion = root.findViewById(R.id.app_version);
        // The version name is put into the label's format string.
        appVersion.setText(String.format(getString(R.string.label_app_version), AppUtils.getVersionName()));

        if (AppUtils.isLoginMandatory()) {
            setSectionVisibility(1);
        } else {
            // When login is not mandatory, both the change-password and language rows are removed
            // from the layout.
            setSectionVisibility(View.GONE);
        }

        // The second listener replaces the first one on the same switch.
        switchWifiOnly = root.findViewById(R.id.switch_wifi_only);
        switchWifiOnly.setOnCheckedChangeListener((buttonView, isChecked) -> applyReplacedWifiOnlySetting(buttonView, isChecked));
        switchWifiOnly.setOnCheckedChangeListener((buttonView, isChecked) -> applyWifiOnlySetting(buttonView, isChecked));

        switchDataSaver = root.findViewById(R.id.switch_data_saver);
        switchDataSaver.setOnCheckedChangeListener((buttonView, isChecked) -> applyDataSaverSetting(buttonView, isChecked));

        switchAutoClearCache = root.findViewById(R.id.switch_auto_clear_cache);
        switchAutoClearCache.setOnClickListener(this::onClearCacheSwitchClick);
        switchAutoClearCache.setOnCheckedChangeListener((buttonView, isChecked) -> applyAutoClearSetting(buttonView, isChecked));

        switchNotification = root.findViewById(R.id.switch_option_notify);
        switchNotification.setOnCheckedChangeListener((buttonView, isChecked) -> applyNotificationSetting(buttonView, isChecked));

        // The listeners are already attached, so a setChecked that changes the state writes the
        // stored value back to PrefsManager. If the state does not change, no callback fires.
        if (PrefsManager.getInstance().isNotificationsEnabled()) {
            switchNotification.setChecked(true);
        } else {
            switchNotification.setChecked(false);
        }

        if (PrefsManager.getInstance().isAutoClearCache()) {
            switchAutoClearCache.setChecked(true);
        } else {
            switchAutoClearCache.setChecked(false);
        }

        if (PrefsManager.getInstance().isDataSaver()) {
            switchDataSaver.setChecked(true);
        } else {
            switchDataSaver.setChecked(false);
        }

        if (PrefsManager.getInstance().isWifiOnly()) {
            switchWifiOnly.setChecked(true);
        } else {
            switchWifiOnly.setChecked(false);
        }

        // With picture-in-picture support the data-saver row is shown and the PiP row hidden;
        // without it, the reverse.
        if (AppUtils.isPictureInPictureSupported(getContext())) {
            sectionDataSaver.setVisibility(View.VISIBLE);
            sectionPip.setVisibility(View.GONE);
        } else {
            sectionDataSaver.setVisibility(View.GONE);
            sectionPip.setVisibility(View.VISIBLE);
        }

        // Computed once per view creation; onResume does not refresh it.
        updateCacheSize();

        // All twelve rows send their clicks to onClick below, which tells them apart by view id.
        sectionNotification.setOnClickListener(this);
        sectionAutoClear.setOnClickListener(this);
        sectionWifiOnly.setOnClickListener(this);
        sectionDataSaver.setOnClickListener(this);
        sectionClearCache.setOnClickListener(this);
        sectionPip.setOnClickListener(this);
        rowChangePassword.setOnClickListener(this);
        sectionRate.setOnClickListener(this);
        sectionShare.setOnClickListener(this);
        sectionAbout.setOnClickListener(this);
        sectionPrivacyPolicy.setOnClickListener(this);
        rowLanguage.setOnClickListener(this);

        return root;
    }

    /**
     * Not cancelable, so only the OK button closes it; OK leads to onDialogConfirmed.
     */
    private void showClearCacheDialog() {
        MessageDialog.build()
                .setTitle(R.string.title_clear_cache_data)
                .setMessage(R.string.msg_clear_cache_data)
                .setCancelable(false)
                .setOkButton(R.string.action_yes, (dialog, view) -> onDialogConfirmed(dialog, view))
                .show();
    }

    /**
     * Change-password and the row held in rowLanguage always share one visibility value.
     */
    private void setSectionVisibility(int visibility) {
        rowChangePassword.setVisibility(visibility);
        rowLanguage.setVisibility(visibility);
    }

    /**
     * Instance method that ignores this and returns a new fragment.
     */
    public SettingsFragment createInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Flipping the switch triggers its checked listener, which saves the new preference value.
        if (id == R.id.row_notification) {
            if (switchNotification.isChecked()) {
                switchNotification.setChecked(false);
            } else {
                switchNotification.setChecked(true);
            }
        } else if (id == R.id.row_auto_clear) {
            if (switchAutoClearCache.isChecked()) {
                switchAutoClearCache.setChecked(false);
            } else {
                switchAutoClearCache.setChecked(true);
            }
            showClearCacheDialog();
        } else if (id == R.id.row_data_saver) {
            if (switchDataSaver.isChecked()) {
                switchDataSaver.setChecked(false);
            } else {
                switchDataSaver.setChecked(true);
            }
        } else if (id == R.id.row_wifi_only) {
            if (switchWifiOnly.isChecked()) {
                switchWifiOnly.setChecked(false);
            } else {
                switchWifiOnly.setChecked(true);
            }
        } else if (id == R.id.row_clear_cache) {
            // call deletes both cache directories themselves, not only their contents.
            // deleteQuietly reports failures and a null directory through its return value instead
            // of throwing. onPostExecute then shows a toast and the label.
            AsyncTaskBase<Void> clearTask = new AsyncTaskBase<Void>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                public Void call() {
                    try {
                        FileUtils.deleteQuietly(requireContext().getCacheDir());
                        FileUtils.deleteQuietly(requireContext().getExternalCacheDir());
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    // Throws IllegalStateException if the fragment has been detached, so the toast
                    // and label update run only while it is attached.
                    requireActivity();
                    Toast.makeText(getActivity(), getString(R.string.msg_clear_cache_data_done), Toast.LENGTH_SHORT).show();
                    // The label shows a placeholder string instead of recomputing the directory
                    // sizes.
                    cacheSizeText.setText(getString(R.string.label_cache_placeholder));
                }
            };
            new TaskRunner().execute(clearTask);
        } else if (id == R.id.row_pip) {
            // Opens a fixed web page about picture-in-picture through AppUtils.openUrl.
            AppUtils.openUrl(context, "https://developer.android.com/guide/topics/ui/picture-in-picture#best", false);
        } else if (id == R.id.row_change_password) {
            // Navigation waits 250 ms; the about, policy and language rows use the same delay.
            new Handler(Looper.getMainLooper()).postDelayed(() -> openChangePassword(), 250L);
        } else if (id == R.id.row_rate_app) {
            // The app's own package name picks the store listing to open.
            AppUtils.openInPlayStore(context, context.getPackageName());
        } else if (id == R.id.row_share) {
            AppUtils.shareApp(getActivity());
        } else if (id == R.id.row_about) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> openAbout(), 250L);
        } else if (id == R.id.row_policy) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> openPrivacyPolicy(), 250L);
        } else if (id == R.id.row_language) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> showInfoDialog(), 250L);
        }
    }
}

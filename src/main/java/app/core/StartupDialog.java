package app.core;

import android.app.Activity;

import app.util.AppUtils;

/**
 * Shown on each start of the main screen: offers MX Player when no edition of it is installed,
 * since channels can be opened in it.
 */
public class StartupDialog {

    private final Activity activity;

    public StartupDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Activity context) {
        if (!AppUtils.isMxPlayerInstalled(activity)) {
            AppUtils.showMxPlayerDialog(context);
        }
    }
}

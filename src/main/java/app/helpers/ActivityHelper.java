package app.helpers;

import android.app.Activity;

import com.galtetor.mystreaming.activities.LoginActivity;

import app.util.AppUtils;
import app.util.Navigator;
import app.util.PrefsManager;

/**
 * Screen set-up shared by the activities: the right-to-left layout setting, and the sign-in that
 * the server's Setting can make mandatory.
 */
public class ActivityHelper {

    public static void onActivityCreated(Activity activity) {
        onContentLoaded(activity);
        requireLogin(activity);
    }

    /** Run again once the server's Setting arrives: on a first start none is stored yet. */
    public static void requireLogin(Activity activity) {
        if (AppUtils.isLoginMandatory() && !PrefsManager.getInstance().isLoggedIn() && !activity.isFinishing()) {
            Navigator.navigateTo(activity, LoginActivity.class);
            activity.finish();
        }
    }

    public static void onContentLoaded(Activity activity) {
        if (PrefsManager.getInstance().isRtl()) {
            AppUtils.setRtlLayoutDirection(activity.getWindow());
        }
    }
}

/*
 * Keeps a running tally of activities that have been created but not yet destroyed, fed only by
 * the create and destroy callbacks; the other five callbacks do nothing. Cache deletion depends on
 * the destroy call that brings the tally back to zero.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.PrefsManager;

import org.apache.commons.io.FileUtils;

/**
 * Counts the app's live activities. When the last one is destroyed, not to be recreated, and auto
 * clear cache is on, the cache directories are emptied.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts at zero, so the tally counts only activities created after this handler is
     * registered.
     */
    private int liveActivities = 0;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        liveActivities++;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        liveActivities--;
        // isChangingConfigurations excludes a rotation-style restart, where the activity is
        // destroyed and recreated at once; e.g. a single activity rotating takes the tally from 1
        // to 0 but keeps the cache.
        if (liveActivities == 0 && !activity.isChangingConfigurations() && PrefsManager.getInstance().isAutoClearCache()) {
            // deleteQuietly removes the directory itself along with its contents, and returns
            // false instead of throwing, including for a null directory, which getExternalCacheDir
            // yields when external storage is unavailable.
            FileUtils.deleteQuietly(activity.getCacheDir());
            FileUtils.deleteQuietly(activity.getExternalCacheDir());
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}

/*
 * Sets up process-wide services once per app process: Firebase, then the preferences store, which
 * must be initialized before its instance is read for the dark-mode flag, then activity lifecycle
 * tracking and DialogX's global Material style with automatic theme.
 */
package com.galtetor.mystreaming.activities;

import com.google.firebase.FirebaseApp;

import android.app.Application;

import app.core.ActivityLifecycleHandler;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.MaterialStyle;
import app.util.AppUtils;
import app.util.PrefsManager;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        PrefsManager.init(this);

        AppUtils.setNightMode(PrefsManager.getInstance().isDarkMode());

        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());

        DialogX.init(this);
        DialogX.DEBUGMODE = false;
        DialogX.globalStyle = new MaterialStyle();
        DialogX.globalTheme = DialogX.THEME.AUTO;
    }
}

package com.galtetor.mystreaming.activities;

import V2.b_2;

import android.app.Application;

import app.core.ActivityLifecycleHandler;
import app.util.AppUtils;
import app.util.PrefsManager;

/**
 * PrefsManager is initialized before night mode is read from it, and before any activity can use
 * its instance.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        b_2.Q(this);
        PrefsManager.init(this);

        AppUtils.setNightMode(PrefsManager.getInstance().getNightMode());

        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());

        p8.b_2.c(this);
        p8.b_2.b = false;
        p8.b_2.c = new u8.a_2();
        p8.b_2.d = p8.b_2.b_3.AUTO;
    }
}

package com.galtetor.mystreaming.activities;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. Both fields are the activity itself, kept under the names the screens use.
 */
public class BaseAppActivity extends AppCompatActivity {

    protected Activity context = this;
    protected Activity activity = this;
}

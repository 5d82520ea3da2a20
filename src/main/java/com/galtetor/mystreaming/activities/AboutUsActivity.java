/*
 * Fills the about screen from two sources: the version string from AppUtils, and the app name and
 * logo from the Setting that PrefsManager last stored. The logo is fetched from the server with
 * Picasso.
 */
package com.galtetor.mystreaming.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.PrefsManager;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.models.Setting;
import com.squareup.picasso.Picasso;

/**
 * App name and logo from the cached Setting, and the app's version. Without a stored Setting the
 * layout's own name and launcher icon stay.
 */
public class AboutUsActivity extends BaseAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle(R.string.label_about_us);

        TextView versionView = findViewById(R.id.about_version);
        // label_app_version is a format string that takes the version name as its argument.
        versionView.setText(getString(R.string.label_app_version, AppUtils.getVersionName()));

        Setting setting = PrefsManager.getInstance().getSettings();
        if (setting != null) {
            TextView nameView = findViewById(R.id.about_app_name);
            ImageView logoView = findViewById(R.id.about_logo);
            nameView.setText(setting.getApp_name());
            // The logo URL is BASE_URL plus the upload path plus the stored file name; if the load
            // fails, the launcher icon is shown instead.
            Picasso.get().load(AppConfig.BASE_URL + "/upload/app_image/" + setting.getApp_logo()).error(R.mipmap.ic_launcher).into(logoView);
        }
    }
}

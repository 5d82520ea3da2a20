/*
 * Plain data holder for app settings: callers may set the public fields directly, as
 * AccountScreensTest does before PrefsManager.saveSettings, and each getter returns its field
 * unchanged. The getter names keep the underscores of the field names.
 */
package com.galtetor.mystreaming.models;

public class Setting {

    /**
     * The numeric flags are ints, not booleans, so a getter returns whatever number was stored. An
     * unset int reads 0 and an unset String reads null, and nothing here checks values or ranges.
     */
    public int force_update;
    public int force_version_code;
    public String force_title;
    public String force_message;
    public String force_yes_button;
    public String force_no_button;
    public String force_apk_link;
    public String app_name;
    public String app_logo;
    public String app_privacy_policy;
    public int app_channel_grid;
    public int app_mandatory_login;

    public int getForce_update() {
        return force_update;
    }

    public int getForce_version_code() {
        return force_version_code;
    }

    public String getForce_title() {
        return force_title;
    }

    public String getForce_message() {
        return force_message;
    }

    public String getForce_yes_button() {
        return force_yes_button;
    }

    public String getForce_no_button() {
        return force_no_button;
    }

    public String getForce_apk_link() {
        return force_apk_link;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public String getApp_privacy_policy() {
        return app_privacy_policy;
    }

    public int getApp_channel_grid() {
        return app_channel_grid;
    }

    public int getApp_mandatory_login() {
        return app_mandatory_login;
    }
}

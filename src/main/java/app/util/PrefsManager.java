/*
 * A process-wide singleton over one private SharedPreferences file named app_prefs. init must run
 * before getInstance, which otherwise returns null, and each call to init replaces the earlier
 * instance. Objects are serialized with Gson on save and parsed on read, so each get builds a new
 * object. Flag writes go through setFlag and use apply.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtetor.mystreaming.models.Setting;
import com.galtetor.mystreaming.models.User;
import com.google.gson.Gson;

/**
 * App-wide preferences. The Setting and the user are stored as JSON, the flags as booleans.
 */
public class PrefsManager {

    private static PrefsManager instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is kept so that the singleton does not hold on to an activity.
        instance = new PrefsManager(context.getApplicationContext());
    }

    public static PrefsManager getInstance() {
        return instance;
    }

    public Setting getSettings() {
        // Returns null when nothing is stored, because Gson parses a null string to null;
        // AboutUsActivity checks for this.
        return gson.fromJson(prefs.getString("setting", null), Setting.class);
    }

    public void saveSettings(Setting setting) {
        prefs.edit().putString("setting", gson.toJson(setting)).apply();
    }

    public User getUser() {
        return gson.fromJson(prefs.getString("user", null), User.class);
    }

    public void saveUser(User user) {
        prefs.edit().putString("user", gson.toJson(user)).apply();
    }

    private void setFlag(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean value) {
        setFlag("logged_in", value);
    }

    public void setAutoLogin(boolean value) {
        setFlag("auto_login", value);
    }

    public void setRegistered(boolean value) {
        setFlag("registered", value);
    }

    public boolean isDarkMode() {
        return prefs.getBoolean("dark_mode", false);
    }

    public boolean isRtl() {
        return prefs.getBoolean("rtl", false);
    }

    public boolean isAutoPipEnabled() {
        // Unlike the other flags, auto_pip and notifications default to true when never set.
        return prefs.getBoolean("auto_pip", true);
    }

    public boolean isNotificationsEnabled() {
        return prefs.getBoolean("notifications", true);
    }

    public void setNotificationsEnabled(boolean value) {
        setFlag("notifications", value);
    }

    public boolean isAutoClearCache() {
        return prefs.getBoolean("auto_clear_cache", false);
    }

    public void setAutoClearCache(boolean value) {
        setFlag("auto_clear_cache", value);
    }

    public boolean isDataSaver() {
        return prefs.getBoolean("data_saver", false);
    }

    public void setDataSaver(boolean value) {
        setFlag("data_saver", value);
    }

    public boolean isWifiOnly() {
        return prefs.getBoolean("wifi_only", false);
    }

    public void setWifiOnly(boolean value) {
        setFlag("wifi_only", value);
    }
}

/*
 * Static helpers shared across the app's screens. Remote settings are fetched with Retrofit,
 * stored through PrefsManager, and read back by the feature checks, so those checks report false
 * until a fetch has succeeded. Channel helpers load logos with Picasso and hand streams to an
 * external player app, showing an install dialog that opens the store page. The rest covers
 * intents for links, sharing and the store, size and count formatting, network and package checks,
 * and window styling. Failures are caught and passed to logException, which formats the stack
 * trace and hands it to logMessage.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.callbacks.CallbackSettings;
import com.galtetor.mystreaming.models.Channel;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

import androidx.core.app.ActivityOptionsCompat;

import androidx.core.content.ContextCompat;

import api.ApiClient;

import com.kongzue.dialogx.dialogs.MessageDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUtils {

    public static void logException(Exception e) {
        logMessage(Log.getStackTraceString(e));
    }

    // Posts what = 1 to the handler when the settings were loaded, what = 2 otherwise
    public static void fetchSettings(final Handler handler) {
        try {
            // The request is asynchronous, so this method returns at once; the catch only covers
            // errors raised while building or enqueuing the call, not failures of the request
            // itself.
            ApiClient.getService().getSettings(AppConfig.API_KEY).enqueue(new Callback<CallbackSettings>() {
                @Override
                public void onResponse(@NonNull Call<CallbackSettings> call, @NonNull Response<CallbackSettings> response) {
                    final CallbackSettings callbackSettings = response.body();
                    final Message message = Message.obtain();
                    // A status of 0 counts as success; any other status, or a body that could not
                    // be parsed, is treated as failure. Settings are saved before the message is
                    // sent, so the handler already sees the new values.
                    if (callbackSettings != null && callbackSettings.status == 0) {
                        PrefsManager.getInstance().saveSettings(callbackSettings.data);
                        message.what = 1;
                    } else {
                        message.what = 2;
                    }
                    // With a null handler, as refreshSettings passes, the outcome is only the
                    // saved settings and no message is delivered.
                    if (handler != null) {
                        message.setTarget(handler);
                        message.sendToTarget();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CallbackSettings> call, @NonNull Throwable t) {
                    if (handler != null) {
                        final Message message = Message.obtain();
                        message.setTarget(handler);
                        message.what = 2;
                        message.sendToTarget();
                    }
                }
            });
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void refreshSettings() {
        // Nothing reports when this finishes; callers that need the result should call
        // fetchSettings with a handler.
        fetchSettings(null);
    }

    public static boolean isChannelGridEnabled() {
        // The flag must equal 1. It reads false while no settings have been stored yet.
        return PrefsManager.getInstance().getSettings() != null && PrefsManager.getInstance().getSettings().getApp_channel_grid() == 1;
    }

    // Shortens a count to thousands groups, e.g. 1530 -> 1.53k
    public static String formatCount(Integer count) {
        final String[] suffixes = {"k", "m", "b", "t"};
        // Zero is special-cased because log10(0) is negative infinity. The cast truncates, so
        // 45678 gives 4.
        int magnitude = (count != 0) ? (int) Math.log10(count) : 0;
        if (magnitude >= 3) {
            // Rounds the exponent down to a multiple of three so it picks a suffix. For 45678, 4
            // becomes 3, the value is 45678 / 1000 = 45.678, and the two-decimal rounding gives
            // "45.68k".
            while (magnitude % 3 != 0) {
                magnitude--;
            }
        }
        double value = Math.pow(10, magnitude);
        // Below 1000 the count comes back as plain digits. For 2500000 the magnitude is 6,
        // suffixes[6 / 3 - 1] is "m", and the result is "2.5m".
        return (magnitude >= 3)
                ? (double) Math.round(count / value * 100) / 100 + suffixes[magnitude / 3 - 1]
                : count + "";
    }

    public static void logMessage(String message) {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageInfo throws when the package is absent, which the catch turns into false.
            // The returned info is not needed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean onInstallPositive(Context context, MessageDialog dialog, View view) {
        openInPlayStore(context, "com.mxtech.videoplayer.ad");
        // Returning false lets the dialog close after the store has been opened.
        return false;
    }

    private static boolean onCancelClick(MessageDialog dialog, View view) {
        return false;
    }

    public static void openInPlayStore(Context context, String packageName) {
        final ActivityOptionsCompat animationOptions = ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out);
        try {
            // Tries the market: scheme first, which only a store app handles. If nothing resolves
            // it, the same page opens as an https link.
            ContextCompat.startActivity(context,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)),
                    animationOptions.toBundle());
        } catch (ActivityNotFoundException anfe) {
            ContextCompat.startActivity(context,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)),
                    animationOptions.toBundle());
        }
    }

    public static void setupBottomNavigation(Context context, BottomNavigationBar bottomNavigationBar) {
        String[] titles = getNavigationTitles(context);
        TypedArray icons = context.getResources().obtainTypedArray(R.array.navigation_menu_icons);
        String errorMessage;
        // The title and icon arrays must be the same length. A mismatch shows a toast and then
        // throws, so the bar is never built half-filled.
        if (titles.length != icons.length()) {
            errorMessage = context.getString(R.string.navigation_menu_error_invalid);
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            throw new IllegalArgumentException(errorMessage);
        }
        int[] colors = context.getResources().getIntArray(R.array.navigation_menu_colors);
        for (int i = 0; i < titles.length; i++) {
            // Titles, icons and colors are matched by index. getResourceId falls back to -1 when
            // an entry is not a resource.
            bottomNavigationBar.addItem(new BottomNavigationItem(icons.getResourceId(i, -1), titles[i]).setActiveColor(colors[i]));
        }
        // The TypedArray is recycled only after every icon id has been read.
        icons.recycle();
        // Items and the first selected position must be set before initialise, which builds the
        // bar from them.
        bottomNavigationBar.setFirstSelectedPosition(0);
        bottomNavigationBar.initialise();
    }

    public static String[] getNavigationTitles(Context context) {
        return context.getResources().getStringArray(R.array.navigation_menu_titles);
    }

    public static void openInExternalPlayer(final Activity activity, Channel channel, int streamType) {
        try {
            final Intent playerIntent = new Intent(Intent.ACTION_VIEW);
            Uri channelUri = Uri.parse(channel.getChannel_url());
            // A streamType of 2 selects the second URL. Any other value keeps the primary one.
            if (streamType == 2) channelUri = Uri.parse(channel.getChannel_url_two());
            if (!AppUtils.isEmptyValue(channel.getChannel_user_agent())) {
                // The header extra is a flat array of name/value pairs. It is added only when the
                // channel has a non-blank user agent.
                playerIntent.putExtra("headers", new String[]{"User-Agent", channel.getChannel_user_agent()});
            }
            playerIntent.putExtra("title", channel.getChannel_name());
            playerIntent.setData(channelUri);

            String packageName = "com.mxtech.videoplayer.ad";
            // The pro package is preferred when present. setPackage restricts the intent to that
            // one app, so if neither package is installed startActivity throws and the catch logs
            // it.
            if (AppUtils.isPackageInstalled(activity, "com.mxtech.videoplayer.pro"))
                packageName = "com.mxtech.videoplayer.pro";
            playerIntent.setPackage(packageName);

            final ActivityOptionsCompat animationOptions = ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out);
            ContextCompat.startActivity(activity, playerIntent, animationOptions.toBundle());
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void showMxPlayerDialog(Context context) {
        // The dialog cannot be cancelled from outside, so it closes only through its two buttons.
        MessageDialog.build().setTitle(context.getString(R.string.dialog_mx_player_title))
                .setMessage(context.getString(R.string.dialog_mx_player_message))
                .setCancelable(false)
                .setOkButton(R.string.install, (dialog, view) -> onInstallPositive(context, dialog, view))
                .setCancelButton(R.string.cancel, (dialog, view) -> onCancelClick(dialog, view))
                .show();
    }

    /** A missing, unreadable or null directory counts as empty. */
    public static long getDirectorySize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return size;
        }
        // Sizes of regular files are added directly, and subdirectories are added by recursion.
        // Entries that are neither files nor directories add nothing.
        for (File file : files) {
            if (file != null && file.isDirectory()) {
                size += getDirectorySize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    public static void loadChannelImage(Channel channel, ImageView imageView) {
        try {
            String channelImageSrc;
            // For YouTube channels the stored image value is used as the URL once its first
            // "channel/" is removed. Other types are treated as file names under the server's
            // upload path. The type match ignores case.
            if (channel.channel_type.equalsIgnoreCase("YouTube")) {
                channelImageSrc = channel.getChannel_image().replaceFirst("channel/", "");
            } else {
                channelImageSrc = AppConfig.SERVER_URL + "/upload/" + channel.getChannel_image();
            }
            // The square placeholder shows until Picasso finishes loading, and stays if the load
            // fails.
            Picasso.get().load(channelImageSrc).placeholder(R.drawable.placeholder_square).into(imageView);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void setNightMode(boolean nightMode) {
        if (nightMode) {
            // This sets the process-wide default, so it applies to every AppCompat activity, not
            // just the caller.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    public static int getVersionCode(Context context) {
        // Stays 1 if the package lookup fails.
        int versionCode = 1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // getLongVersionCode packs the major version into the upper 32 bits. The int cast
                // keeps only the lower 32 bits, which is the plain version code.
                versionCode = (int) packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            logException(e);
        }
        return versionCode;
    }

    public static boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        }

        // Whitespace-only strings count as empty, so "  " gives true.
        if (value instanceof String && ((String) value).trim().isEmpty()) {
            return true;
        }

        if (value instanceof Map) {
            return ((Map) value).isEmpty();
        }

        if (value instanceof List) {
            return ((List) value).isEmpty();
        }

        if (value instanceof Object[]) {
            return (((Object[]) value).length == 0);
        }
        // Any other type is non-empty, including numbers such as 0, sets and primitive arrays like
        // int[].
        return false;
    }

    public static void openUrl(Context context, String url, boolean finishCurrentActivity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK allows the launch from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextCompat.startActivity(context, intent, ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
        // Finishing casts the context, so callers must pass an Activity whenever this flag is
        // true.
        if (finishCurrentActivity) {
            ((Activity) context).finish();
        }
    }

    public static boolean isMxPlayerInstalled(Context context) {
        // True if either the ad-supported or the pro package is installed.
        return AppUtils.isPackageInstalled(context, "com.mxtech.videoplayer.ad") || AppUtils.isPackageInstalled(context, "com.mxtech.videoplayer.pro");
    }

    public static boolean isPictureInPictureSupported(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public static boolean isLoginMandatory() {
        // Like the grid flag, this needs the value 1 and reads false before settings are stored.
        return PrefsManager.getInstance().getSettings() != null && PrefsManager.getInstance().getSettings().getApp_mandatory_login() == 1;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean hasInternet = false;
        ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        if (connectivityMgr != null) {
            Network network = connectivityMgr.getActiveNetwork();
            // Only the active network's transport is checked: Wi-Fi, cellular or Ethernet gives
            // true, and any other transport gives false. With no active network there are no
            // capabilities and the result stays false.
            NetworkCapabilities networkCapabilities = connectivityMgr.getNetworkCapabilities(network);
            if (networkCapabilities != null &&
                    (
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
            ) {
                hasInternet = true;
            }
        }
        return hasInternet;
    }

    public static Bitmap downloadBitmap(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            // This is blocking network I/O, so it must run off the main thread.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // Returns null when the stream cannot be decoded as an image, and also when an
                // IOException is caught below.
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            logException(e);
            return null;
        }
    }

    public static String getVersionName() {
        // A fixed string, not read from the installed package.
        return "5.0";
    }

    public static void shareText(Activity context, String body) {
        // Both texts are turned from HTML into plain text. For a body "Hi" the shared text is
        // "Hi", a blank line, the download_from line, a blank line, then the store link for this
        // app's own package.
        String message = Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY).toString();
        String linkBelow = Html.fromHtml(context.getResources().getString(R.string.download_from), Html.FROM_HTML_MODE_LEGACY).toString();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message + "\n\n" + linkBelow + "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    public static void shareApp(Activity context) {
        // Shares the share_message_chromecast string as the body.
        shareText(context, context.getResources().getString(R.string.share_message_chromecast));
    }

    public static void loadHtmlContent(@NonNull Context context, String content, WebView webView) {
        try {
            // The background follows the stored dark-mode preference, while the text color stays a
            // fixed gray in both modes.
            if (PrefsManager.getInstance().isDarkMode()) {
                webView.setBackgroundColor(Color.parseColor("#4C4C4C"));
            } else {
                webView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // Turning focus off stops the WebView from taking focus inside its layout.
            webView.setFocusableInTouchMode(false);
            webView.setFocusable(false);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setDefaultFontSize(context.getResources().getInteger(R.integer.font_size_web));
            String mimeType = "text/html; charset=UTF-8";
            String encoding = "utf-8";
            // The content is wrapped in a full page so the bundled font and the RTL direction from
            // the preferences apply to it.
            String html = "<html><head>"
                    + "<style type=\"text/css\">"
                    + "@font-face {font-family: MyFont;src: url(\"file:///android_res/font/ubuntu_light.ttf\")} body{font-family: MyFont;color: #8D8D8D;}"
                    + "</style></head>"
                    + "<body " + (PrefsManager.getInstance().isRtl() ? "dir=\"rtl\"" : "") + ">"
                    + content
                    + "</body></html>";
            webView.loadDataWithBaseURL(null, html, mimeType, encoding, null);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static String formatFileSize(long size) {
        if (size <= 0) return "0 Bytes";
        final String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        // Takes the floor of log base 1024 to pick the unit. For 1536 it is 1, and 1536 / 1024 =
        // 1.5 gives "1.5 kB". For 1023 it is 0, which gives "1,023 Bytes".
        int digitGroup = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroup)) + " " + units[digitGroup];
    }

    public static void setImmersiveStatusBar(Activity activity) {
        // Dark status and navigation icons suit a light background. fitsSystemWindows keeps
        // content below the transparent status bar.
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .transparentStatusBar()
                .init();
    }

    public static void setRtlLayoutDirection(Window window) {
        try {
            // Setting the direction on the decor view lets every view in the window inherit
            // right-to-left layout.
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } catch (Exception e) {
            logException(e);
        }
    }
}

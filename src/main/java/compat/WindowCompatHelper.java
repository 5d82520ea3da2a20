/*
 * Writes a cutout mode into window layout params; the field exists only from Android P, so callers
 * must check the API level first.
 */
package compat;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

public class WindowCompatHelper {

    @RequiresApi(Build.VERSION_CODES.P)
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams attributes, int mode) {
        attributes.layoutInDisplayCutoutMode = mode;
    }
}

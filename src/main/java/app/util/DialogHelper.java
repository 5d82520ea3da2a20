/*
 * Static helpers for DialogX message dialogs and inline field errors. None of them returns a
 * handle, so callers cannot dismiss the dialogs they show.
 */
package app.util;

import android.app.Activity;
import android.widget.EditText;

import com.galtetor.mystreaming.R;
import com.kongzue.dialogx.dialogs.MessageDialog;

/**
 * DialogX message dialogs shown over the current activity, and inline field errors.
 */
public class DialogHelper {

    public static void showMessage(String title, String message) {
        // Builds the same dialog as showInfo, but shows it without an explicit activity.
        MessageDialog.build().setTitle(title).setMessage(message).setOkButton(R.string.ok).show();
    }

    public static void showNoInternet() {
        MessageDialog.show(R.string.no_internet_title, R.string.no_internet_message, R.string.ok);
    }

    public static void showFieldError(String message, EditText field) {
        field.setError(message);
        // Focus moves to the field so that its error popup is visible.
        field.requestFocus();
    }

    public static void showInfo(Activity activity, String title, String message) {
        MessageDialog.build().setTitle(title).setMessage(message).setOkButton(R.string.ok).show(activity);
    }
}

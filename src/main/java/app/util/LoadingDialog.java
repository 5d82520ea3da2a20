/*
 * Wraps a ProgressDialog so that callers hold only show and dismiss; the private constructor means
 * instances come only from show.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Indeterminate progress dialog shown while a request runs.
 */
public class LoadingDialog {

    private final ProgressDialog dialog;

    private LoadingDialog(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public static LoadingDialog show(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // Shows no title; the true argument makes the progress indeterminate.
        return new LoadingDialog(ProgressDialog.show(context, null, message, true, cancelable, listener));
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

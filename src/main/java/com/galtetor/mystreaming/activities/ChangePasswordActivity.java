/*
 * Validates two password fields, then sends the stored user's email with the old and new passwords
 * to the server. A non-cancelable loading dialog blocks input until a reply or a failure arrives.
 * Status 0 closes the screen with a toast; any other reply shows the server's message, or a
 * generic one when that message is empty.
 */
package com.galtetor.mystreaming.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import api.ApiClient;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.LoadingDialog;
import app.util.PrefsManager;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.callbacks.CallbackUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the stored user's password. The server checks the current one; its message is shown on
 * refusal.
 */
public class ChangePasswordActivity extends BaseAppActivity {

    private EditText oldPasswordInput, newPasswordInput;
    /**
     * Kept as a field so that the asynchronous callbacks can dismiss a dialog they did not create.
     */
    private LoadingDialog loadingDialog;

    private void onChangeClicked(View view) {
        String oldPassword = oldPasswordInput.getText().toString().trim();
        String newPassword = newPasswordInput.getText().toString().trim();
        // The checks run in order and stop at the first empty field, so only one error shows at a
        // time; whitespace-only input counts as empty because of the trim.
        if (TextUtils.isEmpty(oldPassword)) {
            DialogHelper.showFieldError(getString(R.string.msg_enter_current_password), oldPasswordInput);
        } else if (TextUtils.isEmpty(newPassword)) {
            DialogHelper.showFieldError(getString(R.string.msg_enter_new_password), newPasswordInput);
        } else {
            changePassword(oldPassword, newPassword);
        }
    }

    private void changePassword(String oldPassword, String newPassword) {
        // Shown before the try so that the catch can dismiss it if building the request throws.
        loadingDialog = LoadingDialog.show(context, getString(R.string.please_wait), false, null);
        try {
            // If no user is stored, getUser returns null and reading email throws; the catch below
            // then closes the dialog and logs the exception.
            String email = PrefsManager.getInstance().getUser().email;
            ApiClient.getService().changePassword(AppConfig.API_KEY, email, oldPassword, newPassword).enqueue(new Callback<CallbackUser>() {
                @Override
                public void onResponse(@NonNull Call<CallbackUser> call, @NonNull Response<CallbackUser> response) {
                    loadingDialog.dismiss();
                    CallbackUser resp = response.body();
                    if (resp != null && resp.status == 0) {
                        Toast.makeText(context, R.string.msg_password_changed, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // A null body, as Retrofit gives for an HTTP error status, or an empty
                        // message falls back to the generic text.
                        String message = resp == null || AppUtils.isEmptyValue(resp.message) ? getString(R.string.something_wrong) : resp.message;
                        DialogHelper.showMessage(getString(R.string.error_label), message);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CallbackUser> call, @NonNull Throwable t) {
                    loadingDialog.dismiss();
                    DialogHelper.showMessage(getString(R.string.error_label), getString(R.string.could_not_connect_server));
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
            AppUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setTitle(R.string.label_change_password);

        oldPasswordInput = findViewById(R.id.input_old_password);
        newPasswordInput = findViewById(R.id.input_new_password);
        findViewById(R.id.btn_change_password).setOnClickListener(this::onChangeClicked);
    }
}

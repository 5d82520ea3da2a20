/*
 * Shows a login form, checks the trimmed username and password, and sends them to the login
 * endpoint through Retrofit. A loading dialog covers the request and is dismissed in every
 * callback path. On status 0 the user is saved in PrefsManager with the logged-in and auto-login
 * flags, and the app moves to MainActivity. Otherwise an error dialog shows the server's message
 * or a default text. The call is kept in loginCall so onDestroy can cancel it, and a cancelled
 * call shows no error.
 */
package com.galtetor.mystreaming.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.callbacks.CallbackUser;

import api.ApiClient;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.LoadingDialog;
import app.util.Navigator;
import app.util.PrefsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseAppActivity implements View.OnClickListener {

    private String password, username;
    private EditText usernameField;
    private EditText passwordField;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until the first login attempt, and holds the most recent call so onDestroy can
     * cancel it.
     */
    private Call<CallbackUser> loginCall = null;

    /**
     * Reads the username and password fields that onClick has just filled. If building or
     * enqueueing the call throws, the dialog is dismissed and the error is only logged.
     */
    private void performLogin() {
        loadingDialog = LoadingDialog.show(activity, getString(R.string.loading), false, null);
        try {
            loginCall = ApiClient.getService().login(AppConfig.API_KEY, username, password, "Android");
            loginCall.enqueue(new Callback<CallbackUser>() {
                @Override
                public void onResponse(@NonNull Call<CallbackUser> call, @NonNull Response<CallbackUser> response) {
                    CallbackUser callbackUser = response.body();
                    loadingDialog.dismiss();
                    // A null body, for example from a non-2xx response, closes the dialog and
                    // shows nothing.
                    if (callbackUser != null) {
                        if (callbackUser.status == 0) {
                            PrefsManager.getInstance().saveUser(callbackUser.data);
                            PrefsManager.getInstance().setLoggedIn(true);
                            PrefsManager.getInstance().setAutoLogin(true);
                            Navigator.navigateTo(activity, MainActivity.class);
                        } else {
                            // A server message that isn't empty is shown as is, and an empty one
                            // is replaced by the "details incorrect" text.
                            String message = AppUtils.isEmptyValue(callbackUser.message) ? getString(R.string.label_details_incorrect) : callbackUser.message;
                            displayError(message);
                        }
                    }

                }

                @Override
                public void onFailure(@NonNull Call<CallbackUser> call, @NonNull Throwable t) {
                    loadingDialog.dismiss();
                    AppUtils.logMessage(t.getMessage());
                    // onDestroy's cancel also lands here, and the check stops an error dialog for
                    // a screen that is closing.
                    if (!call.isCanceled()) {
                        displayError(getString(R.string.could_not_connect_server));
                    }
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
            AppUtils.logException(e);
        }
    }

    /**
     * When the device is offline the no-internet dialog is shown instead of the given message.
     */
    private void displayError(String error) {
        try {
            if (AppUtils.isNetworkAvailable(activity)) {
                DialogHelper.showMessage(getString(R.string.action_error),error);
            } else {
                DialogHelper.showNoInternet();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.button_login) {
            try {
                // Trimming first means input of only spaces counts as empty.
                username = usernameField.getText().toString().trim();
                password = passwordField.getText().toString().trim();

                // The username is checked before the password, so only the first empty field gets
                // an error.
                if (TextUtils.isEmpty(username)) {
                    DialogHelper.showFieldError(getString(R.string.please_enter_username),usernameField);
                } else if (TextUtils.isEmpty(password)) {
                    DialogHelper.showFieldError(getString(R.string.please_enter_password),passwordField);
                } else {
                    performLogin();
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } else if (id == R.id.button_register) {
            Intent intent = new Intent(activity, RegistrationActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        AppUtils.setImmersiveStatusBar(activity);

        usernameField = findViewById(R.id.editText_uname);
        passwordField = findViewById(R.id.editText_passwd);
        TextView loginBtn = findViewById(R.id.button_login);
        TextView registerBtn = findViewById(R.id.button_register);

        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Only a call that has been executed is cancelled.
            if (loginCall != null && loginCall.isExecuted()) {
                loginCall.cancel();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}

/*
 * Collects a name, email and password, checks them locally and sends them to the registration API,
 * with a blocking progress dialog while the call runs. A success reply stores the returned user,
 * marks the user as logged in and registered, and opens the main screen. Other replies and
 * failures show an error dialog, or a no-internet dialog when offline. The pending call is kept so
 * onDestroy can cancel it, and a cancelled call shows no error.
 */
package com.galtetor.mystreaming.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import api.ApiClient;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.LoadingDialog;
import app.util.Navigator;
import app.util.PrefsManager;
import app.util.Validator;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.callbacks.CallbackUser;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends BaseAppActivity {

    private LoadingDialog progressDialog;
    private EditText emailInput, nameInput, passwordInput;
    /**
     * Trimmed input values, copied from the fields on each register click and read by
     * submitRegistration.
     */
    private String email, name, password;

    /**
     * The latest registration call, replaced on each submit; onDestroy cancels it if it has been
     * executed.
     */
    private Call<CallbackUser> registrationCall = null;

    /**
     * The progress dialog is created before the call and dismissed on every outcome, including an
     * exception while building or enqueuing the call. The API takes the name, password and email
     * in that order.
     */
    private void submitRegistration() {
        progressDialog = LoadingDialog.show(context, getString(R.string.please_wait), false, null);
        try {
            registrationCall = ApiClient.getService().register(AppConfig.API_KEY, name, password, email);
            registrationCall.enqueue(new Callback<CallbackUser>() {
                @Override
                public void onFailure(@NonNull Call<CallbackUser> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                    AppUtils.logMessage("ERROR : " + t.getMessage());
                    // A call cancelled by onDestroy also reaches onFailure; skipping the dialog
                    // avoids an error on a screen that is closing.
                    if (!call.isCanceled()) {
                        String message = getString(R.string.server_end_not_responding_msg);
                        showErrorDialog(message);
                    }
                }

                @Override
                public void onResponse(@NonNull Call<CallbackUser> call, @NonNull Response<CallbackUser> response) {
                    // body() is null for a non-2xx response; in that case only the progress dialog
                    // is dismissed and no message is shown.
                    CallbackUser resp = response.body();
                    progressDialog.dismiss();
                    if (resp != null) {
                        // Status 0 means success; any other status shows the server message, or a
                        // generic one when that message is empty.
                        if (resp.status == 0) {
                            PrefsManager.getInstance().saveUser(resp.data);
                            PrefsManager.getInstance().setLoggedIn(true);
                            PrefsManager.getInstance().setRegistered(true);
                            Navigator.navigateTo(context, MainActivity.class);
                        } else {
                            String errorMsg = !AppUtils.isEmptyValue(resp.message) ? resp.message : getString(R.string.something_wrong);
                            showErrorDialog(errorMsg);
                        }
                    }
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            AppUtils.logException(e);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Fields are trimmed, so a value of only spaces counts as empty. Checks run in the order name,
     * email presence, email format, password, and only the first failure is reported; for example,
     * an empty name with a bad email shows only the name error.
     */
    private void onRegisterClicked(View view) {
        try {
            name = nameInput.getText().toString().trim();
            email = emailInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                DialogHelper.showFieldError(getString(R.string.name_hint), nameInput);
            } else if (TextUtils.isEmpty(email)) {
                DialogHelper.showFieldError(getString(R.string.email_hint), emailInput);
            } else if (!Validator.isValidEmail(email)) {
                DialogHelper.showFieldError(getString(R.string.valid_email_hint), emailInput);
            } else if (TextUtils.isEmpty(password)) {
                DialogHelper.showFieldError(getString(R.string.password_hint), passwordInput);
            } else {
                submitRegistration();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Offline, the specific message is replaced by the no-internet dialog, so the user is told
     * about connectivity first.
     */
    private void showErrorDialog(String msg) {
        try {
            if (AppUtils.isNetworkAvailable(context)) {
                DialogHelper.showMessage(getString(R.string.error_label), msg);
            } else {
                DialogHelper.showNoInternet();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        AppUtils.setImmersiveStatusBar(context);

        emailInput = findViewById(R.id.input_email);
        nameInput = findViewById(R.id.input_name);
        passwordInput = findViewById(R.id.input_password);

        TextView backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this::onBackClicked);

        TextView registerButton = findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this::onRegisterClicked);
    }

    /**
     * Only an executed call is cancelled; its onFailure then sees isCanceled() and shows nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (registrationCall != null && registrationCall.isExecuted()) {
                registrationCall.cancel();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

}

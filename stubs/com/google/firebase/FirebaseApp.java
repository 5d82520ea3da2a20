/*
 * Stand-in for the Firebase client: the real one would call Google's servers, which no run here
 * may reach. It only records that the app was initialized.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp();
        return instance;
    }

    public static FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return instance;
    }
}

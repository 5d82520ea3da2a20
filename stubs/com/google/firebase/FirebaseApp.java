/*
 * Stand-in for the Firebase client: the real one would call Google's servers, which no run here
 * may reach. Initializing it does nothing.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}

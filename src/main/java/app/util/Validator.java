/*
 * Matches a whole string against Android's Patterns.EMAIL_ADDRESS.
 */
package app.util;

import android.util.Patterns;

public class Validator {

    public static boolean isValidEmail(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}

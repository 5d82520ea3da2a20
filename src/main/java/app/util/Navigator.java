package app.util;

import android.content.Context;
import android.content.Intent;

public class Navigator {

    public static void navigateTo(Context context, Class<?> target) {
        context.startActivity(new Intent(context, target));
    }

    /**
     * Starts the target as the only activity of a new task, so back leaves the app.
     */
    public static void openClearingTask(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}

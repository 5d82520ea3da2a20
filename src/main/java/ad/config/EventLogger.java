/*
 * Writes events to the Android debug log with their id, their cost in milliseconds and an
 * exception; recordState stores an int in a volatile static field.
 */
package ad.config;

import android.util.Log;

public class EventLogger {
    private static volatile int state;

    public void logEvent(int eventId, long cost, Exception exception) {
        Log.d("EventLogger", "event " + eventId + " after " + cost + " ms", exception);
    }

    static void recordState(int newState) {
        state = newState;
    }
}

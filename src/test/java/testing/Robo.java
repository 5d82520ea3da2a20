/*
 * Gives the Robolectric tests host setup, polling and screen-search helpers. setUpHost registers
 * Picasso's provider under the app's authority and sets capabilities on the active network, adding
 * Wi-Fi transport only when asked. idleUntil alternates looper time with real sleeps, so replies
 * from background threads can land. showsText searches a view tree depth-first for visible text.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the host does for the app under Robolectric: the manifest's provider and a network. */
public final class Robo {

    public static void setUpHost(boolean wifi) {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.galtetor.mystreaming.com.squareup.picasso");
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (wifi) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        // When wifi is false, the capabilities carry no transport at all.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper until the condition holds; network replies arrive on real threads. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // Runs at most 100 rounds, each advancing the main looper by 100 ms and then sleeping 50
        // ms of real time. A condition that is never met therefore costs about 5 s of wall time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so the test fails instead of carrying on
                // half-waited.
                throw new AssertionError(e);
            }
        }
        // Checks once more after the last round, so a condition met during the final idle still
        // counts.
        return condition.getAsBoolean();
    }

    /** Whether a shown view under root (a decor view, say) has this text: dialogs, snackbars. */
    public static boolean showsText(View root, CharSequence text) {
        // A view that is not visible hides its whole subtree, so nothing below it is searched.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The whole text must match exactly; a TextView whose text merely contains the string does
        // not match.
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

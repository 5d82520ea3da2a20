/*
 * Checks that, under Robolectric, a GassDgClient asked to wait zero time answers at once with a
 * null payload and status 1. It also checks that the client's EventLogger received event id 4012.
 */
package ad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.zzfri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GassDgClientTest {
    @Test
    public void withoutPlayServicesLogsFailureAndAnswersDefaultAtOnce() {
        // A thread-safe list, since the logger may be called on a thread other than the test's.
        List<Integer> events = new CopyOnWriteArrayList<>();
        EventLogger logger = new EventLogger() {
            @Override
            public void logEvent(int eventId, long cost, Exception exception) {
                events.add(eventId);
            }
        };
        GassDgClient client = new GassDgClient(RuntimeEnvironment.getApplication(), 0, 1, "pkg", "method", null, logger);
        long start = System.currentTimeMillis();
        zzfri response = client.awaitResponse(0);
        // The five-second bound makes a client that blocks, instead of answering at once, fail the
        // test.
        assertTrue(System.currentTimeMillis() - start < 5_000);
        assertNull(response.payload);
        assertEquals(1, response.status);
        assertTrue(events.contains(4012));
    }
}

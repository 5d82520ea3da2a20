/*
 * Makes one request over a Google Play services connection and hands the answer to a waiting
 * caller. The constructor starts a dedicated HandlerThread and begins connecting on its looper.
 * Connection callbacks run on that thread and put a zzfri into responseQueue, either the service's
 * reply or a zzfri(null, 1) on failure, then quit the thread. awaitResponse, called from another
 * thread, blocks on that queue for up to 50 seconds and substitutes the same zzfri(null, 1) on
 * timeout or interrupt. Each stage reports an event id through EventLogger with the elapsed time
 * since construction.
 */
package ad.config;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;

import annotations.Exposed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzfri;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@Exposed
final class GassDgClient implements com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks, com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener {
    private final HandlerThread handlerThread;
    @Exposed
    protected final GassClient client;
    private final LinkedBlockingQueue<zzfri> responseQueue;
    private final String packageName;
    private final int requestType;
    private final String method;
    private final EventLogger logger;
    private final long startTime;

    public GassDgClient(Context context, int ignored, int requestType, String packageName, String method, String requestOrElse, EventLogger logger) {
        this.packageName = packageName;
        this.requestType = requestType;
        this.method = method;
        this.logger = logger;
        this.handlerThread = new HandlerThread("GassDGClient");
        // The thread must be running before getLooper() is called, because the client is bound to
        // that looper.
        this.handlerThread.start();
        this.startTime = System.currentTimeMillis();
        this.client = new GassClient(context, this.handlerThread.getLooper(), this, this, 19621000);
        // The queue is created before connecting, so callbacks arriving on the handler thread
        // always find it.
        this.responseQueue = new LinkedBlockingQueue<>();
        this.client.checkAvailabilityAndConnect();
    }

    private final void reportEvent(int eventId, long since, Exception exception) {
        // This is the elapsed time in milliseconds. Every caller passes startTime, so it measures
        // time since construction.
        long eventCost = System.currentTimeMillis() - since;
        this.logger.logEvent(eventId, eventCost, exception);
    }

    @Override
    public final void onConnected(Bundle hint) {
        GassService service = this.getService();
        if (service != null) {
            try {
                zzfri response = service.request(new zzfrg(1, requestType, packageName, method));
                this.reportEvent(5011, startTime, null);
                // put cannot block here, because the LinkedBlockingQueue has no capacity bound.
                responseQueue.put(response);
            } catch (Throwable throwable) {
                // If reporting or queuing the fallback itself throws, the client is still
                // disconnected and the thread stopped before the error propagates.
                try {
                    reportEvent(2010, startTime, new Exception(throwable));
                    responseQueue.offer(new zzfri(null, 1));
                } catch (Throwable reportFailure) {
                    disconnectClient();
                    handlerThread.quit();
                    throw reportFailure;
                }
            }
            // This is reached after a success or a handled failure. The request is one-shot, so
            // the connection and the thread end here.
            disconnectClient();
            handlerThread.quit();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        try {
            this.reportEvent(4011, this.startTime, null);
            this.responseQueue.put(new zzfri(null, 1));
        } catch (InterruptedException e) {
        }
        handlerThread.quit();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        try {
            this.reportEvent(4012, this.startTime, null);
            this.responseQueue.put(new zzfri(null, 1));
        } catch (InterruptedException e) {
        }
        handlerThread.quit();
    }

    public final zzfri awaitResponse(int ignored) {
        zzfri response;
        try {
            // The wait lasts at most 50,000 ms. A null result means nothing was queued in time.
            response = this.responseQueue.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupt is logged and then treated like a timeout.
            reportEvent(2009, startTime, e);
            response = null;
        }
        this.reportEvent(3004, this.startTime, null);
        // State is recorded only for a real response: status 7 records 3, and any other status
        // records 2. The substituted fallback records nothing.
        if (response != null) {
            if (response.status == 7) {
                EventLogger.recordState(3);
            } else {
                EventLogger.recordState(2);
            }
        }
        return response == null ? new zzfri(null, 1) : response;
    }

    public final void disconnectClient() {
        // Only a connected or connecting client is disconnected, so calling this after the
        // connection has ended does nothing.
        if(this.client != null && (this.client.isConnected() || this.client.isConnecting())) {
            this.client.disconnect();
        }
    }

    protected final GassService getService() {
        try {
            // A client that is not connected (IllegalStateException) and a dead remote
            // (DeadObjectException) both become null, which onConnected checks before it makes the
            // request.
            return this.client.getService();
        } catch (IllegalStateException | DeadObjectException e) {
            return null;
        }
    }
}

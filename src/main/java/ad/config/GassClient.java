/*
 * Google Play services client that binds to the service answering the gass START action and hands
 * back a GassService for it. BaseGmsClient drives the connection. This class supplies the start
 * action, the interface descriptor, the minimum APK version given to the constructor, and the way
 * a binder becomes a GassService.
 */
package ad.config;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

final class GassClient extends BaseGmsClient<GassService> {
    private final int minApkVersion;

    GassClient(Context context, Looper looper, BaseConnectionCallbacks callbacks,
            BaseOnConnectionFailedListener failedListener, int minApkVersion) {
        super(context, looper, 116, callbacks, failedListener, null);
        this.minApkVersion = minApkVersion;
    }

    @Override
    public int getMinApkVersion() {
        return minApkVersion;
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.gass.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return GassService.DESCRIPTOR;
    }

    @Override
    protected GassService createServiceInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(GassService.DESCRIPTOR);
        // An in-process binder yields its own object directly; any other binder is wrapped in the
        // Proxy, which marshals each call into parcels.
        return local instanceof GassService ? (GassService) local : new GassService.Proxy(binder);
    }
}

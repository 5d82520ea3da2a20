/*
 * Binder interface with one call, request. Its Proxy writes a parcelable request to a remote
 * service, sends it as the first transaction, and reads back a parcelable reply.
 */
package ad.config;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzfri;

interface GassService extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.gass.internal.IGassService";

    zzfri request(zzfrg request) throws RemoteException;

    final class Proxy implements GassService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public zzfri request(zzfrg request) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // The 1 marks a non-null request ahead of its body, the same convention the reply
                // uses, where a leading 0 means null.
                data.writeInt(1);
                request.writeToParcel(data, 0);
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                // Rethrows any exception the remote side wrote, before the result is read.
                reply.readException();
                return reply.readInt() == 0 ? null : zzfri.CREATOR.createFromParcel(reply);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}

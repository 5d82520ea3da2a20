// Plain stand-in for the ads SDK internal com.google.android.gms.internal.ads.zzfri (the GASS response),
// with only the members GassDgClient and GassService use; not the SDK's class.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzfri implements Parcelable {
    public static final Creator<zzfri> CREATOR = new Creator<zzfri>() {
        @Override
        public zzfri createFromParcel(Parcel in) {
            return new zzfri(in.createByteArray(), in.readInt());
        }

        @Override
        public zzfri[] newArray(int size) {
            return new zzfri[size];
        }
    };

    public final byte[] payload;
    public final int status;

    public zzfri(byte[] payload, int status) {
        this.payload = payload;
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(payload);
        dest.writeInt(status);
    }
}

// Plain stand-in for the ads SDK internal com.google.android.gms.internal.ads.zzfrg (the GASS request),
// with only the members GassDgClient and GassService use; not the SDK's class.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzfrg implements Parcelable {
    public final int version;
    public final int requestType;
    public final String packageName;
    public final String method;

    public zzfrg(int version, int requestType, String packageName, String method) {
        this.version = version;
        this.requestType = requestType;
        this.packageName = packageName;
        this.method = method;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeInt(requestType);
        dest.writeString(packageName);
        dest.writeString(method);
    }
}

// Stand-in for Play services' telemetry data: the id of the API it reports on.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class TelemetryData implements Parcelable {
    private final int apiId;

    public TelemetryData(int apiId) {
        this.apiId = apiId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(apiId);
    }
}

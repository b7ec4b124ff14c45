package com.google.android.gms.common.internal.v;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.internal.q;

public final class a extends d.c.a.a.c.c.a implements IInterface {

    a(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    /**
     * Sends the telemetry data as transaction code 1 on the client telemetry interface.
     */
    public final void v0(q telemetryData) {
        Parcel parcel = f();
        d.c.a.a.c.c.c_2.b(parcel, telemetryData);
        l(1, parcel);
    }
}

/*
 * Binder proxy tagged with the client telemetry service descriptor: zae writes the given
 * TelemetryData into the parcel from zaa and passes it to zac with code 1. e_2 builds this proxy
 * for non-local binders, and b_2 calls zae.
 */
package com.google.android.gms.common.internal.v;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.internal.TelemetryData;

public final class a extends com.google.android.gms.internal.base.zaa implements IInterface {

    a(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    public final void zae(TelemetryData telemetryData) {
        Parcel parcel = zaa();
        com.google.android.gms.internal.base.zac.zac(parcel, telemetryData);
        zac(1, parcel);
    }
}

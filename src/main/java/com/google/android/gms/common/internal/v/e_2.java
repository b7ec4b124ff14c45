package com.google.android.gms.common.internal.v;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.common.internal.t;

public final class e_2 extends g_2 {

    private final t z;

    public e_2(Context context, Looper looper, com.google.android.gms.common.internal.d_2 commonSettings, t clientOptions, com.google.android.gms.common.api.internal.d_2 connectionCallbacks, j_2 connectionFailedListener) {
        // 270 is the service id passed to the base client.
        super(context, looper, 270, commonSettings, connectionCallbacks, connectionFailedListener);
        this.z = clientOptions;
    }

    @Override
    protected final String C() {
        // Must match the descriptor used by the proxy in a.java, or the local-interface lookup in
        // r never matches.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String D() {
        // Intent action used to bind to the telemetry service.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean G() {
        return true;
    }

    @Override
    public final int h() {
        // Minimum service version this client reports to the base class.
        return 203390000;
    }

    @Override
    protected final IInterface r(IBinder binder) {
        com.google.android.gms.common.internal.v.a proxy;
        if (binder == null) {
            proxy = null;
        } else {
            // prefer the in-process implementation when the binder is local
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // Falls back to a remote proxy over the binder when no in-process implementation of
            // this interface exists.
            proxy = queryLocalInterface instanceof com.google.android.gms.common.internal.v.a ? (com.google.android.gms.common.internal.v.a) queryLocalInterface : new com.google.android.gms.common.internal.v.a(binder);
        }
        return proxy;
    }

    @Override
    public final com.google.android.gms.common.d_2[] u() {
        return d.c.a.a.c.c.d_2.b;
    }

    @Override
    protected final Bundle y() {
        // Connection hints are taken from the client options given at construction.
        return this.z.d();
    }
}

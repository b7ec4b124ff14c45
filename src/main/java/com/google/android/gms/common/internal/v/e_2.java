/*
 * GmsClient that connects to the telemetry service for d_2. The constructor passes 270 and the
 * connection callbacks to the base class and keeps the options. The overrides supply the service
 * descriptor, the start action, dynamic lookup, the minimum APK version, the feature list and the
 * extra arguments for the get-service request. createServiceInterface turns the connected binder
 * into an a proxy, which b_2 retrieves through getService.
 */
package com.google.android.gms.common.internal.v;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class e_2 extends GmsClient {

    /**
     * Used only to supply the extra arguments bundle for the get-service request.
     */
    private final TelemetryLoggingOptions options;

    public e_2(Context context, Looper looper, ClientSettings commonSettings, TelemetryLoggingOptions clientOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, commonSettings, connectionCallbacks, connectionFailedListener);
        this.options = clientOptions;
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must match the descriptor used by the proxy in a.java, or the local-interface lookup in
        // createServiceInterface never matches.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203390000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        a proxy;
        // A null binder gives a null proxy rather than a proxy over nothing.
        if (binder == null) {
            proxy = null;
        } else {
            // prefer the in-process implementation when the binder is local
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // The instanceof check also covers a local object of another type: in that case the
            // binder is wrapped in a new proxy instead.
            proxy = queryLocalInterface instanceof a ? (a) queryLocalInterface : new a(binder);
        }
        return proxy;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return com.google.android.gms.internal.base.zad.zab;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        // The bundle attached to the get-service request comes from the options given at
        // construction.
        return this.options.zaa();
    }
}

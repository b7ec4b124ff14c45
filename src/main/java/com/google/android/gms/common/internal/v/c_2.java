/*
 * Supplies the client builder for this API. buildClient passes every argument it gets to a new
 * e_2, unchanged and in the same order, and the builder keeps no state of its own.
 */
package com.google.android.gms.common.internal.v;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Builds the telemetry client from what the API passes it.
 */
final class c_2 extends Api.AbstractClientBuilder<e_2, TelemetryLoggingOptions> {

    /**
     * Nothing is checked here: a null options object or a null callback reaches the e_2
     * constructor as it is.
     */
    @Override
    public final e_2 buildClient(Context context, Looper looper, ClientSettings commonSettings, TelemetryLoggingOptions clientOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        return new e_2(context, looper, commonSettings, clientOptions, connectionCallbacks, connectionFailedListener);
    }
}

/*
 * Public telemetry logging client. A static Api named "ClientTelemetry.API" is built from the c_2
 * builder and a client key, and the constructor binds it with default settings. log wraps each
 * TelemetryData in a b_2 remote call, declares the feature list from zad.zaa with auto-resolution
 * of missing features switched off, and submits the call through doBestEffortWrite. The returned
 * task finishes when b_2 sets its result.
 */
package com.google.android.gms.common.internal.v;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

public final class d_2 extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
     private static final Api.AbstractClientBuilder<e_2, TelemetryLoggingOptions> clientBuilder = new c_2();
     private static final Api.ClientKey<e_2> clientKey = new Api.ClientKey<>();
    public static final int zab = 0;
    private static final Api<TelemetryLoggingOptions> api = new Api<>("ClientTelemetry.API", clientBuilder, clientKey);

    public d_2(Context context, TelemetryLoggingOptions options) {
        super(context, api, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData telemetryData) {
        // A fresh builder per call, so each log request carries only its own telemetry data.
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(com.google.android.gms.internal.base.zad.zaa);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new b_2(telemetryData));
        return doBestEffortWrite(builder.build());
    }
}

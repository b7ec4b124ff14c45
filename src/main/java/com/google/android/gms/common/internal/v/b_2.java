/*
 * Remote call that d_2.log schedules: run against the connected e_2 client, it takes the service
 * proxy, sends the stored telemetry through zae, and completes the task with a null result.
 */
package com.google.android.gms.common.internal.v;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

final class b_2 implements RemoteCall {

    private final TelemetryData telemetryData;

    b_2(TelemetryData telemetryData){
        this.telemetryData = telemetryData;
    }

    @Override
    public final void accept(Object client, Object listener) {
        GmsClient service = (e_2) client;
        TaskCompletionSource source = (TaskCompletionSource) listener;
        // The cast holds because e_2.createServiceInterface only ever returns an a or null.
        a proxy = (a) service.getService();
        proxy.zae(telemetryData);
        source.setResult(null);
    }
}

// Stand-in for Play services' telemetry options: the API that logs, given to the service as a hint.
package com.google.android.gms.common.internal;

import android.os.Bundle;

public final class TelemetryLoggingOptions {
    private final String api;

    public TelemetryLoggingOptions(String api) {
        this.api = api;
    }

    // The connection hints
    public Bundle zaa() {
        Bundle hints = new Bundle();
        hints.putString("api", api);
        return hints;
    }
}

// Stand-in for Play services' telemetry options: the API that logs, given to the service as a hint.
package com.google.android.gms.common.internal;

import android.os.Bundle;

public final class t {
    private final String api;

    public t(String api) {
        this.api = api;
    }

    // The connection hints
    public Bundle d() {
        Bundle hints = new Bundle();
        hints.putString("api", api);
        return hints;
    }
}

// Stand-in for Play services' telemetry client.
package com.google.android.gms.common.internal;

import com.google.android.gms.tasks.Task;

public interface s {
    Task<Void> a(q telemetryData);
}

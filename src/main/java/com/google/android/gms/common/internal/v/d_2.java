package com.google.android.gms.common.internal.v;

import android.content.Context;

import com.google.android.gms.common.api.internal.n;
import com.google.android.gms.common.internal.q;
import com.google.android.gms.common.internal.s;
import com.google.android.gms.common.internal.t;
import com.google.android.gms.tasks.Task;

public final class d_2 extends com.google.android.gms.common.api.e_2<t> implements s {
     private static final com.google.android.gms.common.api.a.a_2<e_2, t> j = new c_2();
     private static final com.google.android.gms.common.api.a.g_2<e_2> i = new com.google.android.gms.common.api.a.g_2<>();
    public static final int l = 0;
    private static final com.google.android.gms.common.api.a<t> k = new com.google.android.gms.common.api.a<>("ClientTelemetry.API", j, i);

    public d_2(Context context, t options) {
        super(context, k, options, com.google.android.gms.common.api.e_2.a.c);
    }

    /**
     * Queues a single remote call carrying the given telemetry data and returns its task.
     */
    @Override
    public final Task<Void> a(q telemetryData) {
        n.a builder = n.a();
        builder.d(d.c.a.a.c.c.d_2.a);
        // Marks the call as not auto-resolvable on failure.
        builder.c(false);
        builder.b(new b_2(telemetryData));
        return c(builder.a());
    }
}

package com.google.android.gms.common.internal.v;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.common.internal.t;

/**
 * Builds the telemetry client from what the API passes it.
 */
final class c_2 extends com.google.android.gms.common.api.a.a_2<e_2, t> {

    @Override
    public final e_2 a(Context context, Looper looper, com.google.android.gms.common.internal.d_2 commonSettings, t clientOptions, d_2 connectionCallbacks, j_2 connectionFailedListener) {
        return new e_2(context, looper, commonSettings, clientOptions, connectionCallbacks, connectionFailedListener);
    }
}

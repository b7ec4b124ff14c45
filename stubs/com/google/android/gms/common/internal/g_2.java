// Stand-in for Play services' client base for APIs with a service id; see c_2.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.j_2;

public abstract class g_2 extends c_2 {
    protected g_2(Context context, Looper looper, int serviceId, d_2 settings,
            com.google.android.gms.common.api.internal.d_2 connectionCallbacks, j_2 connectionFailedListener) {
        super(context, looper, serviceId, settings, connectionCallbacks, connectionFailedListener);
    }
}

// Stand-in for Play services' API description: its name, client builder and client key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.common.internal.d_2;

public final class a<O> {
    private final String name;
    private final a_2<?, O> builder;

    public <C extends c_2> a(String name, a_2<C, O> builder, g_2<C> key) {
        this.name = name;
        this.builder = builder;
    }

    a_2<?, O> b() {
        return builder;
    }

    // Builds the API's client from what the API base passes it.
    public abstract static class a_2<T extends c_2, O> {
        public abstract T a(Context context, Looper looper, d_2 settings, O options,
                com.google.android.gms.common.api.internal.d_2 connectionCallbacks, j_2 connectionFailedListener);
    }

    // Key of the API's client.
    public static final class g_2<C extends c_2> {
    }
}

// Stand-in for Play services' API base: builds the API's client, connects it and runs a call on it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.n;
import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class e_2<O> {
    // Settings of the API base.
    public static final class a {
        public static final a c = new a();
    }

    private final Context context;
    private final com.google.android.gms.common.api.a<O> api;
    private final O options;

    protected e_2(Context context, com.google.android.gms.common.api.a<O> api, O options, a settings) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
    }

    // Connects a new client, then runs the call's remote call with it; a failed connection or
    // remote call fails the task.
    protected final <R> Task<R> c(n call) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        c_2[] client = new c_2[1];
        client[0] = api.b().a(context, Looper.getMainLooper(), new com.google.android.gms.common.internal.d_2(), options, hints -> {
            try {
                call.e().a(client[0], source);
            } catch (RuntimeException e) {
                source.trySetException(e);
            }
        }, source::trySetException);
        client[0].connect();
        return source.getTask();
    }
}

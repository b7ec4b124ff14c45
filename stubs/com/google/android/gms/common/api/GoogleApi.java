// Stand-in for Play services' API base: builds the API's client, connects it and runs a call on it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class GoogleApi<O> {
    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }

    private final Context context;
    private final Api<O> api;
    private final O options;

    protected GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
    }

    // Connects a new client, then runs the call's remote call with it; a failed connection or
    // remote call fails the task.
    protected final <R> Task<R> doBestEffortWrite(TaskApiCall call) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        GmsClient[] client = new GmsClient[1];
        // Builds a new client for every call, whereas Play services shares one client per API.
        client[0] = api.getClientBuilder().buildClient(context, Looper.getMainLooper(), new ClientSettings(), options, hints -> {
            try {
                call.getRemoteCall().accept(client[0], source);
            } catch (RuntimeException e) {
                source.trySetException(e);
            }
        }, source::trySetException);
        client[0].connect();
        return source.getTask();
    }
}

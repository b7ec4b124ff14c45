// Stand-in for Play services' API description: its name, client builder and client key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class Api<O> {
    private final String name;
    private final AbstractClientBuilder<?, O> builder;

    /**
     * Accepts a null builder or key, which Play services rejects.
     */
    public <C extends GmsClient> Api(String name, AbstractClientBuilder<C, O> builder, ClientKey<C> key) {
        this.name = name;
        this.builder = builder;
    }

    AbstractClientBuilder<?, O> getClientBuilder() {
        return builder;
    }

    // Builds the API's client from what the API base passes it.
    public abstract static class AbstractClientBuilder<T extends GmsClient, O> {
        public abstract T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener);
    }

    // Key of the API's client.
    public static final class ClientKey<C extends GmsClient> {
    }
}

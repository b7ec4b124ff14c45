// Stand-in for Play services' client base: connecting binds to the service that
// getStartServiceAction() names in the Play services package, and getService() is the interface
// that createServiceInterface(binder) made of it. The real BaseGmsClient, in play-services-basement,
// reaches the service through Play services' broker, which is not here.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class GmsClient {
    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;
    private final OnConnectionFailedListener connectionFailedListener;
    private IInterface service;

    /**
     * The looper, service id and settings are ignored here, unlike Play services, which uses them
     * for callbacks and the service request.
     */
    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    protected abstract boolean getUseDynamicLookup();

    public abstract int getMinApkVersion();

    protected abstract IInterface createServiceInterface(IBinder binder);

    public abstract Feature[] getApiFeatures();

    protected abstract Bundle getGetServiceRequestExtraArgs();

    /**
     * Gives null before connecting or after disconnecting here; Play services' getService throws
     * when not connected.
     */
    public final IInterface getService() {
        return service;
    }

    public final void connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms").putExtras(getGetServiceRequestExtraArgs());
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = createServiceInterface(binder);
                if (service == null) {
                    connectionFailedListener.onConnectionFailed(new IllegalStateException("No service answers " + getStartServiceAction()));
                } else {
                    connectionCallbacks.onConnected(getGetServiceRequestExtraArgs());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connectionFailedListener.onConnectionFailed(new IllegalStateException("Unable to bind " + getStartServiceAction()));
        }
    }
}

// Stand-in for Play services' client base: connecting binds to the service that D() names in the
// Play services package, and B() is the interface that r(binder) made of it.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.j_2;

public abstract class c_2 {
    private final Context context;
    private final com.google.android.gms.common.api.internal.d_2 connectionCallbacks;
    private final j_2 connectionFailedListener;
    private IInterface service;

    protected c_2(Context context, Looper looper, int serviceId, d_2 settings,
            com.google.android.gms.common.api.internal.d_2 connectionCallbacks, j_2 connectionFailedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    protected abstract String C();

    protected abstract String D();

    protected abstract boolean G();

    public abstract int h();

    protected abstract IInterface r(IBinder binder);

    public abstract com.google.android.gms.common.d_2[] u();

    protected abstract Bundle y();

    public final IInterface B() {
        return service;
    }

    public final void connect() {
        Intent intent = new Intent(D()).setPackage("com.google.android.gms").putExtras(y());
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = r(binder);
                if (service == null) {
                    connectionFailedListener.a(new IllegalStateException("No service answers " + D()));
                } else {
                    connectionCallbacks.a(y());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connectionFailedListener.a(new IllegalStateException("Unable to bind " + D()));
        }
    }
}

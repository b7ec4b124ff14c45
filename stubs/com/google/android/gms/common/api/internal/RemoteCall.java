// Stand-in for Play services' remote call: runs with the connected client and the task's source.
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object listener);
}

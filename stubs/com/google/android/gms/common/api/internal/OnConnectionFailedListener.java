// Stand-in for Play services' connection failure listener.
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
    void onConnectionFailed(Exception error);
}

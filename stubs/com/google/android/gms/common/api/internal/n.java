// Stand-in for Play services' API call: the features it needs and its remote call.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.d_2;

public final class n {
    private final l_2 remoteCall;

    private n(l_2 remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static a a() {
        return new a();
    }

    public l_2 e() {
        return remoteCall;
    }

    public static final class a {
        private l_2 remoteCall;

        public a d(d_2... features) {
            return this;
        }

        public a c(boolean autoResolveMissingFeatures) {
            return this;
        }

        public a b(l_2 remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public n a() {
            return new n(remoteCall);
        }
    }
}

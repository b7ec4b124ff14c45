// Stand-in for Play services' preconditions.
package com.google.android.gms.common.internal;

public final class n {
    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}

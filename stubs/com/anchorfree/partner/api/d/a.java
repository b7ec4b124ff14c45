// Stand-in for the partner backend's auth method.
package com.anchorfree.partner.api.d;

public final class a {
    // The anonymous auth method
    public static a a() {
        return new a();
    }
}

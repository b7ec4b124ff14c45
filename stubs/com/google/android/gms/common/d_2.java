// Stand-in for Play services' feature: a name and a version.
package com.google.android.gms.common;

public final class d_2 {
    private final String name;
    private final long version;

    public d_2(String name, long version) {
        this.name = name;
        this.version = version;
    }
}

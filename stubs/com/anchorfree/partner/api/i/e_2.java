// Stand-in for the partner backend's data usage: limit, used bytes, unlimited.
package com.anchorfree.partner.api.i;

public final class e_2 {
    private final long limit;
    private final long used;
    private final boolean unlimited;

    public e_2(long limit, long used, boolean unlimited) {
        this.limit = limit;
        this.used = used;
        this.unlimited = unlimited;
    }

    public long a() {
        return limit;
    }

    public long b() {
        return used;
    }

    public boolean c() {
        return unlimited;
    }
}

// Stand-in for the partner backend's list of countries with servers.
package com.anchorfree.partner.api.i;

import com.anchorfree.partner.api.f.d_2;

import java.util.List;

public final class a {
    private final List<d_2> servers;

    public a(List<d_2> servers) {
        this.servers = servers;
    }

    public List<d_2> a() {
        return servers;
    }
}

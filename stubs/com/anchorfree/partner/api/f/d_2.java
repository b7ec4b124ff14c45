// Stand-in for the partner backend's server of one country.
package com.anchorfree.partner.api.f;

public final class d_2 {
    private final String country;

    public d_2(String country) {
        this.country = country;
    }

    // Its country code
    public String a() {
        return country;
    }
}

// Stand-in for the partner backend's logged-in user.
package com.anchorfree.partner.api.i;

public final class f_2 {
}

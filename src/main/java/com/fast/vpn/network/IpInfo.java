/*
 * Holds the single ip string that Gson reads from the JSON answer; getIp returns null when the
 * answer has no ip.
 */
package com.fast.vpn.network;

public final class IpInfo {
    private String ip;

    public String getIp() {
        return ip;
    }
}

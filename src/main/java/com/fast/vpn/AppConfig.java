package com.fast.vpn;

/**
 * Process-wide values read by several screens; the tests reset isConnected before each run because
 * static fields outlive one test.
 */
public final class AppConfig {
    // Request code of the server list opened from the main screen
    public static final int serverRequestCode = 100;
    // Whether the VPN is connected, as the last CONNECTED or IDLE state said
    public static boolean isConnected = false;
}

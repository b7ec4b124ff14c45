package com.fast.vpn;

/**
 * Keys for intent extras passed between the main screen and the server list.
 */
public final class Constants {
    // Country code that the server list answers the main screen with
    public static final String EXTRA_COUNTRY = "country";
}

package com.fast.vpn;

import android.app.Application;

import com.anchorfree.sdk.i7;

import lib.storage.prefs.core.Prefs;

public class MainApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Prefs.init(this);
    }

    // Sets up the VPN SDK against the partner backend at host for the given carrier
    public void initVpnSdk(String host, String carrierId) {
        i7.init(host, carrierId);
    }
}

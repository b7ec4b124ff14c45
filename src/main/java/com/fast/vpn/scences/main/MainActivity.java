/*
 * Supplies the VPN-specific steps of the main screen. The permission check asks
 * VpnService.prepare. Connecting or disconnecting is chosen from AppConfig.isConnected, and a
 * connect uses the server code stored under "sname". The same stored code answers loadCountryCode,
 * and the traffic figures are passed to updateTrafficStats. The results of the permission prompt
 * and the server list come back through onActivityResult. After every connect or disconnect
 * attempt, whether it succeeds or fails, observeVpnState is called again, so the screen re-reads
 * the state either way.
 */
package com.fast.vpn.scences.main;

import android.content.Intent;
import android.net.VpnService;

import com.anchorfree.sdk.i7;
import com.fast.vpn.AppConfig;
import com.fast.vpn.Constants;

import lib.storage.prefs.core.Prefs;
import lib.vpn.sdk.callbacks.Callback;
import lib.vpn.sdk.exceptions.SdkError;

import java.util.Locale;

public final class MainActivity extends BaseMainActivity {
    private static final int vpnPermissionRequestCode = 1;

    @Override
    protected void checkVpnPermission(Callback<Boolean> cb) {
        // Android gives no intent once the user has allowed this app's VPN
        cb.onSuccess(VpnService.prepare(this) == null);
    }

    @Override
    protected void requestVpnPermission() {
        startActivityForResult(VpnService.prepare(this), vpnPermissionRequestCode);
    }

    @Override
    protected void onVpnAllowed() {
        Callback<Void> refresh = new Callback<Void>() {
            @Override
            public void onFailure(SdkError error) {
                showToast(error.getMessage());
                observeVpnState();
            }

            @Override
            public void onSuccess(Void unused) {
                observeVpnState();
            }
        };
        // One refresh callback serves both directions. The direction comes only from
        // AppConfig.isConnected, not from a fresh query of the VPN state.
        if (AppConfig.isConnected) {
            i7.c().disconnect(refresh);
        } else {
            // The server chosen on the server list; empty for the optimal location
            i7.c().connect(Prefs.getString("sname", ""), refresh);
        }
    }

    @Override
    protected void loadCountryCode(Callback<String> cb) {
        cb.onSuccess(Prefs.getString("sname", ""));
    }

    @Override
    protected void refreshTrafficStats() {
        updateTrafficStats(i7.c().received(), i7.c().sent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled permission prompt, or a server list left without a choice, leaves the screen
        // unchanged and does not connect.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == vpnPermissionRequestCode) {
            onVpnAllowed();
        } else if (requestCode == AppConfig.serverRequestCode) {
            // An empty language with the returned code gives the country's display name, e.g. "de"
            // shows as "Germany" in an English locale. The flag is the drawable named by the value
            // stored under "simage", not the returned extra.
            serverText.setText(new Locale("", data.getStringExtra(Constants.EXTRA_COUNTRY)).getDisplayCountry());
            countryImage.setImageResource(getResources().getIdentifier("drawable/" + Prefs.getString("simage", ""), null, getPackageName()));
        }
    }
}

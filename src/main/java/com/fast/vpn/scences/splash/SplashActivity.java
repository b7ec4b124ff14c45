/*
 * Splash screen that loads an interstitial ad and sends a server request at the same time, then
 * opens the main screen once both have settled. The two flags are shared between the ad listener
 * and the server callback: interstitialFailed tells the server callback to skip the ad, and
 * interstitialShowPending tells the ad callbacks that the server has already answered. The main
 * screen opens when the ad closes, fails to show, or fails to load after the server answered, or
 * when the server answers after a failed load. onCreate initialises IronSource before
 * loadInterstitial, so the load runs on an initialised SDK.
 */
package com.fast.vpn.scences.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.partner.api.i.f_2;
import com.anchorfree.sdk.i7;
import com.fast.vpn.MainApplication;
import com.fast.vpn.scences.main.MainActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.nvt.fast.vpn.R;

import d.a.i.q.o;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set only by the server success callback when the ad is not ready yet; it makes
     * onInterstitialAdReady show the ad and onInterstitialAdLoadFailed open the main screen.
     */
    private boolean interstitialShowPending = false;
    /**
     * Set once the ad load fails; read by the server success callback to skip the ad.
     */
    private boolean interstitialFailed = false;

    public static boolean splashEnabled = true;

    /**
     * finish() removes the splash from the back stack, so pressing back on the main screen does
     * not return here.
     */
    private void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void loadInterstitial() {
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // If the server has not answered yet, the ready ad is left loaded and the server
                // callback shows it later through isInterstitialReady.
                if (interstitialShowPending)
                    IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // Recorded so the server callback skips the ad instead of waiting on a load that
                // will never finish; if the server has already answered, the main screen opens now.
                interstitialFailed = true;
                if (interstitialShowPending)
                    navigateToMain();
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                // Closing the ad ends the splash, so the main screen follows the ad rather than
                // replacing it.
                navigateToMain();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // A show failure still moves on, otherwise the splash would stay open with nothing
                // left to wait for.
                navigateToMain();
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
    }

    private void connectToServer() {
        MainApplication app = (MainApplication) getApplication();
        app.initVpnSdk("https://vpn-api.example", "YOUR_CARRIER_ID");
        com.anchorfree.partner.api.d.a request = com.anchorfree.partner.api.d.a.a();
        // a() handles a failed request and b() a successful one; only b() moves the flow forward.
        i7.c().b().e(request, new d.a.i.n.b_2<f_2>() {
            @Override
            public void a(o e) {
                Log.w("sdasd", e.getMessage());
                // A toast appears on every failed attempt, so repeated failures show repeated
                // messages.
                g.a.a.e_2.c(getApplicationContext(), getString(R.string.server_error)).show();
                // keep retrying until the server answers
                connectToServer();
            }

            @Override
            public void b(f_2 response) {
                // go straight on if the ad failed, otherwise show it now or as soon as it is loaded
                if (interstitialFailed) {
                    navigateToMain();
                } else {
                    if (IronSource.isInterstitialReady())
                        IronSource.showInterstitial();
                    else
                        interstitialShowPending = true;
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The status toast appears before the ad SDK and the request start, so it is visible while
        // both are pending.
        g.a.a.e_2.c(this, getString(R.string.server_connecting)).show();
        IronSource.init(this, getString(R.string.app_key), IronSource.AD_UNIT.INTERSTITIAL);
        loadInterstitial();
        connectToServer();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded so IronSource follows this activity's lifecycle while the
        // ad is pending.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}

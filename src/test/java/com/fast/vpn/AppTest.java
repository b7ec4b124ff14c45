package com.fast.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.anchorfree.sdk.i7;
import com.fast.vpn.scences.main.MainActivity;
import com.fast.vpn.scences.splash.SplashActivity;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Resets the stand-ins' state, as a fresh process has it, and starts the app as Android does.
 */
public abstract class AppTest {
    @Before
    public void freshProcess() {
        i7.reset();
        IronSource.setAdAvailable(false);
        BillingClient.reset();
        // Static fields keep their values between tests in one JVM, so each is put back by hand.
        SplashActivity.splashEnabled = true;
        AppConfig.isConnected = false;
    }

    // Runs what the main looper has due in the next half second
    protected static void idle() {
        // Half a second of looper clock; tests that need longer call this again or use idleFor
        // directly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // Starts the launcher activity and follows it to the main screen
    protected static MainActivity startMain() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started intent is passed on so the main screen receives the extras the splash gave
        // it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main.get();
    }
}

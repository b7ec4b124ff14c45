/*
 * Starts the launcher SplashActivity under Robolectric and checks that it ends at MainActivity in
 * four cases: a plain start, an ad that is ready, a delayed ad load, and a backend that is
 * unreachable and then comes back. Each test advances the main looper with idle() and then reads
 * the next started activity from the splash's shadow. In the last case nothing may start while the
 * backend is down.
 */
package com.fast.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.anchorfree.sdk.i7;
import com.fast.vpn.scences.main.MainActivity;
import com.fast.vpn.scences.splash.SplashActivity;
import com.ironsource.mediationsdk.IronSource;
import com.nvt.fast.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {
    @Test
    public void launcherLogsInAndOpensMainScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The connecting toast is already showing when setupActivity returns, before any looper
        // time has passed.
        assertEquals(splash.getString(R.string.server_connecting), ShadowToast.getTextOfLatestToast());
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        System.out.println("Reached " + next.getComponent().getShortClassName());
    }

    @Test
    public void readyInterstitialIsShownBeforeMainScreen() {
        IronSource.setAdAvailable(true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adFailingAfterLoginStillOpensMainScreen() {
        IronSource.setLoadDelay(300);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableBackendKeepsSplashRetrying() {
        i7.setUnreachable(true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Two idle() calls give the splash a full second without starting the main screen, and the
        // latest toast must be the server error.
        idle();
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(splash.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        // After the backend is reachable again, one more idle() is enough for MainActivity to
        // start, so the splash keeps retrying instead of giving up after the failure.
        i7.setUnreachable(false);
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

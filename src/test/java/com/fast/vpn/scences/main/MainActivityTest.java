/*
 * Drives MainActivity from a real launcher start through startMain. The tests check the public IP
 * text, both with a local HTTPS answer and with none; the running connect timer with the state,
 * button look and rating dialog that follow; the timer stopping on destroy; disconnecting; the
 * permission prompt; the traffic text; rating; and the premium and settings buttons. state() reads
 * the current VPNState back, and connected() returns a screen that has already connected with
 * permission granted in advance.
 */
package com.fast.vpn.scences.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.anchorfree.sdk.i7;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.fast.vpn.AppTest;
import com.fast.vpn.scences.premium.PremiumActivity;
import com.fast.vpn.scences.setting.SettingActivity;
import com.fast.vpn.utils.TrafficFormatter;
import com.nvt.fast.vpn.R;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import lib.storage.prefs.core.Prefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Passes a callback to i7.h and then runs half a second of the main looper. It returns
     * whatever onSuccess stored, or null if no answer came in that time.
     */
    private static VPNState state() {
        VPNState[] state = new VPNState[1];
        i7.h(new lib.vpn.sdk.callbacks.Callback<VPNState>() {
            public void onSuccess(VPNState result) {
                state[0] = result;
            }

            public void onFailure(lib.vpn.sdk.exceptions.SdkError error) {
            }
        });
        idle();
        return state[0];
    }

    // The lookup's answer reaches the view from OkHttp's thread through the main looper
    private static String awaitIp(MainActivity main) throws InterruptedException {
        // Polls at most 100 times with a 50 ms sleep, about five seconds in all. Each round runs
        // the main looper so the posted callback can set the text. It returns the view's text
        // after that, which may still be empty.
        for (int i = 0; i < 100 && text(main, R.id.txtIpAddress).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text(main, R.id.txtIpAddress);
    }

    private static MainActivity connected() {
        // A null prepare result means permission is already held, so
        // MainActivity.checkVpnPermission reports true and the click connects without a prompt.
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = startMain();
        main.findViewById(R.id.btnConnect).performClick();
        // Two idle() calls give the connect a full second of main looper time before callers read
        // the state.
        idle();
        idle();
        return main;
    }

    @Test
    public void publicIpIsTheLookupServiceAnswer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream("src/test/resources/ipify.p12"), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            // The handler sends an ip only when the query is exactly format=json; any other query
            // gets {} with no ip. The assertion therefore also checks that the request carries
            // that query.
            byte[] body = ("format=json".equals(exchange.getRequestURI().getQuery()) ? "{\"ip\":\"198.51.100.23\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertEquals("198.51.100.23", awaitIp(startMain()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void publicIpFallsBackWhenLookupFails() throws Exception {
        // No server is started here, so the lookup fails and the view must show the fixed fallback
        // text.
        assertEquals("00.000.000.00", awaitIp(startMain()));
    }

    @Test
    public void connectShowsStateAndCountsSeconds() {
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = startMain();
        main.findViewById(R.id.btnConnect).performClick();
        List<String> times = new ArrayList<>();
        // Samples the title every 100 ms for 3.5 seconds. It keeps each distinct h:mm:ss reading,
        // in the order it first appeared, and ignores non-time titles such as the connecting text.
        for (int i = 0; i < 35; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String title = text(main, R.id.txtTitleVPN);
            if (title.matches("\\d:\\d\\d:\\d\\d") && !times.contains(title)) {
                times.add(title);
            }
        }
        // The first three readings must be consecutive seconds starting at zero, so the counter
        // starts at 0:00:00 and steps by one each second.
        assertEquals("[0:00:00, 0:00:01, 0:00:02]", times.subList(0, 3).toString());
        assertEquals(VPNState.CONNECTED, state());
        assertEquals(main.getString(R.string.off), text(main, R.id.btnConnect));
        assertEquals(R.drawable.bg_button_stop, shadowOf(main.findViewById(R.id.btnConnect).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtDown).getVisibility());
        // The latest dialog here is the rating offer that appears after a connect (see
        // ratingIsOfferedUntilRated).
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closedScreenStopsItsTimer() {
        // Built directly, without going through the splash, so only the screen's own scheduled
        // work is on the looper.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        main.pause().stop().destroy();
        idle();
        // Duration.ZERO as the next scheduled time means nothing is left queued on the main
        // looper, so destroying the screen must cancel its repeating timer.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void disconnectReturnsToIdle() {
        MainActivity main = connected();
        // A second click while connected disconnects, because onVpnAllowed picks the direction
        // from AppConfig.isConnected.
        main.findViewById(R.id.btnConnect).performClick();
        idle();
        idle();
        assertEquals(VPNState.IDLE, state());
        assertEquals(main.getString(R.string.start), text(main, R.id.btnConnect));
        assertEquals(main.getString(R.string.optimal_location), text(main, R.id.txtTitleVPN));
        assertEquals(View.GONE, main.findViewById(R.id.txtDown).getVisibility());
    }

    @Test
    public void permissionIsAskedAndOnlyGrantedConnects() {
        MainActivity main = startMain();
        main.findViewById(R.id.btnConnect).performClick();
        // With the default prepare result, Android returns an intent, so the click launches the
        // permission prompt for a result.
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        // Only RESULT_OK leads MainActivity.onActivityResult to call onVpnAllowed, so a cancelled
        // prompt must leave the state IDLE.
        shadowOf(main).receiveResult(ask, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(VPNState.IDLE, state());

        main.findViewById(R.id.btnConnect).performClick();
        ask = shadowOf(main).getNextStartedActivityForResult().intent;
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        idle();
        assertEquals(VPNState.CONNECTED, state());
    }

    @Test
    public void trafficShowsSessionCounts() {
        MainActivity main = connected();
        // These counts must show as 2.0 KiB down and 1.5 MiB up in binary units: 2048 / 1024 =
        // 2.0, and 1536 * 1024 = 1572864, which divided by 1024 twice is 1.5.
        i7.countTraffic(2048, 1536 * 1024);
        // Ten seconds of looper time let the screen's periodic refresh pick up the new counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("2.0 KiB", text(main, R.id.txtDown));
        assertEquals("1.5 MiB", text(main, R.id.txtUp));
        // SI edge cases: 999 is below the 1000 unit and stays in bytes, while 1000 gives exponent
        // 1, prefix "k" and 1000 / 1000 = 1.0.
        assertEquals("999 B", TrafficFormatter.formatBytes(999, true));
        assertEquals("1.0 kB", TrafficFormatter.formatBytes(1000, true));
        // Integer division drops the remainder, so 3 MiB plus 5 bytes shows as 3.
        assertEquals("3", TrafficFormatter.formatMegabytes(3 * 1024 * 1024 + 5));
    }

    @Test
    public void ratingIsOfferedUntilRated() {
        MainActivity main = connected();
        Dialog rating = ShadowDialog.getLatestDialog();
        // Submitting stores the "rating" flag, closes the dialog and opens the store page in one
        // click.
        rating.findViewById(R.id.btnRating).performClick();
        assertTrue(Prefs.getBoolean("rating", false));
        assertFalse(rating.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.nvt.fast.vpn", store.getDataString());
        // This click disconnects, and the rated dialog must stay closed afterwards.
        main.findViewById(R.id.btnConnect).performClick();
        idle();
        assertFalse(rating.isShowing());
    }

    @Test
    public void buttonsOpenPremiumAndSettingsAndBannerHides() {
        MainActivity main = startMain();
        // On this start the banner container must stay GONE.
        assertEquals(View.GONE, main.findViewById(R.id.bannerContainer).getVisibility());
        main.findViewById(R.id.btnPremium).performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

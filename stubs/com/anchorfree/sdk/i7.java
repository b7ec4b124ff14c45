// Stand-in for the VPN SDK's client, its partner backend and the device's tunnel, which are not here.
// It keeps their state in memory and answers every callback later on the main looper.
package com.anchorfree.sdk;

import android.os.Handler;
import android.os.Looper;

import com.anchorfree.partner.api.f.d_2;
import com.anchorfree.partner.api.i.a;
import com.anchorfree.partner.api.i.f_2;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import java.util.ArrayList;
import java.util.List;

import d.a.i.n.b_2;
import d.a.i.q.o;
import lib.vpn.sdk.callbacks.Callback;
import lib.vpn.sdk.exceptions.SdkError;

public final class i7 {
    private static final long answerDelayMs = 100;
    private static final i7 instance = new i7();
    private static final Backend backend = new Backend();
    private static final List<d_2> countries = new ArrayList<>();
    private static String host;
    private static boolean unreachable;
    private static boolean loggedIn;
    private static VPNState state = VPNState.IDLE;
    private static String country = "";
    private static long received;
    private static long sent;

    public static i7 c() {
        return instance;
    }

    public static void init(String backendHost, String carrierId) {
        host = backendHost;
    }

    public static void h(Callback<VPNState> cb) {
        VPNState current = state;
        later(() -> cb.onSuccess(current));
    }

    public Backend b() {
        return backend;
    }

    // Connects to the country's server; an empty code is the optimal location.
    public void connect(String countryCode, Callback<Void> cb) {
        if (!loggedIn) {
            later(() -> cb.onFailure(new SdkError("Not logged in")));
            return;
        }
        state = VPNState.CONNECTING_VPN;
        later(() -> {
            state = VPNState.CONNECTED;
            country = countryCode;
            received = 0;
            sent = 0;
            cb.onSuccess(null);
        });
    }

    public void disconnect(Callback<Void> cb) {
        state = VPNState.IDLE;
        country = "";
        later(() -> cb.onSuccess(null));
    }

    public String country() {
        return country;
    }

    public long received() {
        return received;
    }

    public long sent() {
        return sent;
    }

    // A test's or a run's own call: traffic through the tunnel while connected.
    public static void countTraffic(long in, long out) {
        if (state == VPNState.CONNECTED) {
            received += in;
            sent += out;
        }
    }

    // A test's or a run's own call: the countries that the backend holds.
    public static void setCountries(List<d_2> list) {
        countries.clear();
        countries.addAll(list);
    }

    // A test's own call: the backend does not answer.
    public static void setUnreachable(boolean value) {
        unreachable = value;
    }

    // A test's own call: a fresh process.
    public static void reset() {
        host = null;
        unreachable = false;
        loggedIn = false;
        state = VPNState.IDLE;
        country = "";
        received = 0;
        sent = 0;
        countries.clear();
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, answerDelayMs);
    }

    public static final class Backend {
        // Logs in with the auth method.
        public void e(com.anchorfree.partner.api.d.a method, b_2<f_2> cb) {
            later(() -> {
                if (host == null || unreachable) {
                    cb.a(new o(host == null ? "SDK not initialised" : "Backend unreachable: " + host));
                } else {
                    loggedIn = true;
                    cb.b(new f_2());
                }
            });
        }

        // Whether logged in.
        public void b(Callback<Boolean> cb) {
            later(() -> cb.onSuccess(loggedIn));
        }

        // The countries with servers.
        public void c(b_2<a> cb) {
            later(() -> {
                if (!loggedIn || unreachable) {
                    cb.a(new o(loggedIn ? "Backend unreachable: " + host : "Not logged in"));
                } else {
                    cb.b(new a(new ArrayList<>(countries)));
                }
            });
        }
    }
}

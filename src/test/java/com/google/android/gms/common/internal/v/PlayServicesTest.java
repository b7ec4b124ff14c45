/*
 * Robolectric tests of two pieces. The sign-in store must be one instance per application and must
 * read the default account from shared preferences, giving null when none is stored or its text is
 * not JSON. Telemetry logging must fail its task when no service binds, and succeed once a fake
 * binder receives the data.
 */
package com.google.android.gms.common.internal.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signInStoreReadsStoredAccountOrNull() {
        Storage store = Storage.getInstance(app);
        assertSame(store, Storage.getInstance(app));
        assertNull(store.getSavedDefaultGoogleSignInAccount());
        SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.signin", 0);
        // The default key holds the id 42, so the account text is looked up under
        // googleSignInAccount:42; non-JSON text there must give null.
        prefs.edit().putString("defaultGoogleSignInAccount", "42").putString("googleSignInAccount:42", "not json").commit();
        assertNull(store.getSavedDefaultGoogleSignInAccount());
        prefs.edit().putString("googleSignInAccount:42", "{\"id\":\"42\",\"email\":\"user@mail.example\"}").commit();
        assertEquals("user@mail.example", store.getSavedDefaultGoogleSignInAccount().getEmail());
    }

    @Test
    public void telemetryReachesServiceOrFails() {
        // No binder is registered for the bind intent yet, so this task must fail.
        Task<Void> unbound = new d_2(app, new TelemetryLoggingOptions("test")).log(new TelemetryData(7));
        // Runs work queued on the main looper, such as bind callbacks, before the task is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unbound.isSuccessful());

        List<String> received = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Reading fails unless the parcel starts with this interface token.
                data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
                // Records code:int:int; in the expected 1:1:7, the 7 is the api id given to
                // TelemetryData.
                received.add(code + ":" + data.readInt() + ":" + data.readInt());
                return true;
            }
        };
        Intent bind = new Intent("com.google.android.gms.common.telemetry.service.START").setPackage("com.google.android.gms");
        // Robolectric gives this binder to a bindService call whose intent matches: the start
        // action in the Play services package.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.google.android.gms", "TelemetryService"), service);
        Task<Void> sent = new d_2(app, new TelemetryLoggingOptions("test")).log(new TelemetryData(7));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.isSuccessful());
        assertEquals("[1:1:7]", received.toString());
    }
}

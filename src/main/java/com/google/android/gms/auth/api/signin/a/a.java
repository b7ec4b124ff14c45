package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.n;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

/**
 * Process-wide store of the signed-in account in shared preferences, with one instance per
 * process.
 */
public class a {
    @RecentlyNonNull
    public static a a(@RecentlyNonNull Context context) {
        n.h(context);
        // The static lock guards creation of the single instance so concurrent first calls build
        // only one.
        Lock lock = c;
        lock.lock();
        try {
            if (d == null) {
                // Keeps the application context so the singleton does not hold onto an activity.
                d = new a(context.getApplicationContext());
            }
            a instance = d;
            lock.unlock();
            return instance;
        } catch (Throwable th) {
            // Releases the lock before rethrowing on failure; the success path unlocks before
            // returning.
            c.unlock();
            throw th;
        }
    }

    @GuardedBy("mLk")
    private final SharedPreferences b;
    private static final Lock c = new ReentrantLock();
    @GuardedBy("sLk")
    private static a d;

    private final Lock a = new ReentrantLock();

    a(Context context) {
        this.b = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Builds a namespaced key, for example "googleSignInAccount" and "42" give
     * "googleSignInAccount:42".
     */
    private static final String d(String str, String str2) {
        return new StringBuilder((str.length() + 1) + String.valueOf(str2).length())
                .append(str)
                .append(":")
                .append(str2)
                .toString();
    }

    @RecentlyNullable
    protected final String c(@RecentlyNonNull String str) {
        // Preference reads go through the per-instance lock.
        this.a.lock();
        try {
            String string = this.b.getString(str, null);
            return string;
        } finally {
            this.a.unlock();
        }
    }

    @RecentlyNullable
    public GoogleSignInAccount b() {
        GoogleSignInAccount googleSignInAccount = null;
        String string = c("defaultGoogleSignInAccount");
        // The default entry holds only a key suffix; the account JSON is stored under the prefixed
        // key.
        if (!TextUtils.isEmpty(string)) {
            string = c(d("googleSignInAccount", string));
            if (string != null) {
                try {
                    // Unparseable JSON is ignored and null is returned, the same as when no
                    // account is stored.
                    googleSignInAccount = GoogleSignInAccount.o(string);
                } catch (JSONException e) {
                }
            }
        }
        return googleSignInAccount;
    }
}

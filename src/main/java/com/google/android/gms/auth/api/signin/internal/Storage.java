/*
 * Process-wide singleton that reads a saved sign-in account from a private SharedPreferences file.
 * getInstance creates the single instance lazily under a static lock, and every read goes through
 * an instance lock. The default account lookup takes two steps: the "defaultGoogleSignInAccount"
 * entry holds an id, and buildKey joins that id with the "googleSignInAccount" prefix to find the
 * stored account JSON.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class Storage {
    @RecentlyNonNull
    public static Storage getInstance(@RecentlyNonNull Context context) {
        Preconditions.checkNotNull(context);
        Lock lock = sLk;
        lock.lock();
        try {
            if (sStore == null) {
                // The application context is used so the static instance does not hold on to a
                // caller's Activity.
                sStore = new Storage(context.getApplicationContext());
            }
            Storage instance = sStore;
            // The lock is released before returning on success, and the catch releases it before
            // rethrowing, so neither path leaves it held.
            lock.unlock();
            return instance;
        } catch (Throwable th) {
            sLk.unlock();
            throw th;
        }
    }

    @GuardedBy("mLk")
    private final SharedPreferences mPrefs;
    private static final Lock sLk = new ReentrantLock();
    @GuardedBy("sLk")
    private static Storage sStore;

    private final Lock mLk = new ReentrantLock();

    Storage(Context context) {
        this.mPrefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    private static final String buildKey(String str, String str2) {
        // The capacity is the first length plus one for the colon plus the second length; for
        // example "googleSignInAccount" and "abc" give 19 + 1 + 3 = 23 and
        // "googleSignInAccount:abc".
        return new StringBuilder((str.length() + 1) + String.valueOf(str2).length())
                .append(str)
                .append(":")
                .append(str2)
                .toString();
    }

    @RecentlyNullable
    protected final String getFromStore(@RecentlyNonNull String str) {
        this.mLk.lock();
        try {
            // A missing key yields null.
            return this.mPrefs.getString(str, null);
        } finally {
            this.mLk.unlock();
        }
    }

    @RecentlyNullable
    public GoogleSignInAccount getSavedDefaultGoogleSignInAccount() {
        GoogleSignInAccount googleSignInAccount = null;
        String string = getFromStore("defaultGoogleSignInAccount");
        // A missing or empty default id returns null without a second lookup.
        if (!TextUtils.isEmpty(string)) {
            string = getFromStore(buildKey("googleSignInAccount", string));
            if (string != null) {
                try {
                    // A stored value that fails to parse as JSON leaves the result null.
                    googleSignInAccount = GoogleSignInAccount.zaa(string);
                } catch (JSONException e) {
                }
            }
        }
        return googleSignInAccount;
    }
}

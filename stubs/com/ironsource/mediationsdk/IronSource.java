// Stand-in for the ad SDK. There is no ad network here: every banner or interstitial load reports
// failure to its listener, later on the main looper, unless a test's own call made an ad available.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * State is static and shared; setAdAvailable also clears the listener, so call it before
 * setInterstitialListener.
 */
public final class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL }

    private static boolean adAvailable;
    private static boolean interstitialReady;
    private static InterstitialListener interstitialListener;
    private static long loadDelayMillis;

    // A test's own call.
    public static void setAdAvailable(boolean available) {
        adAvailable = available;
        interstitialReady = false;
        interstitialListener = null;
        loadDelayMillis = 0;
    }

    // A test's own call: interstitial loads answer this many milliseconds later.
    public static void setLoadDelay(long millis) {
        loadDelayMillis = millis;
    }

    /**
     * Empty here; the SDK initializes the listed ad units for the app key.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... units) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        later(() -> {
            if (banner.getBannerListener() == null) {
                return;
            }
            if (adAvailable) {
                banner.getBannerListener().onBannerAdLoaded();
            } else {
                banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError(509, "No ads to show"));
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.setBannerListener(null);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            interstitialReady = adAvailable;
            if (interstitialListener == null) {
                return;
            }
            if (adAvailable) {
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show"));
            }
        }, loadDelayMillis);
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Fires opened, succeeded and closed at once, while the SDK shows a full-screen ad and reports
     * closed on dismissal.
     */
    public static void showInterstitial() {
        boolean ready = interstitialReady;
        interstitialReady = false;
        later(() -> {
            if (!ready) {
                interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ad loaded"));
                return;
            }
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        });
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

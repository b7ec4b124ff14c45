// Stand-in for Play billing, whose store service is not here. It answers later on the main looper:
// connecting succeeds; SKU details come from a catalogue that is empty until a test's or a run's own
// call fills it; a billing flow answers unpaid unless a test's own call said the next flow is paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
    }

    public interface AcknowledgePurchaseResponseListener {
        void onAcknowledgePurchaseResponse(BillingResult billingResult);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here. In Play billing, build() throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static final Map<String, String> catalogue = new LinkedHashMap<>();
    private static final Map<String, Purchase> purchases = new LinkedHashMap<>();
    private static boolean nextFlowPaid;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    // A test's or a run's own call: a SKU the store sells, at its price.
    public static void addSku(String sku, String price) {
        catalogue.put(sku, price);
    }

    // A test's own call: the next billing flow is paid.
    public static void payNextFlow() {
        nextFlowPaid = true;
    }

    // A test's own call: a fresh store.
    public static void reset() {
        catalogue.clear();
        purchases.clear();
        nextFlowPaid = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        later(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(0));
        });
    }

    /**
     * Answers even before startConnection finishes. Play billing answers SERVICE_DISCONNECTED
     * instead.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (catalogue.containsKey(sku)) {
                details.add(new SkuDetails(sku, catalogue.get(sku)));
            }
        }
        later(() -> responseListener.onSkuDetailsResponse(new BillingResult(0), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean paid = nextFlowPaid;
        nextFlowPaid = false;
        later(() -> {
            if (paid) {
                Purchase purchase = new Purchase(params.skuDetails.getSku() + "-token-" + (purchases.size() + 1));
                purchases.put(purchase.getPurchaseToken(), purchase);
                listener.onPurchasesUpdated(new BillingResult(0), Collections.singletonList(purchase));
            } else {
                // 1: the user cancelled, as nobody can pay here
                listener.onPurchasesUpdated(new BillingResult(1), null);
            }
        });
        return new BillingResult(0);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = purchases.get(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        // 8: the item is not owned
        later(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(purchase != null ? 0 : 8)));
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

/*
 * Shows three subscription plans from Google Play Billing, displays their store prices and starts
 * a purchase when one is tapped. onCreate builds the BillingClient and connects, and only after an
 * OK setup does querySkuDetails run on the UI thread, issuing one details query per plan and
 * wiring each plan layout's click handler. A click records selectedPlan and queries that plan's
 * details again, launching the billing flow for the matching SKU. Play reports results to
 * onPurchasesUpdated, which sets SplashActivity.splashEnabled when a purchase is in the PURCHASED
 * state and acknowledges completed, unacknowledged purchases. Every handler finds its views
 * through findViewCached, which keeps them in viewCache.
 */
package com.fast.vpn.scences.premium;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.fast.vpn.ViewIds;
import com.fast.vpn.scences.splash.SplashActivity;
import com.nvt.fast.vpn.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class PremiumActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Maps a view id to the View found for it; filled lazily by findViewCached and kept for the
     * activity's life, so each found id costs only one findViewById.
     */
    public Map<Integer, View> viewCache;
    /**
     * Built in setupBillingClient during onCreate; the other billing methods use it without a null
     * check, so none of them may run before onCreate.
     */
    private BillingClient billingClient;
    /**
     * Product ids sent to Play as SUBS SKUs; onPurchaseDetailsLoaded matches returned details
     * against these exact strings.
     */
    private final String weeklySku = "weekly";
    private final String monthlySku = "monthly";
    private final String yearlySku = "yearly";
    // 1 = weekly, 2 = monthly, 3 = yearly
    private int selectedPlan;

    public PremiumActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Runs only after billing setup succeeds. Each plan gets its own single-SKU query, and the
     * three callbacks arrive independently and in no set order, each filling one price label. The
     * click listeners are bound here rather than in onCreate, so the plan layouts do nothing until
     * the connection is up; each listener captures its own params object for the later purchase
     * query.
     */
    private final void querySkuDetails() {
        SkuDetailsParams.Builder weeklyBuilder = SkuDetailsParams.newBuilder();
        weeklyBuilder.setSkusList(CollectionsKt.listOf(this.weeklySku));
        weeklyBuilder.setType(BillingClient.SkuType.SUBS);
        SkuDetailsParams weeklyParams = weeklyBuilder.build();
        SkuDetailsParams.Builder monthlyBuilder = SkuDetailsParams.newBuilder();
        monthlyBuilder.setSkusList(CollectionsKt.listOf(this.monthlySku));
        monthlyBuilder.setType(BillingClient.SkuType.SUBS);
        SkuDetailsParams monthlyParams = monthlyBuilder.build();
        SkuDetailsParams.Builder yearlyBuilder = SkuDetailsParams.newBuilder();
        yearlyBuilder.setSkusList(CollectionsKt.listOf(this.yearlySku));
        yearlyBuilder.setType(BillingClient.SkuType.SUBS);
        SkuDetailsParams yearlyParams = yearlyBuilder.build();
        this.billingClient.querySkuDetailsAsync(weeklyParams, (billingResult, skuDetailsList) -> {
            PremiumActivity.onWeeklyDetailsLoaded(PremiumActivity.this, billingResult, skuDetailsList);
        });
        findViewCached(ViewIds.layoutWeekly).setOnClickListener((View v) -> {
            PremiumActivity.onWeeklyClick(PremiumActivity.this, weeklyParams, v);
        });
        this.billingClient.querySkuDetailsAsync(monthlyParams, (billingResult, skuDetailsList) -> {
            PremiumActivity.onMonthlyDetailsLoaded(PremiumActivity.this, billingResult, skuDetailsList);
        });
        findViewCached(ViewIds.layoutMonthly).setOnClickListener((View v) -> {
            PremiumActivity.onMonthlyClick(PremiumActivity.this, monthlyParams, v);
        });
        this.billingClient.querySkuDetailsAsync(yearlyParams, (billingResult, skuDetailsList) -> {
            PremiumActivity.onYearlyDetailsLoaded(PremiumActivity.this, billingResult, skuDetailsList);
        });
        findViewCached(ViewIds.layoutYearly).setOnClickListener((View v) -> {
            PremiumActivity.onYearlyClick(PremiumActivity.this, yearlyParams, v);
        });
    }

    /**
     * Marks the yearly plan (3) as chosen, then starts the purchase path through purchaseSku.
     */
    private static final void onYearlyClick(PremiumActivity activity, SkuDetailsParams yearlyParams, View view) {
        activity.selectedPlan = 3;
        activity.purchaseSku(activity.yearlySku, yearlyParams);
    }

    /**
     * Response code 0 is BillingResponseCode.OK; a failed query, a null list or an empty list
     * leaves the price label unchanged. The update is posted through runOnUiThread so it runs on
     * the UI thread whichever thread delivers the callback.
     */
    private static final void onWeeklyDetailsLoaded(PremiumActivity activity, BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
            activity.runOnUiThread(() -> {
                PremiumActivity.showWeeklyPrice(skuDetailsList, activity);
            });
        }
    }

    private static final void showWeeklyPrice(List skuDetailsList, PremiumActivity activity) {
        // Only the first entry is read, since the query asked for one SKU; the text is the store's
        // formatted price plus the period, e.g. a price of "$1.99" gives "$1.99 / " followed by
        // the one_week string.
        SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
        ((TextView) activity.findViewCached(ViewIds.tvWeeklyPrice)).setText(skuDetails.getPrice() + " / " + activity.getString(R.string.one_week));
    }

    /**
     * Marks the weekly plan (1) as chosen, then starts the purchase path through purchaseSku.
     */
    private static final void onWeeklyClick(PremiumActivity activity, SkuDetailsParams weeklyParams, View view) {
        activity.selectedPlan = 1;
        activity.purchaseSku(activity.weeklySku, weeklyParams);
    }

    /**
     * Same gating as the weekly callback, but feeds the monthly price label.
     */
    private static final void onMonthlyDetailsLoaded(PremiumActivity activity, BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
            activity.runOnUiThread(() -> {
                PremiumActivity.showMonthlyPrice(skuDetailsList, activity);
            });
        }
    }

    private static final void showMonthlyPrice(List skuDetailsList, PremiumActivity activity) {
        SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
        ((TextView) activity.findViewCached(ViewIds.tvMonthlyPrice)).setText(skuDetails.getPrice() + " / " + activity.getString(R.string.one_month));
    }

    /**
     * Marks the monthly plan (2) as chosen, then starts the purchase path through purchaseSku.
     */
    private static final void onMonthlyClick(PremiumActivity activity, SkuDetailsParams monthlyParams, View view) {
        activity.selectedPlan = 2;
        activity.purchaseSku(activity.monthlySku, monthlyParams);
    }

    /**
     * Same gating as the weekly callback, but feeds the yearly price label.
     */
    private static final void onYearlyDetailsLoaded(PremiumActivity activity, BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
            activity.runOnUiThread(() -> {
                PremiumActivity.showYearlyPrice(skuDetailsList, activity);
            });
        }
    }

    private static final void showYearlyPrice(List skuDetailsList, PremiumActivity activity) {
        SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
        ((TextView) activity.findViewCached(ViewIds.tvYearlyPrice)).setText(skuDetails.getPrice() + " / " + activity.getString(R.string.one_year));
    }

    /**
     * Opens the Play purchase sheet over this activity for the given SKU; the outcome arrives
     * later through onPurchasesUpdated, not from this call.
     */
    private final void launchBillingFlow(SkuDetails skuDetails) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        BillingFlowParams flowParams = builder.build();
        this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();
    }

    private final void setupBackButton() {
        findViewCached(ViewIds.btnBack).setOnClickListener((View v) -> {
            PremiumActivity.onBackClick(PremiumActivity.this, v);
        });
    }

    private static final void onBackClick(PremiumActivity activity, View view) {
        activity.finish();
    }

    /**
     * Called only after an update reported OK, and the list must be non-null. A purchase is
     * acknowledged only when it is in state 1 (PURCHASED) and not yet acknowledged, so pending or
     * already acknowledged purchases are passed over. Each acknowledgement completes
     * asynchronously in onPurchaseAcknowledged.
     */
    private final void handlePurchases(List<? extends Purchase> list) {
        Objects.requireNonNull(list);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // Acknowledge completed purchases that are not acknowledged yet
            if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();
                this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, (BillingResult billingResult) -> {
                    PremiumActivity.onPurchaseAcknowledged(PremiumActivity.this, billingResult);
                });
            }
        }
    }

    /**
     * On OK, passes the application context and the subscribed string to g.a.a.e_2.c and calls
     * show() on the result; a non-OK acknowledgement shows nothing.
     */
    private static final void onPurchaseAcknowledged(PremiumActivity activity, BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            g.a.a.e_2.c(activity.getApplicationContext(), activity.getString(R.string.subscribed)).show();
        }
    }

    /**
     * This activity is the listener, so purchase results land in onPurchasesUpdated. The Billing
     * library requires enablePendingPurchases before build(); connectBilling then starts the
     * asynchronous connection.
     */
    private final void setupBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this);
        builder.enablePendingPurchases();
        this.billingClient = builder.build();
        connectBilling();
    }

    /**
     * Does nothing when the client is not connected, so a tap before setup or during a reconnect
     * has no effect. Otherwise the plan's details are fetched again and handed to
     * onPurchaseDetailsLoaded with the requested SKU.
     */
    private final void purchaseSku(String sku, SkuDetailsParams skuDetailsParams) {
        if (this.billingClient.isReady()) {
            this.billingClient.querySkuDetailsAsync(skuDetailsParams, (billingResult, skuDetailsList) -> {
                PremiumActivity.onPurchaseDetailsLoaded(sku, this, billingResult, skuDetailsList);
            });
        }
    }

    /**
     * Walks the returned details and launches the flow for the first entry whose SKU equals the
     * requested id, then stops; if none match or the query was not OK, no purchase sheet opens.
     * For example, tapping the monthly layout searches for "monthly".
     */
    private static final void onPurchaseDetailsLoaded(String sku, PremiumActivity activity, BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0) {
            Objects.requireNonNull(skuDetailsList);
            Iterator it = skuDetailsList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return;
                }
                SkuDetails skuDetail = (SkuDetails) it.next();
                if (Objects.equals(skuDetail.getSku(), sku)) {
                    activity.launchBillingFlow(skuDetail);
                    return;
                }
            }
        }
    }

    /**
     * The connection is asynchronous, and onBillingSetupFinished gates querySkuDetails, so prices
     * and plan click handlers appear only after an OK setup; a non-OK setup result triggers
     * nothing further here.
     */
    private final void connectBilling() {
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    runOnUiThread(() -> {
                        refreshSkus(PremiumActivity.this);
                    });
                }
            }

            private void refreshSkus(PremiumActivity activity) {
                activity.querySkuDetails();
            }

            // Retry the connection whenever the billing service drops
            @Override
            public void onBillingServiceDisconnected() {
                connectBilling();
            }
        });
    }

    /**
     * Looks an id up with findViewById on a cache miss and stores only non-null results, so an id
     * that is not in the layout returns null and is looked up again on the next call.
     */
    public View findViewCached(int view) {
        View cachedView = this.viewCache.get(view);

        if (cachedView == null && (cachedView = this.findViewById(view)) != null) {
            this.viewCache.put(view, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only OK results are handled, so cancelled or failed updates change nothing. The loop
        // stops at the first PURCHASED entry because one is enough to set the flag; pending
        // purchases leave it unset.
        if (billingResult.getResponseCode() == 0) {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        SplashActivity.splashEnabled = true;
                        break;
                    }
                }
            }
            this.handlePurchases(purchases);
        }
    }

    @Override
    @SuppressLint({"ResourceType"})
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_premium);
      // Let the layout extend behind the system bars
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      // Billing setup starts before the back button is wired; the plan layouts get their listeners
      // later, from querySkuDetails.
      this.setupBillingClient();
      this.setupBackButton();
   }
}

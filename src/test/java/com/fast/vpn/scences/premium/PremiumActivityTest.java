/*
 * Opens PremiumActivity the way the main screen does and checks three things. The BillingClient
 * catalogue fills the weekly, monthly and yearly price rows. A paid purchase sets
 * SplashActivity.splashEnabled back to true and shows the subscribed toast, while an unpaid flow
 * leaves the flag false and shows no such toast. With an empty catalogue the rows keep the
 * layout's placeholder and the back button closes the screen.
 */
package com.fast.vpn.scences.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.fast.vpn.AppTest;
import com.fast.vpn.scences.main.MainActivity;
import com.fast.vpn.scences.splash.SplashActivity;
import com.nvt.fast.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest extends AppTest {

    // The premium screen as the main screen opens it
    private static PremiumActivity openPremium() {
        MainActivity main = startMain();
        main.findViewById(R.id.btnPremium).performClick();
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Runs the main looper so the catalogue answer can fill the rows before the tests read
        // them.
        idle();
        return premium;
    }

    private static String text(PremiumActivity premium, int id) {
        return ((TextView) premium.findViewById(id)).getText().toString();
    }

    @Test
    public void pricesShowAndPaidPurchaseSubscribes() {
        // Starting from false lets the later assertion prove that the purchase itself set the flag
        // to true.
        SplashActivity.splashEnabled = false;
        // Each row shows the SKU's price followed by its period, e.g. "$1.99" becomes "$1.99 / 1
        // week".
        BillingClient.addSku("weekly", "$1.99");
        BillingClient.addSku("monthly", "$4.99");
        BillingClient.addSku("yearly", "$29.99");
        PremiumActivity premium = openPremium();
        assertEquals("$1.99 / 1 week", text(premium, R.id.tvWeeklyPrice));
        assertEquals("$4.99 / 1 month", text(premium, R.id.tvMonthlyPrice));
        assertEquals("$29.99 / 1 year", text(premium, R.id.tvYearlyPrice));

        // Arms the next purchase flow to end paid; unpaidFlowChangesNothing skips this call, and
        // its flow ends unpaid.
        BillingClient.payNextFlow();
        premium.findViewById(R.id.layoutMonthly).performClick();
        idle();
        assertTrue(SplashActivity.splashEnabled);
        assertEquals(premium.getString(R.string.subscribed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidFlowChangesNothing() {
        SplashActivity.splashEnabled = false;
        BillingClient.addSku("yearly", "$29.99");
        PremiumActivity premium = openPremium();
        // Only yearly is in the catalogue here, and clicking it without payNextFlow must not
        // subscribe.
        premium.findViewById(R.id.layoutYearly).performClick();
        idle();
        assertFalse(SplashActivity.splashEnabled);
        assertNotEquals(premium.getString(R.string.subscribed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCatalogueKeepsLayoutPricesAndBackCloses() {
        PremiumActivity premium = openPremium();
        // With no SKUs added, the weekly row keeps the dash that the layout starts with.
        assertEquals("—", text(premium, R.id.tvWeeklyPrice));
        premium.findViewById(R.id.btnBack).performClick();
        assertTrue(premium.isFinishing());
    }
}

/*
 * Opens SettingActivity from the main screen and clicks each entry in turn. Share starts a chooser
 * around an ACTION_SEND intent, the store entry opens the store page, and privacy shows a WebView
 * dialog that follows links inside itself. Rating opens the store and closes its dialog, premium
 * opens PremiumActivity, and close finishes the screen. A second test checks the toast that
 * appears when no activity can take the share.
 */
package com.fast.vpn.scences.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.fast.vpn.AppTest;
import com.fast.vpn.scences.main.MainActivity;
import com.fast.vpn.scences.premium.PremiumActivity;
import com.nvt.fast.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTest {
    private static final String store = "https://play.google.com/store/apps/details?id=com.nvt.fast.vpn";

    // The settings as the main screen opens them
    private static SettingActivity openSettings() {
        MainActivity main = startMain();
        main.findViewById(R.id.btnSetting).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static Intent next(SettingActivity settings) {
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void entriesShareOpenAndClose() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.layoutShare).performClick();
        // The started intent is a chooser whose EXTRA_INTENT holds the ACTION_SEND intent. Its
        // text is the share message, one space, then the store page.
        Intent share = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(settings.getString(R.string.content_share_app) + " " + store, share.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.layoutStore).performClick();
        assertEquals(store, next(settings).getDataString());

        settings.findViewById(R.id.layoutPrivacy).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        WebView web = privacy.findViewById(R.id.webPrivacy);
        assertEquals("https://vpnmaker.example/privacy-policy/", shadowOf(web).getLastLoadedUrl());
        // JavaScript is on, and the client returns true for a link while loading it in the same
        // view, so links open inside the dialog.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://vpnmaker.example/terms/"));
        assertEquals("https://vpnmaker.example/terms/", shadowOf(web).getLastLoadedUrl());
        privacy.findViewById(R.id.btnDismiss).performClick();
        assertFalse(privacy.isShowing());

        settings.findViewById(R.id.layoutRating).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // Submitting opens the store page and closes the dialog in the same click.
        rating.findViewById(R.id.btnRating).performClick();
        assertEquals(store, next(settings).getDataString());
        assertFalse(rating.isShowing());

        settings.findViewById(R.id.layoutPremium).performClick();
        assertEquals(PremiumActivity.class.getName(), next(settings).getComponent().getClassName());

        settings.findViewById(R.id.btnClosePage).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void shareWithoutTakerShowsError() {
        SettingActivity settings = openSettings();
        // With checkActivities(true), starting an activity that nothing resolves throws, so the
        // share takes its error path and shows the "Error.." toast.
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.layoutShare).performClick();
        assertEquals("Error..", ShadowToast.getTextOfLatestToast());
    }
}

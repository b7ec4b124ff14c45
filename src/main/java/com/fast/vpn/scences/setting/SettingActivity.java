/*
 * Settings screen that wires rows of activity_setting to actions: closing the screen, sharing the
 * app, opening its store page, showing a privacy-policy or rating dialog, and opening
 * PremiumActivity. onCreate must call setupDialogs() before setupClickListeners(), because the
 * listeners read both dialog fields and attach handlers to views inside them. Both dialogs are
 * built once per activity and then shown or dismissed as needed. Neither can be cancelled by back
 * or by touching outside, so each has its own dismiss control. Views in the activity layout are
 * looked up through a cache keyed by id.
 */
package com.fast.vpn.scences.setting;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fast.vpn.ViewIds;
import com.fast.vpn.scences.premium.PremiumActivity;
import com.nvt.fast.vpn.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class SettingActivity extends AppCompatActivity {

    private Dialog privacyDialog;
    private Dialog ratingDialog;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so the content can
        // draw under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setupDialogs();
        setupClickListeners();
    }

    // Looks a view up in the activity once and caches it by id
    public View findViewCached(int id) {
        // Only views that are found get cached, so a missing id is looked up again on each call
        // and returns null each time.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    private void setupClickListeners() {

        ratingDialog.findViewById(ViewIds.BTN_RATING_SUBMIT).setOnClickListener((View v) -> {
            // The store address is built from the running package name, so it follows whatever
            // application id the installed app has.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            ratingDialog.dismiss();
        });

        privacyDialog.findViewById(ViewIds.VIEW_PRIVACY_DISMISS).setOnClickListener(v -> privacyDialog.dismiss());

        findViewCached(ViewIds.VIEW_BTN_CLOSE_PAGE).setOnClickListener(v -> finish());

        findViewCached(ViewIds.VIEW_LAYOUT_SHARE).setOnClickListener(v -> {
            // Any exception thrown while building or starting the share chooser is caught here. It
            // is handled by showing the result of g.a.a.e_2.d instead of letting the click handler
            // fail.
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "share app");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.content_share_app) + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                startActivity(Intent.createChooser(share, "choose one"));
            } catch (Exception e) {
                g.a.a.e_2.d(this, "Error..", Toast.LENGTH_SHORT, true).show();
            }
        });

        findViewCached(ViewIds.VIEW_LAYOUT_STORE).setOnClickListener((View v) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()))));

        findViewCached(ViewIds.VIEW_LAYOUT_PRIVACY).setOnClickListener((View v) -> {

            privacyDialog.show();
        });

        findViewCached(ViewIds.VIEW_LAYOUT_RATING).setOnClickListener((View v) -> ratingDialog.show());

        findViewCached(ViewIds.VIEW_LAYOUT_PREMIUM).setOnClickListener((View v) -> startActivity(new Intent(this, PremiumActivity.class)));
    }

    private void setupDialogs() {
        //Privacy
        privacyDialog = new Dialog(this);
        privacyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        privacyDialog.setContentView(R.layout.layout_privacy_policy);
        privacyDialog.setCancelable(false);

        // getWindow() may be null for a dialog, so the full-screen size is set only when a window
        // exists. The policy WebView below starts loading its page during onCreate, before the
        // dialog is ever shown.
        Window privacyWindow = privacyDialog.getWindow();
        if (privacyWindow != null)
            privacyWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ((WebView) privacyDialog.findViewById(ViewIds.VIEW_PRIVACY_WEB)).getSettings().setJavaScriptEnabled(true);
        ((WebView) privacyDialog.findViewById(ViewIds.VIEW_PRIVACY_WEB)).loadUrl("https://vpnmaker.example/privacy-policy/");
        ((WebView) privacyDialog.findViewById(ViewIds.VIEW_PRIVACY_WEB)).setWebViewClient(new PolicyWebViewClient());

        //Rating
        ratingDialog = new Dialog(this);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(R.layout.layout_rating);
        // The window background is made transparent so that only the rating layout's own
        // background shows. requireNonNull throws right away if the window is missing, whereas the
        // privacy dialog above silently skips that case.
        Objects.requireNonNull(ratingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        ratingDialog.setCancelable(false);

        Window ratingDialogWindow = ratingDialog.getWindow();
        // The dialog is full width but only as tall as its content, unlike the privacy dialog,
        // which fills the whole screen.
        if (ratingDialogWindow != null)
            ratingDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}

/*
 * Keeps link taps inside the tapped WebView: it turns on JavaScript, loads the URL itself and
 * returns true so the system does not handle the link.
 */
package com.fast.vpn.scences.setting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PolicyWebViewClient extends WebViewClient {

    PolicyWebViewClient() {}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        view.loadUrl(url);

        return true;
    }
}

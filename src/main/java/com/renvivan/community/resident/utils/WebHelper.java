/*
 * Applies one fixed set of WebView settings. JavaScript, file and content access, DOM storage and
 * databases are enabled, and cached content is used before the network. Password and form-data
 * saving are off, and pages are laid out on a wide viewport. Each getInstance call builds a new
 * helper that configures the given WebView straight away.
 */
package com.renvivan.community.resident.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebHelper {
    private WebView webView;

    private WebHelper(WebView webView) {
        this.webView = webView;
        setWebView();
    }

    public static WebHelper getInstance(WebView webView) {
        return new WebHelper(webView);
    }

    private void setWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(false);
        webView.setWebChromeClient(new WebChromeClient());
    }
}

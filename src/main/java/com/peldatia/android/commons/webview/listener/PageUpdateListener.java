/*
 * Receives a page update with its url and whether it was a reload.
 */
package com.peldatia.android.commons.webview.listener;

import android.webkit.WebView;

public interface PageUpdateListener {
    void onPageUpdated(WebView webView, String url, boolean isReload);
}

/*
 * Receives HTTP authentication requests for a host and realm, with the handler that answers them.
 */
package com.peldatia.android.commons.webview.listener;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

public interface HttpAuthListener {
    // BasicAuth 관련
    void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);
}

/*
 * Pairs a WebSettings object with three flags that default to not allowed, any content type, and
 * enabled.
 */
package com.peldatia.android.commons.webview;

import android.webkit.WebSettings;

public class WebViewSettings {
    public boolean allowed = false;
    public String acceptType = "*/*";
    public boolean enabled = true;

    WebSettings settings = null;

    public WebViewSettings(WebSettings settings) {
        this.settings = settings;
    }
}

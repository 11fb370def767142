/*
 * Builds the WebView, its client and its chrome client as plain new instances for
 * InAppWebViewFragment. The client is created without an activity and gets the provider registered
 * as its URL handler.
 */
package com.peldatia.android.commons.webview.inapp;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.peldatia.android.commons.webview.WebChromeClientCompat;
import com.peldatia.android.commons.webview.WebViewClientCompat;
import com.peldatia.android.commons.webview.WebViewCompat;
import com.peldatia.android.commons.webview.util.WebViewExtension;

/**
 * Factory to create WebView components
 */
public class WebViewFactory {

    public static WebViewCompat createWebViewCompat(Context context){
        return new WebViewCompat(context);
    }

    public static WebViewClientCompat createPluginLoader(WebView webView, WebViewExtension.ActivityProvider provider){
        // The cast to Activity selects that constructor overload for the null argument.
        WebViewClientCompat pluginLoader = new WebViewClientCompat((Activity) null);
        pluginLoader.registerUrlHandler(provider);
        return pluginLoader;
    }

    public static WebChromeClientCompat createWebChromeHandler(Context context){
        return new WebChromeClientCompat(context);
    }
}

/*
 * Routes WebViewClient callbacks to optional listener fields and to a list of URL handler
 * extensions. A URL load that pageListener does not take is offered to each registered handler in
 * order, and the first one that handles it ends the search. Connection errors for the same URL are
 * held back until they repeat, using a counter that a finished page or a reported error resets.
 * clearListeners empties the handlers and listeners so the instance can be reused.
 */
package com.peldatia.android.commons.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldatia.android.commons.webview.listener.HttpAuthListener;
import com.peldatia.android.commons.webview.listener.PageUpdateListener;
import com.peldatia.android.commons.webview.listener.PageLoadingCallback;
import com.peldatia.android.commons.webview.urlplugin.DefaultUriPlugIn;
import com.peldatia.android.commons.webview.util.NetworkType;
import com.peldatia.android.commons.webview.util.WebViewExtension;

import java.util.Locale;
import java.util.Vector;

public class WebViewClientCompat extends WebViewClient {
    // ==== variables ========

    // UrlHandler
    public Vector<WebViewExtension> urlHandlers = new Vector<>();

    public PageLoadingCallback pageListener = null;
    public HttpAuthListener authListener = null;
    public PageUpdateListener historyListener = null;

    /**
     * When true, each finished page calls window.HTMLOUT.processHTML with the document's markup,
     * so a JavaScript interface named HTMLOUT must be registered on the WebView.
     */
    public boolean injectHtml = false;

    /**
     * The Activity argument is not stored.
     */
    public WebViewClientCompat(Activity context) {
    }

    // ==== extensions ====================
    public void registerUrlHandler(WebViewExtension.ActivityProvider av) {
        addUrlHandler(av);
    }
    private void addUrlHandler(WebViewExtension.ActivityProvider av) {
        // Every call appends another DefaultUriPlugIn, so registering twice puts two handlers in
        // the list.
        DefaultUriPlugIn uriPlugIn = new DefaultUriPlugIn(av);
        urlHandlers.add(uriPlugIn);
    }

    // === error ========
    int errorCount = 1;
    /**
     * Together with errorCount, this tracks repeated connection errors for one URL; see
     * onReceivedError.
     */
    String lastFailingUrl = "";

    // ==== url overriding ====================
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The view must be a WebViewCompat, otherwise this cast throws.
        if (url == null) {
            ((WebViewCompat)view).logLoadUrl(null, false);
            return false;
        }
        
        ((WebViewCompat)view).logLoadUrl(url, true);
        // pageListener gets the first say; returning true stops the load before any URL handler
        // sees it.
        if (pageListener != null) if (pageListener.shouldOverrideUrlLoading(view, url)) return true;

        // Returns false when no handler took the URL, letting WebView load it itself.
        return dispatchUrl(view, new StringBuffer(url));
    }

    // ==== page loading dataState ====================
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (pageListener != null) {
            pageListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (pageListener != null) { 
            pageListener.onPageFinished(view, url);
        }
        if (injectHtml){
            view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }
        
        // A finished page clears the repeated-error tracking.
        resetErrorState();
    }
    
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (historyListener != null) {
            historyListener.onPageUpdated(view, url, isReload);
        }
        if (!view.canGoBack()) {
            WebChromeClientCompat.log.d("Back but no histoty");
        }
    }

    // ==== page loading error ====================
    protected void resetErrorState() {
        errorCount = 1;
        lastFailingUrl = "";
    }

    /**
     * 같은 failingUrl 에서 연결 오류(-6)가 반복되기 전까지는 오류를 전달하지 않음
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            // Only ERROR_CONNECT with a live Activity and a network type other than "NONE" is
            // counted. Three connection errors in a row on one URL move errorCount through 1, 0
            // and -1, and only the third is reported. A different URL restarts the count at 1. A
            // context that is not an Activity throws here, is logged, and the error is then
            // reported.
            if (view.getContext() != null && !((Activity) view.getContext()).isFinishing() && !NetworkType.getNetworkType(view.getContext()).equalsIgnoreCase("NONE") && errorCode == WebViewClient.ERROR_CONNECT) {
                if (!TextUtils.isEmpty(failingUrl) && failingUrl.equals(lastFailingUrl)) {
                    errorCount--;
                }
                else {
                    errorCount = 1;
                }
                lastFailingUrl = failingUrl;
                if (errorCount >= 0) {
                    return;
                }
            }
        } catch (Exception e) {
            WebChromeClientCompat.log.logError(e);
        }

        try {
            // Logs the code in both decimal and hex.
            WebChromeClientCompat.log.d(String.format(Locale.US, "[onReceivedError] code = %d / %x, description = %s failingUrl = %s", errorCode, errorCode, description, failingUrl));
            WebChromeClientCompat.log.d("UA = " + view.getSettings().getUserAgentString());
        } catch (Exception e) {
            WebChromeClientCompat.log.logError(e);
        }
        if (pageListener != null) {
            pageListener.onReceivedError(view, errorCode, description, failingUrl);
        }
        // Reporting an error also restarts the count.
        resetErrorState();
    }

    // ==== ssl buissiness errro ====================
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (pageListener != null) {
            // With a listener present, it must call proceed or cancel on the handler; without one,
            // the platform default cancels the load.
            pageListener.onReceivedSslError(view, handler, error);
        }
        else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    // ==== httpAuth ====================
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (authListener != null) {
            authListener.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
        else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    // ==== support custom scheme ====================
    /**
     * 등록된 url handler 에 url 처리를 위임
     */
    boolean dispatchUrl(WebView view, StringBuffer sb) {
        // Handlers are asked in list order; one that claims the URL but returns false from
        // onMessage lets the search continue.
        String url = sb.toString();

        boolean handled = false;
        for (WebViewExtension ext : urlHandlers) {
            if (ext.shouldHandleUrl(url)) {
                handled = ext.onMessage(view, url, null);
                if (handled) {
                    return handled;
                }
            }
        }
        return handled;
    }

    // === intercept request ====================

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (pageListener != null) {
            WebResourceResponse response = pageListener.shouldInterceptRequest(view, url);
            if (response != null) {
                // Rewraps the listener's response with only its MIME type, encoding and data, so
                // any status code or headers it carried are dropped.
                return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    // ==== for fragment reuse ====================
    public void clearListeners() {
        // Clears the handlers and listeners only; injectHtml and the error counters keep their
        // values.
        urlHandlers.removeAllElements();

        pageListener = null;
        authListener = null;
        historyListener = null;
    }

}

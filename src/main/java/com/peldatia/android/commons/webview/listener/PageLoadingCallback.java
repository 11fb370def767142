/*
 * Mirrors the load-related WebViewClient callbacks: page start and finish, errors including SSL
 * errors, url override decisions and request interception. The SSL callback gets the handler that
 * decides whether loading proceeds.
 */
package com.peldatia.android.commons.webview.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * 페이지 load 관련 콜백 리스너
 */
public interface PageLoadingCallback {

    void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);
}

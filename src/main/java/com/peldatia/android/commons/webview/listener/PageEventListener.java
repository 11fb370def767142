/*
 * Receives page title, icon and update events from the web view; the touch icon callback has an
 * empty default, so implementers may leave it out.
 */
package com.peldatia.android.commons.webview.listener;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * 웹페이지 상태가 변했을때 동작 처리를 위한 리스너
 */
public interface PageEventListener {

    void onReceivedIcon(WebView view, Bitmap icon);

    void onReceivedTitle(WebView view, String title);

    void onPageUpdated(WebView view, String url, boolean isReload);

    default void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }
}

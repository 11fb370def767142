/*
 * Receives scroll events of a web view in several forms: a direction, over-scroll positions with
 * or without the view, raw scroll offsets, a vertical offset and size changes of a WebViewCompat.
 */
package com.peldatia.android.commons.webview.listener;

import android.webkit.WebView;

import com.peldatia.android.commons.webview.WebViewCompat;

/**
 * WebView 스크롤에 따라 동작하는 콜백을 제공하는 리스너.
 */
public interface ScrollListener {

    void onScrollChanged(int direction);

    void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY);

    void onScrollChanged(WebView view, int l, int t, int oldl, int oldt);

    void onOverScrolled(WebView view, int scrollX, int scrollY, int deltaX, int deltaY);

    void onVerticalScrollOffset(int offset);

    void onSizeChanged(WebViewCompat view, int w, int h, int oldw, int oldh);
}

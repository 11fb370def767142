/*
 * Declares the hooks for showing and hiding a full-screen custom view with its callback and an
 * optional requested orientation. It also provides the video loading view and poster, and reports
 * full-screen state.
 */
package com.peldatia.android.commons.webview.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

public interface BackPressHandler {
    boolean hideCustomView();

    boolean showCustomView(View view, WebChromeClient.CustomViewCallback callback, int requestedOrientation);

    boolean showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    View getVideoLoadingProgressView();

    Bitmap getDefaultVideoPoster();

    boolean isVideoFullscreen();
}

package com.peldatia.android.commons.webview.listener;

import android.webkit.WebView;

/**
 * progress 변경에 대한 콜백을 받기 위한 interface.
 */
public interface ProgressListener {

    void onProgressChanged(WebView webView, int newProgress);
}

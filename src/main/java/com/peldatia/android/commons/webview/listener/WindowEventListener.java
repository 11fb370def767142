/*
 * Receives the web view's requests to open a new window, with dialog and gesture flags and a
 * result message, and to close one.
 */
package com.peldatia.android.commons.webview.listener;

import android.os.Message;
import android.webkit.WebView;

public interface WindowEventListener {
    boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    void onCloseWindow(WebView view);
}

/*
 * Receives an event for a view together with an int and a string value.
 */
package com.peldatia.android.commons.webview.listener;

import android.view.View;

public interface WebViewEventListener {
    void onEvent(View view, int x, String y);
}

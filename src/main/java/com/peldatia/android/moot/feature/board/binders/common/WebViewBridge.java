/*
 * Lets a board item's host expose its activity to web view extensions and load a URL.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.app.Activity;

import com.peldatia.android.commons.webview.util.WebViewExtension;
import com.peldatia.android.feature.board.item.BoardItem;

public interface WebViewBridge<T extends BoardItem> extends WebViewExtension.ActivityProvider {
    @Override
    Activity getHostActivity();

    void loadUrl(String url);
}

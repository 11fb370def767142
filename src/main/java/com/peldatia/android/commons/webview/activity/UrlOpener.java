/*
 * Declares one way to open a url from a given activity.
 */
package com.peldatia.android.commons.webview.activity;

import android.app.Activity;

public interface UrlOpener {
    void openUrl(Activity activity, String url);
}

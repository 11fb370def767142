/*
 * Receives a page's geolocation prompt together with the callback that answers it.
 */
package com.peldatia.android.commons.webview.listener;

import android.webkit.GeolocationPermissions;

public interface GeolocationHandler {

    boolean onShowPrompt(String origin, GeolocationPermissions.Callback callback);
}

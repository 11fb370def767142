/*
 * Hands URLs that URLUtil does not accept as valid, such as tel: or intent: links, to other apps
 * through IntentLauncher. onMessage first tries the scheme table in IntentLauncher.dispatchScheme.
 * If that fails on a device without telephony, an sms, mms or tel link gets a "not supported"
 * dialog. Otherwise the URL is opened with a view intent, and a send intent is tried if the view
 * intent fails.
 */
package com.peldatia.android.commons.webview.urlplugin;

import android.app.Activity;
import android.webkit.WebView;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.webview.util.WebViewExtension;

public class DefaultUriPlugIn extends WebViewExtension {
    static Logger log = Logger.forTag("DefaultUriPlugIn");
    public ActivityProvider activityProvider = null;

    public DefaultUriPlugIn(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public boolean shouldHandleUrl(String url) {
        return !IntentLauncher.isValidUrl(url);
    }

    @Override
    public boolean onMessage(WebView view, String url, Object obj) {
        boolean result = false;
        // If the provider returns null, the calls below throw, the catch logs the error and false
        // is returned.
        Activity activity = activityProvider.getHostActivity();

        try {
            result = IntentLauncher.dispatchScheme(activity, url);
            if (!result && !IntentLauncher.hasTelephony(activity) && SpecialUrlMatcher.isSmsOrTel(url)) {
                DialogHelper.showMessage(activity, AppResources.CommonStrings.common_dialog_title_3g_notsupport, AppResources.CommonStrings.common_dialog_msg_3g_notsupport, null);
            } else if (!result) {
                IntentLauncher.openUrl(activity, url);
                // This makes the URL count as handled whatever openUrl returns; only the dialog
                // branch or an exception leaves result false.
                result = true;
            }
        } catch (Exception e) {
            log.logError(e);
        }


        return result;
    }

    @Override
    public int getOrder() {
        return 1001;
    }
}

package com.peldatia.android.commons.util;

import android.app.Activity;

import com.peldatia.android.commons.webview.activity.BackPressHandler;
import com.peldatia.android.commons.webview.activity.UrlOpener;

/**
 * Lets the app decide where the commons screens go: what back does on a web view screen that
 * was opened alone, and how a URL a page asks for is opened.
 */
public class NavigationHelper {
    private static final NavigationHelper instance = new NavigationHelper();

    private BackPressHandler backPressHandler;
    private UrlOpener urlOpener;

    public static NavigationHelper getInstance() {
        return instance;
    }

    public void setBackPressHandler(BackPressHandler backPressHandler) {
        this.backPressHandler = backPressHandler;
    }

    public void setUrlOpener(UrlOpener urlOpener) {
        this.urlOpener = urlOpener;
    }

    /**
     * @return true when the app's handler took care of the back press
     */
    public boolean handleBack(Activity activity) {
        return backPressHandler != null && backPressHandler.handleBack(activity);
    }

    public void openUrl(Activity activity, String url) {
        if (urlOpener != null) {
            urlOpener.openUrl(activity, url);
        }
    }
}

// Stand-in for the Facebook SDK's app links (a plain stand-in, as for the sign-in SDKs): reads the
// app link an activity was opened with; there is never a deferred link, as there is no Facebook
// backend here.
package com.facebook.applinks;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class AppLinkData {
    private final Bundle argumentBundle;
    private final Uri targetUri;

    private AppLinkData(Bundle argumentBundle, Uri targetUri) {
        this.argumentBundle = argumentBundle;
        this.targetUri = targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static AppLinkData createFromActivity(Activity activity) {
        Bundle applinks = activity.getIntent() == null ? null : activity.getIntent().getBundleExtra("al_applink_data");
        if (applinks == null) {
            return null;
        }
        String target = applinks.getString("target_url");
        return new AppLinkData(applinks, target == null ? null : Uri.parse(target));
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public Bundle getArgumentBundle() {
        return argumentBundle;
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}

/*
 * IntentService named FBAppIndexingService whose handler takes no action on received intents.
 */
package com.peldatia.android.moot.application.firebase;

import android.app.IntentService;
import android.content.Intent;

public class FBAppIndexingService extends IntentService {

    public FBAppIndexingService() {
        super("FBAppIndexingService");
    }

    @Override protected void onHandleIntent(Intent intent) {
    }
}

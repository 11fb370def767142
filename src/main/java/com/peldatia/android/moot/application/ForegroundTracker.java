package com.peldatia.android.moot.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities and reports the moments the app comes to the foreground (first
 * activity started) and goes to the background (last activity stopped).
 */
abstract class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private int startedCount = 0;

    abstract void onForeground(Activity activity);

    abstract void onBackground(Activity activity);

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            onForeground(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            onBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

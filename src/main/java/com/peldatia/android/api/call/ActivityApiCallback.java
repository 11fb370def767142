package com.peldatia.android.api.call;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * A toast callback bound to an activity: once the activity is finishing or gone, results are
 * dropped.
 */
public class ActivityApiCallback<T> extends ToastApiCallback<T> {

    private final WeakReference<Activity> activityRef;

    public ActivityApiCallback(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected boolean isAvailable() {
        Activity activity = activityRef.get();
        return activity != null && !activity.isFinishing();
    }
}

package com.peldatia.android.api.call;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * A toast callback bound to an activity by a weak reference: once the activity is gone, results are
 * dropped. A finishing activity still gets them (BridgeActivity closes at once and
 * QuestionCreateActivity.startForCategory opens the writer from the answer).
 */
public class ActivityApiCallback<T> extends ToastApiCallback<T> {

    private final WeakReference<Activity> activityRef;

    public ActivityApiCallback(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected boolean isAvailable() {
        return activityRef.get() != null;
    }
}

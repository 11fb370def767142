package com.peldatia.android.commons.util;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lets a helper object that is not an activity receive the activity's results: the activity
 * passes each onActivityResult here and it goes to the listener registered for that activity.
 */
public class ActivityResultHelper {
    private static final ActivityResultHelper instance = new ActivityResultHelper();

    public interface ResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final Map<Activity, ResultListener> listeners = new WeakHashMap<>();

    public static ActivityResultHelper getInstance() {
        return instance;
    }

    /** One listener per activity; a later one replaces the earlier. */
    public synchronized void register(Activity activity, ResultListener listener) {
        if (activity != null) {
            listeners.put(activity, listener);
        }
    }

    public synchronized void unregister(Activity activity) {
        listeners.remove(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ResultListener listener;
        synchronized (this) {
            listener = listeners.get(activity);
        }
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}

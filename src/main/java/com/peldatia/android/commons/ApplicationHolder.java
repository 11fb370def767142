/*
 * Keeps one process-wide Application reference, set by the first init call; later init calls are
 * ignored. getApplication returns null until init has run.
 */
package com.peldatia.android.commons;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ApplicationHolder. Application을 holding.
 */
public class ApplicationHolder {

    static AtomicBoolean initialized = new AtomicBoolean(false);

    static Application application;

    public static void init(Application application) {
        if (initialized.get()) {
            return;
        }
        initialized.compareAndSet(false, true);
        ApplicationHolder.application = application;
    }

    public static Application getApplication() {
        if (!initialized.get()) {
            return null;
        }
        return application;
    }
}

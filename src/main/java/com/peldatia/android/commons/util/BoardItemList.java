/*
 * A gate that callers can wait on: set() raises a shared flag, await() blocks while it is raised,
 * and clear() lowers it and wakes all threads parked on the shared lock object.
 */
package com.peldatia.android.commons.util;

import java.util.concurrent.atomic.AtomicBoolean;

public class BoardItemList {
    private Object lock = new Object();
    private AtomicBoolean flag = new AtomicBoolean(false);

    /**
     * 플래그 세팅여부
     */
    public boolean isSet() {
        return flag.get();
    }

    public void set() {
        flag.set(true);
    }

    public void clear() {
        flag.set(false);
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public boolean await() {
        if (flag.get() == true) {
            synchronized (lock) {
                // The flag is re-read after each wake-up because wait() can return spuriously, or
                // the flag may have been raised again.
                while (flag.get() == true) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return true;
                    }
                }
            }
        }
        return true;
    }
}

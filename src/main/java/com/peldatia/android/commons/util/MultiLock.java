package com.peldatia.android.commons.util;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * A lock made of several keys, each released on its own (typically by a separate startup task).
 * It is locked while any key is held and unlocked once every key has been released.
 */
public class MultiLock {

    public enum Key {
        FIRST_LOCK, SECOND_LOCK, THIRD_LOCK, FOURTH_LOCK,
        /** Stands for every key the lock was made with. */
        ALL
    }

    private final Set<Key> keys = EnumSet.noneOf(Key.class);
    private final Set<Key> held = EnumSet.noneOf(Key.class);

    public MultiLock(Key... keys) {
        this.keys.addAll(Arrays.asList(keys));
        this.keys.remove(Key.ALL);
    }

    /** Takes the key, or with ALL every key of this lock. */
    public synchronized void lock(Key key) {
        if (key == Key.ALL) {
            held.addAll(keys);
        } else {
            held.add(key);
        }
    }

    /** Releases the key, or with ALL every key. Releasing a key that is not held does nothing. */
    public synchronized void unlock(Key key) {
        if (key == Key.ALL) {
            held.clear();
        } else {
            held.remove(key);
        }
    }

    /** True while any key is held. */
    public synchronized boolean isLocked() {
        return !held.isEmpty();
    }

    /** True once every key has been released. */
    public synchronized boolean isUnlocked() {
        return held.isEmpty();
    }
}

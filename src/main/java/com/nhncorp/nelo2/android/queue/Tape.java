/*
 * A queue of entries whose listeners hear of each addition and removal.
 */
package com.nhncorp.nelo2.android.queue;

public interface Tape<T> {

    interface Listener<T> {
        void onAdded(Tape<T> tape, T entry);
        void onRemoved(Tape<T> tape);
    }
}

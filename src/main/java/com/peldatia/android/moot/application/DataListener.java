/*
 * Callback pair signalling that data became ready or was cleared.
 */
package com.peldatia.android.moot.application;

public interface DataListener {
    void onDataReady();
    void onDataCleared();
}

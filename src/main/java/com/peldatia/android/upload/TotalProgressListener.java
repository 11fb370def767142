/*
 * Callback for batch progress; uploadPhotos sends -1 of -1 before it resizes.
 */
package com.peldatia.android.upload;

public interface TotalProgressListener {

    void onTotalProgress(long progress, long max);
}

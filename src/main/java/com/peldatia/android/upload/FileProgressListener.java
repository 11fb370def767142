/*
 * Callback that receives upload progress for one file, given by its index.
 */
package com.peldatia.android.upload;

public interface FileProgressListener {

    void onFileProgress(int index, long progress, long max);
}

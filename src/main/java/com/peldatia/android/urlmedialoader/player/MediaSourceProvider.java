/*
 * Supplies a media URI, cache key and cache folder, and receives end and state callbacks.
 */
package com.peldatia.android.urlmedialoader.player;

import android.net.Uri;

import java.io.File;

public interface MediaSourceProvider {
    Uri getUri();
    String getCacheKey();
    File getCacheDir();

    void onEnded();
    void onStateUpdate(boolean needsPrepare, int state);
}

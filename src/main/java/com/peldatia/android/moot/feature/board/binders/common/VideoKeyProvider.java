/*
 * Implemented by items that can supply a VideoLoader key for their video.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.urlmedialoader.VideoLoader;

public interface VideoKeyProvider {

    VideoLoader.VideoKey getVideoKey();

}

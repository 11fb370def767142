/*
 * Adds playing and paused notifications to the video player listener callbacks.
 */
package com.peldatia.android.urlmedialoader.player;

public interface PlaybackListener extends VideoPlayerListener {
    void onPlaying();
    void onPaused();
}

/*
 * Receives video size changes, playback errors and state codes from the player wrapper.
 */
package com.peldatia.android.urlmedialoader.player;

public interface VideoPlayerListener {
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    void onPlaybackError(Exception e);
    void onStateChanged(final int playbackState);
}

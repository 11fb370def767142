/*
 * Playback controls a media controller can drive: position, play and pause, duration, seeking,
 * buffering and the output surface.
 */
package com.peldatia.android.urlmedialoader.player;

import android.view.Surface;

public interface PlayerController {
    long getCurrentPosition();

    void play();

    void pause();

    boolean isPlaying();

    long getDuration();

    void seekTo(long timeMs);

    int getBufferedPercentage();

    void setSurface(Surface surface);
}

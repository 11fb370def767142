/*
 * Stand-in for the YouTube Android Player API (not served by any registry). Own code written from the
 * app's callers (YoutubePlayerHolder), called members only. No YouTube service exists here, so the
 * player fragments report SERVICE_MISSING on initialize and no player is ever handed out.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    enum ErrorReason {
        INTERNAL_ERROR, NETWORK_ERROR, NOT_PLAYABLE, UNKNOWN
    }

    void release();

    void loadVideo(String videoId);

    void loadPlaylist(String playlistId);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setFullscreenControlFlags(int flags);

    void setFullscreen(boolean fullscreen);
}

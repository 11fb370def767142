/*
 * Stand-in for the YouTube Android Player API (not served by any registry): an empty framework
 * fragment whose initialize reports SERVICE_MISSING, since no YouTube service exists here.
 */
package com.google.android.youtube.player;

import android.app.Fragment;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}

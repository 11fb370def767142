/*
 * Stand-in for the YouTube Android Player API (not served by any registry). The YouTube app is
 * never installed here; the play intents are plain view intents for the video's or playlist's page.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {

    private YouTubeIntents() {
    }

    public static boolean isYouTubeInstalled(Context context) {
        return false;
    }

    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId, boolean fullscreen, boolean finishOnEnd) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
    }

    public static Intent createPlayPlaylistIntent(Context context, String playlistId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/playlist?list=" + playlistId));
    }
}

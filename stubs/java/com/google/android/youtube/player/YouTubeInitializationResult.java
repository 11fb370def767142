/*
 * Stand-in for the YouTube Android Player API (not served by any registry): the result a player
 * fragment reports on initialize. See YouTubePlayer.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}

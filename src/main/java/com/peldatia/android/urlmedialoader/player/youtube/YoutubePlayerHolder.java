/*
 * Hosts a YouTube player fragment inside a frame whose height follows a fixed ratio to its width,
 * and turns YouTube URLs into a video or playlist id to play. loadUrl releases any current player,
 * stores the parsed id as pending and re-initializes the fragment; the initialization callback
 * then loads that id, moves it to loadedId and wires fullscreen tracking. pendingId, loadedId,
 * isVideo and player are shared between these steps. While fullscreen, release does nothing, and
 * an internal player error hands the id or URL to the YouTube app or a browser.
 */
package com.peldatia.android.urlmedialoader.player.youtube;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.peldatia.android.urlmedialoader.AppResources;
import com.peldatia.android.urlmedialoader.player.PlaybackListener;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubePlayerHolder extends FrameLayout implements PlaybackListener, YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {
    /**
     * Set only by a successful initialization and cleared by release; release and exitFullscreen
     * act on the player only while it is non-null.
     */
    YouTubePlayer player;
    YouTubePlayerFragment playerFragment;
    /**
     * Created by createSupportFragment; loadUrl re-initializes it and release removes it through
     * supportFragmentManager.
     */
    YouTubePlayerSupportFragment supportFragment;
    FragmentManager fragmentManager;
    /**
     * Kept from createSupportFragment so that loadUrl can initialize the fragment again with the
     * same key.
     */
    public String apiKey;
    /**
     * Held weakly so the holder does not keep the fullscreen listener alive; the callback is
     * skipped once the listener has been collected.
     */
    WeakReference<FullscreenListener> listenerRef;
    androidx.fragment.app.FragmentManager supportFragmentManager;

    public void setListener(FullscreenListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public void setSupportFragmentManager(androidx.fragment.app.FragmentManager supportFragmentManager) {
        this.supportFragmentManager = supportFragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public Fragment createSupportFragment(String apiKey) {
        // release removes this fragment only when supportFragmentManager finds it under the tag
        // "youtube" followed by this view's id, so the caller has to add it with that tag.
        supportFragment = YouTubePlayerSupportFragment.newInstance();
        supportFragment.initialize(apiKey, this);
        this.apiKey = apiKey;
        return supportFragment;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        String msg = "onInitializationFailure";
        Log.e(YoutubePlayerHolder.class.getSimpleName(), msg);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        String msg = "onInitializationSuccess";
        Log.i(YoutubePlayerHolder.class.getSimpleName(), msg);
        synchronized (pendingId) {
            player = youTubePlayer;
            // Nothing is loaded when no id is pending, for example when initialization finishes
            // before any loadUrl call; the player is still stored so release can free it.
            if (pendingId != null && pendingId.length() > 0) {
                youTubePlayer.setPlayerStateChangeListener(this);
                if (isVideo) {
                    youTubePlayer.loadVideo(pendingId);
                } else {
                    youTubePlayer.loadPlaylist(pendingId);
                }
                // Records the fullscreen state that release and exitFullscreen check, then
                // forwards it to the listener if it is still alive.
                youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean isFullscreen) {
                        Log.i(YoutubePlayerHolder.class.getSimpleName(), "onFullscreen " + isFullscreen);
                        fullscreen = isFullscreen;
                        if (listenerRef != null && listenerRef.get() != null) {
                            listenerRef.get().onFullscreenChanged(isFullscreen);
                        }
                    }
                });
                youTubePlayer.setFullscreenControlFlags(1);
                // Moving the id to loadedId and clearing pendingId means a later initialization
                // without a new loadUrl loads nothing, while onError still knows which id was
                // handed to the player.
                loadedId = pendingId;
                pendingId = "";
            }
        }

    }

    public YoutubePlayerHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflatePlayerLayout(context);
    }

    public YoutubePlayerHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflatePlayerLayout(context);
    }

    /**
     * Width-to-height ratio used by onMeasure; the default 2:1 makes the view half as tall as it
     * is wide.
     */
    private int horizontalRatio = 2;
    private int verticalRatio = 1;

    public void setHorizontalRatio(int ratio) {
        horizontalRatio = ratio;
    }

    public void setVerticalRatio(int ratio) {
        verticalRatio = ratio;
    }

    /**
     * Shown in place of the player while paused and hidden while playing; getShutterView returns
     * it only when it is an ImageView.
     */
    View shutterView;
    private boolean fullscreen = false;

    public interface FullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }

    private void inflatePlayerLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(AppResources.Layouts.view_player_frame_youtube, this, true);
    }

    public void setShutterView(View shutterView) {
        this.shutterView = shutterView;
    }

    /**
     * Chooses between loadVideo and loadPlaylist on initialization, and between the video and
     * playlist intents in onError.
     */
    boolean isVideo = true;
    /**
     * The last URL passed to loadUrl without any "&key=" suffix, opened in a browser when the
     * YouTube app is missing.
     */
    String originalUrl = "";

    public void loadUrl(String url) {
        // If release refuses because the player is fullscreen, the new id is still queued and the
        // fragment still re-initialized.
        release();
        synchronized (pendingId) {
            int i = url.indexOf("&key=");
            if (i > 0 && i < url.length()) {
                originalUrl = url.substring(0, i);
            } else {
                originalUrl = url;
            }
            String id = extractVideoId(originalUrl);
            String playlistId = extractPlaylistId(originalUrl);
            // A video id wins over a playlist id; when neither is found, pendingId keeps its
            // previous value.
            if (!id.isEmpty()) {
                isVideo = true;
                pendingId = id;
            } else if (!playlistId.isEmpty()) {
                isVideo = false;
                pendingId = playlistId;
            }
            // Re-initializing makes onInitializationSuccess load the pending id; without a
            // fragment the id just stays pending.
            if (playerFragment != null) {
                playerFragment.initialize(apiKey, this);
            } else if (supportFragment != null) {
                supportFragment.initialize(apiKey, this);
            }
        }
        onPlaying();
    }

    /**
     * pendingId holds an id waiting for initialization; loadedId holds the id the current player
     * was given and is cleared on release.
     */
    String loadedId = "";
    String pendingId = "";

    public boolean release() {
        // Returns false without touching the player while fullscreen, and true after clearing
        // player and loadedId otherwise.
        if (fullscreen) {
            return false;
        }
        synchronized (pendingId) {
            if (player != null) {
                player.release();
                // The fragment is removed only if the support manager finds one under this tag, so
                // a fragment added with another tag stays attached.
                String fragmentTag = "youtube" + getId();
                if (supportFragment != null) {
                    if (supportFragmentManager != null && supportFragmentManager.findFragmentByTag(fragmentTag) != null) {
                        supportFragmentManager.beginTransaction().remove(supportFragment).commitAllowingStateLoss();
                    }
                }
            }
            loadedId = "";
            player = null;
            return true;
        }
    }

    public boolean exitFullscreen() {
        try {
            // The fullscreen flag is updated later by the player's fullscreen callback, not here;
            // any exception thrown by the player is reported as false.
            if (player != null && fullscreen) {
                player.setFullscreen(false);
                return true;
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public ImageView getShutterView() {
        if (shutterView instanceof ImageView) {
            return (ImageView) shutterView;
        }
        return null;
    }

    @Override
    public void onPaused() {
        // The view is hidden and the shutter shown even when release refuses because the player is
        // fullscreen.
        release();
        if (shutterView != null) {
            shutterView.setVisibility(View.VISIBLE);
        }
        setVisibility(View.GONE);
    }

    @Override
    public void onPlaying() {
        setVisibility(View.VISIBLE);
        if (shutterView != null) {
            shutterView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always forced to width times verticalRatio over horizontalRatio, ignoring the
        // incoming height spec; with the default 2:1 a width of 1080 gives 540.
        int height = (int) ((float) width * verticalRatio / horizontalRatio);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(String videoId) {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        // Only INTERNAL_ERROR triggers the fallback; every other error is ignored.
        if (errorReason != null && errorReason == YouTubePlayer.ErrorReason.INTERNAL_ERROR) {
            if (getContext() != null) {
                // Fall back to the YouTube app, or to a browser if it is not installed
                Intent intent = null;
                // The app intents use loadedId, the id handed to the player on the last successful
                // initialization, while the browser gets originalUrl.
                if (YouTubeIntents.isYouTubeInstalled(getContext())) {
                    if (isVideo) {
                        intent = YouTubeIntents.createPlayVideoIntentWithOptions(getContext(), this.loadedId, false, false);
                    } else {
                        intent = YouTubeIntents.createPlayPlaylistIntent(getContext(), this.loadedId);
                    }
                    getContext().startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(originalUrl));
                    getContext().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onPlaybackError(Exception e) {

    }

    @Override
    public void onStateChanged(int playbackState) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    public static String extractVideoId(String ytUrl) {
        String vId = "";
        // Only URLs containing youtube.com or youtu.be are parsed; anything else, including null,
        // gives "".
        if (ytUrl != null && (ytUrl.contains("youtube.com") || ytUrl.contains("youtu.be"))) {
            Pattern pattern = Pattern.compile(
                    "/.*(?:youtu.be\\/|v\\/|u/\\w/|embed\\/|watch\\?.*&?v=)");
            Matcher matcher = pattern.matcher(ytUrl);
            if (matcher.find()) {
                int start = matcher.end();
                // Video ids are 11 characters long
                if (start + 11 <= ytUrl.length()) {
                    vId = ytUrl.substring(start, start + 11);
                }
            }
        }
        return vId;
    }

    /**
     * Returns the id after "list=", starting with its "PL" prefix, up to the next "&" or the end
     * of the URL. For example, "...&list=PLxyz" gives "PLxyz". Otherwise it returns everything after "/c/".
     * "list=PL" takes priority, and "" means neither is present.
     */
    public static String extractPlaylistId(String ytUrl) {
        String vId = "";
        if (ytUrl != null && (ytUrl.contains("youtube.com") || ytUrl.contains("youtu.be"))) {
            int index = ytUrl.indexOf("list=PL");
            int cIndex = ytUrl.indexOf("/c/");
            // A marker found at position 0 is not accepted, and each branch needs at least one
            // character after its marker.
            if (index > 0 && ytUrl.length() > index + 7) {
                int end = ytUrl.indexOf('&', index + 7);
                return ytUrl.substring(index + 5, end > 0 ? end : ytUrl.length());
            }
            if (cIndex > 0 && ytUrl.length() > cIndex + 3) {
                return ytUrl.substring(cIndex + 3, ytUrl.length());
            }
        }
        return vId;
    }

    /**
     * True when either extractor yields a non-empty id for the URL exactly as given.
     */
    public static boolean isYoutubeUrl(String url) {
        String id = extractVideoId(url);
        String playId = extractPlaylistId(url);
        return id.length() > 0 || playId.length() > 0;
    }

}

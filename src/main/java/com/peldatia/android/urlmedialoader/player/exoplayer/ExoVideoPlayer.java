/*
 * One SimpleExoPlayer is built in the constructor, and playback calls are forwarded to it
 * unchanged. The class's own state is the current Surface and one replaceable VideoListener. The
 * player's size and first-frame events feed onVideoSizeChanged and onRenderStart, while
 * onRenderStop comes only from this class, when the surface is cleared or playback stops. As
 * ExoPlayer requires, prepare must come before playback, and release comes last, after which the
 * player cannot be used.
 */
package com.peldatia.android.urlmedialoader.player.exoplayer;

import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * The video player ExoPlayerWrapper drives: one SimpleExoPlayer that renders into the surface it
 * is given, and tells a VideoListener the video size and when frames start and stop showing.
 */
public class ExoVideoPlayer {

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderStart();

        void onRenderStop();
    }

    /**
     * The player is never replaced, so once release is called this object is finished.
     */
    private final SimpleExoPlayer player;
    private Surface surface;
    /**
     * Read at each event, so a listener set later, or null to detach, applies from the next event
     * on. Events that arrive with no listener are dropped.
     */
    private VideoListener videoListener;

    /**
     * drmSessionManager, preferExtensionDecoders and allowedVideoJoiningTimeMs are the defaults of
     * the player it builds: no DRM, platform decoders.
     */
    public ExoVideoPlayer(Context context, TrackSelector trackSelector, LoadControl loadControl, DrmSessionManager drmSessionManager, boolean preferExtensionDecoders, long allowedVideoJoiningTimeMs) {
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        // This ExoPlayer listener is added once and stays for the player's whole life.
        player.addVideoListener(new com.google.android.exoplayer2.video.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if (videoListener != null) {
                    videoListener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                // ExoPlayer reports a first frame again after a new surface or a renderer reset,
                // so onRenderStart can arrive more than once for one video.
                if (videoListener != null) {
                    videoListener.onRenderStart();
                }
            }
        });
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setMetadataOutput(MetadataOutput output) {
        player.addMetadataOutput(output);
    }

    public void addListener(Player.EventListener listener) {
        player.addListener(listener);
    }

    public void prepare(MediaSource source) {
        // The source must be set before prepare, because prepare loads whatever media source the
        // player holds.
        player.setMediaSource(source);
        player.prepare();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * The surface is kept so getSurface can return it. Passing null detaches video output and
     * reports onRenderStop. A non-null surface reports nothing until its first frame is rendered.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
        player.setVideoSurface(surface);
        if (surface == null && videoListener != null) {
            videoListener.onRenderStop();
        }
    }

    public void stop() {
        // onRenderStop is reported after stopping even if no frame was ever shown.
        player.stop();
        if (videoListener != null) {
            videoListener.onRenderStop();
        }
    }

    public void release() {
        player.release();
    }
}

/*
 * Adapts an ExoVideoPlayer to PlayerController and forwards its events to a VideoPlayerListener
 * and a MediaSourceProvider. prepare creates the player on first use, registers metadata, video
 * and player listeners, then builds a caching media source from the provider's URI, cache key and
 * folder and prepares it muted. The needsPrepare flag links these steps: it is set when a player
 * is created or an error occurs, cleared once a source is prepared, and sent to the provider with
 * each state update. release and reset drop the player so the next prepare builds a new one. While
 * no player exists the getters return 0, null or false and the controls do nothing.
 */
package com.peldatia.android.urlmedialoader.player.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

import com.peldatia.android.urlmedialoader.player.MediaSourceProvider;
import com.peldatia.android.urlmedialoader.player.PlayerController;
import com.peldatia.android.urlmedialoader.player.VideoPlayerListener;
import com.peldatia.android.urlmedialoader.player.exoplayer.source.CachingMediaSource;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExoPlayerWrapper implements ExoVideoPlayer.VideoListener, PlayerController, Player.EventListener {
    /**
     * Static, so every wrapper and each HTTP data source factory report into the same meter.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    MediaSourceProvider mediaInfo = null;
    VideoPlayerListener listener = null;
    ExoVideoPlayer exoPlayer = null;

    /**
     * True when the next prepare must build and prepare a media source.
     */
    boolean needsPrepare = false;
    /**
     * Saved by stopPlayer and returned by release; keeps its value when no player exists.
     */
    long lastPosition = 0;
    /**
     * new Handler() binds to the calling thread's Looper, so the wrapper must be constructed on a
     * thread that has one; it is passed to the media source.
     */
    Handler handler = new Handler();
    /**
     * Matches the volume last set: true means 0, false means 1.
     */
    boolean muted = false;
    Context context;

    public ExoPlayerWrapper(Context context, MediaSourceProvider mediaInfo, VideoPlayerListener listener) {
        this.context = context;
        this.mediaInfo = mediaInfo;
        this.listener = listener;
    }

    HttpDataSource.Factory createHttpDataSourceFactory() {
        // Each call makes a new factory that reports transfers to the shared bandwidth meter.
        return new DefaultHttpDataSourceFactory("SampleClientExoPlayer", bandwidthMeter);
    }

    /**
     * seekPosition is applied only when this call creates the player; if a player already exists
     * it is not used.
     */
    public void prepare(long seekPosition, boolean playWhenReady) {
        if (exoPlayer == null) {

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
            DefaultLoadControl loadControl = new DefaultLoadControl();

            exoPlayer = new ExoVideoPlayer(context, trackSelector, loadControl, null, false, 0l);
            exoPlayer.setMetadataOutput(new MetadataOutput() {
                @Override
                public void onMetadata(Metadata metadata) {
                    // Keeps only the ID3 entries from the metadata before handing them on.
                    List<Id3Frame> id3Frames = new ArrayList<>();
                    for (int i = 0; i < metadata.length(); i++) {
                        if (metadata.get(i) instanceof Id3Frame) {
                            id3Frames.add((Id3Frame) metadata.get(i));
                        }
                    }
                    handleId3Frames(id3Frames);
                }
                public void handleId3Frames(List<Id3Frame> id3Frames) {
                }
            });
            exoPlayer.setVideoListener(this);
            exoPlayer.addListener(this);
            exoPlayer.seekTo(seekPosition);
            // A new player has no source yet, so the source build below must run.
            needsPrepare = true;
        }

        if (needsPrepare) {
            // Type 3 is the only type buildMediaSource accepts; the cache key is passed as its
            // overrideExtension argument.
            MediaSource source = buildMediaSource(3, mediaInfo.getUri(), mediaInfo.getCacheKey(), mediaInfo.getCacheDir());
            exoPlayer.prepare(source);
            // Always starts silent, even if setMuted(false) was called earlier; muted is set to match.
            muted = true;
            exoPlayer.setVolume(0);
            needsPrepare = false;
            mediaInfo.onStateUpdate(needsPrepare, 3); // 3 = ready
        }
    }

    @Override
    public long getCurrentPosition() {
        if (this.exoPlayer != null) {
            return exoPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void play() {
        if (exoPlayer != null) {
            this.exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (exoPlayer != null)
            this.exoPlayer.setPlayWhenReady(false);
    }

    /**
     * Releases the player, then stopPlayer saves the position and clears the reference; without a
     * player the previous saved position is returned.
     */
    public long release() {
        if (this.exoPlayer != null) {
            this.exoPlayer.release();
            stopPlayer();
        }
        return lastPosition;
    }

    /**
     * Flips the flag and returns the new state, true meaning muted.
     */
    public boolean toggleMute() {
        setMuted(!muted);
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (exoPlayer != null)
            exoPlayer.setVolume(this.muted ? 0 : 1);
    }

    /**
     * synchronized; any Throwable still clears the reference, so the next prepare starts with a
     * new player.
     */
    private synchronized void stopPlayer() {
        try {
            if (exoPlayer != null) {
                lastPosition = exoPlayer.getCurrentPosition();
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.stop();
                exoPlayer = null;
            }
        } catch (Throwable th) {
            exoPlayer = null;
        }
    }

    /**
     * Releases and drops the reference, so the next prepare builds a new player.
     */
    public void reset() {
        // Unlike release, lastPosition is left unchanged.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public long getDuration() {
        if (this.exoPlayer != null)
            return exoPlayer.getDuration();

        return 0L;
    }

    @Override
    public int getBufferedPercentage() {
        if (this.exoPlayer != null)
            return exoPlayer.getBufferedPercentage();

        return 0;
    }

    public Surface getSurface() {
        if (exoPlayer != null) {
            return exoPlayer.getSurface();
        }
        return null;
    }

    @Override
    public void setSurface(Surface surface) {
        // Only a different surface is applied, and applying one also starts playback.
        if (exoPlayer != null && exoPlayer.getSurface() != surface) {
            exoPlayer.setSurface(surface);
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void seekTo(long timeMs) {
        if (exoPlayer != null)
            exoPlayer.seekTo(timeMs);
    }

    @Override
    public boolean isPlaying() {
        // Reflects the play-when-ready flag set by play, pause and setSurface, not whether frames
        // are actually advancing.
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    private MediaSource buildMediaSource(int type, Uri uri, String overrideExtension, File cacheDir) {
        if (type != 3) {
            throw new IllegalStateException("Unsupported type: " + type);
        }
        // The cache holds up to 200 MB with LRU eviction; flag 4 and a 5 MB max cache file size go
        // to CacheDataSourceFactory. The SimpleCache is made once (newCacheDataSourceFactory).
        return new CachingMediaSource(uri, overrideExtension, newCacheDataSourceFactory(cacheDir), new DefaultExtractorsFactory(), handler, null);
    }


    /**
     * One cache per folder: the library allows one SimpleCache on a folder at a time, so the cache
     * made by the first prepare is reused by the later ones. The 5 MB cache file size goes to the
     * cache sink.
     */
    private static SimpleCache cache;

    /**
     * The class lock makes concurrent first calls create one SimpleCache; only the first caller's
     * cacheDir is used. 200 * 1024 * 1024 is 209,715,200 bytes of LRU capacity.
     */
    private CacheDataSourceFactory newCacheDataSourceFactory(File cacheDir) {
        synchronized (ExoPlayerWrapper.class) {
            if (cache == null) {
                cache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(200 * 1024 * 1024));
            }
        }
        // Network reads go through a new HTTP factory, cached reads through FileDataSource, and
        // writes through a sink sharing the same cache.
        return new CacheDataSourceFactory(cache, createHttpDataSourceFactory(), new FileDataSource.Factory(), new CacheDataSinkFactory(cache, 5 * 1024 * 1024), 4, null);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (listener != null)
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * The listener gets the remapped ready codes while the provider always gets the raw state,
     * e.g. ready and playing gives the listener 11 but the provider 3.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, final int playbackState) {
        if (listener != null) {
            if (playbackState == ExoPlayer.STATE_READY) {
                // ready is reported as 11 while playing, 10 otherwise
                listener.onStateChanged(playWhenReady ? 11 : 10);
            } else {
                listener.onStateChanged(playbackState);
            }
        }
        // The end is reported to the provider before its state update.
        if (playbackState == ExoPlayer.STATE_ENDED) {
            mediaInfo.onEnded();
        }
        mediaInfo.onStateUpdate(needsPrepare, playbackState);
    }

    @Override
    public void onPlayerError(final ExoPlaybackException error) {
        if (listener != null) {
            listener.onPlaybackError(error);
        }

        // The source is marked for rebuilding so that the next prepare prepares the existing
        // player again; the provider is told the player is idle.
        needsPrepare = true;
        mediaInfo.onStateUpdate(needsPrepare, ExoPlayer.STATE_IDLE);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onRenderStart() {
    }

    @Override
    public void onRenderStop() {
    }

}

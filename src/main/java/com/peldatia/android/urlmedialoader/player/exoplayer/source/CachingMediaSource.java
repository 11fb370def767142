package com.peldatia.android.urlmedialoader.player.exoplayer.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * A progressive media source whose data goes through the given (caching) data source factory and
 * is kept in the cache under cacheKey rather than under the url, so the same video reached through
 * different urls is cached once. Events go to eventListener on eventHandler when both are given.
 */
public class CachingMediaSource extends CompositeMediaSource<Void> {

    private final MediaSource source;

    public CachingMediaSource(Uri uri, String cacheKey, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, Handler eventHandler, MediaSourceEventListener eventListener) {
        MediaItem item = new MediaItem.Builder().setUri(uri).setCustomCacheKey(cacheKey).build();
        source = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(item);
        if (eventHandler != null && eventListener != null) {
            source.addEventListener(eventHandler, eventListener);
        }
    }

    @Override
    public MediaItem getMediaItem() {
        return source.getMediaItem();
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        prepareChildSource(null, source);
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return source.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        source.releasePeriod(mediaPeriod);
    }
}

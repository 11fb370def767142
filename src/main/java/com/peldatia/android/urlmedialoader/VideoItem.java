/*
 * Holds the playback state of one video key: its candidate sources, the selected source, the saved
 * position and flags, and a kind inferred from the URL. PlayerController reads and updates it
 * across prepares, stops and restarts.
 */
package com.peldatia.android.urlmedialoader;

import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;

import java.util.ArrayList;
import java.util.Locale;

class VideoItem {

    public VideoLoader.VideoKey key;

    private int index;
    private ArrayList<VideoLoader.MediaSource> sources = new ArrayList<>();
    public VideoLoader.MediaSource source;
    private boolean prepared = false;
    private long fetchTime = 0;
    private boolean finished;
    private long position;
    private boolean bandwidthVisible = false;
    private boolean paused = false;
    // 3: video, 4: GIF, 5: YouTube
    private int kind = 3;

    public VideoItem(VideoLoader.VideoKey key) {
        this.key = key;
        // Checked in order, so a URL containing ".GIF" is treated as a GIF even if it also matches
        // the YouTube check.
        if (this.key.getUrl().toUpperCase(Locale.ROOT).contains(".GIF")) {
            this.kind = 4;
        } else if (YoutubePlayerHolder.isYoutubeUrl(this.key.getUrl())) {
            this.kind=5;
        }
    }

    public String getUrl() {
        // Requires a selected source, since source.url is read directly.
        return key.getUrl() + source.url;
    }

    public String getName() {
        return source.resolvedPath;
    }


    public int getKeyId() {
        return key.getHash();
    }

    public long getPosition() {
        return position;
    }

    public int getKind() {
        return kind;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    public void setBandwidthVisible(boolean bandwidthVisible) {
        this.bandwidthVisible = bandwidthVisible;
    }

    public boolean isBandwidthVisible() {
        return false;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * A fetch time of -1 always counts as valid. The initial 0 is more than an hour before the
     * current time, so a new item counts as stale and is fetched first.
     */
    public boolean isFetchValid() {

        if (fetchTime == -1)
            return true;

        if (fetchTime + 60 * 60 * 1000 < System.currentTimeMillis())
            return false;


        return source != null && source.hasResolvedPath();
    }

    public void addSource(VideoLoader.MediaSource video) {
        sources.add(video);
    }

    /**
     * Picks the last source with a resolved path, because the loop does not break. With sources 0
     * and 1 resolved out of three, source becomes sources[1] and index becomes 1. With none
     * resolved, source becomes null and index 0. An empty list leaves both unchanged.
     */
    public void selectSource() {

        if (sources.size() > 0) {
            index = -1;

            for (int i = 0; i < sources.size(); i++) {
                VideoLoader.MediaSource video = sources.get(i);
                if (video.hasResolvedPath()) {
                    source = video;
                    index = i;
                }
            }

            if (index < 0) {
                source = null;
                index = 0;
            }
        }
    }

    /**
     * Moves to the following source even if its path is unresolved. Past the end, it falls back to
     * selectSource.
     */
    public void nextSource() {

        if (this.sources.size() > index + 1) {
            this.index = index + 1;
            source = sources.get(index);
        } else {
            selectSource();
        }
    }
}

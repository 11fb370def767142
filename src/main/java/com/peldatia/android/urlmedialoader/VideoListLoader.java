package com.peldatia.android.urlmedialoader;

import java.util.List;

/**
 * Holds the callback used to fetch the video sources of a key.
 */
public abstract class VideoListLoader {

    VideoListCallback listener;

    public void setListener(VideoListCallback listener) {
        this.listener = listener;
    }


    public VideoListCallback getListener() {
        return listener;
    }

    /**
     * API to be implemented by an class that fetches video
     * collection from video loader.
     */
    public interface VideoListCallback {

        /**
         * Called on a background executor; a null result counts as a failed fetch.
         */
        public List<VideoLoader.MediaSource> fetchVideos(String... key);
    }
}

/*
 * Holds the playback details Gson reads for a video: download URLs per quality, whether encoding
 * is still running, and whether to autoplay.
 */
package com.peldatia.android.api.entity.board;

import com.google.gson.annotations.SerializedName;

/**
 * @description board > post item > video item 중에 url 정보
 */
public class VideoUrl {
    private Url download;
    @SerializedName("encoding_in_progress")
    private boolean isEncoding;
    /**
     * Gson keeps this true when the JSON has no "autoplay" key, because the class is built through
     * its implicit no-argument constructor.
     */
    private boolean autoplay = true;

    /**
     * Gson maps the "360p" and "480p" keys to these two URLs.
     */
    public static class Url {
        @SerializedName("360p")
        private String url360p;

        @SerializedName("480p")
        private String url480p;
    }

    public boolean isEncoding() {
        return isEncoding;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    /**
     * Gives "" when download is absent, but null when download exists without a "480p" entry;
     * getDownloadUrl360 behaves the same way for "360p".
     */
    public String getDownloadUrl480() {
        return download != null ? download.url480p : "";
    }

    public String getDownloadUrl360() {
        return download != null ? download.url360p : "";
    }
}

package com.peldatia.android.moot.feature.picture.picker.album;

/**
 * One album (media store bucket) in the picker's album spinner: its name, bucket id (null for the
 * "all" row), the newest item's file path as cover, and its item count.
 */
public class AlbumViewModel {

    private final String name;
    private final String bucketId;
    private final String albumCoverUrl;
    private final int count;

    public AlbumViewModel(String name, String bucketId, String albumCoverUrl, int count) {
        this.name = name;
        this.bucketId = bucketId;
        this.albumCoverUrl = albumCoverUrl;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    /** The spinner shows the album's name as its title. */
    public String getTitle() {
        return name;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getAlbumCoverUrl() {
        return albumCoverUrl;
    }

    public int getCount() {
        return count;
    }
}

/*
 * Read-only view of one post photo: size, content type, post and photo numbers, restriction flag,
 * URL and an optional video.
 */
package com.peldatia.android.api.entity.board.legacy;

public class PostPhoto {
    int height;
    int width;
    String contentType;
    long postNo;
    long photoNo;
    /**
     * Stays false unless set from outside, so an absent value reads as not restricted.
     */
    boolean isRestricted = false;
    String photoUrl;
    PostVideo video;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getContentType() {
        return contentType;
    }

    public long getPostNo() {
        return postNo;
    }

    public long getPhotoNo() {
        return photoNo;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public PostVideo getVideo() {
        return video;
    }
}

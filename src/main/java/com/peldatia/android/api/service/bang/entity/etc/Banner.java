package com.peldatia.android.api.service.bang.entity.etc;

/**
 * A banner of a feed or side bar: its image with its size, and the scheme a tap opens.
 */
public class Banner {
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    private String scheme;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getScheme() {
        return scheme;
    }
}

package com.peldatia.android.api.entity.sos;

/**
 * Result of an uploaded image: its url and key, with the image's size and whether the file was
 * sent at its original size.
 */
public class SosImageResultMessage extends SosResultMessage {
    private int width;
    private int height;
    private boolean originalSize;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOriginalSize(boolean originalSize) {
        this.originalSize = originalSize;
    }
}

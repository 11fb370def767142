/*
 * Wraps a GifDrawable for Glide, reporting its allocation byte count as the resource size and
 * recycling the drawable itself when Glide releases it.
 */
package com.peldatia.android.urlmedialoader.glidewrapper.gif;

import com.bumptech.glide.load.engine.Resource;

import pl.droidsonroids.gif.GifDrawable;

public class GifResource implements Resource {

    GifDrawable gifDrawable;

    @Override
    public Object get() {
        return getGifDrawable();
    }

    public GifResource(GifDrawable gifDrawable) {
        this.gifDrawable = gifDrawable;
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }

    @Override
    public int getSize() {
        return (int) gifDrawable.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        // After this the drawable must not be drawn again.
        gifDrawable.recycle();
    }

}

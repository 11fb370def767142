package com.peldatia.android.urlmedialoader.glidewrapper.gif;

import com.bumptech.glide.load.b.l;

import pl.droidsonroids.gif.c_2;

/**
 * Wraps a GIF drawable so the loader can manage it. Its size comes from the drawable itself.
 */
public class GifResource implements l {

    c_2 gifDrawable;

    @Override
    public Object b() {
        return getGifDrawable();
    }

    public GifResource(c_2 gifDrawable) {
        this.gifDrawable = gifDrawable;
    }

    public c_2 getGifDrawable() {
        return gifDrawable;
    }

    @Override
    public int c() {
        // The drawable's long size figure is narrowed to an int.
        return (int) gifDrawable.f();
    }

    @Override
    public void d() {
        // Release is handed to the GIF drawable instead of only dropping the reference.
        gifDrawable.a();
    }

}

/*
 * Builds an animated GifDrawable directly from a file at full resolution, using one
 * GifDrawableBuilder kept per decoder.
 */
package com.peldatia.android.urlmedialoader.glidewrapper.gif;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

public class GifResourceDecoder implements ResourceDecoder<File, GifDrawable> {

    GifDrawableBuilder gifFactory = new GifDrawableBuilder();

    public GifResourceDecoder() {
        gifFactory.sampleSize(1);
    }

    @Override
    public Resource<GifDrawable> decode(File source, int width, int height) throws IOException {
        // The requested width and height are ignored. Each call points the shared builder at a new
        // file, so calls on one instance share that state.
        GifDrawable gifDrawable = gifFactory.from(source).build();
        return new GifResource(gifDrawable);
    }

    @Override
    public String getId() {
        return "urlmedialoader_glidewrapper_GifResourceDecoder";
    }

}

/*
 * Decodes an image stream into a bitmap at the requested size and wraps it in a center-cropped
 * CornerRadiusDrawable with this decoder's corner radius, returned as a CornerRadiusResource.
 */
package com.peldatia.android.urlmedialoader.glidewrapper.cornerradius;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.IOException;
import java.io.InputStream;

public class CornerRadiusDrawableDecoder implements ResourceDecoder<InputStream, CornerRadiusDrawable> {

    Context context;
    float radius;

    public CornerRadiusDrawableDecoder(Context context, float radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    public Resource<CornerRadiusDrawable> decode(InputStream source, int width, int height) throws IOException {
        StreamBitmapDecoder imageDecoder = new StreamBitmapDecoder(context);
        Resource<Bitmap> bitmapResource = imageDecoder.decode(source, width, height);
        // A failed bitmap decode yields null, which is passed on rather than wrapped.
        if (bitmapResource == null) {
            return null;
        }
        CornerRadiusDrawable crd = new CornerRadiusDrawable(bitmapResource.get(), radius);
        crd.setCenterCrop(true);
        return new CornerRadiusResource(crd);
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache keys, so changing it stops earlier cached results from
        // matching.
        return "urlmedialoader_glidewrapper_CornerRadiusDrawableDecoder";
    }
}

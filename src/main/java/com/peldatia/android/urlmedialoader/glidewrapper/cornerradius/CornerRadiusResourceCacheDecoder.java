/*
 * Rebuilds a rounded drawable from a cached file. FileToStreamDecoder opens the file and hands its
 * stream to StreamBitmapDecoder, and the resulting bitmap is wrapped in a center-cropped
 * CornerRadiusDrawable with this decoder's radius.
 */
package com.peldatia.android.urlmedialoader.glidewrapper.cornerradius;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.File;
import java.io.IOException;

public class CornerRadiusResourceCacheDecoder implements ResourceDecoder<File, CornerRadiusDrawable> {

    Context context;
    float radius;

    public CornerRadiusResourceCacheDecoder(Context context, float radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    public Resource<CornerRadiusDrawable> decode(File source, int width, int height) throws IOException {
        StreamBitmapDecoder fileToBitmapDecoder = new StreamBitmapDecoder(context);
        Resource bitmapResource = new com.bumptech.glide.load.resource.file.FileToStreamDecoder<>(fileToBitmapDecoder).decode(source, width, height);
        // Null from the bitmap decode is returned as is, so a failed decode gives no resource.
        if (bitmapResource == null) {
            return null;
        }
        CornerRadiusDrawable crd = new CornerRadiusDrawable((Bitmap) bitmapResource.get(), radius);
        crd.setCenterCrop(true);
        return new CornerRadiusResource(crd);
    }

    @Override
    public String getId() {
        // This id differs from the stream decoder's, so the two produce different cache keys.
        return "urlmedialoader_glidewrapper_CornerRadiusResourceCacheDecoder";
    }
}

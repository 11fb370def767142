package com.peldatia.android.urlmedialoader.glidewrapper.cornerradius;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e_2;
import com.bumptech.glide.load.resource.bitmap.p;

import java.io.File;
import java.io.IOException;

public class CornerRadiusResourceCacheDecoder implements e_2<File, CornerRadiusDrawable> {

    Context context;
    float radius;

    public CornerRadiusResourceCacheDecoder(Context context, float radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    public l<CornerRadiusDrawable> a(File source, int width, int height) throws IOException {
        p fileToBitmapDecoder = new p(context);
        // The file is decoded to a bitmap through a wrapper around the stream decoder. The result
        // is untyped, so the bitmap is cast below.
        l bitmapResource = new com.bumptech.glide.load.resource.b.c_2<>(fileToBitmapDecoder).a(source, width, height);
        CornerRadiusDrawable crd = new CornerRadiusDrawable((Bitmap) bitmapResource.b(), radius);
        crd.setCenterCrop(true);
        return new CornerRadiusResource(crd);
    }

    @Override
    public String a() {
        // Fixed ID for this decoder. Keep it distinct from the stream decoder's ID.
        return "urlmedialoader_glidewrapper_CornerRadiusResourceCacheDecoder";
    }
}

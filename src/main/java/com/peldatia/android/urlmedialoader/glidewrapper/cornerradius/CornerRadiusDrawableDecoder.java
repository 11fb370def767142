package com.peldatia.android.urlmedialoader.glidewrapper.cornerradius;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e_2;
import com.bumptech.glide.load.resource.bitmap.p;

import java.io.IOException;
import java.io.InputStream;

public class CornerRadiusDrawableDecoder implements e_2<InputStream, CornerRadiusDrawable> {

    Context context;
    float radius;

    public CornerRadiusDrawableDecoder(Context context, float radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    public l<CornerRadiusDrawable> a(InputStream source, int width, int height) throws IOException {
        p imageDecoder = new p(context);
        l<Bitmap> bitmapResource = imageDecoder.a(source, width, height);
        CornerRadiusDrawable crd = new CornerRadiusDrawable(bitmapResource.b(), radius);
        crd.setCenterCrop(true);
        return new CornerRadiusResource(crd);
    }

    @Override
    public String a() {
        // Fixed ID for this decoder. Keep it distinct from the other decoders' IDs.
        return "urlmedialoader_glidewrapper_CornerRadiusDrawableDecoder";
    }
}

/*
 * Decodes an image stream into a bitmap at the requested size and picks a drawable type for it. A
 * bitmap that carries nine-patch data becomes a NinePatchDrawable, and any other becomes a
 * BitmapDrawable. Either is wrapped in a DrawableResource.
 */
package com.peldatia.android.urlmedialoader.glidewrapper.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.IOException;
import java.io.InputStream;

public class DrawableResourceDecoder implements ResourceDecoder<InputStream, Drawable> {

    private Context context;

    public DrawableResourceDecoder(Context context) {
        this.context = context;
    }

    @Override
    public Resource<Drawable> decode(InputStream source, int width, int height) throws IOException  {
        StreamBitmapDecoder imageDecoder = new StreamBitmapDecoder(context);
        Resource<Bitmap> bitmapResource = imageDecoder.decode(source, width, height);
        // A failed decode gives null, which is returned unwrapped.
        if (bitmapResource == null) {
            return null;
        }
        Bitmap bitmap = bitmapResource.get();

        Drawable drawable = null;
        byte[] npChunk = bitmap.getNinePatchChunk();
        if (npChunk != null) {
            // Padding is passed as null, and the bounds are set to the requested width and height
            // so the stretchable regions are laid out at that size.
            drawable = new NinePatchDrawable(context.getResources(), bitmap, npChunk, null, "nine");
            drawable.setBounds(0, 0, width, height);
        } else {
            // Passing the resources lets the drawable scale by the display density.
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }

        return new DrawableResource(drawable);
    }

    @Override
    public String getId() {
        return "urlmedialoader_glidewrapper_DrawableResourceDecoder";
    }

}

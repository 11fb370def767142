/*
 * Writes a rounded drawable to a stream by rendering it to a temporary bitmap and compressing that
 * as PNG.
 */
package com.peldatia.android.urlmedialoader.glidewrapper.cornerradius;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.OutputStream;

public class CornerRadiusEncoder implements ResourceEncoder<CornerRadiusDrawable> {

    @Override
    public boolean encode(Resource<CornerRadiusDrawable> data, OutputStream os) {
        CornerRadiusDrawable crd = data.get();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        // PNG is lossless, so this quality value has no effect.
        int quality = 75;

        Bitmap bm = crd.toBitmap();
        bm.compress(format, quality, os);
        bm.recycle();

        // Returns true whatever compress reports.
        return true;
    }

    @Override
    public String getId() {
        return "";
    }
}

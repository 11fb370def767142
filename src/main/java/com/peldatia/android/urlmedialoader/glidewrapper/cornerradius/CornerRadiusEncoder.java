package com.peldatia.android.urlmedialoader.glidewrapper.cornerradius;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f_2;

import java.io.OutputStream;

public class CornerRadiusEncoder implements f_2<CornerRadiusDrawable> { // f_2 : Encoder

    @Override
    public boolean a(l<CornerRadiusDrawable> data, OutputStream os) {
        CornerRadiusDrawable crd = data.b();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        // PNG is lossless, so this quality value does not change the output.
        int quality = 75;

        Bitmap bm = crd.toBitmap();
        bm.compress(format, quality, os);
        // Only the temporary copy made by toBitmap is recycled. The drawable's source bitmap
        // stays.
        bm.recycle();

        return true;
    }

    @Override
    public String a() {
        return "";
    }
}

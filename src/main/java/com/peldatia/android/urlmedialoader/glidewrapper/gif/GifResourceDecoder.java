package com.peldatia.android.urlmedialoader.glidewrapper.gif;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e_2;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.c_2;
import pl.droidsonroids.gif.d_2;

public class GifResourceDecoder implements e_2<File, c_2> {

    d_2 gifFactory = new d_2();

    public GifResourceDecoder() {
        // The factory is set up once, so every decode from this instance shares that setting.
        gifFactory.a(1);
    }

    @Override
    public l<c_2> a(File source, int width, int height) throws IOException {
        c_2 gifDrawable = ((d_2) gifFactory.a(source)).c();
        return new GifResource(gifDrawable);
    }

    @Override
    public String a() {
        return "urlmedialoader_glidewrapper_GifResourceDecoder";
    }

}

/*
 * Sets a fresh GifCircleDrawer on the decoded GifDrawable so each frame is drawn clipped to a
 * centered circle, then returns the same resource; the id is a fixed string.
 */
package com.peldatia.android.urlmedialoader.glidewrapper.transform;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import pl.droidsonroids.gif.GifDrawable;

public class GifCircleTransform implements Transformation<GifDrawable> {

    @Override public Resource<GifDrawable> transform(Resource<GifDrawable> resource, int outWidth, int outHeight) {
        resource.get().setTransform(new GifCircleDrawer());
        return resource;
    }

    @Override public String getId() {
        return "GifCircleTransform";
    }

}

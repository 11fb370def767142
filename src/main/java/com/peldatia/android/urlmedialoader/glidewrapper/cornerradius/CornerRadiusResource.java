package com.peldatia.android.urlmedialoader.glidewrapper.cornerradius;

import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps a rounded drawable so the loader can manage it, reporting a fixed size.
 */
public class CornerRadiusResource implements Resource {

    CornerRadiusDrawable drawable;

    @Override
    public Object get() {
        return getDrawable();
    }

    public CornerRadiusResource(CornerRadiusDrawable drawable) {
        this.drawable = drawable;
    }

    public CornerRadiusDrawable getDrawable() {
        return drawable;
    }

    @Override
    public void recycle() {
        // Release only drops the reference. The bitmap inside is not recycled here.
        drawable = null;
    }

    @Override
    public int getSize() {
        // Fixed size of 100, not the bitmap's real byte count.
        return 100;
    }

}

package com.peldatia.android.urlmedialoader.glidewrapper.cornerradius;

import com.bumptech.glide.load.b.l;

/**
 * Wraps a rounded drawable so the loader can manage it, reporting a fixed size.
 */
public class CornerRadiusResource implements l {

    CornerRadiusDrawable drawable;

    @Override
    public Object b() {
        return getDrawable();
    }

    public CornerRadiusResource(CornerRadiusDrawable drawable) {
        this.drawable = drawable;
    }

    public CornerRadiusDrawable getDrawable() {
        return drawable;
    }

    @Override
    public void d() {
        // Release only drops the reference. The bitmap inside is not recycled here.
        drawable = null;
    }

    @Override
    public int c() {
        // Fixed size of 100, not the bitmap's real byte count.
        return 100;
    }

}

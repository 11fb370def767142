package com.peldatia.android.urlmedialoader.glidewrapper.cornerradius;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

/**
 * Wraps a rounded drawable so the loader can manage it, reporting its bitmap's byte count.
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
        return Util.getBitmapByteSize(drawable.bitmap);
    }

}

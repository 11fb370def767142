/*
 * Holds any Drawable for Glide. recycle only drops the reference, and getSize reports a fixed 100
 * instead of measuring the drawable, so cache accounting counts every such resource the same.
 */
package com.peldatia.android.urlmedialoader.glidewrapper.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

public class DrawableResource implements Resource {

    Drawable drawable;

    @Override
    public Object get() {
        return getDrawable();
    }

    public DrawableResource(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void recycle() {
        drawable = null;
    }

    @Override
    public int getSize() {
        return 100;
    }

}

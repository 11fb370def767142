/*
 * Bitmap counterpart of the drawable target beside it: while a bitmap load is pending or after it
 * fails, the view's background is set to the placeholder resource, and when the bitmap is ready
 * the background is cleared. Every callback runs the parent's handling first, then the background
 * change, then forwards the same arguments to an optional extra target.
 */
package com.peldatia.android.moot.customview.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

class PlaceholderTarget extends BitmapImageViewTarget {

    private ImageView imageView;

    private int placeholderResId;

    private Target additionalTarget;

    public PlaceholderTarget(ImageView view, int placeholderResId) {
        super(view);
        this.imageView = view;
        this.placeholderResId = placeholderResId;
    }

    public void setPlaceholderResId(int placeholderResId) {
        // Takes effect from the next callback; a background already set is not changed here.
        this.placeholderResId = placeholderResId;
    }

    public void setAdditionalTarget(Target additionalTarget) {
        this.additionalTarget = additionalTarget;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);

        imageView.setBackgroundResource(placeholderResId);

        if (additionalTarget != null)
            additionalTarget.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        imageView.setBackgroundResource(placeholderResId);

        if (additionalTarget != null)
            additionalTarget.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        super.onResourceReady(resource, transition);

        // Passing 0 clears the background, leaving only the loaded bitmap visible.
        imageView.setBackgroundResource(0);

        if (additionalTarget != null)
            additionalTarget.onResourceReady(resource, transition);
    }
}

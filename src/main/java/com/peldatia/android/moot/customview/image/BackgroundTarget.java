/*
 * Glide view target for drawable loads that shows a placeholder resource as the view's background
 * while a load is pending or after it fails, and removes that background once the image arrives.
 * Each callback first runs the parent's handling, then changes the background, then forwards the
 * same arguments to an optional extra target, so a caller can observe the load without replacing
 * this target.
 */
package com.peldatia.android.moot.customview.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class BackgroundTarget extends GlideDrawableImageViewTarget {

    private ImageView imageView;

    private int placeholderResId;

    /**
     * Optional second listener; it stays null unless set, and each callback skips forwarding while
     * it is null.
     */
    private Target additionalTarget;

    public BackgroundTarget(ImageView view, int placeholderResId) {
        super(view);
        this.imageView = view;
        this.placeholderResId = placeholderResId;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public void setAdditionalTarget(Target additionalTarget) {
        this.additionalTarget = additionalTarget;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);

        // A placeholder id of 0 clears the background instead, so no placeholder shows.
        imageView.setBackgroundResource(placeholderResId);

        if (additionalTarget != null) {
            additionalTarget.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        imageView.setBackgroundResource(placeholderResId);

        if (additionalTarget != null) {
            additionalTarget.onLoadFailed(e, errorDrawable);
        }
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        super.onResourceReady(resource, glideAnimation);

        // Zero removes the placeholder background so it no longer shows behind transparent parts
        // of the loaded image.
        imageView.setBackgroundResource(0);

        if (additionalTarget != null)
            additionalTarget.onResourceReady(resource, glideAnimation);
    }
}

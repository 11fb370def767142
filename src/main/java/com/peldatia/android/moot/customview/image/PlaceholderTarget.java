package com.peldatia.android.moot.customview.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f.b.l;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Bitmap target that shows a background placeholder while loading or on failure and removes it on
 * success.
 */
class PlaceholderTarget extends BitmapImageViewTarget {

    private ImageView imageView;

    private int placeholderResId;

    private l additionalTarget;

    public PlaceholderTarget(ImageView view, int placeholderResId) {
        super(view);
        this.imageView = view;
        this.placeholderResId = placeholderResId;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public void setAdditionalTarget(l additionalTarget) {
        this.additionalTarget = additionalTarget;
    }

    @Override
    public void b(Drawable placeholder) {
        // The superclass handles the image first; the background sits behind it.
        super.b(placeholder);

        imageView.setBackgroundResource(placeholderResId);

        // Every callback is also forwarded to the optional extra target, after this view is
        // updated.
        if (additionalTarget != null)
            additionalTarget.b(placeholder);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
        imageView.setBackgroundResource(placeholderResId);

        if (additionalTarget != null)
            additionalTarget.a(e, errorDrawable);
    }

    @Override
    public void a(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        super.a(resource, transition);

        // Resource id 0 clears the background so the placeholder does not show around the loaded
        // bitmap.
        imageView.setBackgroundResource(0);

        if (additionalTarget != null)
            additionalTarget.a(resource, transition);
    }
}

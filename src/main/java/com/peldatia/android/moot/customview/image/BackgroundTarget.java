package com.peldatia.android.moot.customview.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f.b.l;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * GlideDrawable target for autoPlay loads, with the same placeholder handling as
 * PlaceholderTarget.
 */
class BackgroundTarget extends GlideDrawableImageViewTarget {

    private ImageView imageView;

    private int placeholderResId;

    private l additionalTarget;

    public BackgroundTarget(ImageView view, int placeholderResId) {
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
        super.b(placeholder);

        // Placeholder is shown as the background while loading, and the forwarded callbacks see
        // the same drawable.
        imageView.setBackgroundResource(placeholderResId);

        if (additionalTarget != null) {
            additionalTarget.b(placeholder);
        }
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
        // On failure the placeholder background stays, behind any error drawable.
        imageView.setBackgroundResource(placeholderResId);

        if (additionalTarget != null) {
            additionalTarget.a(e, errorDrawable);
        }
    }

    @Override
    public void a(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        super.a(resource, glideAnimation);

        // Clears the placeholder background once the drawable arrives, before notifying the extra
        // target.
        imageView.setBackgroundResource(0);

        if (additionalTarget != null)
            additionalTarget.a(resource, glideAnimation);
    }
}

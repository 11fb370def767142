/*
 * Static helpers that apply view settings and start image loads on ImageView subclasses, plus an
 * animated tint. Most loadImage overloads fill in defaults and funnel into the seven-argument
 * listener variant. That variant sends URLs containing ".gif" to the GifTransform overloads and
 * everything else to ImageLoader.loadWithListener. The corner-radius variant makes the same split
 * but calls the rounded loaders. Casting null to Transform chooses between overloads that differ
 * only in Transform versus GifTransform.
 */
package com.peldatia.android.moot.util.binding;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxDataBindingImageView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.urlmedialoader.ImageLoader.GifTransform;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

import java.util.Locale;

public class ImageBindingAdapter {

    public static void setHorizontalRatio(AspectRatioImageView aspectRatioImageView, int horizontalRatio) {
        aspectRatioImageView.setHorizontalRatio(horizontalRatio);
    }

    public static void setVerticalRatio(AspectRatioImageView aspectRatioImageView, int verticalRatio) {
        aspectRatioImageView.setVerticalRatio(verticalRatio);
    }

    /**
     * A null scale type falls back to CENTER_CROP, so null is never passed on to the view.
     */
    public static void setScaleType(ImageView imageView, ScaleType scaleType) {
        if (scaleType == null) {
            scaleType = ScaleType.CENTER_CROP;
        }

        imageView.setScaleType(scaleType);
    }

    public static void setImageResource(ImageView imageView, int res) {
        imageView.setImageResource(res);
    }

    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Goes through loadImageWithPlaceholder, the Transform-null overload and the listener variant
     * with supportGif false, so a GIF URL here loads as a static LARGE image.
     */
    public static void loadLargeImage(ImageView imageView, String url, int defaultImage) {
        loadImageWithPlaceholder(imageView, url, ImageSize.LARGE, defaultImage);
    }

    /**
     * The radius arrives in dp and is converted to whole pixels, rounded up, before either loader
     * sees it. Unlike the listener variant, this one hands GIFs straight to
     * ImageLoader.loadGifRounded together with the radius.
     */
    public static void loadImage(ImageView imageView, String url, ImageSize imageSize, Transform transform, int defaultImage, boolean supportGif, float cornerRadius) {
        cornerRadius = ScreenUtil.getInstance().dpToPxCeil(cornerRadius);
        // GIF detection is a case-insensitive substring test anywhere in the URL, so "a.GIF?w=10"
        // counts. A null URL always takes the static path, as does any URL when supportGif is
        // false.
        if (supportGif && url != null && url.toLowerCase(Locale.ROOT).contains(".gif")) {
            ImageLoader.ImageSize gifImageSize = ImageLoader.ImageSize.toGifVariant(imageSize);
            ImageLoader.GifTransform gifTransform = null;
            // Only CIRCLE and ROUND_RECT are mapped to GIF transforms; a null or any other
            // transform leaves gifTransform null.
            if (transform != null) {
                switch (transform) {
                    case CIRCLE:
                        gifTransform = ImageLoader.GifTransform.CIRCLE_GIF;
                        break;
                    case ROUND_RECT:
                        gifTransform = ImageLoader.GifTransform.CORNER_RADIUS_GIF;
                        break;
                }
            }
            ImageLoader.loadGifRounded(imageView.getContext(), imageView, url, gifImageSize, gifTransform, defaultImage, cornerRadius);
        } else {
            // The static path passes defaultImage too, so the placeholder given by the caller is
            // used for static images as well as GIFs here.
            ImageLoader.loadRounded(imageView.getContext(), imageView, url, imageSize, transform, defaultImage, cornerRadius, null);
        }
    }

    /**
     * Passes no placeholder: the chain ends in the listener variant with defaultImage 0, Transform
     * null and supportGif false.
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String url, ImageSize imageSize) {
        // The cast is needed because a bare null would match both the Transform and the
        // GifTransform four-argument overloads, and the call would not compile.
        loadImage(imageView, url, imageSize, (Transform) null);
    }

    public static void loadImage(ImageView imageView, String url, ImageSize imageSize, Transform transform, int defaultImage) {
        loadImage(imageView, url, imageSize, transform, defaultImage, false);
    }

    public static void loadImage(ImageView imageView, String url, ImageSize imageSize, Transform transform) {
        loadImage(imageView, url, imageSize, transform, 0);
    }

    public static void loadImage(ImageView imageView, String url, ImageSize imageSize) {
        loadImage(imageView, url, imageSize, (Transform) null, 0);
    }

    /**
     * Routes through the chain with ROUND_RECT, defaultImage 0 and supportGif false, so GIF URLs
     * are also loaded as static rounded images.
     */
    public static void loadRoundedImageForShop(ImageView imageView, String url, ImageSize imageSize) {
        loadImage(imageView, url, imageSize, Transform.ROUND_RECT);
    }

    public static void loadImage(ImageView imageView, String url, ImageSize imageSize, int defaultImage) {
        loadImage(imageView, url, imageSize, (Transform) null, defaultImage);
    }

    public static void loadImage(ImageView imageView, String url, ImageSize imageSize, boolean supportGif) {
        loadImage(imageView, url, imageSize, null, 0, supportGif);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, ImageSize imageSize, int defaultImage) {
        loadImage(imageView, url, imageSize, (Transform) null, defaultImage);
    }

    public static void loadImage(ImageView imageView, String url, ImageSize imageSize, int defaultImage, boolean supportGif) {
        loadImage(imageView, url, imageSize, null, defaultImage, supportGif);
    }

    public static void loadImage(ImageView imageView, String url, ImageSize imageSize, Transform transform, int defaultImage, boolean supportGif) {
        // Supplies a null listener, so callers of this overload reach the static loader without a
        // request listener.
        loadImage(imageView, url, imageSize, transform, defaultImage, supportGif, null);
    }

    /**
     * This is the static/GIF split for most overloads. requestBuilderOption reaches only the
     * static loader, because the GIF branch calls the GifTransform overload, which takes no
     * listener.
     */
    public static void loadImage(ImageView imageView, String url, ImageSize imageSize, Transform transform, int defaultImage, boolean supportGif, com.bumptech.glide.request.RequestListener requestBuilderOption) {
        if (supportGif && url != null && url.toLowerCase(Locale.ROOT).contains(".gif")) {
            // The requested size is swapped for its GIF variant before loading; the transform
            // mapping below matches the corner-radius variant.
            ImageSize gifImageSize = ImageSize.toGifVariant(imageSize);
            GifTransform gifTransform = null;
            if (transform != null) {
                switch (transform) {
                    case CIRCLE:
                        gifTransform = GifTransform.CIRCLE_GIF;
                        break;
                    case ROUND_RECT:
                        gifTransform = GifTransform.CORNER_RADIUS_GIF;
                        break;
                }
            }
            loadImage(imageView, url, gifImageSize, gifTransform, defaultImage);
        } else {
            ImageLoader.loadWithListener(imageView.getContext(), imageView, url, imageSize, transform, defaultImage, requestBuilderOption);
        }
    }

    public static void loadImage(ImageView imageView, String url, ImageSize imageSize, GifTransform gifTransform) {
        loadImage(imageView, url, imageSize, gifTransform, 0);
    }

    /**
     * A null gifTransform selects the plain placeholder loader; any non-null one goes to
     * loadGifWithTransform with the same size and placeholder.
     */
    public static void loadImage(ImageView imageView, String url, ImageSize imageSize, GifTransform gifTransform, int defaultImage) {
        if (gifTransform == null) {
            ImageLoader.loadGifWithPlaceholder(imageView.getContext(), imageView, url, imageSize, defaultImage);
        } else {
            ImageLoader.loadGifWithTransform(imageView.getContext(), imageView, url, imageSize, gifTransform, defaultImage);
        }
    }

    public static void setAspectRatio(AspectRatioImageView aspectRatioImageView, int horizontalRatioDimen, int verticalRatioDimen) {
        aspectRatioImageView.setHorizontalRatio(horizontalRatioDimen);
        aspectRatioImageView.setVerticalRatio(verticalRatioDimen);
    }

    public static void setDisableAspectRatio(AspectRatioImageView aspectRatioImageView, boolean isDisableRatio) {
        aspectRatioImageView.setDisableAspectRatio(isDisableRatio);
    }

    public static void setIconOverdraw(IconOverdrawImageView iconOverdrawImageView, int color, boolean isVisible) {
        iconOverdrawImageView.setOverlayEnabled(color, isVisible);
    }

    /**
     * target is a color resource id. Selecting animates the tint from R.color.TR to target, and
     * deselecting animates it back.
     */
    public static void setTintSelected(ImageView imageView, boolean isSelected, int target) {
        animateTint(imageView, isSelected, target, R.color.TR);
    }

    public static void setSelected(ImageView imageView, boolean isSelected) {
        imageView.setSelected(isSelected);
    }

    public static void setChecked(CheckBoxDataBindingImageView checkBoxDataBindingImageView, boolean isChecked) {
        checkBoxDataBindingImageView.setChecked(isChecked);
    }

    /**
     * Both color arguments are resource ids resolved through Resources.getColor. With enable true
     * the filter moves from colorSource to colorTarget, and with false from colorTarget to
     * colorSource, so toggling plays the previous animation in reverse.
     */
    public static void animateTint(final ImageView imageView, boolean enable, int colorTarget, int colorSource) {

        int colorFrom = imageView.getContext().getResources().getColor(enable ? colorSource : colorTarget);
        int colorTo = imageView.getContext().getResources().getColor(enable ? colorTarget : colorSource);
        // ArgbEvaluator interpolates each ARGB channel separately, so a halfway frame is a blend
        // of the two colors rather than a jump between them.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // SRC_ATOP tints only the drawable's non-transparent pixels, which keeps its
                // shape.
                imageView.setColorFilter((Integer) animator.getAnimatedValue(), PorterDuff.Mode.SRC_ATOP);
            }
        });
        // The animation lasts 100 ms and starts at once; each call creates its own animator.
        colorAnimation.setDuration(100);
        colorAnimation.start();


    }
}

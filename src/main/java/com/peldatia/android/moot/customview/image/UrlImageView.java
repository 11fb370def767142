/*
 * Image view that loads a URL with Glide into one of two reusable targets built at construction.
 * setUrl rewrites the URL for the configured thumbnail size. With autoPlay on, it loads a drawable
 * into the background target; otherwise it loads a bitmap into the placeholder target. Either way
 * it applies any stored transformations, size override, fade-in and disk cache strategy.
 * Placeholder and extra-target changes go into both targets so whichever one a load uses sees
 * them, and other settings take effect on the next setUrl call.
 */
package com.peldatia.android.moot.customview.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ImageUrlResizer;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class UrlImageView extends AspectRatioImageView {

    private static final Logger log = Logger.forTag("UrlImageView");

    private PlaceholderTarget placeholderTarget;
    private BackgroundTarget backgroundTarget;
    private Target additionalTarget;
    private Transformation[] transformations;
    protected boolean autoPlay;
    protected boolean showPlaceholder;
    /**
     * Read from the layout before the targets are built; 0 when absent, which clears the
     * background instead of showing a placeholder.
     */
    protected int placeholderResId;
    private ImageLoader.ImageSize thumbnailType = ImageLoader.ImageSize.NOT_MODIFY;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESULT;
    private boolean overrideSize;
    private int overrideWidth = 0;
    private int overrideHeight = 0;

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initTargets, which copies placeholderResId and uses
        // showPlaceholder.
        readAttributes(attrs);
        initTargets();
    }

    public UrlImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initTargets();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.UrlImageView, 0, 0);

            autoPlay = a.getBoolean(R.styleable.UrlImageView_autoPlay, false);
            showPlaceholder = a.getBoolean(R.styleable.UrlImageView_showPlaceholder, false);
            placeholderResId = a.getResourceId(R.styleable.UrlImageView_placeholderImage, 0);

            a.recycle();
        }
    }

    private void initTargets() {
        placeholderTarget = new PlaceholderTarget(this, this.placeholderResId);
        backgroundTarget = new BackgroundTarget(this, this.placeholderResId);
        addOverlay(Gravity.FILL, R.drawable.bg_img_stroke);
        // The stroke overlay is always added but is enabled only when the layout asks for a
        // placeholder.
        setOverlayEnabled(R.drawable.bg_img_stroke, showPlaceholder);
        setOverlayEnabled(R.drawable.ico_imgpicker_gif, false); // gif icon ui preset with false state default.
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlaceHolderResId(int placeHolderResId) {
        this.placeholderResId = placeHolderResId;
        // Both targets are updated because setUrl may pick either one.
        placeholderTarget.setPlaceholderResId(placeHolderResId);
        backgroundTarget.setPlaceholderResId(placeHolderResId);
    }

    public void setThumbnailType(ImageLoader.ImageSize thumbnailType) {
        this.thumbnailType = thumbnailType;
    }

    public void setAdditionalTarget(Target target) {
        this.additionalTarget = target;
        placeholderTarget.setAdditionalTarget(target);
        backgroundTarget.setAdditionalTarget(target);
    }

    public void setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    public void setTransformation(Transformation[] transformations) {
        this.transformations = transformations;
    }

    public void setTransformation(Transformation transformation) {
        this.transformations = new Transformation[] { transformation };
    }

    public void setUrl(String url) {
        Context context = getContext();
        // Loads are skipped when there is no context or the activity is finishing.
        if (context == null) {
            return;
        }

        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }

        ImageViewTarget target;
        GenericRequestBuilder request;

        // Without asBitmap, Glide returns a drawable that can animate; asBitmap decodes a still
        // bitmap, so autoPlay selects animated playback.
        if (autoPlay) {
            target = backgroundTarget;
            request = Glide.with(context)
                         .load(ImageUrlResizer.resizeUrl(url, thumbnailType));
        } else {
            target = placeholderTarget;
            request =  Glide.with(context)
                          .load(ImageUrlResizer.resizeUrl(url, thumbnailType))
                          .asBitmap();
        }

        if (transformations != null) {
            request.transform(transformations);
        }

        // The override applies only when it is enabled and both sizes are positive;
        // setOverrideSize(true, 0, 300) leaves sizing to Glide.
        if (overrideSize && overrideWidth > 0 && overrideHeight > 0) {
            request.override(overrideWidth, overrideHeight);
        }

        request.animate(android.R.anim.fade_in);
        request.diskCacheStrategy(diskCacheStrategy);

        try {
            // Reusing the same target object lets Glide replace the load previously attached to
            // it. An IllegalArgumentException from into is caught, so setUrl then returns without
            // starting a load.
            request.into(target);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * These values are only stored; no load is restarted.
     */
    public void setOverrideSize(boolean overrideSize, int overrideWidth, int overrideHeight) {
        this.overrideSize = overrideSize;
        this.overrideWidth = overrideWidth;
        this.overrideHeight = overrideHeight;
    }
}

/*
 * An icon-overdraw image view that sizes itself to a fixed width-to-height ratio with optional
 * maximum width and height, taken from layout attributes or setters. onMeasure turns the parent's
 * width or height into exact specs for both sides. When those differ from the incoming specs, it
 * updates the inherited bounds and overlay positions before passing the specs to the superclass. A
 * disable flag, or a zero in either part of the ratio, leaves measuring to the superclass
 * unchanged.
 */
package com.peldatia.android.moot.customview.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;

public class AspectRatioImageView extends IconOverdrawImageView {
    private int horizontalRatio = 1;
    private int verticalRatio = 1;
    /**
     * Mode used by onMeasure: 0 is width-driven and 1 is height-driven. 2 chooses the width when
     * the ratio is wider than tall. 3 is width-driven with the height capped at the width, and 4
     * is height-driven with the width capped at the height. Any other value leaves the specs
     * untouched.
     */
    private int aspect = 0;
    private int imageMaxWidth = Integer.MAX_VALUE;
    private int imageMaxHeight = Integer.MAX_VALUE;
    private boolean disableAspectRatio = false;

    /**
     * Instantiates a new aspect ratio image view.
     *
     * @param context the context
     */
    public AspectRatioImageView(Context context) {
        // Reads no attributes, so the view starts at 1:1, width-driven, unbounded and enabled.
        super(context);
    }

    /**
     * Instantiates a new aspect ratio image view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Instantiates a new aspect ratio image view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Sets the aspect.
     *
     * @param aspect the new aspect
     */
    public void setAspect(int aspect) {
        this.aspect = aspect;
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) return;
        Context context = getContext();
        // The keys come from the AspectRatioImageView styleable, which the rounded variant also
        // reads; this class also reads the disable flag.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, 0, 0);

        horizontalRatio = a.getInteger(R.styleable.AspectRatioImageView_horizontalRatio, 1);
        verticalRatio = a.getInteger(R.styleable.AspectRatioImageView_verticalRatio, 1);
        aspect = a.getInteger(R.styleable.AspectRatioImageView_aspect, 0);
        imageMaxWidth = a.getDimensionPixelSize(R.styleable.AspectRatioImageView_imageMaxWidth, Integer.MAX_VALUE);
        imageMaxHeight = a.getDimensionPixelSize(R.styleable.AspectRatioImageView_imageMaxHeight, Integer.MAX_VALUE);
        disableAspectRatio = a.getBoolean(R.styleable.AspectRatioImageView_disableAspectRatio, false);

        a.recycle();
    }

    /**
     * Like the other setters, this only stores the value and requests no layout, so a change shows
     * after the next measure pass.
     */
    public void setDisableAspectRatio(boolean disableAspectRatio) {
        this.disableAspectRatio = disableAspectRatio;
    }

    public void setImageMaxHeight(int imageMaxHeight) {
        this.imageMaxHeight = imageMaxHeight;
    }

    public void setImageMaxWidth(int imageMaxWidth) {
        this.imageMaxWidth = imageMaxWidth;
    }

    public void setHorizontalRatio(int horizontalRatio) {
        this.horizontalRatio = horizontalRatio;
    }

    public void setVerticalRatio(int verticalRatio) {
        this.verticalRatio = verticalRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the ratio disabled, or no ratio known (a photo without its size: 0 by 0 gave a
        // height of 0), measuring is left entirely to the superclass.
        if (disableAspectRatio || horizontalRatio == 0 || verticalRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int newWidthMeasureSpec = widthMeasureSpec;
        int newHeightMeasureSpec = heightMeasureSpec;
        int finalWidth = 0;
        int finalHeight = 0;
        boolean needRebound = false;

        int finalAspect = aspect;
        if (finalAspect == 2) {
            // Equal parts do not count as wider, so a square ratio measures from the height.
            finalAspect = (horizontalRatio > verticalRatio) ? 0 : 1;
        } else if (finalAspect == 3) {
            finalAspect = 0;
        } else if (finalAspect == 4) {
            finalAspect = 1;
        }

        if (finalAspect == 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The parent's width is used whatever the spec mode, so a spec of size 0 gives a view
            // of 0 by 0.
            if (width > imageMaxWidth) width = imageMaxWidth;

            // Example: a width of 300 at a 16:9 ratio gives int(168.75) = 168.
            int height = (int) ((float) width * verticalRatio / horizontalRatio);

            if (aspect == 3 && height > width) {
                height = width;
            } else {
                if (height > imageMaxHeight) {
                    height = imageMaxHeight;
                    // The width is recomputed from the clamped height so the ratio still holds.
                    // Example at 16:9 with imageMaxHeight 100: the width is int(100 * 16 / 9) =
                    // 177.
                    width = (int) ((float) height * horizontalRatio / verticalRatio);
                }
            }
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            needRebound = newHeightMeasureSpec != heightMeasureSpec
                    || newWidthMeasureSpec != widthMeasureSpec;
            finalWidth = width;
            finalHeight = height;
        } else if (finalAspect == 1) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (height > imageMaxHeight) height = imageMaxHeight;

            int width = (int) ((float) height * horizontalRatio / verticalRatio);

            // Mode 4 caps the width at the height before the maximum width check, which may then
            // shrink both sides.
            if (aspect == 4 && width > height) {
                width = height;
            }
            if (width > imageMaxWidth) {
                width = imageMaxWidth;
                // Example: a height of 900 at 2:1 gives a width of 1800. With imageMaxWidth 1000,
                // the width becomes 1000 and the height int(1000 * 1 / 2) = 500.
                height = (int) ((float) width * verticalRatio / horizontalRatio);
            }

            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            needRebound = newHeightMeasureSpec != heightMeasureSpec
                    || newWidthMeasureSpec != widthMeasureSpec;
            finalWidth = width;
            finalHeight = height;
        }
        // Bounds are reset only when the specs change in size or mode. When the parent already
        // asked for the exact size, the overlays keep their last positions.
        if (needRebound) {
            bounds.set(0,0,finalWidth, finalHeight);
            super.updateOverlayBounds();
        }
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

}

/*
 * A rounded-corner cut image view that sizes itself to a fixed width-to-height ratio within
 * optional maximum width and height. The ratio and limits come from the AspectRatioImageView
 * styleable attributes or from setters. onMeasure takes either the parent's width or its height as
 * the driving side, derives the other side from the ratio, clamps both, and measures with exact
 * specs. When that changes the specs, it first resets the inherited bounds and overlay positions
 * to the new size.
 */
package com.peldatia.android.moot.customview.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;

public class AspectRatioIRoundRectmageView extends RoundRectCutImageView {
    private int horizontalRatio = 1;
    private int verticalRatio = 1;
    /**
     * 0 measures from the width and 1 from the height. 2 picks between them by the ratio. 3 and 4
     * measure from the width and the height, with the derived side capped at the driving side.
     */
    private int aspect = 0;
    private int imageMaxWidth = Integer.MAX_VALUE;
    private int imageMaxHeight = Integer.MAX_VALUE;

    public AspectRatioIRoundRectmageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public AspectRatioIRoundRectmageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * This setter and those below only store values and request no layout, so a change takes
     * effect at the next measure pass.
     */
    public void setAspect(int aspect) {
        this.aspect = aspect;
    }

    private void readAttributes(AttributeSet attrs) {
        // Without attributes, the field defaults stay: 1:1, width-driven and unbounded.
        if (attrs == null) return;
        Context context = getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, 0, 0);

        horizontalRatio = a.getInteger(R.styleable.AspectRatioImageView_horizontalRatio, 1);
        verticalRatio = a.getInteger(R.styleable.AspectRatioImageView_verticalRatio, 1);
        aspect = a.getInteger(R.styleable.AspectRatioImageView_aspect, 0);
        imageMaxWidth = a.getDimensionPixelSize(R.styleable.AspectRatioImageView_imageMaxWidth, Integer.MAX_VALUE);
        imageMaxHeight = a.getDimensionPixelSize(R.styleable.AspectRatioImageView_imageMaxHeight, Integer.MAX_VALUE);

        a.recycle();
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
        int newWidthMeasureSpec = widthMeasureSpec;
        int newHeightMeasureSpec = heightMeasureSpec;
        int finalWidth = 0;
        int finalHeight = 0;
        boolean needRebound = false;

        int finalAspect = aspect;
        // Example for mode 2: a 16:9 ratio is wider than tall, so it measures from the width,
        // while 1:1 or 3:4 measures from the height. An aspect outside 0 to 4 takes neither branch
        // below and passes the specs through unchanged.
        if (finalAspect == 2) {
            finalAspect = (horizontalRatio > verticalRatio) ? 0 : 1;
        } else if (finalAspect == 3) {
            finalAspect = 0;
        } else if (finalAspect == 4) {
            finalAspect = 1;
        }

        if (finalAspect == 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (width > imageMaxWidth) width = imageMaxWidth;

            // Example: a width of 1080 at 4:3 gives a height of 810. With imageMaxHeight 600, the
            // height becomes 600 and the width int(600 * 4 / 3) = 800.
            int height = (int) ((float) width * verticalRatio / horizontalRatio);

            // In mode 3, a height taller than the width is cut to the width, and the maximum
            // height is then not checked.
            if (aspect == 3 && height > width) {
                height = width;
            } else {
                if (height > imageMaxHeight) {
                    height = imageMaxHeight;
                    width = (int) ((float) height * horizontalRatio / verticalRatio);
                }
            }
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            // The comparison covers the spec mode as well as the size, so an AT_MOST spec of the
            // same size still counts as a change.
            needRebound = newHeightMeasureSpec != heightMeasureSpec
                    || newWidthMeasureSpec != widthMeasureSpec;
            finalWidth = width;
            finalHeight = height;
        } else if (finalAspect == 1) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (height > imageMaxHeight) height = imageMaxHeight;

            int width = (int) ((float) height * horizontalRatio / verticalRatio);

            // Unlike the width-driven branch, the maximum width check below still runs after the
            // mode 4 cap.
            if (aspect == 4 && width > height) {
                width = height;
            }
            if (width > imageMaxWidth) {
                width = imageMaxWidth;
                height = (int) ((float) width * verticalRatio / horizontalRatio);
            }

            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            needRebound = newHeightMeasureSpec != heightMeasureSpec
                    || newWidthMeasureSpec != widthMeasureSpec;
            finalWidth = width;
            finalHeight = height;
        }
        if (needRebound) {
            bounds.set(0, 0, finalWidth, finalHeight);
            super.updateOverlayBounds();
        }
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }
}

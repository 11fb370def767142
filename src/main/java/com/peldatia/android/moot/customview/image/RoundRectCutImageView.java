/*
 * Image view that shows a placeholder from construction and clips everything its parent class
 * draws to a rounded rectangle inside the padding. The corner radius comes from a layout
 * attribute.
 */
package com.peldatia.android.moot.customview.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;

public class RoundRectCutImageView extends IconOverdrawImageView {

    /**
     * Default placeholder, replaced only when the layout supplies one.
     */
    private int placeholderResId = R.drawable.shape_rect_placeholder;

    /**
     * Zero, the default, gives square corners.
     */
    private int cutRadius;

    private boolean cutout = true;

    public RoundRectCutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);
    }

    public RoundRectCutImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs, defStyle);
    }

    public void setCutout(boolean enable) {
        this.cutout = enable;
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundRectCutImageView, defStyle, 0);

            cutRadius = a.getDimensionPixelSize(R.styleable.RoundRectCutImageView_cutRadius, 0);
            placeholderResId = a.getResourceId(R.styleable.RoundRectCutImageView_cutPlaceholder, placeholderResId);

            a.recycle();
        }

        // Shown until another image is set.
        setImageResource(placeholderResId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore bracket the clip so it does not affect drawing done after this view.
        canvas.save();

        float radius = cutRadius;
        Path path = new Path();
        // Example: with 8-pixel padding on a 100x60 view, the rectangle runs from 8,8 to 92,52.
        RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());

        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}

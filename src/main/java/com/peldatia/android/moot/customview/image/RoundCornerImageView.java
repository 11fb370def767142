/*
 * Image view that scales its drawable to cover the padded content area and clips drawing to a
 * rounded rectangle. setFrame computes a uniform scale for each new frame before the layout
 * applies it, relying on the matrix scale type set during initialization. onDraw then clips to the
 * padded bounds.
 */
package com.peldatia.android.moot.customview.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.peldatia.android.moot.R;

public class RoundCornerImageView extends AppCompatImageView {
    /**
     * Corner radii in pixels from layout attributes, 0 when absent; onDraw rounds all four corners
     * with topLeftRadius.
     */
    float topLeftRadius = 0;
    float bottomRightRadius = 0;
    float topRightRadius = 0;
    float bottomLeftRadius = 0;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundCornerImageView, defStyleAttr, 0);

            topLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_cornerRadiusTopLeft, 0);
            topRightRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_cornerRadiusTopRight, 0);
            bottomRightRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_cornerRadiusBottomRight, 0);
            bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_cornerRadiusBottomLeft, 0);
            a.recycle();
        }
        // The matrix scale type makes the view use the image matrix from setFrame unchanged.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Matrix matrix;
        if (getDrawable() != null) {
            matrix = getImageMatrix();
            float scaleFactor;
            // Width and height come from the new frame passed in, since super.setFrame has not
            // applied it yet.
            int width = (r - l) - getPaddingLeft() - getPaddingRight();
            int height = (b - t) - getPaddingTop() - getPaddingBottom();
            int dwidth = getDrawable().getIntrinsicWidth();
            int dheight = getDrawable().getIntrinsicHeight();
            // A cross-multiplied aspect comparison picks the scale that covers both sides.
            // Example: content 200x100 with a 400x100 drawable gives 40000 > 20000, so scale 1
            // fits the height and the width overflows; a 100x100 drawable gives 10000 < 20000, so
            // scale 2 fits the width. With no translation, the overflow runs off the right or
            // bottom edge.
            if (dwidth * height > width * dheight) {
                scaleFactor = (float) height / (float) dheight;
            } else {
                scaleFactor = (float) width / (float) dwidth;
            }
            // setScale replaces the whole matrix, so no earlier scale or translation survives.
            matrix.setScale(scaleFactor, scaleFactor);
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path p = new Path();
        float radius = topLeftRadius;
        RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

        // Right and bottom edges subtract only the far-side padding from the size.
        p.addRoundRect(rect, radius, radius, Path.Direction.CW);

        // Clipping before super.onDraw keeps the image inside the rounded shape.
        canvas.clipPath(p);
        super.onDraw(canvas);
    }
}

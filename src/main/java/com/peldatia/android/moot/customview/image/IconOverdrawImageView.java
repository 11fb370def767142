package com.peldatia.android.moot.customview.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * Image view that draws overlay drawables (a play icon, a frame) over its image. An overlay is
 * registered once with its gravity inside the view and is then switched on and off by its
 * drawable resource.
 */
public class IconOverdrawImageView extends AppCompatImageView {

    /**
     * The area the overlays are placed in; subclasses that measure themselves set it and then
     * call updateOverlayBounds.
     */
    protected final Rect bounds = new Rect();

    private final SparseArray<Overlay> overlays = new SparseArray<>();

    private static class Overlay {
        Drawable drawable;
        int gravity;
        int width;
        int height;
        int margin;
        boolean enabled;
    }

    public IconOverdrawImageView(Context context) {
        super(context);
    }

    public IconOverdrawImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconOverdrawImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Registers an overlay, switched off, at its own size.
     */
    public void addOverlay(int gravity, int drawableRes) {
        addOverlayWithSize(gravity, drawableRes, 0, 0, 0);
    }

    public void setOverlayDrawable(int gravity, int drawableRes) {
        addOverlay(gravity, drawableRes);
    }

    /**
     * Registers an overlay, switched off. A width or height of 0 takes the drawable's own; the
     * margin keeps it off the edges it is placed against.
     */
    public void addOverlayWithSize(int gravity, int drawableRes, int width, int height, int margin) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        if (drawable == null) {
            return;
        }
        Overlay overlay = new Overlay();
        overlay.drawable = drawable;
        overlay.gravity = gravity;
        overlay.width = width > 0 ? width : drawable.getIntrinsicWidth();
        overlay.height = height > 0 ? height : drawable.getIntrinsicHeight();
        overlay.margin = margin;
        overlays.put(drawableRes, overlay);
        updateOverlayBounds();
    }

    /**
     * Switches an overlay on or off; an overlay not registered yet is registered in the middle.
     */
    public void setOverlayEnabled(int drawableRes, boolean enabled) {
        if (overlays.get(drawableRes) == null) {
            if (!enabled || drawableRes == 0) {
                return;
            }
            addOverlay(Gravity.CENTER, drawableRes);
        }
        Overlay overlay = overlays.get(drawableRes);
        if (overlay != null && overlay.enabled != enabled) {
            overlay.enabled = enabled;
            invalidate();
        }
    }

    protected void updateOverlayBounds() {
        Rect container = new Rect();
        Rect out = new Rect();
        for (int i = 0; i < overlays.size(); i++) {
            Overlay overlay = overlays.valueAt(i);
            container.set(bounds.left + overlay.margin, bounds.top + overlay.margin,
                    bounds.right - overlay.margin, bounds.bottom - overlay.margin);
            if (overlay.gravity == Gravity.FILL || overlay.width <= 0 || overlay.height <= 0) {
                out.set(container);
            } else {
                Gravity.apply(overlay.gravity, overlay.width, overlay.height, container, out);
            }
            overlay.drawable.setBounds(out);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        updateOverlayBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < overlays.size(); i++) {
            Overlay overlay = overlays.valueAt(i);
            if (overlay.enabled) {
                overlay.drawable.draw(canvas);
            }
        }
    }
}

/*
 * Draws a bitmap through a horizontal colour gradient, so the picture fades between two insets.
 * The constructor builds one composed shader and hands it to a single Paint. draw, setAlpha and
 * setColorFilter all act on that Paint. If the given drawable is not a BitmapDrawable, no shader
 * is built and the Paint is left without one.
 */
package com.peldatia.android.moot.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class FadingBitmapDrawable extends Drawable {

    RectF tmpRect = new RectF();
    RectF drawRect = new RectF();
    RectF bounds;
    ComposeShader shader;
    Paint paint;

    /**
     * left and right are insets in bitmap pixels, taken from the bitmap's left and right edges.
     * The colors are spread evenly along the gradient because no position array is passed.
     * Android's LinearGradient needs at least two colours. Example: a bitmap 200 wide with left 20
     * and right 30 gives a gradient running from x=20 to x=170. CLAMP holds the first colour
     * before x=20 and the last colour after x=170.
     */
    public FadingBitmapDrawable(Drawable bitmap, final int left, final int right, final int... colors) {
        if (bitmap instanceof BitmapDrawable) {
            final Bitmap def = ((BitmapDrawable) bitmap).getBitmap();
            bounds = new RectF(left, 0, def.getWidth() - right, def.getHeight());
            final BitmapShader bitmapShader = new BitmapShader(def, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP);
            // The gradient masks the bitmap so it fades across the given horizontal range
            final LinearGradient fadeGradient = new LinearGradient(bounds.left, 0, bounds.right, 0, colors, null, Shader.TileMode.CLAMP);
            // The bitmap shader is the destination and the gradient is the source, combined under
            // SRC_IN.
            shader = new ComposeShader(bitmapShader, fadeGradient, PorterDuff.Mode.SRC_IN);

        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        // drawPaint fills the whole clip, not getBounds(), so the shader lines up with canvas
        // coordinates starting at the origin.
        canvas.drawPaint(paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The gradient colours may carry alpha, so the result is reported as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}

package com.peldatia.android.urlmedialoader.glidewrapper.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import pl.droidsonroids.gif.transforms.Transform;

/**
 * Draws each GIF frame as a circle inscribed in the drawable bounds, centered on the shorter side.
 */
class GifCircleDrawer implements Transform {
    private final RectF bounds = new RectF();
    protected final RectF drawRect = new RectF();
    private Shader shader;

    public GifCircleDrawer() {}

    @Override public void onBoundsChange(Rect bounds) {
        this.bounds.set(bounds);
        // The cached shader depends on the bounds, so it is dropped here and rebuilt on the next
        // draw.
        shader = null;
    }

    @Override public void onDraw(Canvas canvas, Paint paint, Bitmap frameBuffer) {
        if (shader == null) {
            final int size = (int) Math.min(bounds.width(), bounds.height());
            final int x = (int) (bounds.width() - size) / 2;
            final int y = (int) (bounds.height() - size) / 2;
            // The shader wraps the frame buffer object itself, so it is built once per bounds
            // change rather than once per frame.
            shader = new BitmapShader(frameBuffer, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            if (x != 0 || y != 0 || bounds.width() != frameBuffer.getWidth() || bounds.height() != frameBuffer.getHeight()) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-x, -y);
                // The scale maps frame buffer pixels onto the bounds; for example, a 100px buffer
                // in 200px bounds is scaled by 2. It is applied when the bounds are not square or
                // differ in size from the frame buffer.
                matrix.preScale(bounds.width() / frameBuffer.getWidth(), bounds.height() / frameBuffer.getHeight());
                shader.setLocalMatrix(matrix);
            }
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The radius is half the shorter side, so in 200x100 bounds the circle has radius 50 and
        // is centered at (100, 50).
        float r = Math.min(bounds.width(), bounds.height()) / 2;
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), r, paint);
    }
}

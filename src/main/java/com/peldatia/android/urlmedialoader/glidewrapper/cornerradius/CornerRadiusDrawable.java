/*
 * Draws a bitmap clipped to a rounded rectangle, with an optional ring border, by filling a
 * rounded rect with an anti-aliased paint whose shader is the bitmap. onBoundsChange fits the
 * shader to the bounds, so setCenterCrop must be called before the bounds are set. draw and
 * toBitmap both reuse that shader and its matrix.
 */
package com.peldatia.android.urlmedialoader.glidewrapper.cornerradius;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CornerRadiusDrawable extends Drawable {
    Paint paint;
    Bitmap bitmap;
    RectF bitmapRect;
    float radius;
    BitmapShader shader;
    RectF rect = new RectF();
    boolean centerCrop;

    /**
     * The border is drawn only when this is above zero, and borderPaint must then be set.
     */
    int borderWidth = 0;
    Paint borderPaint;
    RectF borderRect = new RectF();

    public CornerRadiusDrawable(Bitmap bitmap, float radius) {
        this.radius = radius;
        this.bitmap = bitmap;

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setShader(shader);

    }

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect.set(0, 0, bounds.width(), bounds.height());
        borderRect.set(0 + borderWidth, 0 + borderWidth, bounds.width() - borderWidth, bounds.height() - borderWidth);

        Matrix matrix = new Matrix();
        if (centerCrop) {
            // Scales by the larger ratio so the bitmap covers the bounds, then centers it. A
            // 100×100 bitmap in 200×100 bounds scales by 2 to 200×200 and shifts by (0, −50),
            // cropping 50 pixels from the top and the bottom.
            float scaleX = rect.width() / bitmapRect.width();
            float scaleY = rect.height() / bitmapRect.height();
            float scale = Math.max(scaleX, scaleY);

            RectF centerCropRect = new RectF();
            centerCropRect.set(0, 0, bitmapRect.width() * scale, bitmapRect.height() * scale);
            matrix.postScale(scale, scale);
            matrix.postTranslate(-centerCropRect.centerX() + bounds.width() / 2.0f, -centerCropRect.centerY() + bounds.height() / 2.0f);
        } else {
            // Otherwise the bitmap keeps its aspect ratio, fits inside the bounds and sits at the
            // top-left.
            matrix.setRectToRect(bitmapRect, rect, Matrix.ScaleToFit.START);
        }

        shader.setLocalMatrix(matrix);
    }

    public Bitmap toBitmap() {
        // The canvas matches the bitmap's own pixel size. The shader still keeps the matrix from
        // the last bounds change, and the border uses borderRect from those bounds.
        Bitmap result = Bitmap.createBitmap((int) bitmapRect.width(),
                (int) bitmapRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(bitmapRect, radius, radius, paint);
        if (borderWidth > 0) {
            Path path = new Path();
            path.addRoundRect(borderRect, radius, radius, Path.Direction.CCW);
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawRoundRect(bitmapRect, radius, radius, borderPaint);
        }
        return result;
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderWidth > 0) {
            Path path = new Path();
            path.addRoundRect(borderRect, radius, radius, Path.Direction.CCW);
            // Clipping out the inner rounded rect leaves only the ring up to the outer edge for
            // the border paint.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Rounded corners leave transparent pixels, so the drawable is never reported as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}

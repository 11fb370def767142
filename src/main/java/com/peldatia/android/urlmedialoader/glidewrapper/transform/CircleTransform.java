/*
 * Turns a bitmap into a circular avatar. It takes the centered square whose side is the shorter
 * source side and paints it through a clamped BitmapShader as an anti-aliased filled circle. The
 * circle goes into an ARGB_8888 bitmap of that size, which comes back wrapped so Glide can return
 * it to the same BitmapPool. The requested outWidth and outHeight are not used.
 */
package com.peldatia.android.urlmedialoader.glidewrapper.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CircleTransform implements Transformation<Bitmap> {

    BitmapPool bitmapPool;

    public CircleTransform(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CircleTransform(BitmapPool pool) 
    {
        bitmapPool = pool;
    }

    @Override public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        // For a 300x200 source, size is 200, x is 50 and y is 0, so the shader is shifted left by
        // 50 pixels and the middle 200 columns fill the circle.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap result = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            // center the square crop on the source
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // Wrapping with the pool lets Glide put the bitmap back into it once the resource is
        // released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override public String getId() {
        return "CircleTransform";
    }


}

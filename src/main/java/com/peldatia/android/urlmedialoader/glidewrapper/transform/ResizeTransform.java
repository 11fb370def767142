/*
 * Shrinks a bitmap so its shorter side matches the requested outWidth, while keeping its longer
 * side within size and its aspect ratio intact. It never enlarges: when the computed scale is 1 or
 * more, the input resource comes back unchanged. Otherwise the scaled copy is drawn into a pooled
 * or new ARGB_8888 bitmap and wrapped for the pool.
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

public class ResizeTransform implements Transformation<Bitmap> {

	final int size;
    BitmapPool bitmapPool;

    public ResizeTransform(Context context, int size) {
        this(Glide.get(context).getBitmapPool(), size);
    }

    public ResizeTransform(BitmapPool pool, int size) 
    {
        bitmapPool = pool;
        this.size = size;
    }

    @Override public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int min = Math.min(source.getWidth(), source.getHeight());

        // Example: a 400x200 source with outWidth 100 and size 300 gives 100 / 200 = 0.5, then
        // min(0.5, 300 / 400 = 0.75) keeps 0.5, so the output is 200x100; with outWidth 500 the
        // cap wins and the output is 300x150.
        float scale = (float)outWidth / min;
        int max = Math.max(source.getWidth(), source.getHeight());
        // never let the longer side exceed size
        scale = Math.min(scale, (float)size / max);

        // Rounding up keeps a fractional side from losing a pixel, e.g. 201 * 0.5 = 100.5 becomes
        // 101.
        int finalWidth = (int)Math.ceil(source.getWidth() * scale);
        int finalHeight = (int)Math.ceil(source.getHeight() * scale);

        if (scale < 1) {
            Bitmap result = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            }

            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            if (finalWidth == 0 && finalHeight == 0) {
                return null;
            }

            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            shader.setLocalMatrix(matrix);

            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(source, matrix, paint);

            return BitmapResource.obtain(result, bitmapPool);
        }

        return resource;
    }

    @Override public String getId() {
        return "ResizeTransform(size=" + size + ")";
    }


}

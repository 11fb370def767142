/*
 * Stand-in for glide-transformations' BlurTransformation (jp.wasabeef:glide-transformations for
 * Glide 3 is not served by the registry). Own code written from its caller (ImageLoader.loadSimple):
 * a box blur of the given radius over the bitmap's pixels.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class BlurTransformation implements Transformation<Bitmap> {

    private final BitmapPool bitmapPool;
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * Every channel is averaged over a plain box of the given radius, unlike the library's stack
     * or RenderScript blur, so the result looks different.
     */
    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = Math.max(0, y - radius); dy <= Math.min(h - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(w - 1, x + radius); dx++) {
                        int c = in[dy * w + dx];
                        a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap bitmap = bitmapPool.get(w, h, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}

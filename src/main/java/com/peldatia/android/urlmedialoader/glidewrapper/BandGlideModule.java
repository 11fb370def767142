/*
 * Configures Glide's caches and decode format, then sends URL image loads through a Volley request
 * queue. Glide calls applyOptions while building its instance, which sizes the caches from the
 * device defaults and places the disk cache in the image storage directory. registerComponents
 * then runs on the built instance. It prefills the bitmap pool and registers a loader that sends
 * every GlideUrl fetch through one queue with a fixed retry policy.
 */
package com.peldatia.android.urlmedialoader.glidewrapper;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.peldatia.android.urlmedialoader.utils.StorageType;

import java.io.File;
import java.io.InputStream;

public class BandGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);

        // The caps are 80% of the calculated cache size and 50% of the calculated pool size. The
        // 0.2 multipliers below shrink them again, so a calculated 10 MB cache ends up holding
        // about 10 × 0.8 × 0.2 = 1.6 MB.
        final int MEMORY_CACHE_SIZE = (int) (calculator.getMemoryCacheSize() * 0.8);
        final int BITMAP_POOL_SIZE = (int) (calculator.getBitmapPoolSize() * 0.5);

        File bandDiskCache = StorageType.IMAGE.getDirectory(context);

        // If the directory is null or the factory throws, the error is only printed and no disk
        // cache is set here. The cap is 50 MB, which is 52,428,800 bytes.
        try {
            builder
                    .setDiskCache(new DiskLruCacheFactory(bandDiskCache.getAbsolutePath(), 50 * 1024 * 1024));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        MemoryCache memoryCache = new LruResourceCache(MEMORY_CACHE_SIZE);
        memoryCache.setSizeMultiplier(0.2f);

        BitmapPool bitmapPool = new LruBitmapPool(BITMAP_POOL_SIZE);
        bitmapPool.setSizeMultiplier(0.2f);

        builder.setMemoryCache(memoryCache);
        builder.setBitmapPool(bitmapPool);

        builder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);

    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        registry.preFillBitmapPool(new com.bumptech.glide.load.engine.prefill.PreFillType.Builder(100, 100).setConfig(Bitmap.Config.ARGB_8888),
                new com.bumptech.glide.load.engine.prefill.PreFillType.Builder(100, 100).setConfig(Bitmap.Config.ARGB_8888));

        RequestQueue requestQueue = new RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack())) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                // Each request added to this queue, including those from the Glide loader, gets a
                // 10-second timeout, one retry and a backoff multiplier of 1.0, replacing any
                // policy it had.
                DefaultRetryPolicy mDefaultRetryPolicy = new DefaultRetryPolicy(
                        10000, 1,
                        1.0f);
                request.setRetryPolicy(mDefaultRetryPolicy);
                return super.add(request);
            }
        };
        // The queue dispatches requests only after start, so this must run before Glide loads
        // anything through it.
        requestQueue.start();

        registry.register(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.volley.VolleyUrlLoader.Factory(requestQueue));

    }
}

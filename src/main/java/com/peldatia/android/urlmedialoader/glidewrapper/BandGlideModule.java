package com.peldatia.android.urlmedialoader.glidewrapper;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.bumptech.glide.d.a_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.b.a.c_2;
import com.bumptech.glide.load.b.a.f_2;
import com.bumptech.glide.load.b.b.d_2;
import com.bumptech.glide.load.b.b.g;
import com.bumptech.glide.load.b.b.h;
import com.bumptech.glide.load.b.b.i;
import com.peldatia.android.urlmedialoader.utils.StorageType;

import java.io.File;
import java.io.InputStream;

public class BandGlideModule implements a_2 {

    @Override
    public void a(Context context, h_2 builder) {
        i calculator = new i(context);

        // Memory cache gets 80% of the calculator's first figure and the bitmap pool 50% of its
        // second, e.g. 100 MB gives 80 MB and 50 MB.
        final int MEMORY_CACHE_SIZE = (int) (calculator.a() * 0.8);
        final int BITMAP_POOL_SIZE = (int) (calculator.b() * 0.5);

        File bandDiskCache = StorageType.IMAGE.getDirectory(context);

        // A failure building the disk cache is only printed, so setup goes on without a custom
        // disk cache instead of stopping.
        try {
            // The disk cache lives in the image storage directory and is capped at 50 * 1024 *
            // 1024 = 52,428,800 bytes.
            builder
                    .a(new d_2(bandDiskCache.getAbsolutePath(), 50 * 1024 * 1024));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        h memoryCache = new g(MEMORY_CACHE_SIZE);
        memoryCache.a(0.2f);

        c_2 bitmapPool = new f_2(BITMAP_POOL_SIZE);
        bitmapPool.a(0.2f);

        builder.a(memoryCache);
        builder.a(bitmapPool);

        builder.a(com.bumptech.glide.load.a_2.PREFER_ARGB_8888);

    }

    @Override
    public void a(Context context, g_2 registry) {
        registry.a(new com.bumptech.glide.load.b.d.d_2.a_2(100, 100).a(Bitmap.Config.ARGB_8888),
                new com.bumptech.glide.load.b.d.d_2.a_2(100, 100).a(Bitmap.Config.ARGB_8888));

        // Volley keeps its own disk cache under the app cache directory in "volley", apart from
        // the 50 MB image cache.
        RequestQueue requestQueue = new RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack())) {
            // Every request added to this queue gets the same retry policy, overriding any policy
            // the caller set.
            @Override
            public <T> Request<T> add(Request<T> request) {
                // Each request gets a 10,000 ms timeout, one retry and a backoff multiplier of
                // 1.0, so the retry keeps the same timeout.
                DefaultRetryPolicy mDefaultRetryPolicy = new DefaultRetryPolicy(
                        10000, 1,
                        1.0f);
                request.setRetryPolicy(mDefaultRetryPolicy);
                return super.add(request);
            }
        };
        // The queue is started before it goes to the loader factory so requests run as soon as
        // they are added.
        requestQueue.start();

        registry.a(com.bumptech.glide.load.c.d_2.class, InputStream.class,
                new com.bumptech.glide.integration.volley.d_2.a_2(requestQueue));

    }
}

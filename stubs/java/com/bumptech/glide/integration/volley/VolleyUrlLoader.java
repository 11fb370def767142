/*
 * Stand-in for Glide 3's volley-integration (com.github.bumptech.glide:volley-integration, not served
 * by the registry). Own code written from its caller (BandGlideModule): a ModelLoader that fetches a
 * GlideUrl's bytes through the given Volley RequestQueue. Only the members the app uses.
 */
package com.bumptech.glide.integration.volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Fetches a GlideUrl's bytes with a blocking GET queued on the given Volley RequestQueue and
 * returns them as one in-memory stream keyed by the url's cache key. This stub ignores Glide's
 * priority, so every request keeps Volley's default, unlike Glide's volley integration, which maps
 * it to a Volley priority.
 */
public class VolleyUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final RequestQueue requestQueue;

        public Factory(RequestQueue requestQueue) {
            this.requestQueue = requestQueue;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new VolleyUrlLoader(requestQueue);
        }

        @Override
        public void teardown() {
        }
    }

    private final RequestQueue requestQueue;

    public VolleyUrlLoader(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final GlideUrl url, int width, int height) {
        return new DataFetcher<InputStream>() {
            private Request<byte[]> request;

            @Override
            public InputStream loadData(Priority priority) throws Exception {
                RequestFuture<byte[]> future = RequestFuture.newFuture();
                request = new Request<byte[]>(Request.Method.GET, url.toStringUrl(), future) {
                    @Override
                    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                    }

                    @Override
                    protected void deliverResponse(byte[] response) {
                        future.onResponse(response);
                    }
                };
                future.setRequest(requestQueue.add(request));
                return new ByteArrayInputStream(future.get());
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                return url.getCacheKey();
            }

            @Override
            public void cancel() {
                if (request != null) {
                    request.cancel();
                }
            }
        };
    }
}

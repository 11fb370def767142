package com.peldatia.android.api.call.interceptor;

import com.peldatia.android.api.call.converter.preload.PreloadHelper;
import com.peldatia.android.commons.log.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Arrays;

public class PreloadInterceptor implements Interceptor {

    Logger logger = Logger.forTag("ApiPreloadInterceptor");
    final boolean compareEnabled;
    final boolean storeEnabled;

    public PreloadInterceptor(final boolean storeEnabled, final boolean compareEnabled) {
        this.storeEnabled = storeEnabled;
        this.compareEnabled = compareEnabled;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // With both flags off the response passes through untouched and its body is never read.
        if (!compareEnabled && !storeEnabled) {
            return chain.proceed(chain.request());
        }

        Request request = chain.request();
        Response response = chain.proceed(request);

        // The whole body is read into memory here, so the original stream is used up and the
        // response has to be rebuilt with these bytes further down.
        byte[] bodyBytes = response.body().source().readByteArray();

        boolean same = false;
        String cacheKey = PreloadHelper.cacheKey(request);
        // A missing cache entry leaves same false, so the full body is returned. Only batch answers
        // are compared: ExecuteObservable hands over the preloaded copy of those alone, so a 2001 for
        // any other call would leave its caller with no answer at all.
        if (compareEnabled && PreloadHelper.hasBatchParameter(cacheKey)) {
            byte[] cacheBytes = PreloadHelper.loadBytes(cacheKey);
            if (cacheBytes != null) {
                same = Arrays.equals(bodyBytes, cacheBytes);
            }
        }

        // Only non-empty bodies of successful responses are stored; an unchanged body is not
        // written again.
        if (bodyBytes != null && bodyBytes.length > 0 && response.isSuccessful()) {
            // save on cache
            if (storeEnabled && !same) {
                PreloadHelper.save(cacheKey, bodyBytes);
            }
        }

        if (same) {
            // body matches the cached copy: answer with the custom code 2001 and an empty body
            Response responseAfter = response.newBuilder().code(2001).body(ResponseBody.create(response.body().contentType(), "")).build();
            response.close();
            return responseAfter;
        } else {
            // The body bytes are wrapped again with the original media type because the original
            // stream has already been read.
            Response responseAfter = response.newBuilder().body(ResponseBody.create(response.body().contentType(), bodyBytes)).build();
            response.close();
            return responseAfter;
        }
    }
}

/*
 * Adds every entry from the shared ApiHeaders map to each outgoing request, keeping the headers it
 * already had. The modified request is then sent on down the chain.
 */
package com.peldatia.android.api.call.interceptor;

import com.peldatia.android.api.ApiHeaders;
import com.peldatia.android.commons.log.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

/**
 * Interceptor to add headers
 */
public class HeaderInterceptor implements Interceptor {
    private static final Logger logger = Logger.forTag("ApiHttpClientInterceptor");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request.Builder builder = originRequest.newBuilder();
        Headers originalHeaders = originRequest.headers();

        // The map is read again for each request, so changes made to it apply to later requests.
        Map<String, String> headers = ApiHeaders.getInstance().getHeaders();
        Headers.Builder headerBuilder = originalHeaders.newBuilder();
        for (String key : headers.keySet()) {
            // add appends rather than replaces, so a name the request already carries is sent
            // twice, once with each value.
            headerBuilder.add(key, headers.get(key));
        }
        builder.headers(headerBuilder.build());
        return chain.proceed(builder.build());
    }
}

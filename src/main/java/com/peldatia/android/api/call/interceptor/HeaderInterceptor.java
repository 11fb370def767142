package com.peldatia.android.api.call.interceptor;

import com.peldatia.android.api.ApiHeaders;
import com.peldatia.android.commons.log.Logger2;

import d.aa;
import d.ac;
import d.s;
import d.u;

import java.io.IOException;
import java.util.Map;

/**
 * Interceptor to add headers
 */
public class HeaderInterceptor implements u {
    private static final Logger2 logger = Logger2.forTag("ApiHttpClientInterceptor");

    @Override
    public ac a(u.a_2 chain) throws IOException {
        // Headers already on the request are kept; each entry from ApiHeaders is added on top, so
        // an existing name can end up with two values.
        aa originRequest = chain.a();
        aa.a_2 builder = originRequest.e();
        s originalHeaders = originRequest.c();

        Map<String, String> headers = ApiHeaders.getInstance().getHeaders();
        s.a_2 headerBuilder = originalHeaders.b();
        // An empty header map leaves the request unchanged apart from being rebuilt.
        for (String key : headers.keySet()) {
            headerBuilder.a(key, headers.get(key));
        }
        builder.a(headerBuilder.a());
        return chain.a(builder.a());
    }
}

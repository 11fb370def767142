/*
 * Decompresses gzip responses. A response whose Content-Encoding header is exactly "gzip" has its
 * body inflated and read fully as text. It is then rebuilt with that text as its body and without
 * the encoding and length headers. Other responses pass through untouched, and any failure while
 * decompressing surfaces as an IOException wrapping the cause.
 */
package com.peldatia.android.api.call.interceptor;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.FileUriResolver;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

/**
 * Interceptor to decompress gzip encoded responses
 */
public class GzipInterceptor implements Interceptor {
    private static final Logger logger = Logger.forTag("ApiHttpClientInterceptor");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();

        Response response = chain.proceed(originalRequest);
        String encoding = response.header("Content-Encoding");

        // The comparison is exact and case-sensitive, so "GZIP" or a list such as "gzip, br" is
        // passed through still compressed.
        if (!"gzip".equals(encoding)) {
            return response;
        }

        try {
            return decompress(response);
        } catch (Exception e) {
            throw new IOException("Failed to decompress gzip response", e);
        }
    }

    private Response decompress(Response response) throws IOException {
        GZIPInputStream gzipInputStream = new GZIPInputStream(response.body().byteStream());
        // With no charset argument, InputStreamReader decodes the inflated bytes with the
        // platform's default charset, not one taken from the content type.
        InputStreamReader isr = new InputStreamReader(gzipInputStream);
        BufferedReader br = new BufferedReader(isr);
        String line;
        String body = "";
        try {
            // The body is read in character blocks so that line breaks are kept as sent.
            StringBuilder bodyBuilder = new StringBuilder();
            char[] buffer = new char[4096];
            int read;
            while ((read = br.read(buffer)) != -1) {
                bodyBuilder.append(buffer, 0, read);
            }
            body = bodyBuilder.toString();
            // The whole decompressed body is held in memory as one string before it is wrapped as
            // the new response body.
            ResponseBody responseBody = ResponseBody.create(response.body().contentType(), body);
            // Content-Encoding is removed so later stages do not try to decompress the plain text
            // again, and Content-Length is removed because it described the compressed body.
            Headers strippedHeaders = response.headers().newBuilder().removeAll("Content-Encoding")
                    .removeAll("Content-Length")
                    .build();
            return response.newBuilder().headers(strippedHeaders)
                    .body(responseBody)
                    .build();
        } finally {
            // Closing the BufferedReader also closes the reader and streams it wraps, down to the
            // original body's byte stream. The two later calls therefore act on objects that are
            // already closed.
            FileUriResolver.closeQuietly(br);
            FileUriResolver.closeQuietly(isr);
            FileUriResolver.closeQuietly(gzipInputStream);
        }
    }
}

package com.peldatia.android.api.call.interceptor;

import com.peldatia.android.commons.log.Logger2;
import com.peldatia.android.commons.util.FileUriResolver;

import d.aa;
import d.ac;
import d.ad;
import d.s;
import d.u;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

/**
 * Interceptor to decompress gzip encoded responses
 */
public class GzipInterceptor implements u {
    private static final Logger2 logger = Logger2.forTag("ApiHttpClientInterceptor");

    @Override
    public ac a(u.a_2 chain) throws IOException {
        aa originalRequest = chain.a();

        ac response = chain.a(originalRequest);
        String encoding = response.a("Content-Encoding");

        // Only an exact, case-sensitive "gzip" value is handled; a missing header or any other
        // encoding passes through.
        if (!"gzip".equals(encoding)) {
            return response;
        }

        try {
            return decompress(response);
        } catch (Exception e) {
            return response;
        }
    }

    private ac decompress(ac response) throws IOException {
        GZIPInputStream gzipInputStream = new GZIPInputStream(response.g().c());
        InputStreamReader isr = new InputStreamReader(gzipInputStream);
        BufferedReader br = new BufferedReader(isr);
        String line;
        String body = "";
        try {
            // readLine drops the line breaks, so a body of "a\nb" becomes "ab".
            while ((line = br.readLine()) != null) {
                body += line;
            }
            ad responseBody = ad.a(response.g().a(), body);
            // Content-Encoding is removed so later stages do not try to decompress the plain text
            // again.
            s strippedHeaders = response.f().b().b("Content-Encoding")
                    .a();
            return response.h().a(strippedHeaders)
                    .a(responseBody)
                    .a();
        } finally {
            // The readers are closed in reverse order of how they were opened, and closeQuietly
            // keeps a close failure from hiding the result.
            FileUriResolver.closeQuietly(br);
            FileUriResolver.closeQuietly(isr);
            FileUriResolver.closeQuietly(gzipInputStream);
        }
    }
}

/*
 * Sends a single query string as a UTF-8 request body. setQuery must be called before write,
 * because write encodes the query straight away. The body is sent in fixed-length streaming mode
 * and closed when done. No transfer stats are produced.
 */
package com.peldatia.http.request.body;

import com.peldatia.cache.callback.SessionListener;
import com.peldatia.upload.constant.ContentType;
import com.peldatia.upload.constant.HeaderName;
import com.peldatia.network.model.TransferStats;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

public class GraphQlRequestBody extends RequestBody {

    /**
     * Stays null until setQuery is called; write then throws NullPointerException on getBytes.
     */
    private String query = null;

    public GraphQlRequestBody(ContentType requestContentType) {
        super(requestContentType);
    }

    public GraphQlRequestBody setQuery(String query) {
        this.query = query;
        return this;
    }

    @Override
    public void write(HttpURLConnection conn, boolean skipProgress, SessionListener sessionListener) throws Exception {

        byte[] data = query.getBytes("UTF-8");
        // The header takes the count of UTF-8 bytes, and those same bytes are sent, so the
        // byte count matches the header.
        long contentLength= data.length;

        conn.setDoOutput(true);
        conn.setRequestProperty(HeaderName.CONTENT_TYPE.getFieldName(), requestContentType.getMimeType() + "; charset=UTF-8");
        conn.setRequestProperty(HeaderName.CONTENT_LENGTH.getFieldName(), String.valueOf(contentLength));
        conn.setFixedLengthStreamingMode((int) contentLength);

        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

        // Writes the raw encoded bytes, so characters beyond one byte arrive intact.
        dos.write(data);

        dos.flush();
        try {
            dos.close();
        } catch (IOException e) {
        }
    }

    @Override
    public TransferStats getResult() {
        // No stats are kept for query bodies, so this is always null.
        return null;
    }
}

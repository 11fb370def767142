/*
 * Sends name/value pairs as a URL-encoded form body in UTF-8. Pairs are kept in the order they
 * were added and joined into one string when the body is written. The connection is set to
 * fixed-length streaming, with the header length taken from that string. No transfer stats are
 * produced.
 */
package com.peldatia.http.request.body;

import android.util.Pair;

import com.peldatia.cache.callback.SessionListener;
import com.peldatia.upload.constant.ContentType;
import com.peldatia.upload.constant.HeaderName;
import com.peldatia.network.model.TransferStats;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class FormRequestBody extends RequestBody {

    /**
     * A list, not a map, so the same name may appear more than once and the order is kept.
     */
    private List<Pair<String, String>> params = new ArrayList<>();

    public FormRequestBody(ContentType requestContentType) {
        super(requestContentType);
    }

    public FormRequestBody addParam(Pair<String, String> parameter) {
        params.add(parameter);
        return this;
    }

    @Override
    public void write(HttpURLConnection conn, boolean skipProgress, SessionListener sessionListener) throws Exception {

        String data = encodeParams(params, "UTF-8");

        // The char count serves as the byte count because writeBytes sends one byte per char, so
        // the header matches what is sent.
        long contentLength = data.length();

        conn.setDoOutput(true);
        conn.setRequestProperty(HeaderName.CONTENT_TYPE.getFieldName(), requestContentType.getMimeType() + "; charset=UTF-8");
        conn.setRequestProperty(HeaderName.CONTENT_LENGTH.getFieldName(), String.valueOf(contentLength));
        // The body is sent in fixed-length mode, so the length must match exactly what is written
        // below.
        conn.setFixedLengthStreamingMode((int) contentLength);

        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

        dos.writeBytes(data);

        dos.flush();
        // Errors on close are ignored, since the data was already flushed.
        try {
            dos.close();
        } catch (IOException e) {
        }
    }

    @Override
    public TransferStats getResult() {
       // Form bodies track no transfer stats, so callers get null.
       return null;
    }
}

/*
 * Base type for HTTP request bodies: each subclass writes itself to an HttpURLConnection and may
 * report transfer stats afterwards. It also holds the content type given at construction, which
 * subclasses use in their Content-Type header. The two encodeParams overloads build URL-encoded
 * query strings, one from a map and one from an ordered pair list. quote wraps form-data names in
 * double quotes.
 */
package com.peldatia.http.request.body;

import android.util.Pair;

import com.peldatia.cache.callback.SessionListener;
import com.peldatia.upload.constant.ContentType;
import com.peldatia.network.model.TransferStats;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public abstract class RequestBody {
    /**
     * Read by subclasses when they set the Content-Type header.
     */
    protected ContentType requestContentType;

    protected RequestBody(ContentType mimeType) {
        requestContentType = mimeType;
    }

    public abstract void write(HttpURLConnection conn, boolean skipProgress, SessionListener sessionListener) throws Exception;

    public abstract TransferStats getResult();

    /**
     * Only String values are included; other values are skipped with no delimiter added. Keys are
     * not encoded, so {a:"x y", b:5} gives "a=x+y". Order follows the map's iteration.
     */
    public static String encodeParams(Map<String, Object> parameters, String enc) throws Exception {
        String delimiter = "";
        StringBuffer stringBuffer = new StringBuffer();
        if (null != parameters && !parameters.isEmpty()) {
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                if (entry.getValue() instanceof String) {
                    stringBuffer.append(delimiter);
                    stringBuffer.append(entry.getKey());
                    stringBuffer.append("=");
                    stringBuffer.append(URLEncoder.encode((String) entry.getValue(), enc));
                    delimiter = "&";
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Keeps list order and repeated names; only values are URL-encoded, and an empty or null list
     * gives "".
     */
    public static String encodeParams(List<Pair<String, String>> parameters, String enc) throws Exception {
        String delimiter = "";
        StringBuffer stringBuffer = new StringBuffer();
        if (null != parameters && !parameters.isEmpty()) {
            for (Pair<String, String> parameter : parameters) {
                stringBuffer.append(delimiter);
                stringBuffer.append(parameter.first);
                stringBuffer.append("=");
                stringBuffer.append(URLEncoder.encode(parameter.second, enc));
                delimiter = "&";
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Wraps the name in double quotes as it is.
     */
    protected static String quote(String name) {
        return "\"" + name + "\"";
    }
}

/*
 * Sends a map of parameters as a JSON object body. addParams merges maps into one HashMap, and
 * write turns it into a JSONObject with toJsonValue. toJsonValue walks through nested collections,
 * arrays and maps, and keeps or converts scalar values. The text is then encoded so that its char
 * count equals the UTF-8 byte count used for fixed-length streaming. No transfer stats are
 * produced.
 */
package com.peldatia.http.request.body;

import com.peldatia.cache.callback.SessionListener;
import com.peldatia.upload.constant.ContentType;
import com.peldatia.upload.constant.HeaderName;
import com.peldatia.network.model.TransferStats;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestBody extends RequestBody {

    /**
     * Null values are written as JSON null; nothing in this class sets it to false.
     */
    private boolean writeNulls = true;

    /**
     * A HashMap, so key order in the JSON is not fixed, and a later addParams overwrites an
     * earlier value for the same key.
     */
    private Map<String, Object> params = new HashMap<>();

    public JsonRequestBody(ContentType requestContentType) {
        super(requestContentType);
    }

    public JsonRequestBody addParams(Map<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    @Override
    public void write(HttpURLConnection conn, boolean skipProgress, SessionListener sessionListener) throws Exception {

        JSONObject query = toJsonObject(this.params, this.writeNulls);
        // The UTF-8 bytes are read back as ISO-8859-1, one char per byte. writeBytes then sends
        // each char's low byte, which restores the UTF-8 bytes exactly, and length() equals the
        // byte count. For example, "é" becomes two chars and two bytes.
        String data = new String(query.toString().getBytes("UTF-8"), "ISO-8859-1");
        long contentLength = data.length();

        conn.setDoOutput(true);
        conn.setRequestProperty(HeaderName.CONTENT_TYPE.getFieldName(), requestContentType.getMimeType() + "; charset=UTF-8");
        conn.setRequestProperty(HeaderName.CONTENT_LENGTH.getFieldName(), String.valueOf(contentLength));
        // Fixed-length mode needs the byte count from above to match what writeBytes sends.
        conn.setFixedLengthStreamingMode((int) contentLength);

        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

        dos.writeBytes(data);

        dos.flush();

        try {
            dos.close();
        } catch (IOException e) {
        }

    }

    @Override
    public TransferStats getResult() {
        return null;
    }

    /*
    * Map의 값을 이용해서 JSONObject 만들기
    */
    private static JSONObject toJsonObject(Map<?, ?> map, boolean writeNullAttribute) throws Exception {


        // Each key must be a String: any other type throws ClassCastException at the cast, and a
        // null key throws NullPointerException.
        JSONObject result = new JSONObject();

        for (Map.Entry<?, ?> e : map.entrySet()) {
            final String key = (String) e.getKey();
            if (key == null) throw new NullPointerException("Key is null.");
            // Values are converted recursively, so nested maps become nested objects.
            result.put(key, toJsonValue(e.getValue(), writeNullAttribute));
        }

        return result;
    }

    private static JSONArray toJsonArray(Collection col, boolean writeNullAttribute) {
        JSONArray array = new JSONArray();
        // A null collection gives an empty array, not JSON null.
        if (col != null) {
            for (Object o : col) {
                array.put(toJsonValue(o, writeNullAttribute));
            }
        }
        return array;
    }

    private static JSONArray arrayToJsonArray(Object o, boolean writeNullAttribute) throws Exception {
        if (!o.getClass().isArray()) throw new JSONException("Not a primitive value : " + o.getClass());

        // Reflection reads primitive arrays as well, so int[]{1, 2} becomes [1,2] with boxed
        // elements.
        int length = Array.getLength(o);
        JSONArray array = new JSONArray();
        for (int i = 0; i < length; i++) {
            array.put(toJsonValue(Array.get(o, i), writeNullAttribute));
        }

        return array;
    }

    private static Object toJsonValue(Object value, boolean writeNullAttribute) {

        try {
            // Any failure inside the chain is rethrown as an unchecked exception.
            if (value == null) {
                // When writeNullAttribute is false, control falls through to the final null; put
                // with a null value leaves the key out of the object.
                if (writeNullAttribute) {
                    return JSONObject.NULL;
                }
            } else if (value instanceof JSONArray || value instanceof JSONObject) {
                // Values that are already JSON are used as they are, not copied.
                return value;
            } else if (value instanceof Collection) {
                return toJsonArray((Collection) value, writeNullAttribute);
            } else if (value.getClass().isArray()) {
                return arrayToJsonArray(value, writeNullAttribute);
            } else if (value instanceof Map) {
                return toJsonObject((Map<?, ?>) value, writeNullAttribute);
            } else if (value instanceof Enum) {
                return value;
            } else if (value instanceof Boolean ||
                    value instanceof Byte ||
                    value instanceof Character ||
                    value instanceof Double ||
                    value instanceof Float ||
                    value instanceof Integer ||
                    value instanceof Long ||
                    value instanceof Short ||
                    value instanceof String) {
                return value;
            } else if (value.getClass().getPackage().getName().startsWith("java.")) {
                return value.toString();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Reached for nulls that are not written, and for types outside java.* that match no case
        // above.
        return null;
    }
}

package com.peldatia.android.commons.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /** The string under key, or null when the object is null or has no (or a null) value there. */
    public static String getString(JSONObject object, String key) {
        if (object == null || !object.has(key) || object.isNull(key)) {
            return null;
        }
        return object.optString(key, null);
    }

    /** The JSON object the text holds, or null when it is not one. */
    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}

/*
 * Holds a content number, a type tag and typed contents, plus a Gson deserializer that picks the
 * concrete subclass from the "content_type" tag. The deserializer first requires both
 * "content_type" and "contents" keys and a non-null tag. It then reparses the whole object with a
 * fresh underscore-naming Gson into TestPostInt, TestPostString or TestPostMap. A missing, null or
 * unrecognized tag yields null instead of throwing.
 */
package com.peldatia.android.api.entity;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class TestPostParent<T> {
    private int contentNo;
    private String contentType;
    private T contents;

    public int getContentNo() {
        return contentNo;
    }

    public void setContentNo(int contentNo) {
        this.contentNo = contentNo;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public T getContents() {
        return contents;
    }

    public void setContents(T contents) {
        this.contents = contents;
    }

    public static class CustomPostDeserializer implements JsonDeserializer<TestPostParent> {
        @Override
        public TestPostParent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsJsonObject throws if the element is an array or primitive, so those inputs fail
            // here rather than returning null.
            JsonObject map = json.getAsJsonObject();

            if (!map.has("content_type") || !map.has("contents")) {
                // unexpected data
                return null;
            }

            JsonElement className = map.get("content_type");
            if (className == null || className.isJsonNull()) {
                // unexpected data
                return null;
            }

            String clntype = className.getAsString();
            TestPostParent deserializedObject = null;

            if (clntype == null) return null;

            // This Gson has no type adapters, so parsing a subclass uses plain reflection and does
            // not call this deserializer again. Underscore naming maps contentNo to "content_no"
            // and contentType to "content_type".
            Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

            // Case-sensitive match on the tag. For example, {"content_type":"INT","contents":5}
            // gives a TestPostInt holding 5, while "int" falls to default and returns null.
            switch (clntype) {
                case "INT":
                    deserializedObject = gson.fromJson(json, TestPostInt.class);
                    break;
                case "STRING":
                    deserializedObject = gson.fromJson(json, TestPostString.class);
                    break;
                case "OBJECT":
                    deserializedObject = gson.fromJson(json, TestPostMap.class);
                    break;
                default:
                    break;
            }

            return deserializedObject;
        }
    }
}

/*
 * Parses a response body into a JSON tree and maps it to the target type, treating a result_code
 * member as an envelope. Code 1 unwraps result_data, and any other code becomes an ApiException
 * built from the code and result_data.message. Objects without result_code, and non-object
 * results, are mapped whole. Every failure is logged and surfaces as an ApiException, and the body
 * is closed in every case.
 */
package com.peldatia.android.api.call.converter.json;

import com.peldatia.android.api.call.ApiException;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.commons.log.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Logger LOG = Logger.forTag("ApiGsonResponseBodyConverter");

    private final Gson gson;
    private final Type type;
    private final JsonParser parser;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
        parser = new JsonParser();
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        Reader reader = new InputStreamReader(value.source().inputStream());
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            JsonElement result = parser.parse(jsonReader);

            // 응답 받은 json 객체가 JsonObject가 아닌 예를 들어 문자열로만 응답이 왔을 경우의 핸들링
            if ((result != null) && (result.isJsonObject())) {

                JsonObject body = result.getAsJsonObject();

                // -1 stands for "no result_code" and never equals 1, so a body without that member
                // falls through to the whole-body branch.
                int code = -1;
                JsonElement errorData = null;

                if (body.has("result_code")) {

                    code = body.get("result_code").getAsInt();
                    errorData = body.get("result_data");
                }

                // Example: {"result_code":1,"result_data":{...}} returns result_data mapped to the
                // type. {"result_code":3,"result_data":{"message":"x"}} throws with code "3" and
                // message "x".
                if (code == 1) {

                    return gson.fromJson(errorData, type);

                } else if (body.has("result_code")) {

                    // If result_data is not an object, or has no string message, the cast or
                    // getAsString throws, and the generic catch turns that into a plain
                    // ApiException.
                    JsonElement data = ((JsonObject) errorData).get("message");

                    String message = data.getAsString();

                    throw ApiException.create("Api Error occurred!!", new ApiError(String.valueOf(code), message));

                } else {

                    return gson.fromJson(body, type);
                }
            } else {
                return gson.fromJson(result, type);
            }

        } catch (ApiException ae) {
            // This catch comes before the generic one so that the envelope error is rethrown with
            // its ApiError intact, not rewrapped with only a message.
            LOG.logError(ae);

            throw ae;

        } catch (Exception e) {
            LOG.logError(e);

            throw new ApiException(e.getMessage());

        } finally {
            value.close();
        }
    }
}

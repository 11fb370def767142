/*
 * Turns a batched API response into a list of per-request results. Both convert, which takes a
 * Retrofit response body, and parseBytes, which takes raw bytes, parse the text as a JSON tree and
 * require a top-level object. They then hand that object to parseBatchBody, which pairs each entry
 * of the data array with the request at the same position in the BatchRequest. Any failure is
 * logged and surfaces as ApiException; other exceptions are wrapped so that only their message is
 * kept.
 */
package com.peldatia.android.api.call.converter.batch;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.ApiException;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.converter.json.JsonResponseBodyConverter;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.FileUriResolver;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * This class converts body to the retrofit response object.
 */
public final class BatchResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Logger logger = Logger.forTag("ApiBatchResponseBodyConverter");

    private final Gson gson;
    private final Type type;
    /**
     * Supplies the request count and each request's response type; parseBatchBody needs it to be
     * non-null.
     */
    private BatchRequest preloadRequest;

    public BatchResponseBodyConverter(Gson gson, Type type, BatchRequest preloadRequest) {
        this.gson = gson;
        this.type = type;
        this.preloadRequest = preloadRequest;
    }

    /**
     * response message body to POJO.
     */
    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        InputStreamReader inputStreamReader = new InputStreamReader(responseBody.source().inputStream());
        T result = null;
        JsonReader reader = gson.newJsonReader(inputStreamReader);
        JsonElement json = null;
        try {
            JsonParser parser = new JsonParser();
            json = parser.parse(reader);
            // A bare array, a scalar or an empty body is rejected here, so parseBatchBody can look
            // up the "data" field on an object.
            if (json == null || !json.isJsonObject()) {
                throw ApiException.create("JSONConverter::Type:" + (type != null ? type.toString() : "null") + "response:" + json, new ApiError());
            }

            JsonObject jsonObject = json.getAsJsonObject();
            result = (T) parseBatchBody(gson, jsonObject, preloadRequest);
        } catch (ApiException e) {
            logger.logError(e);
            throw e;
        } catch (Exception e) {
            logger.logError(e);
            throw new ApiException(e.getMessage());
        } finally {
            // Closing in finally releases the body both on success and on every failure path.
            responseBody.close();
        }
        return result;
    }

    public static <T> T parseBytes(Gson gson, byte[] bytes, Type type, BatchRequest preloadRequest) throws IOException {
        // Null input gives a null result without logging or throwing.
        if (bytes == null) {
            return null;
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        InputStreamReader inputStreamReader = new InputStreamReader(byteArrayInputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        T result = null;
        JsonReader reader = gson.newJsonReader(bufferedReader);
        JsonElement json = null;
        try {
            JsonParser parser = new JsonParser();
            json = parser.parse(reader);
            if (json == null || !json.isJsonObject()) {
                throw ApiException.create("JSONConverter::Type:" + (type != null ? type.toString() : "null") + "response:" + json, new ApiError());
            }
            JsonObject jsonObject = json.getAsJsonObject();
            result = (T) parseBatchBody(gson, jsonObject, preloadRequest);
        } catch (ApiException e) {
            // When a batch is known, the log names it by its query string and includes the parsed
            // JSON. That JSON is still null if parsing itself failed.
            if (preloadRequest != null) {
                logger.error("JSONConverter::BatchPreloadKey:" + preloadRequest.toQueryString() + "response:" + json, e);
            } else {
                logger.logError(e);
            }
            throw e;
        } catch (Exception e) {
            if (preloadRequest != null) {
                logger.error("JSONConverter::BatchPreloadKey:" + preloadRequest.toQueryString() + "response:" + json, e);
            } else {
                logger.logError(e);
            }
            throw new ApiException(e.getMessage());
        } finally {
            FileUriResolver.closeQuietly(byteArrayInputStream);
            FileUriResolver.closeQuietly(bufferedReader);
            FileUriResolver.closeQuietly(inputStreamReader);
        }

        return result;
    }


    /**
     * Results are positional: entry i of "data" belongs to request i. The loop runs over the
     * request count, so a data array shorter than the batch throws, and the callers turn that into
     * an ApiException.
     */
    public static List parseBatchBody(Gson gson, JsonObject jsonObject, BatchRequest preloadRequest) throws Exception {
        List list = new ArrayList();
        JsonArray dataArray = jsonObject.getAsJsonArray("data");
        for (int i = 0; i < preloadRequest.getRequests().size(); i++) {
            Object ret = null;
            JsonObject elementJsonObject = dataArray.get(i).getAsJsonObject();
            int statusCode = elementJsonObject.get("code").getAsInt();
            JsonElement jsonElement = elementJsonObject.get("body");

            // Codes 200 through 500 inclusive are decoded with the matching request's response
            // type, the whole batch object and the code; any other code, such as 503, leaves null.
            // For three requests answered 200, 503 and 404, the list is [result, null, result],
            // which keeps the indexes aligned with the requests.
            if (statusCode >= 200 && statusCode <= 500) {
                ret = JsonResponseBodyConverter.fromElementWithTotal(gson, jsonElement, ((ApiCallImpl) (preloadRequest.getRequests().get(i))).getResponseType(), jsonObject, statusCode);
            }
            list.add(ret);
        }

        return list;
    }
}

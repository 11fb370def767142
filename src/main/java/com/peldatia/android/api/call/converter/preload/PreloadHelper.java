/*
 * Stores raw API response bytes in the preload directory under keys derived from requests, and
 * reads them back as typed objects. cacheKey hashes the URL text, or, for URLs with a batch path
 * segment, the URL plus every entry of the JSON list in the request body. Batch keys are prefixed
 * p_b_ and other keys p_. The load methods parse stored bytes through JsonResponseBodyConverter or
 * BatchResponseBodyConverter and delete the file when parsing fails.
 */
package com.peldatia.android.api.call.converter.preload;

import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.call.converter.batch.BatchResponseBodyConverter;
import com.peldatia.android.api.call.converter.json.JsonResponseBodyConverter;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ObjectFileStorage;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.storage.StorageDirectory;
import com.google.gson.reflect.TypeToken;

import okhttp3.HttpUrl;
import okhttp3.Request;

import okio.Buffer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class PreloadHelper {

    private static final Logger LOG = Logger.forTag("ApiPreloadHelper");

    /**
     * An empty key returns null without touching storage; any failure while loading or parsing
     * also returns null after the file is removed.
     */
    public static <T> T load(String cacheKey, Type type) {
        if (StringUtils.isEmpty((CharSequence) cacheKey)) {
            return null;
        }
        try {
            return JsonResponseBodyConverter.fromBytes(GsonSingleton.getGson(), ObjectFileStorage.loadBytes(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey), type);

        } catch (Exception e) {
            LOG.logError(e);

            // 캐시가 결과적으로 깨진 것으로 간주하고 파일을 삭제한다.
            ObjectFileStorage.deleteFile(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey);
            return null;
        }
    }

    /**
     * Same contract as the load method above, but the bytes are parsed by
     * BatchResponseBodyConverter using the given batch request.
     */
    public static <T> T load(String cacheKey, Type type, BatchRequest batchRequest) {
        if (StringUtils.isEmpty((CharSequence) cacheKey)) {
            return null;
        }

        try {
            return BatchResponseBodyConverter.parseBytes(GsonSingleton.getGson(),
                    ObjectFileStorage.loadBytes(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey), type, batchRequest);

        } catch (Exception e) {
            LOG.logError(e);

            // 캐시가 결과적으로 깨진 것으로 간주하고 파일을 삭제한다.
            ObjectFileStorage.deleteFile(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey);
            return null;
        }
    }

    public static void save(String cacheKey, byte[] data) {
        ObjectFileStorage.saveBytes(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey, data);
    }

    public static byte[] loadBytes(String cacheKey) {
        return ObjectFileStorage.loadBytes(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey);
    }

    public static boolean exists(String cacheKey) {
        return ObjectFileStorage.exists(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey);
    }

    public static String cacheKey(Request request) throws IOException {

        HttpUrl url = request.url();

        boolean isBatch = false;

        // Detection looks at path segments, not query parameters. A path ending in /batch counts
        // as batch, while a query such as ?batch=1 does not.
        if (hasBatchParameter(url)) {
            isBatch = true;
        }

        if (isBatch) {
            return batchCacheKey(request);
        } else {
            return cacheKey(url);
        }
    }

    /**
     * True for a cache key made by batchCacheKey, that is for a request that carries a batch
     * parameter.
     */
    public static boolean hasBatchParameter(String cacheKey) {
        return cacheKey != null && cacheKey.startsWith("p_b_");
    }

    private static boolean hasBatchParameter(HttpUrl url) {

        Iterable<String> existQueryList = url.pathSegments();

        for (String str : existQueryList) {

            if (StringUtils.isEqual("batch", str)) {
                return true;
            }
        }

        return false;
    }

    private static List readBatchList(Request orgRequest) throws IOException {
        String batchContent = readRequestBody(orgRequest);

        // The raw List type lets Gson build whatever element kinds the JSON holds, and
        // batchCacheKey then treats each element as a String.
        Type type = new TypeToken<List>() {}.getType();
        return GsonSingleton.getGson().fromJson(batchContent, type);
    }

    private static String readRequestBody(Request request) throws IOException {
        // The body is written into a buffer and decoded as UTF-8 to obtain the text of the batch
        // list.
        Request copy = request.newBuilder().build();
        Buffer buffer = new Buffer();
        copy.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    private static String batchCacheKey(Request request) throws IOException {


        List batchList = readBatchList(request);

        StringBuffer fileNameBuffer = new StringBuffer(logCacheKey(request.url()));

        fileNameBuffer.append("[ ");

        // Example: URL u with body ["a","b"] gives the text "u[ a b ]", whose MD5 forms
        // p_b_<md5>.tmp. A different order of entries gives a different key.
        for (String batchRequestStr : (List<String>) batchList) {

            fileNameBuffer.append(batchRequestStr).append(" ");
        }
        fileNameBuffer.append("]");

        LOG.d("Preload CacheKey=%s", fileNameBuffer.toString());

        // hasBatchParameter(String) relies on this p_b_ prefix to tell batch keys apart.
        return "p_b_" + StringUtils.md5(fileNameBuffer.toString()) + ".tmp";
    }

    public static String cacheKey(HttpUrl url) {

        // The key depends on the exact URL text, so the same parameters in a different query order
        // produce a different key.
        return "p_" + StringUtils.md5(logCacheKey(url)) + ".tmp";
    }

    /**
     * Returns the URL text unchanged; its only other effect is the debug log of the key source.
     */
    private static String logCacheKey(HttpUrl url) {

        String fileName = url.toString();

        LOG.d("Preload CacheKey=%s", fileName);

        return fileName;
    }

    /**
     * 프리로드 디렉토리 내 파일 전체 삭제.
     */
    public static void clear() {
        // Removes every stored preload entry, batch and non-batch alike.
        ObjectFileStorage.deleteDirectory(StorageDirectory.API_PRELOAD.getDirectory());
    }
}

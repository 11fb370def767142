package com.peldatia.android.api.call.converter.preload;

import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.call.converter.batch.BatchResponseBodyConverter;
import com.peldatia.android.api.call.converter.json.JsonResponseBodyConverter;
import com.peldatia.android.commons.log.Logger2;
import com.peldatia.android.commons.util.FileUtils;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.f.StorageDirectory;
import com.google.gson.reflect.TypeToken;

import d.aa;
import d.t;

import e.c_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class PreloadHelper {

    private static final Logger2 LOG = Logger2.forTag("ApiPreloadHelper");

    /**
     * Returns null for an empty key, a missing file or a failed parse; a failing entry is treated
     * as corrupt and deleted.
     */
    public static <T> T load(String cacheKey, Type type) {
        if (StringUtils.isEmpty((CharSequence) cacheKey)) {
            return null;
        }
        try {
            return JsonResponseBodyConverter.fromBytes(GsonSingleton.getGson(), FileUtils.readBytes(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey), type);

        } catch (Exception e) {
            LOG.logError(e);

            // 캐시가 결과적으로 깨진 것으로 간주하고 파일을 삭제한다.
            FileUtils.delete(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey);
            return null;
        }
    }

    /**
     * Batch variant of load; the same failure handling deletes the cache file.
     */
    public static <T> T load(String cacheKey, Type type, BatchRequest batchRequest) {
        if (StringUtils.isEmpty((CharSequence) cacheKey)) {
            return null;
        }

        try {
            return BatchResponseBodyConverter.parseBytes(GsonSingleton.getGson(),
                    FileUtils.readBytes(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey), type, batchRequest);

        } catch (Exception e) {
            LOG.logError(e);

            // 캐시가 결과적으로 깨진 것으로 간주하고 파일을 삭제한다.
            FileUtils.delete(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey);
            return null;
        }
    }

    public static void save(String cacheKey, byte[] data) {
        FileUtils.write(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey, data);
    }

    public static byte[] loadBytes(String cacheKey) {
        return FileUtils.readBytes(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey);
    }

    public static boolean exists(String cacheKey) {
        return FileUtils.exists(StorageDirectory.API_PRELOAD.getDirectory(), cacheKey);
    }

    /**
     * A URL with a batch query parameter is keyed by its body too, because one URL can carry
     * different batch lists.
     */
    public static String cacheKey(aa request) throws IOException {

        t url = request.a();

        boolean isBatch = false;

        if (hasBatchParameter(url)) {
            isBatch = true;
        }

        if (isBatch) {
            return batchCacheKey(request);
        } else {
            return cacheKey(url);
        }
    }

    private static boolean hasBatchParameter(t url) {

        Iterable<String> existQueryList = url.j();

        for (String str : existQueryList) {

            if (StringUtils.equals("batch", str)) {
                return true;
            }
        }

        return false;
    }

    private static List readBatchList(aa orgRequest) throws IOException {
        String batchContent = readRequestBody(orgRequest);

        Type type = new TypeToken<List>() {}.getType();
        return GsonSingleton.getGson().fromJson(batchContent, type);
    }

    private static String readRequestBody(aa request) throws IOException {
        // Reads a copy of the request so the original body stays available for sending.
        aa copy = request.e().a();
        c_2 buffer = new c_2();
        copy.d().a(buffer);
        return buffer.p();
    }

    /**
     * Key source is the URL followed by the batch entries in order, e.g. "URL[ a b ]", then
     * hashed; reordering entries gives a new key.
     */
    private static String batchCacheKey(aa request) throws IOException {


        List batchList = readBatchList(request);

        StringBuffer fileNameBuffer = new StringBuffer(logCacheKey(request.a()));

        fileNameBuffer.append("[ ");

        // Assumes every batch list element is a string; any other element type fails with
        // ClassCastException here.
        for (String batchRequestStr : (List<String>) batchList) {

            fileNameBuffer.append(batchRequestStr).append(" ");
        }
        fileNameBuffer.append("]");

        LOG.d("Preload CacheKey=%s", fileNameBuffer.toString());

        // The p_b_ prefix keeps batch keys apart from plain p_ URL keys in the same directory.
        return "p_b_" + StringUtils.hash(fileNameBuffer.toString()) + ".tmp";
    }

    public static String cacheKey(t url) {

        return "p_" + StringUtils.hash(logCacheKey(url)) + ".tmp";
    }

    private static String logCacheKey(t url) {

        String fileName = url.toString();

        LOG.d("Preload CacheKey=%s", fileName);

        return fileName;
    }

    /**
     * 프리로드 디렉토리 내 파일 전체 삭제.
     */
    public static void clear() {
        FileUtils.deleteAll(StorageDirectory.API_PRELOAD.getDirectory());
    }
}

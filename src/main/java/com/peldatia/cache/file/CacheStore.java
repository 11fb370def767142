/*
 * Persists three kinds of records as JSON text through FileCache: version info under a fixed name,
 * server configuration keyed by user IP, and upload metadata stored per service code under a
 * URL-encoded id. Saving passes exceptions to the caller. Loading logs and returns null when the
 * file is missing, cannot be read or does not parse, so callers must handle null. arrangeMetaData
 * ties these together after each uploaded chunk: it loads the metadata, updates it, then either
 * rewrites or deletes the file.
 */
package com.peldatia.cache.file;

import android.util.Log;

import com.peldatia.upload.constant.CacheType;
import com.peldatia.upload.constant.SosVersion;
import com.peldatia.network.model.ServerConfig;
import com.peldatia.network.model.UrlEntry;
import com.peldatia.http.request.UploadFileInfo;
import com.peldatia.upload.request.ChunkRangeUploadRequest;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * Utility class for cache management.
 */
public final class CacheStore {

    private static final String tag = "a";

    private CacheStore() {}

    public static void saveSosVersionInfo(File parentDir, SosVersion versionInfo) throws Exception {
        String json = JsonConverter.sosVersionToJson(versionInfo).toString();
        // getBytes() here and new String(data) in the loaders both use the platform default
        // charset, so on the same platform files are read back with the encoding they were written
        // in.
        byte[] data = json.getBytes();
        FileCache.writeCacheBytes(parentDir, CacheType.SOS_VERSION_INFO_DATA, null, "sos", data);
    }

    public static SosVersion loadSosVersionInfo(File parentDir, int bufferSize) {
        // Checking existence first lets a missing file be logged separately from a read failure,
        // since readCacheBytes alone would throw for it.
        if (!FileCache.existsCacheFile(parentDir, CacheType.SOS_VERSION_INFO_DATA, null, "sos")) {
            Log.w(tag, "SOS Version Info Cache Data File Not Exist.");
            return null;
        }

        byte[] data;
        try {
            data = FileCache.readCacheBytes(parentDir, CacheType.SOS_VERSION_INFO_DATA, null, "sos", bufferSize);
        } catch(Exception ex) {
            Log.w(tag, "Getting SOS Version Info Cache Data Error From Cache File.");
            return null;
        }

        try {
            return JsonConverter.sosVersionFromJson(new JSONObject(new String(data)));
        } catch(Exception ex) {
            Log.w(tag, "Parsing SOS Version Info Cache Data Error.");
            return null;
        }
    }

    public static void saveGeoIpLocation(File parentDir, String userIp, ServerConfig serverInfo) throws Exception {
        String json = JsonConverter.serverInfoToJson(serverInfo).toString();
        byte[] data = json.getBytes();
        // Each user IP gets its own file, overwritten whole on every save. Each save also
        // refreshes the modification time that the expiry check measures from.
        FileCache.writeCacheBytes(parentDir, CacheType.GEOIPLOCATION_DATA, null, userIp, data);
    }

    /**
     * A file that does not exist reports as expired; see FileCache.isCacheExpired for how the
     * elapsed time is computed.
     */
    public static boolean isGeoIpLocationExpired(File parentDir, String userIp, long expiryTimeInMillis) {
        return FileCache.isCacheExpired(parentDir, CacheType.GEOIPLOCATION_DATA, null, userIp, expiryTimeInMillis);
    }

    public static ServerConfig loadGeoIpLocation(File parentDir, String userIp, int bufferSize) {
        if (!FileCache.existsCacheFile(parentDir, CacheType.GEOIPLOCATION_DATA, null, userIp)) {
            Log.w(tag, "GeoIpLocation Cache Data File Not Exist.");
            return null;
        }

        byte[] data;
        try {
            data = FileCache.readCacheBytes(parentDir, CacheType.GEOIPLOCATION_DATA, null, userIp, bufferSize);
        } catch(Exception ex) {
            Log.w(tag, "Getting GeoIpLocation Cache Data Error From Cache File.");
            return null;
        }

        try {
            return JsonConverter.serverInfoFromJson(new JSONObject(new String(data)));
        } catch(Exception ex) {
            Log.w(tag, "Parsing GeoIpLocation Cache Data Error.");
            return null;
        }
    }

    public static void saveMetaData(File parentDir, UploadFileInfo cacheData) throws Exception {
        String json = JsonConverter.uploadInfoToJson(cacheData).toString();
        byte[] data = json.getBytes();
        // The service code becomes the subdirectory name. The id is URL-encoded so characters such
        // as '/' cannot create extra path levels; for example "a b/c" is stored as "a+b%2Fc".
        final String userId = cacheData.getService().getCode();
        final String id = URLEncoder.encode(cacheData.getId(), "UTF-8");
        FileCache.writeCacheBytes(parentDir, CacheType.META_DATA, userId, id, data);
    }

    /**
     * Returns Upload Data Object stored.
     * @param id Cache File Name.
     * @param bufferSize Buffer Size for reading.
     * @return Stored object, or null if it is missing or unreadable.
     */
    public static UploadFileInfo loadMetaData(File parentDir, String userId, String id, int bufferSize) {
        try {
            // Encodes the id the same way saveMetaData does before delegating. A failure here,
            // including a null id, is logged and returns null.
            return loadMetaDataRaw(parentDir, userId, URLEncoder.encode(id, "UTF-8"), bufferSize);
        } catch(Exception ex) {
            Log.w(tag, "Cache Data File Name Encoding Error. id = " + id);
            return null;
        }
    }

    /**
     * Returns Upload Data Object stored.
     * @param escapedId Escaped File Name.
     * @param bufferSize Buffer Size for reading.
     * @return Stored object, or null if it is missing or unreadable.
     */
    public static UploadFileInfo loadMetaDataRaw(File parentDir, String userId, String escapedId, int bufferSize) {

        // escapedId must already be in the encoded form used for the file name; passing a raw id
        // would look up a different file.
        if (!FileCache.existsCacheFile(parentDir, CacheType.META_DATA, userId, escapedId)) {
            Log.w(tag, "Cache Data File Not Exist.");
            return null;
        }

        byte[] data;
        try {
            data = FileCache.readCacheBytes(parentDir, CacheType.META_DATA, userId, escapedId, bufferSize);
        } catch(Exception ex) {
            Log.w(tag, "Getting Cache Data Error From Cache File.");
            return null;
        }

        try {
            return JsonConverter.uploadInfoFromJson(new JSONObject(new String(data)));
        } catch(Exception ex) {
            Log.w(tag, "Parsing Cache Data Error.");
            return null;
        }
    }

    public static void deleteMetaData(File parentDir, String userId, String id) {
        try {
            // Uses the same encoding as saveMetaData, so the delete targets the file that was
            // written; errors are only logged.
            String escapedId = URLEncoder.encode(id, "UTF-8");
            deleteMetaDataRaw(parentDir, userId, escapedId);
        } catch(Exception ex) {
            Log.w(tag, "Cache Data File Name Encoding Error. id = " + id);
        }
    }

    public static void deleteMetaDataRaw(File parentDir, String userId, String id) {
        FileCache.deleteCacheFile(parentDir, CacheType.META_DATA, userId, id);
    }

    public static int countMetaData(File parentDir) {
        int count = 0;
        // Returns null rather than an empty list when there are no user subdirectories, in which
        // case the total stays 0.
        List<String> userNames = FileCache.listCacheNames(parentDir, CacheType.META_DATA);

        if (userNames != null) {
            for (String userName : userNames) {
                int metaDataCount = FileCache.countCacheFiles(parentDir, CacheType.META_DATA, userName);
                count += metaDataCount;
            }
        }

        return count;
    }

    /**
     * Updates cached Meta Data Object of Upload After Uploading Chunk.
     * @param chunkRangeRequest Uploading Chunk Information
     * @param response Uploading Chunk Response.
     */
    public static synchronized void arrangeMetaData(File parentDir, ChunkRangeUploadRequest chunkRangeRequest, UrlEntry response) {
        // The method is synchronized on the class, so the load, update and save for one upload are
        // not interleaved with another chunk's update. FileCache's lock guards each single read or
        // write, not this whole sequence.
        try {
            final String userId = chunkRangeRequest.getUserId();
            final String fileName = chunkRangeRequest.getId();
            final int index = chunkRangeRequest.getUnitIndex();
            final int bufferSize = chunkRangeRequest.getBufferSize();

            // When no metadata file exists, nothing is recorded for this chunk.
            UploadFileInfo metadata = loadMetaData(parentDir, userId, fileName, bufferSize);

            if (metadata != null) {
                // Marks this unit as uploaded by setting its entry to 1, and stores the latest
                // response.
                metadata.getUnitUploadInfo().set(index, 1);
                metadata.setResult(response);
                Log.i(tag, "Updated Cached Meta Data = " + metadata.toString());

                if (metadata.isAllUnitsUploaded()) {
                    // All Units Uploaded. Delete Meta Data Cache File.
                    Log.d(tag, "All Units Are Uploaded. Removing Cached Meta Data File...");
                    deleteMetaData(parentDir, userId, fileName);
                } else {
                    // Some Units Are Not Uploaded yet. Dump Meta Data to File.
                    Log.d(tag, "Some Units Still Remains. Setting Cached Meta Data To File...");
                    saveMetaData(parentDir, metadata);
                }
            }
        } catch (Exception ex) {
            // Any exception, including one from saving, is logged with its full stack trace and
            // not rethrown to the uploader.
            Log.w(tag, "Arranging Cached Meta Data Error. Exception = " + DeviceInfo.stackTraceToString(ex));
        }
    }
}

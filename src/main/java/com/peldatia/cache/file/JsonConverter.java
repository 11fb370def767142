/*
 * Converts the upload library's model objects to and from org.json objects, both for server
 * replies and for round-tripping upload info. Readers set a field only when its key is present, so
 * missing keys leave the model's own defaults. Most writers put every field unconditionally.
 * Server expiry times are seconds in JSON and milliseconds in the models. uploadInfoToJson nests
 * resultToJson's output so that uploadInfoFromJson can read it back with resultFromJson.
 */
package com.peldatia.cache.file;

import com.peldatia.upload.constant.FileType;
import com.peldatia.upload.constant.SosVersion;
import com.peldatia.upload.constant.UploadType;
import com.peldatia.upload.constant.UploadWay;
import com.peldatia.http.request.UploadFileInfo;
import com.peldatia.network.model.AppVersion;
import com.peldatia.network.model.ServerConfig;
import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.response.ProgressState;
import com.peldatia.upload.response.ResponseMeta;
import com.peldatia.upload.response.ResponseUploadTask;
import com.peldatia.upload.response.ServerInfo;
import com.peldatia.upload.response.UploadResult;

import java.io.File;
import java.util.concurrent.atomic.AtomicIntegerArray;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonConverter {

    private static final String TAG = "f";

    private JsonConverter() {
    }

    public static JSONObject sosVersionToJson(final SosVersion sosVersion)
            throws Exception {
        JSONObject json = new JSONObject();
        json.put("sosVersionCode", sosVersion.getCode());
        return json;
    }

    public static SosVersion sosVersionFromJson(final JSONObject json)
            throws Exception {
        // Reads the key that sosVersionToJson writes. Unlike the has-guarded readers below, getInt
        // throws JSONException when the key is missing.
        return SosVersion.fromCode(json.getInt("sosVersionCode"));
    }

    /**
     * The nested message is parsed by messageFromJson. If the key is present but its value is not
     * an object, getJSONObject throws.
     */
    public static ResponseUploadTask responseFromJson(final JSONObject json)
            throws Exception {
        ResponseUploadTask response = new ResponseUploadTask();
        if (json.has("code")) {
            response.setCode(json.getInt("code"));
        }
        if (json.has("sos")) {
            response.setSos(json.getBoolean("sos"));
        }
        if (json.has("message")) {
            response.setMessage(messageFromJson(json.getJSONObject("message")));
        }
        return response;
    }

    public static ServerInfo messageFromJson(final JSONObject json)
            throws Exception {
        ServerInfo message = new ServerInfo();
        if (json.has("id")) {
            message.setId(json.getString("id"));
        }
        if (json.has("url")) {
            message.setUrl(json.getString("url"));
        }
        if (json.has("ipAddr")) {
            message.setIpAddr(json.getString("ipAddr"));
        }
        if (json.has("countryCode")) {
            message.setCountryCode(json.getString("countryCode"));
        }
        if (json.has("udServer")) {
            message.setUdServer(json.getString("udServer"));
        }
        // expireTime is read as text and parsed as seconds, then stored in milliseconds: "3600"
        // becomes 3600000.
        if (json.has("expireTime")) {
            message.setExpiryTime(Long.valueOf(json.getString("expireTime")) * 1000L);
        }
        return message;
    }

    public static JSONObject serverInfoToJson(final ServerConfig serverConfig)
            throws Exception {
        JSONObject json = new JSONObject();
        json.put("ipAddr", serverConfig.getIpAddr());
        json.put("countryCode", serverConfig.getCountryCode());
        json.put("udServer", serverConfig.getUdServer());
        // Divides by 1000 so the stored value is in seconds, matching the multiplication in
        // serverInfoFromJson. Sub-second parts are dropped, so 1500 ms is written as 1.
        json.put("expireTime", serverConfig.getExpiryTimeInMillis() / 1000L);
        return json;
    }

    public static ServerConfig serverInfoFromJson(final JSONObject json)
            throws Exception {
        ServerConfig serverConfig = new ServerConfig();
        if (json.has("ipAddr")) {
            serverConfig.setIpAddr(json.getString("ipAddr"));
        }
        if (json.has("countryCode")) {
            serverConfig.setCountryCode(json.getString("countryCode"));
        }
        if (json.has("udServer")) {
            serverConfig.setUdServer(json.getString("udServer"));
        }
        if (json.has("expireTime")) {
            serverConfig.setExpiryTimeInMillis(Long.valueOf(json.getString("expireTime")) * 1000L);
        }
        return serverConfig;
    }

    /**
     * Writes the keys that uploadInfoFromJson reads back, so key names must change in both methods
     * together.
     */
    public static JSONObject uploadInfoToJson(final UploadFileInfo uploadInfo)
            throws Exception {
        JSONObject json = new JSONObject();
        json.put("sosVersionCode", uploadInfo.getSosVersion().getCode());
        json.put("serviceCode", uploadInfo.getService().getCode());
        json.put("serviceVersion", uploadInfo.getService().getVersion());
        json.put("serviceUserId", uploadInfo.getService().getUserId());
        json.put("udServer", uploadInfo.getUdServer());
        json.put("uploadType", uploadInfo.getUploadType().getCode());
        json.put("uploadWay", uploadInfo.getUploadWay().getCode());
        json.put("filePath", uploadInfo.getFile().getAbsolutePath());
        json.put("fileLength", uploadInfo.getFileLength());
        json.put("fileLastModifiedTime", uploadInfo.getFileLastModifiedTime());
        json.put("fileType", uploadInfo.getFileType().getCode());
        json.put("id", uploadInfo.getId());
        json.put("unitSize", uploadInfo.getUnitSize());
        json.put("unitCount", uploadInfo.getUnitCount());
        // The AtomicIntegerArray is put as an object. The reader takes its string form, such as
        // "[1, 0, 2]", and parses that back as a JSON array.
        json.put("unitUploadInfo", uploadInfo.getUnitUploadInfo());
        json.put("result", resultToJson(uploadInfo.getResult()));
        // The creation time is stored under preparedTime, which uploadInfoFromJson maps back to
        // setCreatedTimeMillis.
        json.put("preparedTime", uploadInfo.getCreatedTimeMillis());
        return json;
    }

    public static UploadFileInfo uploadInfoFromJson(final JSONObject json)
            throws Exception {
        UploadFileInfo uploadInfo = new UploadFileInfo();
        if (json.has("sosVersionCode")) {
            uploadInfo.setSosVersion(SosVersion.fromCode(json.getInt("sosVersionCode")));
        }
        // A new AppVersion is attached even when none of the three service keys are present.
        AppVersion appInfo = new AppVersion();
        if (json.has("serviceCode")) {
            appInfo.setCode(json.getString("serviceCode"));
        }
        if (json.has("serviceVersion")) {
            appInfo.setVersion(json.getString("serviceVersion"));
        }
        if (json.has("serviceUserId")) {
            appInfo.setUserId(json.getString("serviceUserId"));
        }
        uploadInfo.setService(appInfo);
        if (json.has("udServer")) {
            uploadInfo.setUdServer(json.getString("udServer"));
        }
        if (json.has("uploadType")) {
            uploadInfo.setUploadType(UploadType.fromCode(json.getInt("uploadType")));
        }
        if (json.has("uploadWay")) {
            uploadInfo.setUploadWay(UploadWay.fromCode(json.getInt("uploadWay")));
        }
        if (json.has("filePath")) {
            uploadInfo.setFile(new File(json.getString("filePath")));
        }
        if (json.has("fileLength")) {
            uploadInfo.setFileLength(json.getLong("fileLength"));
        }
        if (json.has("fileLastModifiedTime")) {
            uploadInfo.setFileLastModifiedTime(json.getLong("fileLastModifiedTime"));
        }
        if (json.has("fileType")) {
            uploadInfo.setFileType(FileType.fromCode(json.getString("fileType")));
        }
        if (json.has("id")) {
            uploadInfo.setId(json.getString("id"));
        }
        if (json.has("unitSize")) {
            uploadInfo.setUnitSize(json.getLong("unitSize"));
        }
        if (json.has("unitCount")) {
            uploadInfo.setUnitCount(json.getInt("unitCount"));
        }
        if (json.has("unitUploadInfo")) {
            // The restored array has exactly as many entries as the stored one; for example,
            // "[1,0,1]" gives an AtomicIntegerArray of length three holding 1, 0, 1.
            JSONArray array = new JSONArray(json.getString("unitUploadInfo"));
            AtomicIntegerArray atomicIntegerArray = new AtomicIntegerArray(array.length());
            for (int i = 0; i < array.length(); i++) {
                atomicIntegerArray.set(i, array.getInt(i));
            }
            uploadInfo.setUnitUploadInfo(atomicIntegerArray);
        }
        if (json.has("result")) {
            uploadInfo.setResult(resultFromJson(json.getJSONObject("result")));
        }
        if (json.has("preparedTime")) {
            uploadInfo.setCreatedTimeMillis(json.getLong("preparedTime"));
        }
        return uploadInfo;
    }

    public static JSONObject resultToJson(final UrlEntry result)
            throws Exception {
        if (result == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // Null fields are written as JSONObject.NULL because put with a plain null removes the
        // key. Keeping the key lets resultFromJson see it and map it back to null through isNull.
        json.put("id", result.getId() == null ? JSONObject.NULL : result.getId());
        json.put("url", result.getUrl() == null ? JSONObject.NULL : result.getUrl());
        return json;
    }

    /**
     * A null object gives a null result. A key that is absent leaves the field untouched, while a
     * key holding JSON null explicitly sets it to null.
     */
    public static UrlEntry resultFromJson(final JSONObject json)
            throws Exception {
        if (json == null) {
            return null;
        }
        UrlEntry result = new UrlEntry();
        if (json.has("id")) {
            if (json.isNull("id")) {
                result.setId(null);
            } else {
                result.setId(json.getString("id"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                result.setUrl(null);
            } else {
                result.setUrl(json.getString("url"));
            }
        }
        return result;
    }

    /**
     * optBoolean and optInt fall back to false and 0 when a present value cannot be coerced, so a
     * malformed entry yields those defaults instead of an exception.
     */
    public static ProgressState chunkResultFromJson(final JSONObject json) throws Exception {
        ProgressState chunkResult = new ProgressState();

        if (json.has("result")) {
            chunkResult.setDone(json.optBoolean("result"));
        }
        if (json.has("chunkIndex")) {
            chunkResult.setProgress(json.optInt("chunkIndex"));
        }
        if (json.has("chunkSize")) {
            chunkResult.setTotal(json.optInt("chunkSize"));
        }
        return chunkResult;
    }

    /**
     * Returns null when data or its video key is absent, and an UploadResult with nothing set when
     * video is an empty array. Only the first video entry is read. Among its detail entries, each
     * COVER entry overwrites the server info, so the last one wins, with videoId stored as host
     * and path as url.
     */
    public static UploadResult videoInfoFromJson(final JSONObject json) throws Exception {
        if (json.has("data")) {
            UploadResult videoInfo = new UploadResult();
            JSONObject dataObject = json.optJSONObject("data");
            if (dataObject.has("video")) {
                JSONArray videoArray = dataObject.optJSONArray("video");
                if (videoArray != null && videoArray.length() > 0) {
                    videoInfo.setState(UploadResult.ProcessingState.fromString(videoArray.getJSONObject(0).optString("status")));

                    JSONArray videoDetailArray = videoArray.getJSONObject(0).optJSONArray("data");
                    if (videoDetailArray != null && videoDetailArray.length() > 0) {
                        final int length = videoDetailArray.length();
                        for (int i = 0; i < length; i++) {
                            //썸네일 주소만 파싱한다.
                            if (videoDetailArray.getJSONObject(i).optString("type").equalsIgnoreCase("COVER")) {
                                UploadResult.ServerAddress address = new UploadResult.ServerAddress();
                                final String videoId = videoDetailArray.getJSONObject(i).optString("videoId");
                                final String path = videoDetailArray.getJSONObject(i).optString("path");
                                address.setHost(videoId);
                                address.setUrl(path);
                                videoInfo.setServerInfo(address);
                            }
                        }
                    }
                }
                return videoInfo;
            }
        }
        return null;
    }

    /**
     * JSON keys map to differently named fields: key to name, serviceId to code, sessionTime to
     * size, and sessionExpireTime to expire time. The opt getters turn unparseable values into an
     * empty string or 0.
     */
    public static ResponseMeta sessionInfoFromJson(final JSONObject json) throws Exception {
        ResponseMeta sessionInfo = new ResponseMeta();
        if (json.has("key")) {
            sessionInfo.setName(json.optString("key"));
        }
        if (json.has("serviceId")) {
            sessionInfo.setCode(json.optInt("serviceId"));
        }
        if (json.has("sessionTime")) {
            sessionInfo.setSize(json.optLong("sessionTime"));
        }
        if (json.has("sessionExpireTime")) {
            sessionInfo.setExpireTime(json.optLong("sessionExpireTime"));
        }
        return sessionInfo;
    }
}

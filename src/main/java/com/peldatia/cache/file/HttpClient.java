/*
 * Sends upload-service HTTP requests over HttpURLConnection and turns the reply into an
 * UploadResponse. Callers first call openConnection, which appends GET parameters to the URL and
 * sets the identifying headers, timeouts and method. They then pass that connection to
 * sendRequest, which for POST builds a body from the parameter map according to the request type,
 * writes it, and reads the response. connectTimeout and readTimeout supply retry-dependent values
 * for openConnection's timeout arguments.
 */
package com.peldatia.cache.file;

import android.os.Build;
import android.util.Log;
import android.util.Pair;

import com.peldatia.upload.constant.ContentType;
import com.peldatia.upload.constant.HeaderName;
import com.peldatia.upload.constant.RequestType;
import com.peldatia.cache.callback.RequestTransformer;
import com.peldatia.cache.callback.ResultCallback;
import com.peldatia.cache.callback.SessionListener;
import com.peldatia.cache.config.UploadManager;
import com.peldatia.http.request.body.FormRequestBody;
import com.peldatia.http.request.body.GraphQlRequestBody;
import com.peldatia.http.request.body.JsonRequestBody;
import com.peldatia.http.request.body.MultipartRequestBody;
import com.peldatia.http.request.body.RequestBody;
import com.peldatia.http.request.body.RequestBodyFactory;
import com.peldatia.network.model.TransferStats;
import com.peldatia.upload.response.UploadResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class HttpClient {

    /**
     * Log tag for the request trace written in sendRequest.
     */
    private static final String TAG = "e";

    static {
        // http.keepAlive is a process-wide system property read by the platform HTTP stack, so on
        // these old devices it turns off keep-alive for every connection, not only those opened
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * Only GET requests with a non-empty map get a query string; POST parameters go into the body
     * instead. For example, uri "/x" with {a=1} becomes "/x?" followed by what
     * RequestBody.encodeParams produces for that map in UTF-8.
     */
    private static String buildUrl(final String uri,
                                   final RequestType requestType,
                                   final Map<String, Object> parameterMap)
            throws Exception {
        StringBuffer url = new StringBuffer(uri);
        if ("GET".equalsIgnoreCase(requestType.getMethod())
                && parameterMap != null && !parameterMap.isEmpty()) {
            url.append("?");
            url.append(RequestBody.encodeParams(parameterMap, "UTF-8"));
        }
        return url.toString();
    }

    private static void applyHeaders(final HttpURLConnection connection,
                                     final String requestId,
                                     final RequestTransformer transformer)
            throws Exception {
        // Asks the server to close the connection after the response. Then it adds the
        // identification headers built from device, network and UploadManager values.
        connection.setRequestProperty(HeaderName.CONNECTION.getFieldName(), "Close");
        connection.addRequestProperty("X-SOS-OS", DeviceInfo.getAndroidVersion());
        connection.addRequestProperty("X-SOS-Device", DeviceInfo.getDeviceName());
        connection.addRequestProperty("X-SOS-Network",
                NetworkUtils.describeNetwork(UploadManager.getContext())
        );
        connection.addRequestProperty("X-SOS-Service", UploadManager.getServiceName());
        connection.addRequestProperty("X-SOS-Version", UploadManager.version.getVersionName());
        connection.addRequestProperty("X-SOS-Request-Id", requestId);
        // Extra headers come from the transformer only if it also implements ResultCallback: it is
        // handed an empty map to fill, and every entry becomes a header. addRequestProperty
        // appends, so a key already set above gets a second value instead of replacing the first.
        if (transformer != null && transformer instanceof ResultCallback) {
            Map<String, String> map = new HashMap<String, String>();
            ((ResultCallback) transformer).onResult(map);
            for (String key : map.keySet()) {
                connection.addRequestProperty(key, map.get(key));
            }
        }
    }

    /**
     * Nothing is sent here. Request properties and method can only be set before the connection
     * connects, so this must run before sendRequest, whose body write or response read opens the
     * connection.
     */
    public static HttpURLConnection openConnection(String uri,
                                                   final String requestId,
                                                   final RequestType requestType,
                                                   final Map<String, Object> parameterMap,
                                                   final int connectTimeoutMillis,
                                                   final int readTimeoutMillis,
                                                   final RequestTransformer
                                                           transformer)
            throws Exception {
        uri = buildUrl(uri, requestType, parameterMap);
        HttpURLConnection connection = (HttpURLConnection) (new URL(uri)).openConnection();
        applyHeaders(connection, requestId, transformer);
        connection.setConnectTimeout(connectTimeoutMillis);
        connection.setReadTimeout(readTimeoutMillis);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setDefaultUseCaches(false);
        connection.setRequestMethod(requestType.getMethod());
        return connection;
    }

    public static UploadResponse sendRequest(final HttpURLConnection connection,
                                             final String requestId,
                                             final RequestType requestType,
                                             final Map<String, Object> parameterMap,
                                             final boolean isRetry,
                                             final SessionListener sessionListener)
            throws Exception {
        // The properties are logged before any body is written, because getRequestProperties
        // throws IllegalStateException once the connection is connected.
        Log.i(TAG, "Request[" + requestId + "]"
                + " RequestType = " + requestType
                + ", RequestMethod = " + connection.getRequestMethod()
                + ", RequestProperties = " + (connection.getRequestProperties() == null ? connection.getRequestProperties() : connection.getRequestProperties().toString())
                + ", URL = " + connection.getURL().toString()
                + ", ParameterMap = " + parameterMap
                + ", RetryRequest = " + isRetry
        );
        TransferStats transferStats = null;
        // Only POST sends a body. transferStats stays null for other methods, or when createBody
        // returns null, and that null is passed on into the UploadResponse.
        if ("POST".equalsIgnoreCase(requestType.getMethod())) {
            RequestBody body = createBody(requestType, parameterMap);
            if (body != null) {
                body.write(connection, isRetry, sessionListener);
                transferStats = body.getResult();
            }
        }
        return readResponse(connection, transferStats);
    }

    /**
     * getInputStream throws for HTTP error statuses, so the fallback reads the body from
     * getErrorStream, and getResponseCode is taken in both paths. A null stream, such as an error
     * with no body, gives a response with an empty string.
     */
    public static UploadResponse readResponse(final HttpURLConnection connection,
                                              final TransferStats result)
            throws Exception {
        int code;
        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
            code = connection.getResponseCode();
        } catch (Exception e) {
            // error responses are read from the error stream
            try {
                inputStream = connection.getErrorStream();
                code = connection.getResponseCode();
            } catch (Exception e2) {
                throw e2;
            }
        }
        if (inputStream == null) {
            return new UploadResponse(code, "", result);
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuffer strb = new StringBuffer();
            String line;
            // readLine strips line terminators and the lines are joined with no separator, so a
            // body of "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                strb.append(line);
            }
            return new UploadResponse(code, strb.toString(), result);
        } catch (Exception e) {
            throw e;
        } finally {
            // Closing the reader also closes the underlying stream. A failure while closing is
            // dropped so it cannot replace the returned response or the exception already being
            // thrown.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    // grows with the square of the retry count, capped at 30 seconds
    public static int connectTimeout(final int retryCount) {
        // The timeout is a 10 s base plus retryCount squared in seconds. Retry 0 gives 10000,
        // retry 4 gives 26000, and retry 5 would give 35000, so the cap returns 30000.
        int timeout = 10 * 1000 + (int) Math.pow(retryCount, 2) * 1000;
        return timeout > 30 * 1000 ? 30 * 1000 : timeout;
    }

    // grows with the square of the retry count, capped at 60 seconds
    public static int readTimeout(final int retryCount) {
        // The timeout is a 20 s base plus twice retryCount squared in seconds. Retry 0 gives
        // 20000, retry 4 gives 52000, and retry 5 would give 70000, so the cap returns 60000.
        int timeout = 20 * 1000 + (int) Math.pow(retryCount, 2) * 2 * 1000;
        return timeout > 60 * 1000 ? 60 * 1000 : timeout;
    }

    /**
     * Chooses the body format by request type: JSON for error logs and video sessions, a
     * URL-encoded form for chunk preparation, multipart for the three uploads, and GraphQL for
     * video validation. It returns null for a null or empty map and for any other type, and then
     * sendRequest sends no body.
     */
    private static RequestBody createBody(final RequestType requestType,
                                          final Map<String, Object> parameterMap)
            throws Exception {
        if (parameterMap == null || parameterMap.isEmpty()) {
            return null;
        }
        RequestBody body = null;
        switch (requestType) {
            case ERROR_LOG_DISPATCH:
            case VIDEO_SESSION:
                // The factory result is cast to the concrete body class, so for each content type
                // used here the factory must return the matching class, or the cast throws
                // ClassCastException.
                JsonRequestBody jsonRequestBody = (JsonRequestBody)
                        RequestBodyFactory.create(ContentType.APPLICATION_JSON_TYPE);
                jsonRequestBody.addParams(parameterMap);
                body = jsonRequestBody;
                break;
            case CHUNK_UPLOAD_PREPARATION:
                FormRequestBody formRequestBody = (FormRequestBody)
                        RequestBodyFactory.create(ContentType.APPLICATION_X_WWW_FORM_URLENCODED);
                // Values are cast straight to String, so the caller must store these four keys as
                // strings; for example, a Long under length would throw ClassCastException. An
                // absent key gives a pair with a null value.
                formRequestBody.addParam(new Pair<String, String>("userId", (String)
                                parameterMap.get("userId"))
                )
                        .addParam(new Pair<String, String>("length", (String)
                                        parameterMap.get("length"))
                        )
                        .addParam(new Pair<String, String>("serviceCode", (String)
                                        parameterMap.get("serviceCode"))
                        )
                        .addParam(new Pair<String, String>("filename", (String)
                                        parameterMap.get("filename"))
                        );
                body = formRequestBody;
                break;
            case CHUNK_UPLOAD:
                MultipartRequestBody chunkUploadRequestBody = (MultipartRequestBody)
                        RequestBodyFactory.create(ContentType.MULTIPART_FORM_DATA);
                chunkUploadRequestBody.addPart(new Pair<String, String>("id", (String)
                                parameterMap.get("id"))
                )
                        .addPart(new Pair<String, String>("range", (String)
                                        parameterMap.get("range"))
                        )
                        .addPart(new Pair<String, String>("serviceCode", (String)
                                        parameterMap.get("serviceCode"))
                        );
                // Builds the file part from the file and the map's unit and byte-offset entries.
                // Each cast needs the exact boxed type, so startByteOffset must be a Long, not an
                // Integer.
                chunkUploadRequestBody.setFilePart(
                        new MultipartRequestBody.FilePart(
                                "file",
                                (File) parameterMap.get("file"),
                                (Integer) parameterMap.get("unitIndex"),
                                (Integer) parameterMap.get("unitCount"),
                                (Long) parameterMap.get("startByteOffset"),
                                (Long) parameterMap.get("endByteOffset"),
                                (Integer) parameterMap.get("bufferSize")
                        )
                );
                // Optional fields are added only when their key is present. maxEncodeTime must be
                // an Integer, while subType goes through String.valueOf and may be any object.
                if (parameterMap.containsKey("maxEncodeTime")) {
                    chunkUploadRequestBody.addPart(new Pair<String, String>(
                            "maxEncodeTime",
                            Integer.toString((Integer) parameterMap.get("maxEncodeTime")))
                    );
                }
                if (parameterMap.containsKey("subType")) {
                    chunkUploadRequestBody.addPart(new Pair<String, String>(
                                    "subType",
                                    String.valueOf(parameterMap.get("subType")))
                    );
                }
                body = chunkUploadRequestBody;
                break;
            // Uses the same file part and optional fields as CHUNK_UPLOAD, but sends userId
            // instead of id and range.
            case NORMAL_UPLOAD:
                MultipartRequestBody normalUploadRequestBody = (MultipartRequestBody)
                        RequestBodyFactory.create(ContentType.MULTIPART_FORM_DATA);
                normalUploadRequestBody.addPart(new Pair<String, String>(
                                "userId",
                                (String) parameterMap.get("userId"))
                )
                        .addPart(new Pair<String, String>(
                                        "serviceCode",
                                        (String) parameterMap.get("serviceCode"))
                        );
                normalUploadRequestBody.setFilePart(
                        new MultipartRequestBody.FilePart(
                                "file",
                                (File) parameterMap.get("file"),
                                (Integer) parameterMap.get("unitIndex"),
                                (Integer) parameterMap.get("unitCount"),
                                (Long) parameterMap.get("startByteOffset"),
                                (Long) parameterMap.get("endByteOffset"),
                                (Integer) parameterMap.get("bufferSize")
                        )
                );
                if (parameterMap.containsKey("maxEncodeTime")) {
                    normalUploadRequestBody.addPart(new Pair<String, String>(
                            "maxEncodeTime",
                            Integer.toString((Integer) parameterMap.get("maxEncodeTime")))
                    );
                }
                if (parameterMap.containsKey("subType")) {
                    normalUploadRequestBody.addPart(new Pair<String, String>(
                                    "subType",
                                    String.valueOf(parameterMap.get("subType")))
                    );
                }
                body = normalUploadRequestBody;
                break;
            case VIDEO_UPLOAD:
                MultipartRequestBody videoUploadRequestBody = (MultipartRequestBody)
                        RequestBodyFactory.create(ContentType.VIDEO_MULTIPART_FORM_DATA);
                // Numeric video fields go through String.valueOf, so they may be any type, and an
                // absent key is sent as the text "null". fileName and key, by contrast, must be
                // strings.
                videoUploadRequestBody.addPart(new Pair<String, String>("fileName", (String)
                                parameterMap.get("fileName"))
                )
                        .addPart(new Pair<String, String>("fileSize", String.valueOf(parameterMap.get("fileSize")))
                        )
                        .addPart(new Pair<String, String>("key", (String)
                                        parameterMap.get("key"))
                        )
                        .addPart(new Pair<String, String>("chunkIndex", String.valueOf(parameterMap.get("chunkIndex")))
                        )
                        .addPart(new Pair<String, String>("chunkSize", String.valueOf(parameterMap.get("chunkSize")))
                        )
                        .addPart(new Pair<String, String>("currentChunkSize", String.valueOf(parameterMap.get("currentChunkSize")))
                        )
                        .addPart(new Pair<String, String>("chunkUpload", String.valueOf(parameterMap.get("chunkUpload")))
                        );
                // Reuses chunkIndex as the unit index, chunkCount as the unit count, and chunkSize
                // as the buffer size. Because of these casts, chunkIndex and chunkSize must be
                // Integers even though the parts above accept any type.
                videoUploadRequestBody.setFilePart(
                        new MultipartRequestBody.FilePart(
                                "file",
                                (File) parameterMap.get("file"),
                                (Integer) parameterMap.get("chunkIndex"),
                                (Integer) parameterMap.get("chunkCount"),
                                (Long) parameterMap.get("startByteOffset"),
                                (Long) parameterMap.get("endByteOffset"),
                                (Integer) parameterMap.get("chunkSize")
                        )
                );
                body = videoUploadRequestBody;
                break;
            case VIDEO_VALIDATE:
                GraphQlRequestBody videoValidateRequestBody = (GraphQlRequestBody)
                        RequestBodyFactory.create(ContentType.GRAPH_QL_QUERY);
                // The query is the text form of the key entry, so an absent key yields the query
                // "null".
                videoValidateRequestBody.setQuery(String.valueOf(parameterMap.get("key")));
                body = videoValidateRequestBody;
                break;
            default:
                break;
        }
        if (body != null) {
            return body;
        }
        return null;
    }
}

/*
 * STAND-IN for playing a post's video: VideoService's GET /video/playKey?videoId= on the API host and
 * VodService's GET /vod/play/v2.0/{videoId}?key=..&sid=..&devt=.. on the video host (both hosts point
 * here), hooked into ApiStandInServer.route. A video is held once its file is whole and encoded
 * (addVideo, as the upload server and the encoder leave it) under a new id. The play key is answered
 * only for a held video (else 404); the play answer, given that key, lists the video's one encoded
 * rendition (720P, default, complete) whose source is GET /vod/files/{videoId}, answering the file's
 * bytes. A wrong key is answered in the body (errorCode, errorMessage), as the video host reports it.
 * GET /video/uploadToken answers a new upload token (an hour long) with, as its version, the key under
 * which the upload server takes the video (the app's video upload path, /video/{version}/session on the
 * upload host of upload-server.properties). A video held there under its upload key (video-N) once
 * whole is held here too when its play key is first asked for (fetched from the upload host's file url).
 */
package com.peldatia.stubs.server;

import static com.peldatia.stubs.server.ApiStandInServer.data;
import static com.peldatia.stubs.server.ApiStandInServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoRoutes {
    public static final int NOT_FOUND = 40400;

    private static final Pattern PLAY = Pattern.compile("/vod/play/v2\\.0/([^/]+)");
    private static final Pattern FILE = Pattern.compile("/vod/files/([^/]+)");
    /** The videos' files by id, per server. */
    private static final Map<ApiStandInServer, Map<String, byte[]>> VIDEOS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final AtomicLong IDS = new AtomicLong();
    /** The key of the app's videos on the upload server: the path of its video calls, /video/{key}/... */
    static final String UPLOAD_KEY = "moot";

    private VideoRoutes() {
    }

    /** Holds a whole, encoded video file and returns its video id. */
    public static String addVideo(ApiStandInServer server, byte[] file) {
        String videoId = "V" + IDS.incrementAndGet();
        VIDEOS.computeIfAbsent(server, s -> new ConcurrentHashMap<>()).put(videoId, file);
        return videoId;
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        if (!"GET".equals(method)) {
            return null;
        }
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        Map<String, byte[]> videos = VIDEOS.getOrDefault(server, Collections.emptyMap());
        Matcher play = PLAY.matcher(path);
        Matcher file = FILE.matcher(path);
        if ("/video/uploadToken".equals(path)) {
            long now = System.currentTimeMillis();
            JsonObject token = new JsonObject();
            token.addProperty("token", "upload-" + IDS.incrementAndGet() + "-" + now);
            token.addProperty("type", "VIDEO");
            token.addProperty("createTime", now);
            token.addProperty("expireTime", now + 60 * 60 * 1000L);
            token.addProperty("version", UPLOAD_KEY);
            return data(token);
        } else if ("/video/playKey".equals(path)) {
            String videoId = query(target, "videoId");
            if (videoId != null && !videos.containsKey(videoId) && videoId.startsWith("video-")) {
                videos = uploaded(server, videoId);
            }
            if (videoId == null || !videos.containsKey(videoId)) {
                return error(404, NOT_FOUND, "No video " + videoId);
            }
            JsonObject key = new JsonObject();
            key.addProperty("key", playKey(videoId));
            return data(key);
        } else if (play.matches() && videos.containsKey(play.group(1))) {
            String videoId = play.group(1);
            JsonObject answer = new JsonObject();
            if (!playKey(videoId).equals(query(target, "key"))) {
                answer.addProperty("errorCode", "INVALID_KEY");
                answer.addProperty("errorMessage", "The play key is not valid.");
                return data(answer);
            }
            JsonObject option = new JsonObject();
            option.addProperty("id", "720P");
            option.addProperty("name", "720P");
            option.addProperty("width", 1280);
            option.addProperty("height", 720);
            option.addProperty("isEncodingComplete", true);
            JsonObject rendition = new JsonObject();
            rendition.addProperty("id", videoId + "-720P");
            rendition.addProperty("isDefault", true);
            rendition.add("encodingOption", option);
            rendition.addProperty("source", "http://127.0.0.1:" + server.getPort() + "/vod/files/" + videoId);
            JsonArray list = new JsonArray();
            list.add(rendition);
            JsonObject video = new JsonObject();
            video.add("list", list);
            answer.add("videos", video);
            return data(answer);
        } else if (file.matches() && videos.containsKey(file.group(1))) {
            return new ApiStandInServer.Answer(200, videos.get(file.group(1)));
        }
        return null;
    }

    /** Holds the video the upload server holds under its key, when it has it whole; the videos held. */
    private static Map<String, byte[]> uploaded(ApiStandInServer server, String videoKey) {
        java.util.Properties setting = new java.util.Properties();
        try (java.io.InputStream in = VideoRoutes.class.getClassLoader().getResourceAsStream("upload-server.properties")) {
            setting.load(in);
            String host = System.getProperty("upload.host", setting.getProperty("host"));
            String port = System.getProperty("upload.port", setting.getProperty("port"));
            java.net.HttpURLConnection file = (java.net.HttpURLConnection) new java.net.URL("http://" + host + ":" + port
                    + "/files/" + videoKey + "/" + videoKey).openConnection();
            if (file.getResponseCode() == 200) {
                try (java.io.InputStream bytes = file.getInputStream()) {
                    VIDEOS.computeIfAbsent(server, s -> new ConcurrentHashMap<>()).put(videoKey, bytes.readAllBytes());
                }
            }
        } catch (java.io.IOException | RuntimeException e) {
            // no upload server, or it holds no such video: the video is not held
        }
        return VIDEOS.getOrDefault(server, Collections.emptyMap());
    }

    private static String playKey(String videoId) {
        return "play-" + videoId;
    }

    private static String query(String target, String name) {
        int start = target.indexOf('?');
        if (start < 0) {
            return null;
        }
        for (String pair : target.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }


}

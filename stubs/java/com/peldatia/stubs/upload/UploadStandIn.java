/*
 * STAND-IN for the upload server of the upload SDK (com.peldatia.cache.config.UploadManager and the
 * requests in com.peldatia.http.request). The real server can't be had; this small in-memory server
 * (JDK com.sun.net.httpserver) answers the calls of com.peldatia.upload.constant.RequestType on the
 * host and port of the setting upload-server.properties (127.0.0.1): it hands out upload ids, joins
 * chunk ranges into files, stores whole files, opens video sessions and joins their chunks,
 * answers the video query once a video is whole, answers the GeoIP lookup and records logs.
 * GET /files/{id}/{name} (the url an upload is answered with) answers the stored bytes with their
 * image type; a whole video's cover (/files/{key}/cover.jpg) is answered as a JPEG made for it.
 */
package com.peldatia.stubs.upload;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class UploadStandIn {
    private static final String BOUNDARY = "\r\n--***SOS-HTTP-REQUEST***";

    /** A file being received: its bytes and how many of them arrived. */
    private static class Stored {
        byte[] data;
        long received;
        String name;

        Stored(long length, String name) {
            this.data = new byte[(int) length];
            this.name = name;
        }

        boolean whole() {
            return received >= data.length;
        }
    }

    private final HttpServer server;
    private final String base;
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<String, Stored> files = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Map<String, Integer> rejections = new HashMap<>();
    private boolean videoProcessingFails;

    public UploadStandIn(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        base = "http://" + host + ":" + port;
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The next count requests whose path starts with pathPrefix get HTTP 500. */
    public synchronized void failNext(String pathPrefix, int count) {
        failures.put(pathPrefix, count);
    }

    /** The next request whose path starts with pathPrefix is refused with the given answer code. */
    public synchronized void rejectNext(String pathPrefix, int code) {
        rejections.put(pathPrefix, code);
    }

    /** From now on the video query reports every video's processing as failed. */
    public synchronized void failVideoProcessing() {
        videoProcessingFails = true;
    }

    /** The bytes stored under an id (upload id or video key), or null. */
    public synchronized byte[] stored(String id) {
        Stored s = files.get(id);
        return s == null ? null : s.data;
    }

    /** "METHOD path" of every request, in order of arrival. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<String> logs() {
        return new ArrayList<>(logs);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        int status = 200;
        String answer;
        byte[] file = null;
        synchronized (this) {
            requests.add(ex.getRequestMethod() + " " + path);
            Integer failCount = take(failures, path, true);
            Integer rejectCode = failCount == null ? take(rejections, path, false) : null;
            if (failCount != null) {
                status = 500;
                answer = "{\"error\":\"stand-in failure\"}";
            } else if (rejectCode != null) {
                answer = "{\"code\":" + rejectCode + ",\"sos\":false}";
            } else if (ex.getRequestMethod().equals("GET") && (file = file(path)) != null) {
                answer = null;
            } else {
                answer = answer(path, ex.getRequestHeaders().getFirst("Content-Type"), body);
            }
        }
        byte[] out = file != null ? file : answer.getBytes(StandardCharsets.UTF_8);
        String type = file != null ? URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file)) : null;
        ex.getResponseHeaders().set("Content-Type", file == null ? "application/json; charset=UTF-8"
                : type != null ? type : URLConnection.guessContentTypeFromName(path) != null
                ? URLConnection.guessContentTypeFromName(path) : "application/octet-stream");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Uses up one count of the first rule whose prefix starts the path; null when none applies. */
    private static Integer take(Map<String, Integer> rules, String path, boolean counted) {
        for (Map.Entry<String, Integer> rule : rules.entrySet()) {
            if (path.startsWith(rule.getKey())) {
                int value = rule.getValue();
                if (!counted || value <= 1) {
                    rules.remove(rule.getKey());
                } else {
                    rule.setValue(value - 1);
                }
                return value;
            }
        }
        return null;
    }

    private String answer(String path, String contentType, byte[] body) {
        String[] seg = path.split("/");
        if (path.equals("/geoip")) {
            return "{\"code\":200,\"sos\":false,\"message\":{\"ipAddr\":\"127.0.0.1\",\"countryCode\":\"KR\","
                    + "\"udServer\":\"127.0.0.1\",\"expireTime\":\"3600\"}}";
        }
        if (seg.length == 3 && seg[1].equals("log")) {
            logs.add(new String(body, StandardCharsets.UTF_8));
            return "{\"code\":200,\"sos\":false}";
        }
        if (seg.length == 4 && seg[1].equals("upload")) {
            return upload(seg[3], contentType, body);
        }
        if (seg.length == 4 && seg[1].equals("video") && seg[3].equals("session")) {
            String key = "video-" + ids.incrementAndGet();
            Matcher size = Pattern.compile("\"fileSize\"\\s*:\\s*(\\d+)").matcher(new String(body, StandardCharsets.ISO_8859_1));
            files.put(key, new Stored(size.find() ? Long.parseLong(size.group(1)) : 0, key));
            return "{\"key\":\"" + key + "\",\"serviceId\":1,\"sessionTime\":" + System.currentTimeMillis() + "}";
        }
        if (seg.length == 4 && seg[1].equals("video") && seg[3].equals("chunk")) {
            Map<String, Object> parts = multipart(body);
            Stored video = files.get((String) parts.get("key"));
            int index = Integer.parseInt((String) parts.get("chunkIndex"));
            int chunkSize = Integer.parseInt((String) parts.get("chunkSize"));
            put(video, (long) (index - 1) * chunkSize, (byte[]) parts.get("file"));
            return "{\"result\":true,\"chunkIndex\":" + index + ",\"chunkSize\":" + chunkSize + "}";
        }
        if (path.equals("/video/graphql")) {
            Matcher id = Pattern.compile("video\\(id : \\\\?\"([^\"\\\\]+)").matcher(new String(body, StandardCharsets.UTF_8));
            Stored video = id.find() ? files.get(id.group(1)) : null;
            if (video == null) {
                return "{\"data\":{\"video\":[]}}";
            }
            String status = videoProcessingFails ? "FAILED" : video.whole() ? "DONE" : "PROCESSING";
            return "{\"data\":{\"video\":[{\"type\":\"Thumbnails\",\"status\":\"" + status + "\",\"data\":[{\"type\":\"COVER\","
                    + "\"videoId\":\"" + video.name + "\",\"path\":\"" + base + "/files/" + video.name + "/cover.jpg\"}]}]}}";
        }
        return "{\"code\":404,\"sos\":false}";
    }

    /** The whole file stored under /files/{id}/{its name}, or a video's cover; null for anything else. */
    private byte[] file(String path) throws IOException {
        String[] seg = path.split("/");
        Stored stored = seg.length == 4 && seg[1].equals("files") ? files.get(seg[2]) : null;
        if (stored == null || !stored.whole()) {
            return null;
        }
        if (seg[2].startsWith("video-") && seg[3].equals("cover.jpg")) {
            ByteArrayOutputStream cover = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB), "jpg", cover);
            return cover.toByteArray();
        }
        return seg[3].equals(stored.name) ? stored.data : null;
    }

    /** prepare: hands out an id; chunk: joins a byte range; normal: stores a whole file. */
    private String upload(String step, String contentType, byte[] body) {
        if (step.equals("prepare")) {
            Map<String, String> form = form(new String(body, StandardCharsets.ISO_8859_1));
            String id = "upload-" + ids.incrementAndGet();
            files.put(id, new Stored(Long.parseLong(form.get("length")), form.get("filename")));
            return "{\"code\":200,\"sos\":false,\"message\":{\"id\":\"" + id + "\"}}";
        }
        Map<String, Object> parts = multipart(body);
        byte[] data = (byte[]) parts.get("file");
        String id;
        Stored file;
        if (step.equals("chunk")) {
            id = (String) parts.get("id");
            file = files.get(id);
            if (file == null) {
                return "{\"code\":406,\"sos\":false}";
            }
            put(file, Long.parseLong(((String) parts.get("range")).split("-")[0]), data);
        } else {
            id = "upload-" + ids.incrementAndGet();
            file = new Stored(data.length, (String) parts.get("filename"));
            files.put(id, file);
            put(file, 0, data);
        }
        int code = file.whole() ? 200 : 100;
        String url = base + "/files/" + id + "/" + URLEncoder.encode(file.name, StandardCharsets.UTF_8).replace("+", "%20");
        return "{\"code\":" + code + ",\"sos\":false,\"message\":{\"id\":\"" + id + "\",\"url\":\"" + url + "\"}}";
    }

    private static void put(Stored file, long offset, byte[] data) {
        System.arraycopy(data, 0, file.data, (int) offset, data.length);
        file.received += data.length;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (Exception e) {
                form.put(kv[0], kv[1]);
            }
        }
        return form;
    }

    /** Text parts as strings; the file part as bytes under its name, its file name under "filename". */
    private static Map<String, Object> multipart(byte[] body) {
        Map<String, Object> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(BOUNDARY))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            String value = part.substring(headerEnd + 4);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (fileName.find()) {
                parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                parts.put("filename", fileName.group(1));
            } else {
                parts.put(name.group(1), value);
            }
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

/*
 * STAND-IN for the app's API server (ServerEndpoint.BANG_API and the other hosts of
 * com.peldatia.android.api.service.bang). The real server can't be had; this small server (JDK
 * com.sun.net.httpserver) keeps its data in memory and answers, the way the app's converters read
 * them, the endpoints that the start flow and the API layer call: GET /init (its offTopicScheme: the default
 * lounge's default board, where PUT /posts/{p}/move of BoardRoutes takes off-topic posts; its noticeScheme: the default lounge), GET /country
 * (from the request's language header), GET /appBadges (newsCount: the signed-in user's unread news, channelCount: the
 * unread messages of the user's chats, DmRoutes.unreadCount), GET /statLog/activeUser (the active-user
 * log, kept in the requests), GET /lounges/{loungeNo}, POST /pushDevice,
 * POST /jackpotlog{mode}/v1/logs (the usage-log server, answering in its result_code form),
 * and POST /batch, which runs each listed request against the same routes. Answers are {"data": ...}; failures carry their HTTP status and
 * {"error": {"code", "message"}}, a refusal with 422, never 400 (to the app a failed signature, BangApplication). Point the app at it with the setting
 * -Dmoot.server.host=127.0.0.1:PORT (ServerEndpoint.LOCAL_HOST_PROPERTY).
 */
package com.peldatia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiStandInServer {
    /** The error codes it answers with, in the server's numbering. */
    public static final int NOT_FOUND = 40400;
    public static final int BAD_REQUEST = 40000;

    private static final Pattern LOUNGE = Pattern.compile("/lounges/(\\d+)");
    private static final Pattern JACKPOT = Pattern.compile("/jackpotlog[^/]*/v1/logs");

    /** One answer: its HTTP status and its JSON body (or, for a file, its bytes). */
    static final class Answer {
        final int status;
        final JsonElement body;
        final byte[] file;

        Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body;
            this.file = null;
        }

        Answer(int status, byte[] file) {
            this.status = status;
            this.body = com.google.gson.JsonNull.INSTANCE;
            this.file = file;
        }
    }

    private final HttpServer server;
    private final Map<Long, JsonObject> lounges = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> pushDevices = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<JsonObject> jackpotEvents = Collections.synchronizedList(new ArrayList<JsonObject>());
    private final AtomicLong loungeNumbers = new AtomicLong();

    private ApiStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        addLounge("Moot");
    }

    /**
     * Starts a server on 127.0.0.1 (port 0: any free port) and sets the setting that points the
     * app's endpoints at it.
     */
    public static ApiStandInServer start(int port) throws IOException {
        ApiStandInServer standIn = new ApiStandInServer(port);
        standIn.server.start();
        System.setProperty("moot.server.host", "127.0.0.1:" + standIn.getPort());
        return standIn;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("moot.server.host");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Adds a lounge with the next number and returns that number. */
    public long addLounge(String name) {
        long loungeNo = loungeNumbers.incrementAndGet();
        JsonObject lounge = new JsonObject();
        lounge.addProperty("loungeNo", loungeNo);
        lounge.addProperty("loungeName", name);
        lounge.addProperty("defaultBoardNo", loungeNo * 100);
        lounge.addProperty("defaultOrder", "HOT");
        lounge.addProperty("shareUrl", "https://community.example/lounges/" + loungeNo); // the app's own link form, which BridgeActivity opens
        lounge.addProperty("iconUrl", "http://127.0.0.1:" + getPort() + "/lounges/" + loungeNo + "/icon.png"); // both served by LfgRoutes
        lounge.addProperty("coverUrl", "http://127.0.0.1:" + getPort() + "/lounges/" + loungeNo + "/cover.png");
        lounges.put(loungeNo, lounge);
        return loungeNo;
    }

    /** The lounges it holds (live, not copies), by number. */
    List<JsonObject> storedLounges() {
        List<JsonObject> stored = new ArrayList<>(lounges.values());
        stored.sort((a, b) -> Long.compare(a.get("loungeNo").getAsLong(), b.get("loungeNo").getAsLong()));
        return stored;
    }

    /** The requests it answered, as "METHOD /path?query", batch entries included. */
    /** The usage-log events (POST /jackpotlog.../v1/logs) received so far, in order. */
    public List<JsonObject> getJackpotEvents() {
        synchronized (jackpotEvents) {
            return new ArrayList<>(jackpotEvents);
        }
    }

    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String query = exchange.getRequestURI().getRawQuery();
            String target = exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query);
            answer = route(exchange.getRequestMethod(), target, readBody(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("language"));
        } catch (RuntimeException e) {
            answer = error(422, BAD_REQUEST, String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.file != null ? answer.file : answer.body.toString().getBytes(StandardCharsets.UTF_8);
        String type = answer.file != null ? URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(answer.file)) : null;
        exchange.getResponseHeaders().set("Content-Type", answer.file == null ? "application/json; charset=UTF-8"
                : type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Answer route(String method, String target, String body, String language) {
        requests.add(method + " " + target);
        Answer popup = PopupRoutes.route(this, method, target, body); if (popup != null) { return popup; }
        Answer lfg = LfgRoutes.route(this, method, target, body); if (lfg != null) { return lfg; }
        Answer settings = SettingsRoutes.route(this, method, target, body); if (settings != null) { return settings; }
        Answer qna = QnaRoutes.route(this, method, target, body); if (qna != null) return qna;
        Answer search = SearchRoutes.route(this, method, target, body);
        if (search != null) {
            return search;
        }
        Answer loungeAnswer = LoungeRoutes.route(this, method, target, body);
        if (loungeAnswer != null) {
            return loungeAnswer;
        }
        Answer dm = DmRoutes.route(this, method, target, body);
        if (dm != null) {
            return dm;
        }
        Answer shop = ShopRoutes.route(this, method, target, body);
        if (shop != null) {
            return shop;
        }
        Answer video = VideoRoutes.route(this, method, target, body);
        if (video != null) {
            return video;
        }
        Answer posting = PostingRoutes.route(this, method, target, body);
        if (posting != null) {
            return posting;
        }
        Answer board = BoardRoutes.route(this, method, target, body);
        if (board != null) {
            return board;
        }
        Answer account = AccountRoutes.route(this, method, target, body);
        if (account != null) {
            return account;
        }
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        Matcher lounge = LOUNGE.matcher(path);
        if ("GET".equals(method) && "/init".equals(path)) {
            JsonObject init = new JsonObject();
            init.addProperty("now", System.currentTimeMillis());
            init.addProperty("apiServer", "");
            init.addProperty("defaultLounge", 1L);
            // off-topic posts go to the default lounge's default (free) board
            JsonObject offTopic = new JsonObject();
            offTopic.addProperty("app", "moot://lounges/1/boards/" + lounges.get(1L).get("defaultBoardNo").getAsLong());
            init.add("offTopicScheme", offTopic);
            // the settings' notices open the default lounge, whose home lists its notices (LoungeRoutes)
            JsonObject notice = new JsonObject();
            notice.addProperty("app", "moot://lounges/1");
            init.add("noticeScheme", notice);
            return data(init);
        } else if ("GET".equals(method) && "/country".equals(path)) {
            JsonObject country = new JsonObject();
            country.addProperty("country", language != null && language.contains("_")
                    ? language.substring(language.indexOf('_') + 1) : "US");
            return data(country);
        } else if ("GET".equals(method) && "/appBadges".equals(path)) {
            JsonObject badges = new JsonObject();
            badges.addProperty("newsCount", LoungeRoutes.news(this, AccountRoutes.signedInUserNo(this)).stream()
                    .filter(news -> !news.get("readFlag").getAsBoolean()).count());
            badges.addProperty("channelCount", DmRoutes.unreadCount(this, AccountRoutes.signedInUserNo(this)));
            return data(badges);
        } else if ("GET".equals(method) && "/statLog/activeUser".equals(path)) {
            // the active-user log: the request itself is what it records
            return data(new JsonObject());
        } else if ("GET".equals(method) && lounge.matches()) {
            JsonObject found = lounges.get(Long.parseLong(lounge.group(1)));
            return found == null ? error(404, NOT_FOUND, "No lounge " + lounge.group(1)) : data(found);
        } else if ("POST".equals(method) && "/pushDevice".equals(path)) {
            JsonObject device = new JsonParser().parse(body).getAsJsonObject();
            pushDevices.put(String.valueOf(device.get("deviceId")), device);
            return data(new JsonObject());
        } else if ("POST".equals(method) && JACKPOT.matcher(path).matches()) {
            // The usage-log server keeps the events and answers in its own result_code form.
            for (JsonElement event : new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("events")) {
                jackpotEvents.add(event.getAsJsonObject());
            }
            JsonObject message = new JsonObject();
            message.addProperty("message", "ok");
            JsonObject answer = new JsonObject();
            answer.addProperty("result_code", 1);
            answer.add("result_data", message);
            return new Answer(200, answer);
        } else if ("POST".equals(method) && "/batch".equals(path)) {
            return batch(new JsonParser().parse(body).getAsJsonArray(), language);
        }
        return error(404, NOT_FOUND, "No API " + method + " " + path);
    }

    /** Runs each "path?query" of the list as a GET and answers their codes and bodies in order. */
    private Answer batch(JsonArray targets, String language) {
        JsonArray results = new JsonArray();
        for (JsonElement target : targets) {
            Answer answer = route("GET", target.getAsString(), "", language);
            JsonObject result = new JsonObject();
            result.addProperty("code", answer.status);
            result.add("body", answer.body);
            results.add(result);
        }
        return data(results);
    }

    /** A list answered as one page (the routes' paged lists), with no next page. */
    static JsonObject page(JsonArray items) {
        JsonObject page = new JsonObject();
        page.add("data", items);
        page.add("paging", new JsonObject());
        page.addProperty("totalCount", items.size());
        return page;
    }

    /**
     * A list answered size items a page from the request's offset (0 when it names none), with
     * paging.next.offset (the next page's start) while more remain.
     */
    static JsonObject page(JsonArray all, String target, int size) {
        int offset = Math.min(offset(target), all.size());
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(offset + size, all.size()); i++) {
            items.add(all.get(i));
        }
        return nextAt(page(items), offset + size, all.size());
    }

    /** The page with paging.next.offset (next) when the list (of total items) goes on past it. */
    static JsonObject nextAt(JsonObject page, int next, int total) {
        if (next < total) {
            JsonObject paging = new JsonObject();
            paging.addProperty("offset", String.valueOf(next));
            page.getAsJsonObject("paging").add("next", paging);
        }
        return page;
    }

    /** The offset a list's request asks from (its paging.next.offset handed back; 0 for the first page). */
    static int offset(String target) {
        return target.matches(".*[?&]offset=\\d+.*") ? Integer.parseInt(target.replaceAll(".*[?&]offset=(\\d+).*", "$1")) : 0;
    }

    /** An image the server names itself (a notice's, a GIF's), made in the format and size it names. */
    static Answer image(String format, int width, int height) {
        return image(format, width, height, 0);
    }

    /** Such an image, plain in the colour (0xRRGGBB): an item's picture in the item's own colour. */
    static Answer image(String format, int width, int height, int rgb) {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = picture.getGraphics();
        graphics.setColor(new java.awt.Color(rgb));
        graphics.fillRect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Answer(200, out.toByteArray());
    }

    static Answer data(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        return new Answer(200, body);
    }

    static Answer error(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Answer(status, body);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

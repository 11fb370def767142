/*
 * STAND-IN for the direct-message endpoints of the app's API server (DMService), hooked into
 * ApiStandInServer.route. Keeps per server, in memory: the channels, the message requests still
 * waiting for an answer and the blocked users. GET /channels/messageRequests (and .../state) read
 * the pending requests; PUT /channels/allow makes them the user's channels, PUT /channels/decline
 * drops them; GET /channels/{no} reads a channel back. GET /blocks lists the blocked users,
 * POST /blocks adds one, DELETE /blocks removes one (404 when not blocked). POST /channels/openChats
 * creates an open chat (400 without a name). Tests add requests and blocks with addRequest/addBlock.
 */
package com.peldatia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DmRoutes {
    public static final int NOT_FOUND = 40400;
    public static final int BAD_REQUEST = 40000;
    static final int OPEN_CHAT = 3;

    private static final Pattern CHANNEL = Pattern.compile("/channels/(\\d+)");

    static final class State {
        final Map<Long, JsonObject> channels = new LinkedHashMap<>();
        final Set<Long> requests = new LinkedHashSet<>();
        final Map<Long, JsonObject> blocks = new LinkedHashMap<>();
        final AtomicLong numbers = new AtomicLong(5000);
    }

    private static final Map<ApiStandInServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private DmRoutes() {
    }

    private static State state(ApiStandInServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    /** A one-to-one message request from the user; returns its channel number. */
    public static long addRequest(ApiStandInServer server, long fromUserNo, String fromName, String text) {
        State state = state(server);
        synchronized (state) {
            long channelNo = state.numbers.incrementAndGet();
            JsonObject channel = new JsonObject();
            channel.addProperty("messageChannelNo", channelNo);
            channel.addProperty("channelName", fromName);
            channel.addProperty("lastText", text);
            channel.addProperty("lastReceivedAt", System.currentTimeMillis());
            channel.addProperty("unReadMessageCount", 1);
            channel.addProperty("memberSize", 2);
            channel.addProperty("channelType", 0);
            channel.addProperty("masterUserNo", fromUserNo);
            channel.addProperty("userNo", fromUserNo);
            channel.add("messageUserResponseList", new JsonArray());
            state.channels.put(channelNo, channel);
            state.requests.add(channelNo);
            return channelNo;
        }
    }

    public static void addBlock(ApiStandInServer server, long userNo, String userName) {
        State state = state(server);
        synchronized (state) {
            state.blocks.put(userNo, profile(userNo, userName));
        }
    }

    public static Set<Long> blockedUserNos(ApiStandInServer server) {
        State state = state(server);
        synchronized (state) {
            return new LinkedHashSet<>(state.blocks.keySet());
        }
    }

    /** The channel as stored, or null. */
    public static JsonObject channel(ApiStandInServer server, long channelNo) {
        State state = state(server);
        synchronized (state) {
            return state.channels.get(channelNo);
        }
    }

    public static Set<Long> pendingRequests(ApiStandInServer server) {
        State state = state(server);
        synchronized (state) {
            return new LinkedHashSet<>(state.requests);
        }
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        State state = state(server);
        synchronized (state) {
            if ("GET".equals(method) && "/channels/messageRequests".equals(path)) {
                JsonArray items = new JsonArray();
                for (long channelNo : state.requests) {
                    items.add(state.channels.get(channelNo));
                }
                return data(page(items));
            } else if ("GET".equals(method) && "/channels/messageRequests/state".equals(path)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("messageRequest", !state.requests.isEmpty());
                answer.addProperty("newMessageRequest", !state.requests.isEmpty());
                answer.addProperty("messageRequestCount", state.requests.size());
                return data(answer);
            } else if ("PUT".equals(method) && ("/channels/allow".equals(path) || "/channels/decline".equals(path))) {
                boolean allow = path.endsWith("allow");
                for (JsonElement no : object(body).getAsJsonArray("messageChannelNoList")) {
                    long channelNo = no.getAsLong();
                    if (!state.requests.remove(channelNo)) {
                        return error(404, NOT_FOUND, "No request " + channelNo);
                    }
                    if (allow) {
                        state.channels.get(channelNo).addProperty("participation", true);
                    } else {
                        state.channels.remove(channelNo);
                    }
                }
                return data(new JsonObject());
            } else if ("GET".equals(method) && CHANNEL.matcher(path).matches()) {
                Matcher channel = CHANNEL.matcher(path);
                channel.matches();
                JsonObject found = state.channels.get(Long.parseLong(channel.group(1)));
                return found == null ? error(404, NOT_FOUND, "No channel " + channel.group(1)) : data(found);
            } else if ("GET".equals(method) && "/blocks".equals(path)) {
                JsonArray items = new JsonArray();
                for (JsonObject profile : state.blocks.values()) {
                    items.add(profile);
                }
                return data(page(items));
            } else if (("POST".equals(method) || "DELETE".equals(method)) && "/blocks".equals(path)) {
                long userNo = object(body).get("blockUserNo").getAsLong();
                if ("POST".equals(method)) {
                    state.blocks.put(userNo, profile(userNo, "user" + userNo));
                } else if (state.blocks.remove(userNo) == null) {
                    return error(404, NOT_FOUND, "User " + userNo + " is not blocked");
                }
                return data(new JsonObject());
            } else if ("POST".equals(method) && "/channels/openChats".equals(path)) {
                JsonObject params = object(body);
                String name = params.has("channelName") ? params.get("channelName").getAsString().trim() : "";
                if (name.isEmpty()) {
                    return error(400, BAD_REQUEST, "An open chat needs a name");
                }
                long channelNo = state.numbers.incrementAndGet();
                JsonObject channel = new JsonObject();
                channel.addProperty("messageChannelNo", channelNo);
                channel.addProperty("channelName", name);
                channel.add("description", params.get("description"));
                channel.add("secret", params.get("secret"));
                channel.add("loungeNo", params.get("loungeNo"));
                channel.add("imgUrl", params.get("imgUrl"));
                channel.addProperty("channelType", OPEN_CHAT);
                channel.addProperty("memberSize", 1);
                channel.addProperty("participation", true);
                channel.add("messageUserResponseList", new JsonArray());
                state.channels.put(channelNo, channel);
                return data(channel);
            }
        }
        return null;
    }

    private static JsonObject profile(long userNo, String userName) {
        JsonObject profile = new JsonObject();
        profile.addProperty("userNo", userNo);
        profile.addProperty("userName", userName);
        return profile;
    }

    private static JsonObject object(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }

    private static JsonObject page(JsonArray items) {
        JsonObject page = new JsonObject();
        page.add("data", items);
        page.add("paging", new JsonObject());
        page.addProperty("totalCount", items.size());
        return page;
    }

    private static ApiStandInServer.Answer data(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        return new ApiStandInServer.Answer(200, body);
    }

    private static ApiStandInServer.Answer error(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new ApiStandInServer.Answer(status, body);
    }
}

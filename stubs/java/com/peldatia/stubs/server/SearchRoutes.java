/*
 * STAND-IN for the post search endpoint of the app's API server (BoardService.searchPosts and
 * searchHomePosts), hooked into ApiStandInServer.route. GET /v1.1/searchPosts?keywords=..[&loungeNo=..]
 * answers, newest first, the posts BoardRoutes holds (written ones included) whose title or text
 * contains the keywords, ignoring case, in the lounge when loungeNo is given; no keywords: 400.
 */
package com.peldatia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

public final class SearchRoutes {
    public static final int BAD_REQUEST = 40000;

    private SearchRoutes() {
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        if (!"GET".equals(method) || !"/v1.1/searchPosts".equals(path)) {
            return null;
        }
        String keywords = query(target, "keywords");
        if (keywords == null || keywords.trim().isEmpty()) {
            return error(400, BAD_REQUEST, "No keywords");
        }
        String lounge = query(target, "loungeNo");
        String wanted = keywords.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> posts = BoardRoutes.storedPosts(server);
        posts.sort((a, b) -> Long.compare(b.get("postNo").getAsLong(), a.get("postNo").getAsLong()));
        JsonArray found = new JsonArray();
        for (JsonObject post : posts) {
            if (post.has("deleted") || lounge != null && post.get("loungeNo").getAsLong() != Long.parseLong(lounge)) {
                continue;
            }
            StringBuilder text = new StringBuilder(post.has("title") ? post.get("title").getAsString() : "");
            for (JsonElement content : post.has("contents") ? post.getAsJsonArray("contents") : new JsonArray()) {
                JsonObject inner = content.getAsJsonObject().getAsJsonObject("content");
                if (inner != null && inner.has("text")) {
                    text.append('\n').append(inner.get("text").getAsString());
                }
            }
            if (text.toString().toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(post);
            }
        }
        JsonObject page = new JsonObject();
        page.add("data", found);
        page.add("paging", new JsonObject());
        page.addProperty("totalCount", found.size());
        JsonObject answer = new JsonObject();
        answer.add("data", page);
        return new ApiStandInServer.Answer(200, answer);
    }

    private static String query(String target, String name) {
        if (!target.contains("?")) {
            return null;
        }
        for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                try {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    private static ApiStandInServer.Answer error(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return new ApiStandInServer.Answer(status, answer);
    }
}

/*
 * STAND-IN for the post search endpoint of the app's API server (BoardService.searchPosts and
 * searchHomePosts), hooked into ApiStandInServer.route. GET /v1.1/searchPosts?keywords=..[&loungeNo=..]
 * answers, newest first, the posts BoardRoutes holds (written ones included) whose title or text
 * contains the keywords, ignoring case, in the lounge when loungeNo is given, 20 a page (paging.next.offset: the
 * next page's start; totalCount: all found); no keywords: 422;
 * GET /v1.1/searchPosts/lounges?keywords=.. the lounges holding such posts.
 * Also the search home and its tabs: GET /searchHome (the server's lounges as hot games, and as
 * recommended users the post authors the viewer does not follow, LoungeRoutes.recommendedUsers), GET /lounges/search?keyword= (lounges whose name contains it), GET
 * /users/search?keyword= (the post authors whose name contains it, each marked whether the viewer follows them, 20 a page as the
 * posts; none given: 422), and pins:
 * POST/DELETE /pinnedLounges/{l} pin and unpin a lounge for the signed-in user, GET /v1.3/pinnedLounges answers
 * that user's (isPinned), and the lounge lists answered mark each lounge with whether that user pinned it;
 * GET /v1.1/lounges[?sortType=ALPHABETICAL] the lounges a share is posted to (by number or name).
 * POST /incubatorBoards {incubatorName} requests a game: the lounge of that name (made, incubating, when first asked
 * for), answered with a message naming it and its link (url, and scheme moot://lounges/{l}, which the app opens).
 */
package com.peldatia.stubs.server;

import static com.peldatia.stubs.server.ApiStandInServer.data;
import static com.peldatia.stubs.server.ApiStandInServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchRoutes {
    public static final int BAD_REQUEST = 40000;

    /** Found posts and users are answered this many a page. */
    private static final int PAGE_SIZE = 20;

    private static final Pattern PIN = Pattern.compile("/pinnedLounges/(\\d+)");
    /** The pinned lounge numbers, per server and user. */
    private static final Map<ApiStandInServer, Map<Long, Set<Long>>> PINNED = Collections.synchronizedMap(new WeakHashMap<>());

    private SearchRoutes() {
    }

    /** The lounges the signed-in user pinned, by number (isPinned); LoungeRoutes puts them in the popular feed too. */
    static JsonArray pinnedLounges(ApiStandInServer server) {
        JsonArray pinned = new JsonArray();
        for (JsonObject lounge : server.storedLounges()) {
            if (pins(server).contains(lounge.get("loungeNo").getAsLong())) {
                pinned.add(marked(server, lounge));
            }
        }
        return pinned;
    }

    /** The signed-in user's pinned lounge numbers (live). */
    private static Set<Long> pins(ApiStandInServer server) {
        synchronized (PINNED) {
            return PINNED.computeIfAbsent(server, s -> new ConcurrentHashMap<>())
                    .computeIfAbsent(AccountRoutes.signedInUserNo(server), u -> ConcurrentHashMap.newKeySet());
        }
    }

    /** A copy of the lounge marked with whether the signed-in user pinned it (isPinned); PopupRoutes marks its lists so too. */
    static JsonObject marked(ApiStandInServer server, JsonObject lounge) {
        JsonObject copy = lounge.deepCopy();
        copy.addProperty("isPinned", pins(server).contains(lounge.get("loungeNo").getAsLong()));
        return copy;
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        Matcher pin = PIN.matcher(path);
        if (pin.matches() && ("POST".equals(method) || "DELETE".equals(method))) {
            long loungeNo = Long.parseLong(pin.group(1));
            if ("POST".equals(method)) {
                pins(server).add(loungeNo);
                ShopRoutes.progress(server, 14); // the PIN_LOUNGE quest
            } else {
                pins(server).remove(loungeNo);
            }
            return data(new JsonObject());
        }
        if ("POST".equals(method) && "/incubatorBoards".equals(path)) {
            // the game requested: the lounge of that name, made (incubating) when first asked for
            String name = new JsonParser().parse(body).getAsJsonObject().get("incubatorName").getAsString().trim();
            if (name.isEmpty()) {
                return error(422, BAD_REQUEST, "No game name");
            }
            JsonObject game = server.storedLounges().stream().filter(l -> l.get("loungeName").getAsString().equalsIgnoreCase(name)).findFirst().orElse(null);
            if (game == null) {
                long made = server.addLounge(name);
                game = server.storedLounges().stream().filter(l -> l.get("loungeNo").getAsLong() == made).findFirst().get();
                game.addProperty("incubatingLounge", true);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("desc", game.get("loungeName").getAsString() + " is requested. Its lounge is open: move there?");
            answer.add("url", game.get("shareUrl"));
            answer.addProperty("scheme", "moot://lounges/" + game.get("loungeNo").getAsLong());
            return data(answer);
        }
        if (!"GET".equals(method)) {
            return null;
        }
        if ("/searchHome".equals(path)) {
            JsonObject home = new JsonObject();
            home.add("loungeList", lounges(server, ""));
            home.add("userRecommendList", LoungeRoutes.recommendedUsers(server));
            return data(home);
        } else if ("/lounges/search".equals(path)) {
            String keyword = query(target, "keyword");
            return data(lounges(server, keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT)));
        } else if ("/v1.1/lounges".equals(path)) {
            List<JsonObject> all = server.storedLounges();
            if ("ALPHABETICAL".equals(query(target, "sortType"))) {
                all.sort((a, b) -> a.get("loungeName").getAsString().compareToIgnoreCase(b.get("loungeName").getAsString()));
            }
            JsonArray lounges = new JsonArray();
            all.forEach(lounge -> lounges.add(marked(server, lounge)));
            return data(lounges);
        } else if ("/v1.3/pinnedLounges".equals(path)) {
            return data(pinnedLounges(server));
        } else if ("/users/search".equals(path)) {
            String keyword = query(target, "keyword");
            if (keyword == null || keyword.trim().isEmpty()) {
                return error(422, BAD_REQUEST, "No keyword");
            }
            Map<Long, JsonObject> authors = new LinkedHashMap<>();
            for (JsonObject post : BoardRoutes.storedPosts(server)) {
                JsonObject author = post.getAsJsonObject("author");
                if (author.get("userName").getAsString().toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT))) {
                    authors.put(author.get("userNo").getAsLong(), author);
                }
            }
            // each marked whether the viewer follows them (all of the viewer's followings, not only their list's first page)
            JsonArray users = new JsonArray();
            for (JsonObject author : authors.values()) {
                JsonObject user = author.deepCopy();
                user.addProperty("following", LoungeRoutes.follows(server, AccountRoutes.signedInUserNo(server), user.get("userNo").getAsLong()));
                users.add(user);
            }
            return data(page(target, users));
        } else if (!"/v1.1/searchPosts".equals(path) && !"/v1.1/searchPosts/lounges".equals(path)) {
            return null;
        }
        String keywords = query(target, "keywords");
        if (keywords == null || keywords.trim().isEmpty()) {
            return error(422, BAD_REQUEST, "No keywords");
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
        if (path.endsWith("/lounges")) {
            Set<Long> numbers = new HashSet<>();
            found.forEach(post -> numbers.add(post.getAsJsonObject().get("loungeNo").getAsLong()));
            JsonArray lounges = new JsonArray();
            server.storedLounges().stream().filter(l -> numbers.contains(l.get("loungeNo").getAsLong())).forEach(lounges::add);
            return data(lounges);
        }
        return data(page(target, found));
    }

    /**
     * The page of the found items from the offset the app hands back (0 when none), PAGE_SIZE of them;
     * totalCount counts all found, paging.next.offset names the next page's start while more remain.
     */
    private static JsonObject page(String target, JsonArray all) {
        JsonObject page = ApiStandInServer.page(all, target, PAGE_SIZE);
        page.addProperty("totalCount", all.size());
        return page;
    }

    /** The server's lounges whose name contains the lower-case keyword, by number. */
    private static JsonArray lounges(ApiStandInServer server, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonObject lounge : server.storedLounges()) {
            if (lounge.get("loungeName").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(marked(server, lounge));
            }
        }
        return found;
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

}

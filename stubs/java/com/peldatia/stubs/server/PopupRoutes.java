/*
 * STAND-IN for the lounge lists that the welcome popup (WelcomeActivity's pin step) loads from the
 * app's API server (LoungeService), hooked first into ApiStandInServer.route. Keeps per server, in
 * memory, the lounge groups (addLoungeGroup: a description and the lounges it recommends) and the
 * game categories of lounges (addGameCategory). GET /loungeGroups answers the groups with their
 * lounges, GET /gameCategories the categories, and GET /v1.2/lounges every lounge the server holds
 * with its categories, each lounge marked pinned or not for the signed-in user (SearchRoutes).
 * GET /activePopupNotices answers the popup notices added with addPopupNotice (none at first);
 * GET /notice{n}.png, the image it names for a notice, answers a PNG (plain orange).
 * Pinning a lounge from the popup is answered by SearchRoutes (/pinnedLounges).
 * POST /adSources (an ad's link or install referrer: source, webDeviceId) keeps the source with the signed-in user
 * number (0 before sign-in).
 */
package com.peldatia.stubs.server;

import static com.peldatia.stubs.server.ApiStandInServer.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PopupRoutes {

    static final class State {
        final List<JsonObject> groups = new CopyOnWriteArrayList<>();
        final List<JsonObject> categories = new CopyOnWriteArrayList<>();
        final List<JsonObject> notices = new CopyOnWriteArrayList<>();
        final List<JsonObject> adSources = new CopyOnWriteArrayList<>();
    }

    private static final Map<ApiStandInServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private PopupRoutes() {
    }

    private static State state(ApiStandInServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    /** A lounge group recommending the lounges (by number) under the description. */
    public static void addLoungeGroup(ApiStandInServer server, String description, long... loungeNos) {
        JsonObject group = new JsonObject();
        group.addProperty("layout", "DEFAULT");
        group.addProperty("description", description);
        JsonArray lounges = new JsonArray();
        for (long loungeNo : loungeNos) {
            lounges.add(lounge(server, loungeNo));
        }
        group.add("loungeList", lounges);
        state(server).groups.add(group);
    }

    /** Puts the lounge in the game category. */
    public static void addGameCategory(ApiStandInServer server, long loungeNo, int categoryNo, String name) {
        JsonObject category = new JsonObject();
        category.addProperty("loungeNo", loungeNo);
        category.addProperty("gameCategoryNo", categoryNo);
        category.addProperty("categoryName", name);
        state(server).categories.add(category);
    }

    /** A popup notice with its image and one button that leads to the landing link. */
    public static void addPopupNotice(ApiStandInServer server, int noticeNo, String title, String button, String landing) {
        JsonObject image = new JsonObject();
        image.addProperty("url", "http://127.0.0.1:" + server.getPort() + "/notice" + noticeNo + ".png");
        image.addProperty("width", 600); // the size of the PNG that /notice{n}.png answers
        image.addProperty("height", 400);
        JsonObject landingUrls = new JsonObject();
        landingUrls.addProperty("ANDROID", landing);
        JsonObject first = new JsonObject();
        first.addProperty("text", button);
        first.add("landingUrls", landingUrls);
        JsonArray buttons = new JsonArray();
        buttons.add(first);
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeNo", noticeNo);
        notice.addProperty("opened", true);
        notice.addProperty("title", title);
        notice.add("image", image);
        notice.add("buttons", buttons);
        state(server).notices.add(notice);
    }

    private static JsonObject lounge(ApiStandInServer server, long loungeNo) {
        for (JsonObject lounge : server.storedLounges()) {
            if (lounge.get("loungeNo").getAsLong() == loungeNo) {
                JsonObject copy = SearchRoutes.marked(server, lounge);
                JsonArray categories = new JsonArray();
                for (JsonObject category : state(server).categories) {
                    if (category.get("loungeNo").getAsLong() == loungeNo) {
                        categories.add(category);
                    }
                }
                copy.add("loungeGameCategoryList", categories);
                return copy;
            }
        }
        throw new IllegalArgumentException("No lounge " + loungeNo);
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        State state = state(server);
        if ("GET".equals(method) && "/activePopupNotices".equals(path)) {
            JsonArray notices = new JsonArray();
            state.notices.forEach(notices::add);
            return data(notices);
        }
        if ("POST".equals(method) && "/adSources".equals(path)) {
            JsonObject adSource = new com.google.gson.JsonParser().parse(body).getAsJsonObject();
            adSource.addProperty("userNo", AccountRoutes.signedInUserNo(server));
            state.adSources.add(adSource);
            return data(new JsonObject());
        }
        if ("GET".equals(method) && path.matches("/notice\\d+\\.png")) {
            for (JsonObject notice : state.notices) {
                if (path.equals("/notice" + notice.get("noticeNo").getAsInt() + ".png")) {
                    return ApiStandInServer.image("png", 600, 400, 0xF2A93B); // a banner, not a black box
                }
            }
        }
        if (!"GET".equals(method)) {
            return null;
        }
        JsonArray list = new JsonArray();
        if ("/loungeGroups".equals(path)) {
            for (JsonObject group : state.groups) {
                // its lounges as they are now (pinned or not)
                JsonObject now = group.deepCopy();
                JsonArray lounges = new JsonArray();
                for (com.google.gson.JsonElement lounge : group.getAsJsonArray("loungeList")) {
                    lounges.add(lounge(server, lounge.getAsJsonObject().get("loungeNo").getAsLong()));
                }
                now.add("loungeList", lounges);
                list.add(now);
            }
        } else if ("/gameCategories".equals(path)) {
            state.categories.forEach(list::add);
        } else if ("/v1.2/lounges".equals(path)) {
            for (JsonObject lounge : server.storedLounges()) {
                list.add(lounge(server, lounge.get("loungeNo").getAsLong()));
            }
        } else {
            return null;
        }
        return data(list);
    }

}

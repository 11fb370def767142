/*
 * STAND-IN for the LFG and trading endpoints of the app's API server (LoungeService LFG lounges,
 * BoardService trading forms, the home LFG lists), hooked into ApiStandInServer.route. Keeps per
 * server the LFG lounges made with addLfgLounge: lounges of ApiStandInServer with game platforms,
 * game modes and regions and their LFG board (boardNo loungeNo*100+2, see PostingRoutes.boards);
 * GET /lounges/{l} answers them with these, GET /lfgLounges and GET /homeLFG/lounges list them (each with its
 * LFG posts' count, teamCount, and the count of their LFGs' members, memberCount).
 * GET /v1.1/lounges/{l}/boards answers the boards of PostingRoutes, the trading board carrying its
 * trading forms; GET /lounges/{l}/boards/{b}/tradeFormType/{code} answers a form with its goods and
 * properties (404 for an unknown code), each goods with its picture (GET /goods/{n}.png); a trading content
 * written is kept with its form's names, its goods' picture and the options picked (keepTrading), and a board's trading list keeps what the request's filters match
 * (tradingMatches). GET /homeLFG?loungeNo= answers the LFG posts written in the
 * lounge (PostingRoutes stores them through BoardRoutes), newest first, as LFG_POST feeds (each LFG
 * with its maxMemberCount, the players needed and the host, and the lounge's region of its regionCode, kept
 * with the post from its writing, keepLfg); GET /lounges/{l}/boards/{b}/lfgPosts answers those of the board
 * that the list filters of the request match (lfgMatches) as a page of posts (both 20 a page, paging.next.offset: the next
 * page's start, BoardRoutes.offsetPage), and GET /lounges/{l}/recentLFGMembers their members, newest post first,
 * each with its post's title and slots (needed players plus the host). GET /lfgLounges/{l} answers
 * an LFG lounge (404 for another); the LFG lounges are stat lounges (statLounge), each with an icon it serves (every lounge's icon and cover: /lounges/{n}/icon.png, cover.png), and its
 * platforms with their filter icons for picked and not (/platforms/{code}/on.png, 48x24, off.png, 24x24). GET
 * /v1.1/users/accountForm answers a stat account form (its platforms, icon and id hint) for each LFG lounge and the
 * streaming and game account forms added with addAccountForm. PUT /lfg/{lfgNo}/join?gameId= adds the viewer, with that game id,
 * to the LFG's members (after its host) once, by its name (user{n} for an unnamed account), refusing (422, NOT_JOINABLE)
 * a closed or full one; PUT /lfg/{lfgNo}/leave
 * takes the viewer out of them, PUT /lfg/{lfgNo}/kick?kickUserNo= (the host's only) that member; PUT /lfg/{lfgNo}/close closes the LFG (closed, closedAt; a closed one may reopen),
 * POST /lfg/{lfgNo}/reopen opens it again; PUT /lfg/{lfgNo}/notifyOn (notifyOff) marks (unmarks) the viewer to be told
 * of its openings (notify, for the viewer signed in when the LFG is kept). GET /lfg/histories?loungeNo= answers the viewer's teammates
 * there (the other members of the LFGs the viewer was in), newest first, each with its play count
 * and whether the viewer marked it favorite (POST /lfg/favorites/{u}, undone by DELETE, body
 * {loungeNo}); GET /lfg/favorites?loungeNo= only those marked (both 20 a page, paging.next.offset: the next page's start); GET /lfg/histories/{u}?loungeNo= the
 * LFGs played with that user, newest first, each with the game ids of its other members.
 */
package com.peldatia.stubs.server;

import static com.peldatia.stubs.server.ApiStandInServer.data;
import static com.peldatia.stubs.server.ApiStandInServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LfgRoutes {
    public static final int NOT_FOUND = 40400;
    public static final int NOT_JOINABLE = 40006;

    private static final Pattern LOUNGE = Pattern.compile("/lounges/(\\d+)");
    private static final Pattern BOARDS = Pattern.compile("(?:/v1\\.\\d)?/lounges/(\\d+)/boards");
    private static final Pattern FORM = Pattern.compile("/lounges/(\\d+)/boards/(\\d+)/tradeFormType/(\\d+)");
    private static final Pattern LFG_LOUNGE = Pattern.compile("/lfgLounges/(\\d+)");
    private static final Pattern LFG_POSTS = Pattern.compile("/lounges/(\\d+)/boards/(\\d+)/lfgPosts");
    private static final Pattern RECENT_MEMBERS = Pattern.compile("/lounges/(\\d+)/recentLFGMembers");
    private static final Pattern JOIN = Pattern.compile("/lfg/(\\d+)/(join|leave|kick|close|reopen|notifyOn|notifyOff)");
    private static final Pattern HISTORY = Pattern.compile("/lfg/histories/(\\d+)");
    private static final Pattern FAVORITE = Pattern.compile("/lfg/favorites/(\\d+)");

    /** The trading forms of every trading board: code, title, then its goods. */
    private static final Object[][] FORMS = {
            {1, "Items", new String[]{"Sword", "Shield", "Bow"}},
            {2, "Accounts", new String[]{"Starter account", "Veteran account"}},
    };

    private static final Map<ApiStandInServer, Map<Long, JsonObject>> LOUNGES = Collections.synchronizedMap(new WeakHashMap<>());
    /** Per server: the streaming and game account forms (addAccountForm), by the accountForm list they go in. */
    private static final Map<ApiStandInServer, Map<String, JsonArray>> ACCOUNT_FORMS = Collections.synchronizedMap(new WeakHashMap<>());
    /** Per server: the players who joined each LFG (by its number), each with the game id they joined with. */
    private static final Map<ApiStandInServer, Map<Long, List<JsonObject>>> JOINED = Collections.synchronizedMap(new WeakHashMap<>());
    /** Per server: when each closed LFG (by its number) was closed. */
    private static final Map<ApiStandInServer, Map<Long, Long>> CLOSED = Collections.synchronizedMap(new WeakHashMap<>());
    /** Per server: "viewer/lounge/user" for each teammate a viewer marked favorite in a lounge. */
    /** Per server: "lfgNo/viewer" for each LFG whose openings a viewer asked to be told of (notifyOn, undone by notifyOff). */
    private static final Map<ApiStandInServer, Set<String>> NOTIFIED = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<ApiStandInServer, Set<String>> FAVORITES = Collections.synchronizedMap(new WeakHashMap<>());

    private LfgRoutes() {
    }

    static Map<Long, JsonObject> lounges(ApiStandInServer server) {
        synchronized (LOUNGES) {
            return LOUNGES.computeIfAbsent(server, s -> new ConcurrentHashMap<>());
        }
    }

    /** Adds a lounge with LFG settings (platforms PC and PS4 with their filter icons, modes Solo and Duo, regions Europe and Asia); returns its number. */
    public static long addLfgLounge(ApiStandInServer server, String name) {
        long loungeNo = server.addLounge(name);
        JsonObject lounge = new JsonObject();
        lounge.addProperty("loungeNo", loungeNo);
        lounge.addProperty("loungeName", name);
        lounge.addProperty("defaultBoardNo", loungeNo * 100);
        lounge.addProperty("lfgBoardNo", loungeNo * 100 + 2);
        lounge.addProperty("defaultOrder", "HOT");
        lounge.addProperty("recommended", true);
        lounge.addProperty("statLounge", true); // its players' stat accounts are asked for (accountForm)
        lounge.addProperty("iconUrl", "http://127.0.0.1:" + server.getPort() + "/lounges/" + loungeNo + "/icon.png");
        JsonArray platforms = new JsonArray();
        for (String[] platform : new String[][]{{"PC", "PC"}, {"PS4", "PlayStation 4"}}) {
            JsonObject each = new JsonObject();
            each.addProperty("code", platform[0]);
            each.addProperty("name", platform[1]);
            each.addProperty("filterOnIconUrl", "http://127.0.0.1:" + server.getPort() + "/platforms/" + platform[0] + "/on.png");
            each.addProperty("filterOffIconUrl", "http://127.0.0.1:" + server.getPort() + "/platforms/" + platform[0] + "/off.png");
            platforms.add(each);
        }
        lounge.add("gamePlatformResponses", platforms);
        JsonArray modes = new JsonArray();
        String[] modeNames = {"Solo", "Duo"};
        for (int i = 0; i < modeNames.length; i++) {
            JsonObject mode = new JsonObject();
            mode.addProperty("gameModeNo", i + 1);
            mode.addProperty("gameMode", modeNames[i]);
            mode.addProperty("loungeNo", loungeNo);
            modes.add(mode);
        }
        lounge.add("loungeGameModeResponses", modes);
        JsonArray regions = new JsonArray();
        String[] regionNames = {"Europe", "Asia"};
        for (int i = 0; i < regionNames.length; i++) {
            JsonObject region = new JsonObject();
            region.addProperty("regionCode", i + 1);
            region.addProperty("name", regionNames[i]);
            regions.add(region);
        }
        lounge.add("loungeRegionResponses", regions);
        lounges(server).put(loungeNo, lounge);
        return loungeNo;
    }

    /** Adds an account form the profile editor asks for: list "streaming" or "game", the account type and its name (the row's hint), with an icon. */
    public static void addAccountForm(ApiStandInServer server, String list, String type, String name) {
        JsonObject form = new JsonObject();
        form.addProperty(list + "AccountType", type);
        form.addProperty(list + "AccountName", name);
        form.addProperty("iconUrl", "http://127.0.0.1:" + server.getPort() + "/accountForms/" + type + ".png");
        synchronized (ACCOUNT_FORMS) {
            ACCOUNT_FORMS.computeIfAbsent(server, s -> new ConcurrentHashMap<>()).computeIfAbsent(list, l -> new JsonArray()).add(form);
        }
    }

    private static JsonArray accountForms(ApiStandInServer server, String list) {
        synchronized (ACCOUNT_FORMS) {
            return ACCOUNT_FORMS.computeIfAbsent(server, s -> new ConcurrentHashMap<>()).getOrDefault(list, new JsonArray()).deepCopy();
        }
    }

    private static Map<Long, List<JsonObject>> joined(ApiStandInServer server) {
        synchronized (JOINED) {
            return JOINED.computeIfAbsent(server, s -> new ConcurrentHashMap<>());
        }
    }

    private static Map<Long, Long> closed(ApiStandInServer server) {
        synchronized (CLOSED) {
            return CLOSED.computeIfAbsent(server, s -> new ConcurrentHashMap<>());
        }
    }

    private static Set<String> notified(ApiStandInServer server) {
        synchronized (NOTIFIED) {
            return NOTIFIED.computeIfAbsent(server, s -> ConcurrentHashMap.newKeySet());
        }
    }

    private static Set<String> favorites(ApiStandInServer server) {
        synchronized (FAVORITES) {
            return FAVORITES.computeIfAbsent(server, s -> ConcurrentHashMap.newKeySet());
        }
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        long viewer = AccountRoutes.signedInUserNo(server);
        Matcher join = JOIN.matcher(path);
        Matcher favorite = FAVORITE.matcher(path);
        if (("PUT".equals(method) || "POST".equals(method)) && join.matches()) {
            long lfgNo = Long.parseLong(join.group(1));
            JsonObject member = AccountRoutes.profile(server, viewer);
            if (BoardRoutes.storedPost(server, lfgNo) == null || member == null) {
                return error(404, NOT_FOUND, "No LFG " + lfgNo);
            }
            if ("leave".equals(join.group(2))) {
                joined(server).getOrDefault(lfgNo, new ArrayList<>()).removeIf(m -> m.get("userNo").getAsLong() == viewer);
            } else if ("kick".equals(join.group(2))) {
                if (BoardRoutes.storedPost(server, lfgNo).getAsJsonObject("author").get("userNo").getAsLong() != viewer) {
                    return error(403, BoardRoutes.NOT_ALLOWED, "Only the host removes members.");
                }
                joined(server).getOrDefault(lfgNo, new ArrayList<>()).removeIf(m -> m.get("userNo").getAsString().equals(query(target, "kickUserNo")));
            } else if ("close".equals(join.group(2))) {
                closed(server).putIfAbsent(lfgNo, System.currentTimeMillis());
            } else if ("reopen".equals(join.group(2))) {
                closed(server).remove(lfgNo);
            } else if (join.group(2).startsWith("notify")) {
                notified(server).remove(lfgNo + "/" + viewer);
                if ("notifyOn".equals(join.group(2))) {
                    notified(server).add(lfgNo + "/" + viewer);
                }
            } else {
                JsonObject post = BoardRoutes.storedPost(server, lfgNo);
                keepLfg(server, post);
                JsonObject lfg = lfgOf(post);
                if (closed(server).containsKey(lfgNo)) {
                    return error(422, NOT_JOINABLE, "Recruiting is closed.");
                } else if (lfg.has("maxMemberCount") && lfg.getAsJsonArray("memberList").size() >= lfg.get("maxMemberCount").getAsInt()) {
                    return error(422, NOT_JOINABLE, "This group is full.");
                }
                member.addProperty("userName", AccountRoutes.userName(server, viewer));
                member.addProperty("gameId", query(target, "gameId"));
                if (!isMember(lfg.getAsJsonArray("memberList"), viewer)) { // a player already in the group stays once
                    joined(server).computeIfAbsent(lfgNo, l -> Collections.synchronizedList(new ArrayList<>())).add(member);
                }
            }
            keepLfg(server, BoardRoutes.storedPost(server, lfgNo));
            return data(new JsonObject());
        } else if (favorite.matches() && ("POST".equals(method) || "DELETE".equals(method))) {
            String key = viewer + "/" + new JsonParser().parse(body).getAsJsonObject().get("loungeNo").getAsLong() + "/" + favorite.group(1);
            if ("POST".equals(method)) {
                favorites(server).add(key);
            } else {
                favorites(server).remove(key);
            }
            return data(new JsonObject());
        }
        if (!"GET".equals(method)) {
            return null;
        }
        Matcher history = HISTORY.matcher(path);
        Matcher lounge = LOUNGE.matcher(path);
        Matcher boards = BOARDS.matcher(path);
        Matcher form = FORM.matcher(path);
        Matcher lfgLounge = LFG_LOUNGE.matcher(path);
        Matcher lfgPosts = LFG_POSTS.matcher(path);
        Matcher recentMembers = RECENT_MEMBERS.matcher(path);
        if (path.matches("/lounges/\\d+/(icon|cover)\\.png|/accountForms/\\w+\\.png|/goods/\\d+\\.png")) {
            return ApiStandInServer.image("png", 96, 96, 0x4A6FA5);
        } else if (path.matches("/platforms/\\w+/(on|off)\\.png")) {
            return ApiStandInServer.image("png", path.endsWith("/on.png") ? 48 : 24, 24, 0x4A6FA5);
        } else if (lounge.matches() && lounges(server).containsKey(Long.parseLong(lounge.group(1)))) {
            return data(lounges(server).get(Long.parseLong(lounge.group(1))));
        } else if ("/lfgLounges".equals(path) || "/homeLFG/lounges".equals(path)) {
            List<Long> numbers = new ArrayList<>(lounges(server).keySet());
            Collections.sort(numbers);
            JsonArray list = new JsonArray();
            for (long loungeNo : numbers) {
                // its posts are the LFG posts written in it, its players the members of their LFGs
                JsonObject each = lounges(server).get(loungeNo).deepCopy();
                Set<Long> players = new java.util.HashSet<>();
                List<JsonObject> posts = lfgPosts(server, loungeNo);
                posts.forEach(post -> lfgOf(post).getAsJsonArray("memberList").forEach(m -> players.add(m.getAsJsonObject().get("userNo").getAsLong())));
                each.addProperty("teamCount", posts.size());
                each.addProperty("memberCount", players.size());
                list.add(each);
            }
            return data(list);
        } else if ("/v1.1/users/accountForm".equals(path)) {
            // the LFG lounges ask for the player's game id on one of their platforms
            JsonArray statForms = new JsonArray();
            for (JsonObject each : lounges(server).values()) {
                JsonObject statForm = new JsonObject();
                statForm.add("loungeNo", each.get("loungeNo"));
                statForm.add("loungeName", each.get("loungeName"));
                statForm.add("gamePlatformResponses", each.get("gamePlatformResponses"));
                statForm.add("iconUrl", each.get("iconUrl"));
                statForm.addProperty("idPlaceHolder", each.get("loungeName").getAsString() + " game ID");
                statForms.add(statForm);
            }
            JsonObject accountForm = new JsonObject();
            accountForm.add("statAccountFormList", statForms);
            accountForm.add("streamingAccountFormList", accountForms(server, "streaming"));
            accountForm.add("gameAccountFormList", accountForms(server, "game"));
            return data(accountForm);
        } else if (boards.matches()) {
            JsonArray list = PostingRoutes.boards(Long.parseLong(boards.group(1)));
            for (JsonElement board : list) {
                if ("TRADING_POSTS".equals(board.getAsJsonObject().get("boardType").getAsString())) {
                    JsonArray forms = new JsonArray();
                    for (Object[] each : FORMS) {
                        JsonObject tradingForm = new JsonObject();
                        tradingForm.addProperty("tradingFormCode", (Integer) each[0]);
                        tradingForm.addProperty("tradingFormTitle", (String) each[1]);
                        forms.add(tradingForm);
                    }
                    board.getAsJsonObject().add("tradingFormList", forms);
                }
            }
            return data(list);
        } else if (form.matches()) {
            int code = Integer.parseInt(form.group(3));
            JsonObject found = formOf(code);
            for (JsonElement goods : found != null ? found.getAsJsonArray("goodsList") : new JsonArray()) {
                long goodsNo = goods.getAsJsonObject().get("goodsNo").getAsLong();
                goods.getAsJsonObject().addProperty("imageUrl", goodsPicture(server, goodsNo));
                goods.getAsJsonObject().addProperty("imageWidth", 96); // the size of the PNG that /goods/{n}.png answers
                goods.getAsJsonObject().addProperty("imageHeight", 96);
            }
            return found != null ? data(found) : error(404, NOT_FOUND, "No trading form " + code);
        } else if (lfgLounge.matches()) {
            JsonObject found = lounges(server).get(Long.parseLong(lfgLounge.group(1)));
            return found == null ? error(404, NOT_FOUND, "No LFG lounge " + lfgLounge.group(1)) : data(found);
        } else if (lfgPosts.matches()) {
            JsonArray list = new JsonArray();
            for (JsonObject post : lfgPosts(server, Long.parseLong(lfgPosts.group(1)))) {
                if (post.get("boardNo").getAsLong() == Long.parseLong(lfgPosts.group(2)) && lfgMatches(lfgOf(post), target)) {
                    list.add(post);
                }
            }
            return data(BoardRoutes.offsetPage(list, target));
        } else if (recentMembers.matches()) {
            JsonArray events = new JsonArray();
            for (JsonObject post : lfgPosts(server, Long.parseLong(recentMembers.group(1)))) {
                for (JsonElement content : post.getAsJsonArray("contents")) {
                    if ("LFG".equals(content.getAsJsonObject().get("contentType").getAsString())) {
                        JsonObject lfg = content.getAsJsonObject().getAsJsonObject("content");
                        int slots = (lfg.has("needed") ? lfg.get("needed").getAsInt() : 0) + 1;
                        for (JsonElement member : lfg.getAsJsonArray("memberList")) {
                            JsonObject event = new JsonObject();
                            event.add("loungeNo", post.get("loungeNo"));
                            event.add("boardNo", post.get("boardNo"));
                            event.add("postNo", post.get("postNo"));
                            event.add("postLFGMember", member);
                            event.addProperty("maxMemberCount", slots);
                            event.addProperty("remainingMemberCount", Math.max(0, slots - lfg.getAsJsonArray("memberList").size()));
                            event.add("message", post.get("title"));
                            events.add(event);
                        }
                    }
                }
            }
            return data(events);
        } else if ("/lfg/histories".equals(path) || "/lfg/favorites".equals(path)) {
            JsonArray list = new JsonArray();
            for (JsonObject teammate : teammates(server, viewer, Long.parseLong(query(target, "loungeNo"))).values()) {
                if ("/lfg/histories".equals(path) || teammate.get("favorite").getAsBoolean()) {
                    list.add(teammate);
                }
            }
            return data(ApiStandInServer.page(list, target, 20));
        } else if (history.matches()) {
            // each LFG the viewer played with the user, newest first, numbered in the order played
            long userNo = Long.parseLong(history.group(1));
            List<JsonObject> played = new ArrayList<>();
            for (JsonObject post : lfgPosts(server, Long.parseLong(query(target, "loungeNo")))) {
                JsonArray members = lfgOf(post).getAsJsonArray("memberList");
                if (isMember(members, viewer) && isMember(members, userNo) && userNo != viewer) {
                    played.add(post);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject post : played) {
                JsonObject detail = new JsonObject();
                detail.addProperty("order", played.size() - list.size());
                JsonArray gameIds = new JsonArray();
                for (JsonElement member : lfgOf(post).getAsJsonArray("memberList")) {
                    if (member.getAsJsonObject().get("userNo").getAsLong() != viewer && member.getAsJsonObject().has("gameId")) {
                        gameIds.add(member.getAsJsonObject().get("gameId"));
                    }
                }
                detail.add("gameIdList", gameIds);
                detail.add("createdAt", post.get("createdAt"));
                list.add(detail);
            }
            return data(ApiStandInServer.page(list));
        } else if ("/homeLFG".equals(path)) {
            List<JsonObject> posts = lfgPosts(server, Long.parseLong(query(target, "loungeNo")));
            JsonArray feeds = new JsonArray();
            for (JsonObject post : posts) {
                JsonObject feed = new JsonObject();
                feed.addProperty("feedType", "LFG_POST");
                feed.addProperty("layout", "NORMAL");
                feed.addProperty("description", "Recommended");
                feed.add("object", post);
                feeds.add(feed);
            }
            return data(BoardRoutes.offsetPage(feeds, target));
        }
        return null;
    }

    /**
     * Keeps an LFG post's LFG as the server numbers and hosts it: numbered and dated with its post's,
     * its writer hosting it as its first member (with the game id the writer gave) and the players
     * who joined after, whether (and when) it was closed, its slots (the players needed and the host)
     * and its region as the lounge names it. Done when the post is written (PostingRoutes), when a
     * player joins or leaves, when it is closed and when a list is built.
     */
    static void keepLfg(ApiStandInServer server, JsonObject post) {
        for (JsonElement content : post.getAsJsonArray("contents")) {
            // the server numbers each LFG with its post's number; its writer hosts it as its one member
            if ("LFG".equals(content.getAsJsonObject().get("contentType").getAsString())) {
                JsonObject lfg = content.getAsJsonObject().getAsJsonObject("content");
                JsonArray members = new JsonArray();
                JsonObject host = post.getAsJsonObject("author").deepCopy();
                JsonArray written = lfg.has("memberList") ? lfg.getAsJsonArray("memberList") : new JsonArray();
                if (written.size() > 0 && written.get(0).getAsJsonObject().has("gameId")) {
                    host.add("gameId", written.get(0).getAsJsonObject().get("gameId"));
                }
                members.add(host);
                for (JsonObject member : new ArrayList<>(joined(server).getOrDefault(post.get("postNo").getAsLong(), Collections.emptyList()))) {
                    members.add(member);
                }
                lfg.add("lfgNo", post.get("postNo"));
                lfg.add("createdAt", post.get("createdAt"));
                lfg.add("hostUserNo", post.getAsJsonObject("author").get("userNo"));
                lfg.add("memberList", members);
                Long closedAt = closed(server).get(post.get("postNo").getAsLong());
                lfg.addProperty("closed", closedAt != null);
                lfg.addProperty("closedAt", closedAt == null ? 0 : closedAt);
                lfg.addProperty("reopen", closedAt != null);
                lfg.addProperty("notify", notified(server).contains(post.get("postNo").getAsLong() + "/" + AccountRoutes.signedInUserNo(server)));
                // its slots (the players needed and the host) and its region as the lounge names it
                lfg.addProperty("maxMemberCount", (lfg.has("needed") ? lfg.get("needed").getAsInt() : 0) + 1);
                JsonObject lounge = lounges(server).get(post.get("loungeNo").getAsLong());
                for (JsonElement region : lounge == null ? new JsonArray() : lounge.getAsJsonArray("loungeRegionResponses")) {
                    if (lfg.has("regionCode") && region.getAsJsonObject().get("regionCode").getAsLong() == lfg.get("regionCode").getAsLong()) {
                        lfg.add("regionResponse", region);
                    }
                }
            }
        }
    }

    /** The LFG posts written in the lounge, newest first, each LFG numbered and hosted as the server does. */
    private static List<JsonObject> lfgPosts(ApiStandInServer server, long loungeNo) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : BoardRoutes.storedPosts(server)) {
            if (post.get("loungeNo").getAsLong() == loungeNo && !post.has("deleted") && hasContent(post, "LFG")) {
                keepLfg(server, post);
                posts.add(post);
            }
        }
        posts.sort((a, b) -> Long.compare(b.get("postNo").getAsLong(), a.get("postNo").getAsLong()));
        return posts;
    }

    /** The viewer's teammates in the lounge's LFGs (the other members of those the viewer was in), by user, newest first. */
    private static Map<Long, JsonObject> teammates(ApiStandInServer server, long viewer, long loungeNo) {
        Map<Long, JsonObject> teammates = new LinkedHashMap<>();
        for (JsonObject post : lfgPosts(server, loungeNo)) {
            JsonObject lfg = lfgOf(post);
            if (!isMember(lfg.getAsJsonArray("memberList"), viewer)) {
                continue;
            }
            for (JsonElement each : lfg.getAsJsonArray("memberList")) {
                JsonObject member = each.getAsJsonObject();
                long userNo = member.get("userNo").getAsLong();
                if (userNo == viewer) {
                    continue;
                }
                JsonObject teammate = teammates.get(userNo);
                if (teammate == null) {
                    teammate = new JsonObject();
                    teammate.add("user", member);
                    teammate.add("gameId", member.get("gameId"));
                    teammate.add("createdAt", post.get("createdAt"));
                    teammate.addProperty("loungeNo", loungeNo);
                    teammate.add("loungeName", lounges(server).containsKey(loungeNo) ? lounges(server).get(loungeNo).get("loungeName") : post.get("loungeName"));
                    teammate.add("platform", lfg.get("platform"));
                    teammate.addProperty("favorite", favorites(server).contains(viewer + "/" + loungeNo + "/" + userNo));
                    teammate.addProperty("gamePlayCount", 0);
                    teammates.put(userNo, teammate);
                }
                teammate.addProperty("gamePlayCount", teammate.get("gamePlayCount").getAsLong() + 1);
            }
        }
        return teammates;
    }

    /**
     * Whether an LFG matches the list filters of the request (GET .../lfgPosts): its platform
     * (gamePlatform, any case), game mode (gameModeNo), mic (mic), region (regionCode), whether it can
     * still be joined (available: not closed, a slot open) and whether one slot is left (leftOne).
     */
    private static boolean lfgMatches(JsonObject lfg, String target) {
        String platform = query(target, "gamePlatform");
        String mic = query(target, "mic");
        String available = query(target, "available");
        int open = lfg.get("maxMemberCount").getAsInt() - lfg.getAsJsonArray("memberList").size();
        boolean closed = lfg.has("closed") && lfg.get("closed").getAsBoolean();
        return ("0".equals(platform) || lfg.has("platform") && platform.equalsIgnoreCase(lfg.get("platform").getAsString()))
                && ("0".equals(query(target, "gameModeNo")) || query(target, "gameModeNo").equals(String.valueOf(lfg.has("gameModeNo") ? lfg.get("gameModeNo").getAsLong() : 0)))
                && ("0".equals(mic) || Boolean.parseBoolean(mic) == (lfg.has("mic") && lfg.get("mic").getAsBoolean()))
                && ("0".equals(query(target, "regionCode")) || query(target, "regionCode").equals(String.valueOf(lfg.has("regionCode") ? lfg.get("regionCode").getAsLong() : 0)))
                && ("0".equals(available) || Boolean.parseBoolean(available) == (!closed && open > 0))
                && (!"true".equals(query(target, "leftOne")) || !closed && open == 1);
    }

    /** The LFG content of an LFG post. */
    private static JsonObject lfgOf(JsonObject post) {
        for (JsonElement content : post.getAsJsonArray("contents")) {
            if ("LFG".equals(content.getAsJsonObject().get("contentType").getAsString())) {
                return content.getAsJsonObject().getAsJsonObject("content");
            }
        }
        return new JsonObject();
    }

    private static boolean isMember(JsonArray members, long userNo) {
        for (JsonElement member : members) {
            if (member.getAsJsonObject().get("userNo").getAsLong() == userNo) {
                return true;
            }
        }
        return false;
    }

    /**
     * A written trading content as the server keeps it: its form's title and game id label, its goods'
     * name and picture, and for the options picked (the request's counts: property id to option code) a
     * propertyList of each property with its label and the option's code and name; an empty list when
     * none was picked.
     */
    static void keepTrading(ApiStandInServer server, JsonObject trading) {
        JsonObject picked = trading.has("counts") && trading.get("counts").isJsonObject()
                ? trading.remove("counts").getAsJsonObject() : new JsonObject();
        JsonArray properties = new JsonArray();
        JsonObject form = formOf(trading.has("tradingFormCode") ? trading.get("tradingFormCode").getAsInt() : 0);
        if (form != null) {
            trading.add("tradingFormTitle", form.get("tradingFormTitle"));
            trading.add("gameIdLabel", form.get("gameIdLabel"));
            for (JsonElement goods : form.getAsJsonArray("goodsList")) {
                if (trading.has("goodsNo") && goods.getAsJsonObject().get("goodsNo").getAsLong() == trading.get("goodsNo").getAsLong()) {
                    trading.add("goodsName", goods.getAsJsonObject().get("goodsName"));
                    trading.addProperty("goodsImageUrl", goodsPicture(server, trading.get("goodsNo").getAsLong()));
                    trading.addProperty("goodsImageWidth", 96);
                    trading.addProperty("goodsImageHeight", 96);
                }
            }
            for (JsonElement each : form.getAsJsonArray("propertyList")) {
                JsonObject property = each.getAsJsonObject();
                String id = property.get("propertyId").getAsString();
                for (JsonElement option : picked.has(id) && !picked.get(id).isJsonNull() ? property.getAsJsonArray("optionList") : new JsonArray()) {
                    if (option.getAsJsonObject().get("code").getAsInt() == picked.get(id).getAsInt()) {
                        JsonObject kept = new JsonObject();
                        kept.addProperty("propertyId", id);
                        kept.add("label", property.get("label"));
                        kept.addProperty("optionCode", option.getAsJsonObject().get("code").getAsInt());
                        kept.add("optionName", option.getAsJsonObject().get("name"));
                        properties.add(kept);
                    }
                }
            }
        }
        trading.add("propertyList", properties);
    }

    /**
     * Whether a trading post matches the trading filters of the request (GET .../tradingPosts, as
     * TradingFilterParam.toQueryMap sends them): its form (tradingFormCode), BUY or SELL (tradingType,
     * codes 1 and 2), its goods (goodsNo) and, for each property of the form named in the query, the
     * option picked (property id = option code).
     */
    static boolean tradingMatches(JsonObject post, String target) {
        JsonObject trading = null;
        for (JsonElement content : post.getAsJsonArray("contents")) {
            if ("TRADING".equals(content.getAsJsonObject().get("contentType").getAsString())) {
                trading = content.getAsJsonObject().getAsJsonObject("content");
            }
        }
        if (trading == null) {
            return false;
        }
        String formCode = query(target, "tradingFormCode");
        String type = query(target, "tradingType");
        String goodsNo = query(target, "goodsNo");
        int code = trading.has("tradingFormCode") ? trading.get("tradingFormCode").getAsInt() : 0;
        if (!"0".equals(formCode) && !formCode.equals(String.valueOf(code))
                || !"0".equals(type) && (trading.has("tradingType") ? trading.get("tradingType").getAsInt() : 0) != ("BUY".equals(type) ? 1 : 2)
                || !"0".equals(goodsNo) && !goodsNo.equals(trading.has("goodsNo") ? trading.get("goodsNo").getAsString() : "")) {
            return false;
        }
        JsonObject form = formOf(code);
        for (JsonElement property : form == null ? new JsonArray() : form.getAsJsonArray("propertyList")) {
            String id = property.getAsJsonObject().get("propertyId").getAsString();
            String wanted = query(target, id);
            boolean found = "0".equals(wanted);
            for (JsonElement kept : trading.has("propertyList") ? trading.getAsJsonArray("propertyList") : new JsonArray()) {
                found |= id.equals(kept.getAsJsonObject().get("propertyId").getAsString())
                        && wanted.equals(kept.getAsJsonObject().get("optionCode").getAsString());
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** The address of the goods' picture, a PNG that GET /goods/{n}.png answers. */
    private static String goodsPicture(ApiStandInServer server, long goodsNo) {
        return "http://127.0.0.1:" + server.getPort() + "/goods/" + goodsNo + ".png";
    }

    /** The trading form of the code, or null. */
    private static JsonObject formOf(int code) {
        for (Object[] each : FORMS) {
            if ((Integer) each[0] == code) {
                return tradingForm(code, (String) each[1], (String[]) each[2]);
            }
        }
        return null;
    }

    /** A trading form: a game id, one of its goods, and a grade picked from a list. */
    private static JsonObject tradingForm(int code, String title, String[] goodsNames) {
        JsonObject form = new JsonObject();
        form.addProperty("tradingFormCode", code);
        form.addProperty("tradingFormTitle", title);
        form.addProperty("gameIdLabel", "Game ID");
        form.addProperty("gameIdPlaceHolder", "Your game ID");
        form.addProperty("goodsLabel", "Goods");
        form.addProperty("goodsPlaceHolder", "Pick the goods");
        form.addProperty("textPlaceHolder", "Describe the trade");
        JsonArray goods = new JsonArray();
        for (int i = 0; i < goodsNames.length; i++) {
            JsonObject each = new JsonObject();
            each.addProperty("goodsNo", code * 100 + i + 1);
            each.addProperty("goodsName", goodsNames[i]);
            goods.add(each);
        }
        form.add("goodsList", goods);
        JsonArray options = new JsonArray();
        String[] grades = {"Common", "Rare", "Epic"};
        for (int i = 0; i < grades.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("code", i + 1);
            option.addProperty("name", grades[i]);
            options.add(option);
        }
        JsonObject grade = new JsonObject();
        grade.addProperty("propertyId", "grade");
        grade.addProperty("label", "Grade");
        grade.addProperty("placeHolder", "Pick a grade");
        grade.addProperty("inputType", "LIST_SELECT");
        grade.add("optionList", options);
        JsonArray properties = new JsonArray();
        properties.add(grade);
        form.add("propertyList", properties);
        return form;
    }

    private static boolean hasContent(JsonObject post, String type) {
        for (JsonElement content : post.getAsJsonArray("contents")) {
            if (type.equals(content.getAsJsonObject().get("contentType").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String query(String target, String name) {
        int start = target.indexOf('?');
        for (String pair : start < 0 ? new String[0] : target.substring(start + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "0";
    }


}

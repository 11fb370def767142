/*
 * STAND-IN for the post detail, comment, reaction, tipping, report and moderation endpoints of the
 * app's API server (BoardService, CommentService, EtcService reports, UserService reports and bans),
 * hooked into ApiStandInServer.route. Keeps posts and comments in memory per server: a post is read
 * back (as in its lists and feeds) with its counts and the viewer's emotion and tip, its author marked following when the viewer follows them (GET /translatePost/{p}: the post with its
 * title and texts marked "[targetLang] ", GET /translatePost/{p}/comments/{c}: a comment with its
 * text marked so), and shared by its link in the app's own form (https://community.example/lounges/
 * {l}/boards/{b}/posts/{p}, which BridgeActivity opens); likes/dislikes and tips change them (a tip
 * takes its coins from ShopRoutes' wallet, which GET /posts/myTippingCoins reads, refused 422 with the app's
 * ApiErrorCode codes, ALREADY_TIPPED or TIP_OVER_COINS; the post's author thanks a liker
 * with POST /posts/{p}/thanks (targetUserNo; 403 for anyone else), and GET /posts/{p}/emotionUsers (and /tippingUsers, the tippers), 20 a page from offset (paging.next.offset), marks each liker
 * thanked with doThanks); a
 * comment written (POST .../comments, text, image or an owned stickerNo required, else 422 EMPTY_COMMENT; a sticker is read back as its sticker) is read back
 * in the post's comment list or, as a reply (parentCommentNo, or mentionCommentNo as the app sends
 * it), in its parent's thread (the comment, then its replies; a reply's own thread is that one; on another user's post it is news to the post's
 * author, and a reply to the answered comment's author, LoungeRoutes), with counts and the viewer's emotion
 * from each user's like/dislike (a like on another user's post or comment is news to its author); both lists answer 20 comments a
 * page from offset (paging.next.offset, and paging.prev.offset where earlier ones are there), a thread asked without an offset
 * the page that holds the comment it is opened on; deleting marks it deleted by the
 * user; reports and bans (each ban with endAt, the end its type's period gives; GET .../ban/types names
 * each type's period, now ~ that end) are kept and can be
 * read with reports(server) / bans(server); a lounge
 * manager's DELETE /posts and /comments (with a reason from GET /deletePosts/types) take them out of
 * the user's lists (GET /users/{u}/lounges/{l}/posts and /v1.2/.../comments, or of every lounge without
 * /lounges/{l}; each comment with its post's title, lounge and comment count; 20 a page with paging.next.offset), and the author's or the lounge's
 * staff's (LoungeRoutes.isModerator) DELETE /lounges/{l}/boards/{b}/posts/{p} marks the post deleted
 * (403 for anyone else); the staff's PUT /lounges/{l}/posts/{p}/changeBoard?targetBoardNo= moves the post to that
 * board and PUT /posts/{p}/move?destLoungeNo=&destBoardNo= to that lounge's board (403 for anyone else). A post the
 * server lacks answers 404 NOT_FOUND on its routes. POST .../posts/{p}/read
 * counts a read in the post's readCount; GET .../posts/{p}/prevNext answers as nextPost the post after it in the list it was opened
 * from (the list's query the app sends back: the lounge's posts not deleted, of the board boardNo when it is given, newest first); POST/DELETE .../posts/{p}/bookmark bookmarks it for the viewer or takes
 * the bookmark back, and GET /lounges/{l}/bookmarkedPosts (the viewer's in the lounge) and GET
 * /users/{u}/bookmarkedPosts (the user's in every lounge) list the bookmarked posts not deleted, last
 * bookmarked first, 20 a page (paging.next.offset: the next page's start). POST/DELETE .../posts/{p}/poll/{c}/subjects/{s}/vote votes for a
 * poll's option or takes the vote back (one option a user unless the poll allows several; a closed
 * poll refuses, 422 POLL_CLOSED), PUT .../poll/{c}/close closes it; the post is read back with each
 * option's voteCount and listOrder (its place by votes, 1 the most), the poll's total and the viewer's myVotes. GET /lounges/{l}/generalPosts lists the lounge's posts that
 * are not deleted (of the board boardNo when it is given), newest first (orderType TOP: those of periodType's day, week or month, most liked first), as the viewer reads them (with their counts), each with the list's query as its postRequestParams,
 * and GET /lounges/{l}/boards/{b}/posts and .../tradingPosts those of the board (the trading ones only those the trading
 * filters of the request match, LfgRoutes.tradingMatches); these lists answer 20 a page (paging.next.offset: the next
 * page's start; offsetPage). The viewer is
 * the account AccountRoutes last signed in (user number 0 when none). POST /levelPoint?levelPointType= keeps the
 * viewer's level point action (SHARE when a post is shared). GET /snippet?url= previews a link as the writer's editor reads it: its url and
 * domain, and for a link to a post (the form above, not deleted) the post's title and its first text as description. Add posts with addPost.
 */
package com.peldatia.stubs.server;

import static com.peldatia.stubs.server.ApiStandInServer.data;
import static com.peldatia.stubs.server.ApiStandInServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BoardRoutes {
    public static final int NOT_FOUND = 40400;
    public static final int EMPTY_COMMENT = 40001;
    public static final int NOT_ALLOWED = 40300;
    public static final int ALREADY_TIPPED = 40602;
    public static final int TIP_OVER_COINS = 40601;
    public static final int POLL_CLOSED = 40003;
    public static final int BAD_POINT_TYPE = 40005;

    private static final Pattern POST = Pattern.compile("(?:/v1\\.2)?/lounges/(\\d+)/boards/(\\d+)/posts/(\\d+)(/.*)?");
    private static final Pattern POST_BY_NO = Pattern.compile("(?:/v1\\.2)?/posts/(\\d+)(/.*)?");
    private static final Pattern CHANGE_BOARD = Pattern.compile("(?:/lounges/\\d+)?/posts/(\\d+)/(?:changeBoard|move)");
    /** A post's link in the app's own form (its shareUrl). */
    private static final Pattern POST_LINK = Pattern.compile("https://community\\.example/lounges/\\d+/boards/\\d+/posts/(\\d+)");
    /** Items a page of the paged lists (a post's comments, a thread, a post's likers and tippers). */
    private static final int LIST_PAGE = 20;
    private static final Pattern COMMENT = Pattern.compile("/comments/(\\d+)(/.*)?");
    private static final Pattern POLL = Pattern.compile("/poll/(\\d+)(?:/subjects/(\\d+)/vote|/close)");
    private static final int POSTS_PAGE = 20;
    private static final Pattern GENERAL_POSTS = Pattern.compile("/lounges/(\\d+)/generalPosts");
    private static final Pattern BOARD_POSTS = Pattern.compile("/lounges/(\\d+)/boards/(\\d+)/(?:posts|tradingPosts)");
    /** The page size of a user's posts, comments and bookmarked posts. */
    private static final int USER_PAGE = 20;
    private static final Pattern BOOKMARKED = Pattern.compile("(?:/lounges/(\\d+)|/users/(\\d+))/bookmarkedPosts");
    private static final Pattern USER_WRITINGS = Pattern.compile("(?:/v1\\.2)?/users/(\\d+)(?:/lounges/(\\d+))?/(posts|comments)");
    private static final Pattern USER = Pattern.compile("(?:/v1\\.1)?(?:/lounges/(\\d+))?/(?:users|userReports)/(\\d+)(/.*)?");

    static final class State {
        final Map<Long, JsonObject> posts = new ConcurrentHashMap<>();
        final Map<Long, List<JsonObject>> comments = new ConcurrentHashMap<>();
        final Map<Long, Map<Long, String>> emotions = new ConcurrentHashMap<>();
        /** Each comment's reactions, by comment number: user -> "LIKE"/"DISLIKE". */
        final Map<Long, Map<Long, String>> commentEmotions = new ConcurrentHashMap<>();
        final Map<Long, Map<Long, Long>> tips = new ConcurrentHashMap<>();
        /** Each post's likers its author thanked (POST /posts/{p}/thanks), by user number. */
        final Map<Long, Set<Long>> thanked = new ConcurrentHashMap<>();
        /** "postNo/contentNo" of a poll: each voter's options. */
        final Map<String, Map<Long, List<Integer>>> votes = new ConcurrentHashMap<>();
        final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
        final List<JsonObject> bans = Collections.synchronizedList(new ArrayList<>());
        /** Each user's bookmarked posts, by number, in the order bookmarked. */
        final Map<Long, List<Long>> bookmarks = new ConcurrentHashMap<>();
        final AtomicLong numbers = new AtomicLong(5000);
        /** Each user's level point actions (POST /levelPoint), in the order sent. */
        final Map<Long, List<String>> levelPoints = new ConcurrentHashMap<>();
    }

    private static final Map<ApiStandInServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private BoardRoutes() {
    }

    private static State state(ApiStandInServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    /** Adds a text post by the given author and returns its number. */
    public static long addPost(ApiStandInServer server, long loungeNo, long boardNo, String title, String text,
                               long authorNo, String authorName) {
        State state = state(server);
        long postNo = state.numbers.incrementAndGet();
        JsonObject post = new JsonObject();
        post.addProperty("loungeNo", loungeNo);
        post.addProperty("boardNo", boardNo);
        post.addProperty("postNo", postNo);
        for (JsonObject lounge : server.storedLounges()) { // the name of the lounge it is written in
            if (lounge.get("loungeNo").getAsLong() == loungeNo) {
                post.add("loungeName", lounge.get("loungeName"));
            }
        }
        post.addProperty("boardType", "NORMAL");
        post.addProperty("title", title);
        post.addProperty("createdAt", System.currentTimeMillis());
        post.addProperty("shareUrl", "https://community.example/lounges/" + loungeNo + "/boards/" + boardNo + "/posts/" + postNo);
        post.add("author", profile(authorNo, authorName));
        post.getAsJsonObject("author").addProperty("loungeNo", loungeNo); // the author as a member of the lounge (LoungeUserProfile)
        ShopRoutes.wear(server, authorNo, post.getAsJsonObject("author"));   // the name colour and title the author wears
        JsonObject textContent = new JsonObject();
        textContent.addProperty("text", text);
        JsonObject content = new JsonObject();
        content.addProperty("contentNo", 1);
        content.addProperty("contentType", "TEXT");
        content.add("content", textContent);
        JsonArray contents = new JsonArray();
        contents.add(content);
        post.add("contents", contents);
        state.posts.put(postNo, post);
        state.comments.put(postNo, Collections.synchronizedList(new ArrayList<>()));
        return postNo;
    }

    /** The stored post (live, not a copy) that addPost made, or null; PostingRoutes fills in what was written. */
    static JsonObject storedPost(ApiStandInServer server, long postNo) {
        return state(server).posts.get(postNo);
    }

    /** The stored posts (live, not copies), in no order; LoungeRoutes builds feeds from them. */
    static List<JsonObject> storedPosts(ApiStandInServer server) {
        return new ArrayList<>(state(server).posts.values());
    }

    /** The stored comments (live, not copies), in no order; LoungeRoutes finds the lounges a user wrote in from them. */
    static List<JsonObject> storedComments(ApiStandInServer server) {
        List<JsonObject> all = new ArrayList<>();
        state(server).comments.values().forEach(comments -> all.addAll(snapshot(comments)));
        return all;
    }

    /** The stored post as the viewer reads it (its counts and the viewer's emotion); QnaRoutes lists answers so, LoungeRoutes the feeds. */
    static JsonObject viewedPost(ApiStandInServer server, long postNo, long viewer) {
        return view(server, postNo, viewer);
    }

    /** How many users like the post; LoungeRoutes ranks the popular posts by it. */
    static int likeCount(ApiStandInServer server, long postNo) {
        return Collections.frequency(state(server).emotions.getOrDefault(postNo, Collections.emptyMap()).values(), "LIKE");
    }

    /** The reports received (POST /reports and /userReports/{userNo}), oldest first. */
    public static List<JsonObject> reports(ApiStandInServer server) {
        return new ArrayList<>(state(server).reports);
    }

    /** The bans set (loungeNo, userNo, type), oldest first. */
    public static List<JsonObject> bans(ApiStandInServer server) {
        return new ArrayList<>(state(server).bans);
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        State state = state(server);
        long viewer = AccountRoutes.signedInUserNo(server);
        if ("POST".equals(method) && "/reports".equals(path)) {
            state.reports.add(json(body));
            return data(new JsonObject());
        } else if ("GET".equals(method) && "/snippet".equals(path)) {
            // the stand-in reads no web pages: a link is previewed by its address, a link to a post by the post
            String url = URLDecoder.decode(String.valueOf(query(target, "url")), StandardCharsets.UTF_8);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("url", url);
            snippet.addProperty("domain", URI.create(url).getHost());
            Matcher link = POST_LINK.matcher(url);
            JsonObject post = link.matches() ? state.posts.get(Long.parseLong(link.group(1))) : null;
            if (post != null && !post.has("deleted")) {
                snippet.add("title", post.get("title"));
                for (JsonElement content : post.getAsJsonArray("contents")) {
                    if ("TEXT".equals(content.getAsJsonObject().get("contentType").getAsString()) && !snippet.has("description")) {
                        snippet.add("description", content.getAsJsonObject().getAsJsonObject("content").get("text"));
                    }
                }
            }
            return data(snippet);
        } else if ("GET".equals(method) && ("/reports/types".equals(path) || "/userReports/types".equals(path)
                || "/deletePosts/types".equals(path))) {
            return data(options("Spam", "Abuse", "Adult content", "Other"));
        } else if ("POST".equals(method) && "/levelPoint".equals(path)) {
            // a level point for an action (LevelPointManager.PointAction: a post shared, the app opened, ...), kept per user
            String type = query(target, "levelPointType");
            if (type == null || !type.matches("ATTENDANCE|SHARE|SPLASHTAB|SCREENCAPTURE")) {
                return error(422, BAD_POINT_TYPE, "Unknown levelPointType " + type);
            }
            state.levelPoints.computeIfAbsent(viewer, v -> Collections.synchronizedList(new ArrayList<>())).add(type);
            return data(new JsonObject());
        } else if ("GET".equals(method) && "/posts/myTippingCoins".equals(path)) {
            JsonObject coins = new JsonObject();
            coins.addProperty("coin", ShopRoutes.coins(server));
            coins.addProperty("leftCoin", ShopRoutes.coins(server));
            return data(coins);
        } else if ("DELETE".equals(method) && "/posts".equals(path)) {
            for (JsonElement postNo : json(body).getAsJsonArray("postNoList")) {
                JsonObject post = state.posts.get(postNo.getAsLong());
                if (post != null) {
                    post.addProperty("deleted", true);
                }
            }
            return data(new JsonObject());
        } else if ("DELETE".equals(method) && "/comments".equals(path)) {
            for (JsonElement key : json(body).getAsJsonArray("commentKeyList")) {
                JsonObject comment = findComment(state, key.getAsJsonObject().get("postNo").getAsLong(),
                        key.getAsJsonObject().get("commentNo").getAsLong());
                if (comment != null) {
                    comment.addProperty("forcedDeletion", true);
                }
            }
            return data(new JsonObject());
        }
        Matcher change = CHANGE_BOARD.matcher(path);
        if ("PUT".equals(method) && change.matches()) {
            JsonObject moved = state.posts.get(Long.parseLong(change.group(1)));
            if (!LoungeRoutes.isModerator(server, moved.get("loungeNo").getAsLong(), viewer)) {
                return error(403, NOT_ALLOWED, "Only the lounge's staff move posts.");
            }
            String destLounge = query(target, "destLoungeNo");
            moved.addProperty("loungeNo", destLounge == null ? moved.get("loungeNo").getAsLong() : Long.parseLong(destLounge));
            moved.addProperty("boardNo", Long.parseLong(query(target, destLounge == null ? "targetBoardNo" : "destBoardNo")));
            return data(new JsonObject());
        }
        Matcher general = GENERAL_POSTS.matcher(path);
        if ("GET".equals(method) && general.matches()) {
            String boardNo = query(target, "boardNo");
            // each listed post carries the list's request, which the post page sends back to ask for the next post
            JsonObject params = requestParams(target);
            List<JsonObject> posts = new ArrayList<>();
            boardPosts(server, Long.parseLong(general.group(1)), boardNo == null ? null : Long.parseLong(boardNo), viewer).forEach(p -> posts.add(p.getAsJsonObject()));
            if ("TOP".equals(query(target, "orderType"))) {
                // TOP: the posts of the period (periodType TODAY, WEEK, MONTH or ALL), most liked first
                long days = "TODAY".equals(query(target, "periodType")) ? 1 : "WEEK".equals(query(target, "periodType")) ? 7
                        : "MONTH".equals(query(target, "periodType")) ? 30 : 36_500;
                posts.removeIf(p -> p.get("createdAt").getAsLong() < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days));
                posts.sort((a, b) -> Integer.compare(b.get("likeCount").getAsInt(), a.get("likeCount").getAsInt()));
            }
            JsonArray listed = new JsonArray();
            for (JsonObject post : posts) {
                JsonObject copy = post.deepCopy();
                copy.add("postRequestParams", params);
                listed.add(copy);
            }
            return data(offsetPage(listed, target));
        }
        Matcher board = BOARD_POSTS.matcher(path);
        if ("GET".equals(method) && board.matches()) {
            JsonArray listed = new JsonArray();
            for (JsonElement each : boardPosts(server, Long.parseLong(board.group(1)), Long.parseLong(board.group(2)), viewer)) {
                if (!path.endsWith("/tradingPosts") || LfgRoutes.tradingMatches(each.getAsJsonObject(), target)) {
                    listed.add(each);
                }
            }
            return data(offsetPage(listed, target));
        }
        Matcher bookmarked = BOOKMARKED.matcher(path);
        if ("GET".equals(method) && bookmarked.matches()) {
            List<Long> marked = new ArrayList<>(state.bookmarks.getOrDefault(
                    bookmarked.group(2) == null ? viewer : Long.parseLong(bookmarked.group(2)), Collections.emptyList()));
            Collections.reverse(marked);
            JsonArray listed = new JsonArray();
            for (long postNo : marked) {
                JsonObject each = state.posts.get(postNo);
                if (each != null && !each.has("deleted")
                        && (bookmarked.group(1) == null || each.get("loungeNo").getAsLong() == Long.parseLong(bookmarked.group(1)))) {
                    listed.add(each);
                }
            }
            return data(ApiStandInServer.page(listed, target, USER_PAGE));
        }
        Matcher writings = USER_WRITINGS.matcher(path);
        if ("GET".equals(method) && writings.matches()) {
            return data(ApiStandInServer.page(writings(server, Long.parseLong(writings.group(1)), writings.group(2) == null ? null : Long.parseLong(writings.group(2)),
                    "comments".equals(writings.group(3)), viewer), target, USER_PAGE));
        }
        Matcher user = USER.matcher(path);
        if (user.matches()) {
            long userNo = Long.parseLong(user.group(2));
            String rest = user.group(3) == null ? "" : user.group(3);
            if ("POST".equals(method) && path.startsWith("/userReports/")) {
                JsonObject report = json(body);
                report.addProperty("userNo", userNo);
                state.reports.add(report);
                return data(new JsonObject());
            } else if ("GET".equals(method) && "/ban/types".equals(rest)) {
                JsonArray types = options("1 day", "7 days", "Forever");
                for (JsonElement type : types) {
                    // the period the ban screen shows for the type: from now to the end banEnd gives
                    long end = banEnd(type.getAsJsonObject().get("typeNo").getAsInt());
                    type.getAsJsonObject().addProperty("period", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())
                            + " ~ " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(end)));
                }
                return data(types);
            } else if (user.group(1) != null && "/ban".equals(rest) && ("POST".equals(method) || "DELETE".equals(method))) {
                long loungeNo = Long.parseLong(user.group(1));
                synchronized (state.bans) {
                    state.bans.removeIf(ban -> ban.get("loungeNo").getAsLong() == loungeNo && ban.get("userNo").getAsLong() == userNo);
                    if ("POST".equals(method)) {
                        JsonObject ban = new JsonObject();
                        ban.addProperty("loungeNo", loungeNo);
                        ban.addProperty("userNo", userNo);
                        ban.addProperty("type", query(target, "type"));
                        ban.addProperty("endAt", banEnd(Integer.parseInt(query(target, "type"))));
                        ban.addProperty("bannedAt", System.currentTimeMillis());
                        state.bans.add(ban);
                    }
                }
                return data(new JsonObject());
            }
            return null;
        }
        long postNo;
        String rest;
        Matcher post = POST.matcher(path);
        Matcher byNo = POST_BY_NO.matcher(path);
        if (post.matches()) {
            postNo = Long.parseLong(post.group(3));
            rest = post.group(4) == null ? "" : post.group(4);
        } else if (byNo.matches()) {
            postNo = Long.parseLong(byNo.group(1));
            rest = byNo.group(2) == null ? "" : byNo.group(2);
        } else if (path.startsWith("/translatePost/")) {
            String[] parts = path.substring("/translatePost/".length()).split("/", 2);
            postNo = Long.parseLong(parts[0]);
            rest = parts.length > 1 ? "/translate/" + parts[1] : "/translate";
        } else {
            return null;
        }
        JsonObject found = state.posts.get(postNo);
        if (found == null) {
            return error(404, NOT_FOUND, "No post " + postNo);
        }
        List<JsonObject> comments = state.comments.get(postNo);
        Map<Long, String> emotions = state.emotions.computeIfAbsent(postNo, p -> new ConcurrentHashMap<>());
        Map<Long, Long> tips = state.tips.computeIfAbsent(postNo, p -> new ConcurrentHashMap<>());
        Matcher comment = COMMENT.matcher(rest);
        Matcher poll = POLL.matcher(rest);
        String key = method + " " + rest;
        if ("GET ".equals(key)) {
            return data(view(server, postNo, viewer));
        } else if ("DELETE ".equals(key)) {
            if (found.getAsJsonObject("author").get("userNo").getAsLong() != viewer
                    && !LoungeRoutes.isModerator(server, found.get("loungeNo").getAsLong(), viewer)) {
                return error(403, NOT_ALLOWED, "Not your post.");
            }
            found.addProperty("deleted", true);
            return data(new JsonObject());
        } else if ("GET /translate".equals(key)) {
            // no translator here: the title and each text come back marked with the language asked for
            JsonObject translated = view(found, comments, emotions, tips, state.votes, viewer);
            String mark = "[" + query(target, "targetLang") + "] ";
            if (translated.has("title") && !translated.get("title").isJsonNull()) {
                translated.addProperty("title", mark + translated.get("title").getAsString());
            }
            for (JsonElement content : translated.getAsJsonArray("contents")) {
                JsonObject text = content.getAsJsonObject().getAsJsonObject("content");
                if ("TEXT".equals(content.getAsJsonObject().get("contentType").getAsString())) {
                    text.addProperty("text", mark + text.get("text").getAsString());
                }
            }
            return data(translated);
        } else if (key.startsWith("GET /translate/comments/")) {
            // no translator here: the comment comes back with its text marked with the language asked for
            JsonObject translated = findComment(state, postNo, Long.parseLong(rest.substring("/translate/comments/".length())));
            if (translated == null) {
                return error(404, NOT_FOUND, "No comment " + rest.substring("/translate/comments/".length()));
            }
            translated = commentView(translated, comments, state, viewer);
            translated.addProperty("text", "[" + query(target, "targetLang") + "] " + translated.get("text").getAsString());
            return data(translated);
        } else if ("POST /read".equals(key)) {
            synchronized (found) {
                found.addProperty("readCount", (found.has("readCount") ? found.get("readCount").getAsInt() : 0) + 1);
            }
            return data(new JsonObject());
        } else if ("POST /bookmark".equals(key) || "DELETE /bookmark".equals(key)) {
            List<Long> marked = state.bookmarks.computeIfAbsent(viewer, v -> Collections.synchronizedList(new ArrayList<>()));
            synchronized (marked) {
                marked.remove(Long.valueOf(postNo));
                if ("POST".equals(method)) {
                    marked.add(postNo);
                }
            }
            return data(new JsonObject());
        } else if (key.matches("(POST|DELETE) /(like|dislike)")) {
            String emotion = rest.substring(1).toUpperCase();
            if ("POST".equals(method)) {
                if (!emotion.equals(emotions.put(viewer, emotion)) && "LIKE".equals(emotion)) {
                    LoungeRoutes.liked(server, found, found, viewer);
                }
            } else {
                emotions.remove(viewer, emotion);
            }
            return data(new JsonObject());
        } else if ("POST /tipping".equals(key)) {
            if (tips.containsKey(viewer)) {
                return error(422, ALREADY_TIPPED, "Already tipped.");
            }
            long coin = Long.parseLong(query(target, "tippingCoin"));
            if (!ShopRoutes.spendCoins(server, coin)) {
                return error(422, TIP_OVER_COINS, "You don't have enough coins.");
            }
            tips.put(viewer, coin);
            JsonObject result = new JsonObject();
            result.addProperty("postNo", postNo);
            result.addProperty("tippingcCoin", tipTotal(tips));
            result.add("tipping", tipping(postNo, viewer, coin));
            return data(result);
        } else if ("POST /thanks".equals(key)) {
            if (found.getAsJsonObject("author").get("userNo").getAsLong() != viewer) {
                return error(403, NOT_ALLOWED, "Not your post.");
            }
            state.thanked.computeIfAbsent(postNo, p -> ConcurrentHashMap.newKeySet()).add(json(body).get("targetUserNo").getAsLong());
            return data(view(server, postNo, viewer));
        } else if ("GET /emotionUsers".equals(key) || "GET /tippingUsers".equals(key)) {
            JsonArray users = new JsonArray();
            if (key.endsWith("emotionUsers")) {
                String type = query(target, "emotionType");
                Set<Long> thanked = state.thanked.getOrDefault(postNo, Collections.emptySet());
                emotions.forEach((userNo, emotion) -> {
                    if (type == null || type.equals(emotion)) {
                        JsonObject liker = profile(userNo, AccountRoutes.userName(server, userNo));
                        liker.addProperty("doThanks", thanked.contains(userNo));
                        users.add(liker);
                    }
                });
            } else {
                tips.forEach((userNo, coin) -> {
                    JsonObject tipper = profile(userNo, AccountRoutes.userName(server, userNo));
                    tipper.addProperty("coin", coin);
                    users.add(tipper);
                });
            }
            return data(listPage(users, offset(target, 0)));
        } else if ("GET /prevNext".equals(key)) {
            // the post after this one in the list it was opened from (the list's query: its board, if any), newest first
            JsonObject next = new JsonObject();
            String listBoard = query(target, "boardNo");
            JsonArray list = boardPosts(server, found.get("loungeNo").getAsLong(), listBoard == null ? null : Long.parseLong(listBoard), viewer);
            for (int i = 0; i < list.size() - 1; i++) {
                if (list.get(i).getAsJsonObject().get("postNo").getAsLong() == postNo) {
                    // it carries the list's query too, which the page sends back for the post after it
                    next.add("nextPost", list.get(i + 1));
                    next.getAsJsonObject("nextPost").add("postRequestParams", requestParams(target, "direction"));
                }
            }
            return data(next);
        } else if (poll.matches() && !"GET".equals(method)) {
            JsonObject written = pollOf(found, Integer.parseInt(poll.group(1)));
            if (written == null) {
                return error(404, NOT_FOUND, "No poll " + poll.group(1));
            } else if (written.has("closed") && written.get("closed").getAsBoolean()) {
                return error(422, POLL_CLOSED, "The poll is closed.");
            } else if (poll.group(2) == null) {
                written.addProperty("closed", true);
                return data(new JsonObject());
            }
            Integer subjectNo = Integer.valueOf(poll.group(2));
            List<Integer> mine = state.votes.computeIfAbsent(postNo + "/" + poll.group(1), p -> new ConcurrentHashMap<>())
                    .computeIfAbsent(viewer, v -> Collections.synchronizedList(new ArrayList<>()));
            synchronized (mine) {
                mine.remove(subjectNo);
                if ("POST".equals(method)) {
                    if (!written.has("multiSelectAllowed") || !written.get("multiSelectAllowed").getAsBoolean()) {
                        mine.clear();
                    }
                    mine.add(subjectNo);
                }
            }
            return data(new JsonObject());
        } else if ("GET /comments".equals(key)) {
            JsonArray list = new JsonArray();
            List<JsonObject> ordered = new ArrayList<>();
            for (JsonObject each : snapshot(comments)) {
                if (!each.has("parentCommentNo")) {
                    ordered.add(commentView(each, comments, state, viewer));
                }
            }
            // the app's sortType (CommentSorting): OLDEST as written, RECENT newest first, POPULAR most liked first
            String sortType = query(target, "sortType");
            if ("RECENT".equals(sortType)) {
                Collections.reverse(ordered);
            } else if ("POPULAR".equals(sortType)) {
                ordered.sort((a, b) -> Integer.compare(b.get("likeCount").getAsInt(), a.get("likeCount").getAsInt()));
            }
            ordered.forEach(list::add);
            return data(listPage(list, offset(target, 0)));
        } else if ("GET /pinnedComments".equals(key)) {
            JsonArray list = new JsonArray();
            for (JsonObject each : snapshot(comments)) {
                if (each.get("pinned").getAsBoolean()) {
                    list.add(commentView(each, comments, state, viewer));
                }
            }
            return data(list);
        } else if ("POST /comments".equals(key)) {
            JsonObject params = json(body);
            String text = params.has("text") && !params.get("text").isJsonNull() ? params.get("text").getAsString().trim() : "";
            JsonObject sticker = params.has("stickerNo") ? ShopRoutes.ownedSticker(server, params.get("stickerNo").getAsLong()) : null;
            if (text.isEmpty() && !params.has("image") && sticker == null) {
                return error(422, EMPTY_COMMENT, "Write a comment.");
            }
            JsonObject created = new JsonObject();
            long commentNo = state.numbers.incrementAndGet();
            for (String field : new String[]{"parentCommentNo", "rootCommentNo", "mentionCommentNo", "image", "sticker"}) {
                if (params.has(field) && !params.get(field).isJsonNull()) {
                    created.add(field, params.get(field));
                }
            }
            if (!created.has("parentCommentNo") && created.has("mentionCommentNo")) {
                // the app replies by mentioning a comment: the reply joins that comment's thread
                JsonObject mentioned = findComment(state, postNo, created.get("mentionCommentNo").getAsLong());
                if (mentioned != null) {
                    created.add("parentCommentNo", mentioned.has("parentCommentNo")
                            ? mentioned.get("parentCommentNo") : mentioned.get("commentNo"));
                }
            }
            created.addProperty("loungeNo", found.get("loungeNo").getAsLong());
            created.addProperty("boardNo", found.get("boardNo").getAsLong());
            created.addProperty("postNo", postNo);
            created.addProperty("commentNo", commentNo);
            created.addProperty("depth", created.has("parentCommentNo") ? 2 : 1); // the app counts a top comment 1 (a reply's bar shows past 1)
            created.addProperty("text", text);
            if (sticker != null) {
                created.add("sticker", sticker);   // read by the app's Comment.sticker
            }
            created.addProperty("createdAt", System.currentTimeMillis());
            created.addProperty("likeCount", 0);
            created.addProperty("dislikeCount", 0);
            created.addProperty("commentCount", 0);
            created.addProperty("pinned", false);
            created.add("author", profile(viewer, AccountRoutes.userName(server, viewer)));
            ShopRoutes.wear(server, viewer, created.getAsJsonObject("author"));
            comments.add(created);
            // a reply answers the comment it mentions, else its parent
            JsonObject answered = created.has("parentCommentNo") ? findComment(state, postNo,
                    created.get(created.has("mentionCommentNo") ? "mentionCommentNo" : "parentCommentNo").getAsLong()) : null;
            LoungeRoutes.commented(server, found, created, answered, viewer);
            JsonObject result = new JsonObject();
            result.addProperty("loungeNo", found.get("loungeNo").getAsLong());
            result.addProperty("boardNo", found.get("boardNo").getAsLong());
            result.addProperty("postNo", postNo);
            result.addProperty("commentNo", commentNo);
            result.addProperty("ancestorPath", created.has("parentCommentNo")
                    ? created.get("parentCommentNo").getAsLong() + "/" + commentNo : String.valueOf(commentNo));
            return data(result);
        } else if (comment.matches()) {
            JsonObject target1 = findComment(state, postNo, Long.parseLong(comment.group(1)));
            if (target1 == null) {
                return error(404, NOT_FOUND, "No comment " + comment.group(1));
            }
            String sub = method + " " + (comment.group(2) == null ? "" : comment.group(2));
            boolean own = target1.getAsJsonObject("author").get("userNo").getAsLong() == viewer;
            switch (sub) {
                case "GET ":
                    return data(commentView(target1, comments, state, viewer));
                case "GET /comments": {
                    // a reply's thread is that of its root comment (the comment it joined)
                    JsonObject root = target1.has("parentCommentNo") ? findComment(state, postNo, target1.get("parentCommentNo").getAsLong()) : target1;
                    JsonArray replies = new JsonArray();
                    replies.add(commentView(root, comments, state, viewer));
                    int opened = 0;
                    for (JsonObject each : snapshot(comments)) {
                        if (each.has("parentCommentNo") && each.get("parentCommentNo").getAsLong() == root.get("commentNo").getAsLong()) {
                            if (each.get("commentNo").equals(target1.get("commentNo"))) {
                                opened = replies.size();
                            }
                            replies.add(commentView(each, comments, state, viewer));
                        }
                    }
                    // without an offset, the page that holds the comment opened
                    return data(listPage(replies, offset(target, opened / LIST_PAGE * LIST_PAGE)));
                }
                case "PUT ":
                case "DELETE ":
                    if (!own && (body == null || body.isEmpty())) {
                        return error(403, NOT_ALLOWED, "Not your comment.");
                    }
                    if ("PUT ".equals(sub)) {
                        target1.addProperty("text", json(body).get("text").getAsString());
                        JsonObject result = new JsonObject();
                        result.addProperty("postNo", postNo);
                        result.addProperty("commentNo", target1.get("commentNo").getAsLong());
                        return data(result);
                    }
                    target1.addProperty(own ? "userDeletion" : "forcedDeletion", true);
                    return data(new JsonObject());
                case "PUT /pin":
                case "PUT /unpin":
                    target1.addProperty("pinned", sub.endsWith("/pin"));
                    return data(new JsonObject());
                case "POST /like":
                case "POST /dislike":
                case "DELETE /like":
                case "DELETE /dislike": {
                    Map<Long, String> reactions = state.commentEmotions.computeIfAbsent(target1.get("commentNo").getAsLong(), c -> new ConcurrentHashMap<>());
                    String emotion = sub.endsWith("/like") ? "LIKE" : "DISLIKE";
                    if ("POST".equals(method)) {
                        if (!emotion.equals(reactions.put(viewer, emotion)) && "LIKE".equals(emotion)) {
                            LoungeRoutes.liked(server, found, target1, viewer);
                        }
                    } else {
                        reactions.remove(viewer, emotion);
                    }
                    return data(new JsonObject());
                }
                default:
                    return null;
            }
        }
        return null;
    }

    /** The stored post as the viewer reads it (below), its author marked following when the viewer follows them. */
    private static JsonObject view(ApiStandInServer server, long postNo, long viewer) {
        State state = state(server);
        JsonObject view = view(state.posts.get(postNo), state.comments.get(postNo), state.emotions.getOrDefault(postNo, Collections.emptyMap()),
                state.tips.getOrDefault(postNo, Collections.emptyMap()), state.votes, viewer);
        view.getAsJsonObject("author").addProperty("following", LoungeRoutes.follows(server, viewer, view.getAsJsonObject("author").get("userNo").getAsLong()));
        return view;
    }

    /** The post as the viewer reads it: counts from the reactions and comments, the viewer's emotion and tip. */
    private static JsonObject view(JsonObject post, List<JsonObject> comments, Map<Long, String> emotions,
                                   Map<Long, Long> tips, Map<String, Map<Long, List<Integer>>> votes, long viewer) {
        JsonObject view = post.deepCopy();
        for (JsonElement content : view.getAsJsonArray("contents")) {
            if (content.getAsJsonObject().has("contentType") && "POLL".equals(content.getAsJsonObject().get("contentType").getAsString())) {
                Map<Long, List<Integer>> voters = votes.getOrDefault(post.get("postNo").getAsLong() + "/"
                        + content.getAsJsonObject().get("contentNo").getAsLong(), Collections.emptyMap());
                JsonObject poll = content.getAsJsonObject().getAsJsonObject("content");
                int total = 0;
                for (JsonElement subject : poll.has("subjects") ? poll.getAsJsonArray("subjects") : new JsonArray()) {
                    int count = 0;
                    for (List<Integer> chosen : voters.values()) {
                        count += chosen.contains(subject.getAsJsonObject().get("subjectNo").getAsInt()) ? 1 : 0;
                    }
                    subject.getAsJsonObject().addProperty("voteCount", count);
                    total += count;
                }
                poll.addProperty("voteCount", total);
                // each option's place in the results (listOrder: 1 for the most votes, options with as many share it)
                for (JsonElement subject : poll.has("subjects") ? poll.getAsJsonArray("subjects") : new JsonArray()) {
                    int listOrder = 1;
                    for (JsonElement other : poll.getAsJsonArray("subjects")) {
                        listOrder += other.getAsJsonObject().get("voteCount").getAsInt() > subject.getAsJsonObject().get("voteCount").getAsInt() ? 1 : 0;
                    }
                    subject.getAsJsonObject().addProperty("listOrder", listOrder);
                }
                JsonArray mine = new JsonArray();
                voters.getOrDefault(viewer, Collections.emptyList()).forEach(mine::add);
                poll.add("myVotes", mine);
            }
        }
        view.addProperty("likeCount", Collections.frequency(emotions.values(), "LIKE"));
        view.addProperty("dislikeCount", Collections.frequency(emotions.values(), "DISLIKE"));
        int count = 0;
        for (JsonObject each : snapshot(comments)) {
            if (!isDeleted(each)) {
                count++;
            }
        }
        view.addProperty("commentCount", count);
        view.addProperty("tippingCoin", tipTotal(tips));
        JsonObject viewerState = new JsonObject();
        if (emotions.containsKey(viewer)) {
            viewerState.addProperty("emotion", emotions.get(viewer));
        }
        if (tips.containsKey(viewer)) {
            viewerState.add("tipping", tipping(post.get("postNo").getAsLong(), viewer, tips.get(viewer)));
        }
        view.add("viewer", viewerState);
        return view;
    }

    /** The poll (inner content) of the post's content number, or null. */
    private static JsonObject pollOf(JsonObject post, int contentNo) {
        for (JsonElement content : post.getAsJsonArray("contents")) {
            if (content.getAsJsonObject().get("contentNo").getAsInt() == contentNo
                    && content.getAsJsonObject().has("contentType") && "POLL".equals(content.getAsJsonObject().get("contentType").getAsString())) {
                return content.getAsJsonObject().getAsJsonObject("content");
            }
        }
        return null;
    }

    /** The comment as the viewer reads it: its reply count, counts from the reactions and the viewer's emotion. */
    private static JsonObject commentView(JsonObject comment, List<JsonObject> comments, State state, long viewer) {
        JsonObject view = comment.deepCopy();
        Map<Long, String> emotions = state.commentEmotions.getOrDefault(comment.get("commentNo").getAsLong(), Collections.emptyMap());
        view.addProperty("likeCount", Collections.frequency(emotions.values(), "LIKE"));
        view.addProperty("dislikeCount", Collections.frequency(emotions.values(), "DISLIKE"));
        JsonObject viewerState = new JsonObject();
        if (emotions.containsKey(viewer)) {
            viewerState.addProperty("emotion", emotions.get(viewer));
        }
        view.add("viewer", viewerState);
        int replies = 0;
        for (JsonObject each : snapshot(comments)) {
            if (each.has("parentCommentNo") && each.get("parentCommentNo").getAsLong() == comment.get("commentNo").getAsLong()) {
                replies++;
            }
        }
        view.addProperty("commentCount", replies);
        return view;
    }

    /** A user's posts (as the viewer reads them) or comments in a lounge (in every lounge when none is given) that are not deleted, newest post first. */
    private static JsonArray writings(ApiStandInServer server, long userNo, Long loungeNo, boolean comments, long viewer) {
        State state = state(server);
        List<JsonObject> posts = new ArrayList<>(state.posts.values());
        posts.sort((a, b) -> Long.compare(b.get("postNo").getAsLong(), a.get("postNo").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject post : posts) {
            // every lounge's: not the questions and answers (stored in no lounge, 0), which the Q&A tab lists
            if ((loungeNo == null ? post.get("loungeNo").getAsLong() == 0 : post.get("loungeNo").getAsLong() != loungeNo) || post.has("deleted")) {
                continue;
            }
            List<JsonObject> candidates = comments ? snapshot(state.comments.getOrDefault(post.get("postNo").getAsLong(), Collections.emptyList()))
                    : Collections.singletonList(post);
            for (JsonObject each : candidates) {
                if (each.getAsJsonObject("author").get("userNo").getAsLong() == userNo && !isDeleted(each)) {
                    list.add(comments ? onPost(commentView(each, candidates, state, viewer), post, candidates)
                            : view(server, post.get("postNo").getAsLong(), viewer));
                }
            }
        }
        return list;
    }

    /** A comment of a user's list with the post it was written on: its title, lounge and count of comments not deleted. */
    private static JsonObject onPost(JsonObject comment, JsonObject post, List<JsonObject> comments) {
        comment.add("postTitle", post.get("title"));
        comment.add("loungeName", post.get("loungeName"));
        comment.addProperty("postTotalCommentCount", comments.stream().filter(each -> !isDeleted(each)).count());
        return comment;
    }

    /** A lounge's posts that are not deleted, of the board when one is given, newest first, as the viewer reads them. */
    private static JsonArray boardPosts(ApiStandInServer server, long loungeNo, Long boardNo, long viewer) {
        State state = state(server);
        List<JsonObject> posts = new ArrayList<>(state.posts.values());
        posts.sort((a, b) -> Long.compare(b.get("postNo").getAsLong(), a.get("postNo").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject post : posts) {
            if (post.get("loungeNo").getAsLong() == loungeNo && !post.has("deleted")
                    && (boardNo == null || post.get("boardNo").getAsLong() == boardNo)) {
                list.add(view(server, post.get("postNo").getAsLong(), viewer));
            }
        }
        return list;
    }

    private static boolean isDeleted(JsonObject comment) {
        return comment.has("userDeletion") || comment.has("forcedDeletion");
    }

    private static JsonObject findComment(State state, long postNo, long commentNo) {
        List<JsonObject> comments = state.comments.get(postNo);
        for (JsonObject each : comments == null ? Collections.<JsonObject>emptyList() : snapshot(comments)) {
            if (each.get("commentNo").getAsLong() == commentNo) {
                return each;
            }
        }
        return null;
    }

    private static List<JsonObject> snapshot(List<JsonObject> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static long tipTotal(Map<Long, Long> tips) {
        long total = 0;
        for (long coin : tips.values()) {
            total += coin;
        }
        return total;
    }

    private static JsonObject tipping(long postNo, long userNo, long coin) {
        JsonObject tipping = new JsonObject();
        tipping.addProperty("postNo", postNo);
        tipping.addProperty("userNo", userNo);
        tipping.addProperty("coin", coin);
        tipping.addProperty("createdAt", System.currentTimeMillis());
        return tipping;
    }

    private static JsonObject profile(long userNo, String userName) {
        JsonObject profile = new JsonObject();
        profile.addProperty("userNo", userNo);
        profile.addProperty("userName", userName);
        return profile;
    }

    /** When a ban of the type (typeNo of GET /ban/types: 1 day, 7 days, Forever) given now ends, in epoch milliseconds. */
    private static long banEnd(int type) {
        long[] days = {1, 7};
        return type <= days.length ? System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days[type - 1])
                : LocalDateTime.of(9999, 12, 31, 23, 59, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static JsonArray options(String... reasons) {
        JsonArray options = new JsonArray();
        for (int i = 0; i < reasons.length; i++) {
            JsonObject option = new JsonObject();
            // "Other" is the free-text type (ReportOption.OTHER_NO), for which the screens ask for the reason
            option.addProperty("typeNo", "Other".equals(reasons[i]) ? 100 : i + 1);
            option.addProperty("reason", reasons[i]);
            options.add(option);
        }
        return options;
    }

    /** The list's page from start: LIST_PAGE items, paging.next/prev.offset where more are there. */
    private static JsonObject listPage(JsonArray all, int start) {
        start = Math.min(start, all.size());
        JsonArray items = new JsonArray();
        for (int i = start; i < Math.min(start + LIST_PAGE, all.size()); i++) {
            items.add(all.get(i));
        }
        JsonObject page = ApiStandInServer.nextAt(ApiStandInServer.page(items), start + LIST_PAGE, all.size());
        page.addProperty("totalCount", all.size());
        if (start > 0) {
            JsonObject prev = new JsonObject();
            prev.addProperty("offset", String.valueOf(Math.max(0, start - LIST_PAGE)));
            page.getAsJsonObject("paging").add("prev", prev);
        }
        return page;
    }

    /** The request's offset, else the given start. */
    private static int offset(String target, int otherwise) {
        String offset = query(target, "offset");
        return offset != null && offset.matches("\\d+") ? Integer.parseInt(offset) : otherwise;
    }

    /**
     * The page of a list the request asks for: POSTS_PAGE items from its offset (0 when none), with
     * paging.next.offset (the next page's start) while more remain and the list's totalCount.
     */
    static JsonObject offsetPage(JsonArray all, String target) {
        JsonObject page = ApiStandInServer.page(all, target, POSTS_PAGE);
        page.addProperty("totalCount", all.size());
        return page;
    }

    /** The request's query as the params a listed post carries (postRequestParams), less the names left out. */
    static JsonObject requestParams(String target, String... leftOut) {
        JsonObject params = new JsonObject();
        for (String pair : target.contains("?") ? target.substring(target.indexOf('?') + 1).split("&") : new String[0]) {
            if (!Arrays.asList(leftOut).contains(pair.split("=", 2)[0])) {
                params.addProperty(pair.split("=", 2)[0], pair.contains("=") ? pair.split("=", 2)[1] : "");
            }
        }
        return params;
    }

    private static String query(String target, String name) {
        if (!target.contains("?")) {
            return null;
        }
        for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static JsonObject json(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }


}

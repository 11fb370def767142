/*
 * STAND-IN for the lounge home, board list, following, feed and news endpoints of the app's API
 * server (LoungeService, FollowingService, UserService news), hooked into ApiStandInServer.route.
 * Keeps in memory per server: GET /v1.2/lounges/{l}/home answers a NOTICE section with the notices
 * written by addNotice (not deleted), newest first (BoardRoutes posts in the lounge's default board, so they open
 * as posts too), a RECENT_MEDIA section with the pictures of the lounge's posts (as GET
 * /lounges/{l}/memes answers them), a LOUNGE_RECOMMENDED_POST section "Recommended posts" with the
 * groups given by recommend (each listing its posts) and a LEADER_BOARD section (the leaderboard below) when there
 * are any, after a GAME_STAT section (gamer stat search on) for the LFG lounges, which have stat
 * accounts (LfgRoutes); its board badges and the community lounges are empty lists (PopupRoutes
 * answers the categorized lounges, the lounge groups and the game categories). GET
 * /users/{u}/actingLounges answers the lounges the user wrote posts or comments in, GET /lounges/{l}/users/{u}
 * the user's name there (from the posts), post count, verified badge type (verify; none by default) and, for an account, its sign-up time, bio, picture, link and cover, with its follow counts as below. GET /lounges/{l}/notices answers the
 * lounge's notices, newest first, 20 a page (paging.next.offset: the next page's start, BoardRoutes.offsetPage), each with the
 * list's query as its postRequestParams, and GET /lounges/{l}/notices/{p}/prevNext the notice after p as nextPost (POST and DELETE /lounges/{l}/notices/{p}, by its staff only (403 otherwise; 404 no post, or to set a deleted one or another lounge's), set a post as one and take it off, its author not made staff; GET skips deleted posts); GET /lounges/{l}/leaderboard ranks the lounge's post authors by
 * their post count, of the last 7 days (weekly; dateBack dates a post back) and of all time
 * (legends), with the staff who wrote notices (addNotice) as its moderators, each marked whether the viewer follows them. POST /following {userNo} makes the viewer
 * follow the user (DELETE /following undoes it) and gives the followed user a FOLLOWING news item
 * (named as the follower's account, landing on its profile); a comment on another user's post (BoardRoutes)
 * gives the post's author a COMMENT news item naming the commenter and the lounge, landing on the comment (a reply: on the
 * thread of the comment it answers, whose author gets a RECOMMENT instead), and a like on another user's post or comment gives
 * its author a POST_LIKE or COMMENT_LIKE news item (liked), landing on the post or the comment's thread; GET /v1.4/feeds answers how many
 * users the viewer follows (FOLLOWING_COUNT), the post authors the viewer does not follow
 * (FOLLOWING_RECOMMEND), then the posts of the followed users (as the viewer reads them, with their counts), newest first; with no such posts,
 * each of those authors with their posts instead (FOLLOWING_RECOMMEND_WITH_CONTENT);
 * GET /v1.6/popularPosts answers a PINNED_LOUNGE entry with the lounges pinned in SearchRoutes,
 * then every post as a POPULAR_POST (as the feed's), most liked first (then newest first); GET /v1.1/news answers
 * the viewer's news, newest first (a FOLLOWING item marked whether the viewer follows the follower now). The feed,
 * the popular posts and the news come 20 posts (news items) a page (paging.next.offset: the next page's start; the
 * entries before the posts on the first page only); PATCH /v1.1/news/{createdAt} marks one read (404 when there is
 * none), PATCH /v1.1/news/readAll marks all read. GET /discover answers a NOTICE section with the
 * notices of all lounges (not deleted), newest first, each linking to its post, marked new until the viewer reads
 * them with POST /read/1 (the notice badge code). GET /users/{u} answers the profile of an
 * AccountRoutes account (404 for others) with its follower and following counts (both profiles: blockReceiver when the viewer blocked the user, DmRoutes); GET
 * /users/{u}/followings and /users/{u}/followers list the users it follows and that follow it (as
 * accounts' profiles, else as user{n}), 20 a page (paging.next.offset: the next page's start). Both mark whether the viewer follows the user answered,
 * and its notification: whether the viewer turned that user's notifications on with PUT /following {userNo, notification} (404 for a user the
 * viewer does not follow; unfollowing turns them off). The
 * viewer is the account AccountRoutes last signed in (user number 0 when none).
 */
package com.peldatia.stubs.server;

import static com.peldatia.stubs.server.ApiStandInServer.data;
import static com.peldatia.stubs.server.ApiStandInServer.error;
import static com.peldatia.stubs.server.ApiStandInServer.nextAt;
import static com.peldatia.stubs.server.ApiStandInServer.offset;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoungeRoutes {
    public static final int NOT_FOUND = 40400;
    private static final long DAY = 86_400_000L;

    private static final Pattern HOME = Pattern.compile("/v1\\.2/lounges/(\\d+)/home");
    private static final Pattern BADGES = Pattern.compile("/lounges/(\\d+)/badges");
    private static final Pattern NEWS = Pattern.compile("/v1\\.1/news/(\\d+)");
    private static final Pattern ACTING = Pattern.compile("/users/(\\d+)/actingLounges");
    private static final Pattern MEMBER = Pattern.compile("/lounges/(-?\\d+)/users/(\\d+)"); // -1: every lounge (the profile tab)
    private static final Pattern NOTICES = Pattern.compile("/lounges/(\\d+)/notices(?:/(\\d+))?");
    private static final Pattern NEXT_NOTICE = Pattern.compile("/lounges/(\\d+)/notices/(\\d+)/prevNext");
    private static final Pattern LEADERBOARD = Pattern.compile("/lounges/(\\d+)/leaderboard");
    private static final Pattern MEMES = Pattern.compile("/lounges/(\\d+)/memes");
    private static final Pattern USER = Pattern.compile("/users/(\\d+)");
    private static final Pattern FOLLOWS = Pattern.compile("/users/(\\d+)/(followings|followers)");
    private static final int FOLLOWS_PAGE = 20;
    /** How many posts (news items) a page of the feed, the popular posts and the news holds. */
    private static final int FEEDS_PAGE = 20;

    static final class State {
        final Map<Long, Set<Long>> following = new ConcurrentHashMap<>();
        /** Per viewer: the followed users whose notifications the viewer turned on (PUT /following). */
        final Map<Long, Set<Long>> notified = new ConcurrentHashMap<>();
        final Map<Long, List<Long>> notices = new ConcurrentHashMap<>();
        /** Each lounge's staff, made so by addNotice (not by a post set as a notice). */
        final Map<Long, Set<Long>> moderators = new ConcurrentHashMap<>();
        final List<JsonObject> news = Collections.synchronizedList(new ArrayList<>());
        final AtomicLong clock = new AtomicLong(System.currentTimeMillis());
        /** Per viewer: how many notices there were when the viewer last read the notice badge. */
        final Map<Long, Integer> noticesRead = new ConcurrentHashMap<>();
        /** Per lounge: the groups of its home's recommended posts (recommend), in the order given. */
        final Map<Long, JsonArray> recommended = new ConcurrentHashMap<>();
        /** Per user: the verified badge type (verify), which the lounge profile answers as verifiedUser. */
        final Map<Long, String> verified = new ConcurrentHashMap<>();
    }

    private static final Map<ApiStandInServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private LoungeRoutes() {
    }

    private static State state(ApiStandInServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    /** Writes a notice (by staff, user 1) in the lounge's default board and returns its post number. */
    public static long addNotice(ApiStandInServer server, long loungeNo, String title, String text) {
        return addNotice(server, loungeNo, title, text, 1, "staff");
    }

    /** Writes a notice by the user, who is then one of the lounge's moderators; returns its post number. */
    public static long addNotice(ApiStandInServer server, long loungeNo, String title, String text, long userNo, String userName) {
        long postNo = BoardRoutes.addPost(server, loungeNo, loungeNo * 100, title, text, userNo, userName);
        state(server).notices.computeIfAbsent(loungeNo, l -> Collections.synchronizedList(new ArrayList<>())).add(postNo);
        state(server).moderators.computeIfAbsent(loungeNo, l -> ConcurrentHashMap.newKeySet()).add(userNo);
        return postNo;
    }

    /** Dates the post (BoardRoutes.addPost's) the days back: the leaderboard's weekly ranking counts the last 7 days. */
    public static void dateBack(ApiStandInServer server, long postNo, int days) {
        BoardRoutes.storedPost(server, postNo).addProperty("createdAt", System.currentTimeMillis() - days * DAY);
    }

    /** Adds a group (its type, e.g. MOST_UPVOTED, its name and its posts, none or more) to the lounge home's recommended posts. */
    public static void recommend(ApiStandInServer server, long loungeNo, String type, String name, long... postNos) {
        JsonObject group = new JsonObject();
        group.addProperty("loungeHomePostType", type);
        group.addProperty("description", name);
        JsonArray posts = new JsonArray();
        for (long postNo : postNos) {
            posts.add(BoardRoutes.storedPost(server, postNo));
        }
        group.add("loungeHomePostResponseList", posts);
        state(server).recommended.computeIfAbsent(loungeNo, l -> new JsonArray()).add(group);
    }

    /** Marks the user verified with the badge type (VerifiedBadge's name, e.g. CELEB), as GET /lounges/{l}/users/{u} answers it. */
    public static void verify(ApiStandInServer server, long userNo, String type) {
        state(server).verified.put(userNo, type);
    }

    /** Whether the user is the lounge's staff: wrote a notice with addNotice (its moderators, as the leaderboard answers them). */
    static boolean isModerator(ApiStandInServer server, long loungeNo, long userNo) {
        return state(server).moderators.getOrDefault(loungeNo, Collections.emptySet()).contains(userNo);
    }

    /** The user's follow counts, and whether the viewer follows (and blocked) the user, as the profile routes answer them. */
    private static void putFollows(ApiStandInServer server, State state, JsonObject profile, long userNo, long viewer) {
        profile.addProperty("followingCount", state.following.getOrDefault(userNo, Collections.emptySet()).size());
        profile.addProperty("followerCount", followers(state, userNo).size());
        profile.addProperty("following", state.following.getOrDefault(viewer, Collections.emptySet()).contains(userNo));
        profile.addProperty("blockReceiver", DmRoutes.blockedUserNos(server, viewer).contains(userNo));
    }

    /** Whether the follower follows the user (BoardRoutes marks a post's author so for the viewer). */
    static boolean follows(ApiStandInServer server, long followerNo, long userNo) {
        return state(server).following.getOrDefault(followerNo, Collections.emptySet()).contains(userNo);
    }

    /** The follower follows the user; the user gets a FOLLOWING news item. */
    public static void follow(ApiStandInServer server, long followerNo, long userNo) {
        State state = state(server);
        state.following.computeIfAbsent(followerNo, f -> ConcurrentHashMap.newKeySet()).add(userNo);
        JsonObject content = new JsonObject();
        content.addProperty("followedUserNo", followerNo);
        content.addProperty("following", state.following.getOrDefault(userNo, Collections.emptySet()).contains(followerNo));
        content.addProperty("content", AccountRoutes.userName(server, followerNo) + " followed you.");
        content.addProperty("landingScheme", "moot://users/" + followerNo);
        addNews(state, userNo, "FOLLOWING", content);
    }

    /**
     * A comment written on another user's post gives the post's author a COMMENT news item, landing on the comment;
     * a reply lands on the thread of the comment it answers, whose author (answered) gets a RECOMMENT instead.
     */
    static void commented(ApiStandInServer server, JsonObject post, JsonObject comment, JsonObject answered, long commenterNo) {
        long authorNo = post.getAsJsonObject("author").get("userNo").getAsLong();
        long answeredNo = answered == null ? commenterNo : answered.getAsJsonObject("author").get("userNo").getAsLong();
        if (authorNo == commenterNo && answeredNo == commenterNo) {
            return;
        }
        State state = state(server);
        JsonObject content = new JsonObject();
        for (String field : new String[]{"loungeNo", "boardNo", "postNo", "commentNo"}) {
            content.add(field, comment.get(field));
        }
        if (comment.has("parentCommentNo")) {
            content.add("commentNo", comment.get("parentCommentNo"));
        }
        for (JsonObject lounge : server.storedLounges()) {
            if (lounge.get("loungeNo").equals(comment.get("loungeNo"))) {
                content.add("loungeName", lounge.get("loungeName"));
            }
        }
        content.addProperty("actorUserNo", commenterNo);
        content.addProperty("actorName", AccountRoutes.userName(server, commenterNo));
        content.addProperty("content", comment.get("text").getAsString());
        content.add("targetContent", post.get("title"));
        if (answeredNo != commenterNo) {
            JsonObject reply = content.deepCopy();
            reply.add("targetContent", answered.get("text"));
            addNews(state, answeredNo, "RECOMMENT", reply);
        }
        if (authorNo != commenterNo && authorNo != answeredNo) {
            addNews(state, authorNo, "COMMENT", content);
        }
    }

    /** A like on another user's post (liked is the post) or comment gives its author a POST_LIKE or COMMENT_LIKE news item, landing on the post or the comment's thread. */
    static void liked(ApiStandInServer server, JsonObject post, JsonObject liked, long likerNo) {
        long authorNo = liked.getAsJsonObject("author").get("userNo").getAsLong();
        if (authorNo == likerNo) {
            return;
        }
        JsonObject content = new JsonObject();
        for (String field : new String[]{"loungeNo", "boardNo", "postNo", "loungeName"}) {
            content.add(field, post.get(field));
        }
        if (liked != post) {
            content.add("commentNo", liked.has("parentCommentNo") ? liked.get("parentCommentNo") : liked.get("commentNo"));
        }
        content.addProperty("actorUserNo", likerNo);
        content.addProperty("actorName", AccountRoutes.userName(server, likerNo));
        content.add("targetContent", liked == post ? post.get("title") : liked.get("text"));
        addNews(state(server), authorNo, liked == post ? "POST_LIKE" : "COMMENT_LIKE", content);
    }

    /** An unread news item of the type for the user, newest of all. */
    private static void addNews(State state, long userNo, String newsType, JsonObject content) {
        JsonObject news = new JsonObject();
        news.addProperty("userNo", userNo);
        news.addProperty("createdAt", state.clock.incrementAndGet());
        news.addProperty("newsType", newsType);
        news.addProperty("readFlag", false);
        news.add("content", content);
        state.news.add(news);
    }

    /** The pictures (photos, memes, GIFs) of the lounge's posts that are not deleted, newest first, as RecentMedia. */
    private static JsonArray recentMedia(ApiStandInServer server, long loungeNo) {
        List<JsonObject> posts = BoardRoutes.storedPosts(server);
        posts.sort((a, b) -> Long.compare(b.get("postNo").getAsLong(), a.get("postNo").getAsLong()));
        JsonArray media = new JsonArray();
        for (JsonObject post : posts) {
            if (post.get("loungeNo").getAsLong() != loungeNo || post.has("deleted") || !post.get("contents").isJsonArray()) {
                continue;
            }
            for (com.google.gson.JsonElement content : post.getAsJsonArray("contents")) {
                String type = content.getAsJsonObject().get("contentType").getAsString();
                if ("PHOTO".equals(type) || "MEME".equals(type) || "GIPHY".equals(type)) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"loungeNo", "boardNo", "postNo", "title", "author", "createdAt"}) {
                        item.add(field, post.get(field));
                    }
                    item.addProperty("contentType", type);
                    item.add("contentNo", content.getAsJsonObject().get("contentNo"));
                    item.add("content", content.getAsJsonObject().get("content"));
                    media.add(item);
                }
            }
        }
        return media;
    }

    /** The user's news items (live), oldest first. */
    public static List<JsonObject> news(ApiStandInServer server, long userNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject each : snapshot(state(server).news)) {
            if (each.get("userNo").getAsLong() == userNo) {
                list.add(each);
            }
        }
        return list;
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        State state = state(server);
        long viewer = AccountRoutes.signedInUserNo(server);
        Matcher home = HOME.matcher(path);
        Matcher news = NEWS.matcher(path);
        Matcher acting = ACTING.matcher(path);
        Matcher member = MEMBER.matcher(path);
        Matcher notices = NOTICES.matcher(path);
        Matcher leaderboard = LEADERBOARD.matcher(path);
        Matcher memes = MEMES.matcher(path);
        Matcher baseUser = USER.matcher(path);
        Matcher follows = FOLLOWS.matcher(path);
        if ("GET".equals(method) && baseUser.matches()) {
            long userNo = Long.parseLong(baseUser.group(1));
            JsonObject profile = AccountRoutes.profile(server, userNo);
            if (profile == null) {
                return error(404, NOT_FOUND, "No user " + userNo);
            }
            putFollows(server, state, profile, userNo, viewer);
            return data(profile);
        } else if ("GET".equals(method) && follows.matches()) {
            long userNo = Long.parseLong(follows.group(1));
            List<Long> all = new ArrayList<>("followings".equals(follows.group(2))
                    ? state.following.getOrDefault(userNo, Collections.emptySet()) : followers(state, userNo));
            int offset = Math.min(offset(target), all.size());
            JsonArray list = new JsonArray();
            for (long listed : all.subList(offset, Math.min(offset + FOLLOWS_PAGE, all.size()))) {
                JsonObject profile = AccountRoutes.profile(server, listed);
                if (profile == null) {
                    profile = new JsonObject();
                    profile.addProperty("userNo", listed);
                    profile.addProperty("userName", AccountRoutes.userName(server, listed));
                }
                profile.addProperty("following", state.following.getOrDefault(viewer, Collections.emptySet()).contains(listed));
                profile.addProperty("notification", state.notified.getOrDefault(viewer, Collections.emptySet()).contains(listed));
                list.add(profile);
            }
            return data(nextAt(ApiStandInServer.page(list), offset + FOLLOWS_PAGE, all.size()));
        } else if ("GET".equals(method) && home.matches()) {
            JsonArray posts = new JsonArray();
            // newest first: the notice card shows the first
            List<Long> noticeNos = new ArrayList<>(state.notices.getOrDefault(Long.parseLong(home.group(1)), Collections.emptyList()));
            Collections.reverse(noticeNos);
            for (long postNo : noticeNos) {
                if (!BoardRoutes.storedPost(server, postNo).has("deleted")) {
                    posts.add(BoardRoutes.storedPost(server, postNo));
                }
            }
            JsonArray sections = new JsonArray();
            if (LfgRoutes.lounges(server).containsKey(Long.parseLong(home.group(1)))) {
                JsonObject stat = new JsonObject();
                stat.addProperty("sectionType", "GAME_STAT");
                stat.addProperty("object", true);
                sections.add(stat);
            }
            if (posts.size() > 0) {
                sections.add(section("NOTICE", "Notice", posts));
            }
            JsonArray media = recentMedia(server, Long.parseLong(home.group(1)));
            if (media.size() > 0) {
                sections.add(section("RECENT_MEDIA", "Recent media", media));
            }
            if (state.recommended.containsKey(Long.parseLong(home.group(1)))) {
                sections.add(section("LOUNGE_RECOMMENDED_POST", "Recommended posts", state.recommended.get(Long.parseLong(home.group(1)))));
            }
            JsonObject board = ((JsonObject) route(server, "GET", "/lounges/" + home.group(1) + "/leaderboard", "").body).getAsJsonObject("data");
            if (board.getAsJsonObject("legendsActiveUsers").getAsJsonArray("rankingList").size() > 0) {
                sections.add(section("LEADER_BOARD", "Leader board", board));
            }
            return data(sections);
        } else if ("GET".equals(method) && memes.matches()) {
            return data(recentMedia(server, Long.parseLong(memes.group(1))));
        } else if ("GET".equals(method) && "/discover".equals(path)) {
            List<JsonObject> written = new ArrayList<>();
            for (List<Long> numbers : state.notices.values()) {
                synchronized (numbers) {
                    numbers.forEach(postNo -> written.add(BoardRoutes.storedPost(server, postNo)));
                }
            }
            written.removeIf(post -> post.has("deleted"));
            written.sort((a, b) -> Long.compare(b.get("postNo").getAsLong(), a.get("postNo").getAsLong()));
            JsonArray picks = new JsonArray();
            for (JsonObject post : written) {
                JsonObject pick = new JsonObject();
                pick.add("title", post.get("title"));
                pick.add("loungeName", post.get("loungeName"));
                pick.addProperty("appScheme", "moot://lounges/" + post.get("loungeNo").getAsLong() + "/boards/"
                        + post.get("boardNo").getAsLong() + "/posts/" + post.get("postNo").getAsLong());
                picks.add(pick);
            }
            JsonArray sections = new JsonArray();
            if (picks.size() > 0) {
                JsonObject notice = section("NOTICE", "Notice", picks);
                notice.addProperty("newMark", picks.size() > state.noticesRead.getOrDefault(viewer, 0));
                sections.add(notice);
            }
            return data(ApiStandInServer.page(sections));
        } else if ("POST".equals(method) && "/read/1".equals(path)) {
            int count = 0;
            for (List<Long> numbers : state.notices.values()) {
                count += numbers.stream().filter(postNo -> !BoardRoutes.storedPost(server, postNo).has("deleted")).count();
            }
            state.noticesRead.put(viewer, count);
            return data(new JsonObject());
        } else if (("POST".equals(method) || "DELETE".equals(method)) && notices.matches() && notices.group(2) != null) {
            // the staff sets a post as a notice (its author is not made staff) or takes it off
            if (!isModerator(server, Long.parseLong(notices.group(1)), viewer)) {
                return error(403, BoardRoutes.NOT_ALLOWED, "Only the lounge's staff sets notices.");
            }
            JsonObject post = BoardRoutes.storedPost(server, Long.parseLong(notices.group(2)));
            if (post == null || "POST".equals(method) && (post.has("deleted")
                    || post.get("loungeNo").getAsLong() != Long.parseLong(notices.group(1)))) {
                return error(404, NOT_FOUND, "No post " + notices.group(2));
            }
            List<Long> numbers = state.notices.computeIfAbsent(Long.parseLong(notices.group(1)), l -> Collections.synchronizedList(new ArrayList<>()));
            numbers.remove(Long.valueOf(notices.group(2)));
            if ("POST".equals(method)) {
                numbers.add(Long.parseLong(notices.group(2)));
            }
            return data(ApiStandInServer.page(new JsonArray()));
        } else if ("GET".equals(method) && (notices.matches() || NEXT_NOTICE.matcher(path).matches())) {
            // the lounge's notices, newest first, each with the list's query, which the post page sends back for the one after it
            Matcher next = NEXT_NOTICE.matcher(path);
            long loungeNo = Long.parseLong(next.matches() ? next.group(1) : notices.group(1));
            JsonObject params = BoardRoutes.requestParams(target, "direction", "offset");
            JsonArray posts = new JsonArray();
            List<Long> numbers = new ArrayList<>(state.notices.getOrDefault(loungeNo, Collections.emptyList()));
            Collections.reverse(numbers);
            for (long postNo : numbers) {
                if (!BoardRoutes.storedPost(server, postNo).has("deleted")) {
                    JsonObject notice = BoardRoutes.storedPost(server, postNo).deepCopy();
                    notice.add("postRequestParams", params);
                    posts.add(notice);
                }
            }
            if (next.matches()) {
                JsonObject answer = new JsonObject();
                for (int i = 0; i < posts.size() - 1; i++) {
                    if (posts.get(i).getAsJsonObject().get("postNo").getAsLong() == Long.parseLong(next.group(2))) {
                        answer.add("nextPost", posts.get(i + 1));
                    }
                }
                return data(answer);
            }
            return data(BoardRoutes.offsetPage(posts, target));
        } else if ("GET".equals(method) && leaderboard.matches()) {
            long loungeNo = Long.parseLong(leaderboard.group(1));
            List<Long> noticeNos = state.notices.getOrDefault(loungeNo, Collections.emptyList());
            Map<Long, JsonObject> authors = new LinkedHashMap<>();
            Map<Long, Integer> counts = new LinkedHashMap<>();
            Map<Long, Integer> weekly = new LinkedHashMap<>();
            long weekAgo = System.currentTimeMillis() - 7 * DAY;
            JsonArray moderators = new JsonArray();
            for (JsonObject post : BoardRoutes.storedPosts(server)) {
                JsonObject author = post.getAsJsonObject("author").deepCopy();
                long userNo = author.get("userNo").getAsLong();
                author.addProperty("following", state.following.getOrDefault(viewer, Collections.emptySet()).contains(userNo));
                if (post.get("loungeNo").getAsLong() != loungeNo) {
                    continue;
                } else if (noticeNos.contains(post.get("postNo").getAsLong()) && isModerator(server, loungeNo, userNo)) {
                    if (!moderators.contains(author)) {
                        moderators.add(author);
                    }
                } else {
                    authors.put(userNo, author);
                    counts.merge(userNo, 1, Integer::sum);
                    if (post.get("createdAt").getAsLong() >= weekAgo) {
                        weekly.merge(userNo, 1, Integer::sum);
                    }
                }
            }
            JsonObject board = new JsonObject();
            board.addProperty("loungeNo", loungeNo);
            board.add("weeklyActiveUsers", ranking(authors, weekly));
            board.add("legendsActiveUsers", ranking(authors, counts));
            board.add("moderatorUsers", moderators);
            return data(board);
        } else if ("GET".equals(method) && acting.matches()) {
            // the lounges the user wrote in (posts or comments), in the order of their first writing
            Map<Long, JsonObject> lounges = new LinkedHashMap<>();
            List<JsonObject> posts = BoardRoutes.storedPosts(server);
            posts.addAll(BoardRoutes.storedComments(server));
            posts.sort((a, b) -> Long.compare(a.has("commentNo") ? a.get("commentNo").getAsLong() : a.get("postNo").getAsLong(),
                    b.has("commentNo") ? b.get("commentNo").getAsLong() : b.get("postNo").getAsLong()));
            for (JsonObject post : posts) {
                if (post.getAsJsonObject("author").get("userNo").getAsLong() == Long.parseLong(acting.group(1))) {
                    JsonObject lounge = new JsonObject();
                    lounge.add("loungeNo", post.get("loungeNo"));
                    lounge.add("loungeName", (post.has("commentNo") ? BoardRoutes.storedPost(server, post.get("postNo").getAsLong()) : post).get("loungeName"));
                    lounges.putIfAbsent(post.get("loungeNo").getAsLong(), lounge);
                }
            }
            JsonArray list = new JsonArray();
            lounges.values().forEach(list::add);
            return data(list);
        } else if ("GET".equals(method) && member.matches()) {
            long loungeNo = Long.parseLong(member.group(1));
            long userNo = Long.parseLong(member.group(2));
            JsonObject profile = new JsonObject();
            profile.addProperty("loungeNo", loungeNo);
            profile.addProperty("userNo", userNo);
            profile.addProperty("userName", AccountRoutes.userName(server, userNo));
            ShopRoutes.wear(server, userNo, profile);
            JsonObject account = AccountRoutes.profile(server, userNo);
            if (account != null) {
                profile.add("signUpAt", account.get("signUpAt"));
                profile.add("bio", account.get("bio"));
                profile.add("profileImageUrl", account.get("profileImageUrl"));
                profile.add("url", account.get("url"));
                profile.add("coverImageUrl", account.get("coverImageUrl"));
                profile.add("badge", account.get("badge")); // the badge the user wears, with its theme colour
            }
            putFollows(server, state, profile, userNo, viewer);
            profile.addProperty("verifiedUser", state.verified.getOrDefault(userNo, "none"));
            for (JsonObject ban : BoardRoutes.bans(server)) {
                // a ban in force here: the profile's menu offers to lift it (BannedUser: bannedAt + period is its end)
                if (ban.get("loungeNo").getAsLong() == loungeNo && ban.get("userNo").getAsLong() == userNo
                        && ban.get("endAt").getAsLong() > System.currentTimeMillis()) {
                    JsonObject banned = new JsonObject();
                    banned.addProperty("userNo", userNo);
                    banned.addProperty("bannedAt", ban.get("bannedAt").getAsLong());
                    banned.addProperty("period", ban.get("endAt").getAsLong() - ban.get("bannedAt").getAsLong());
                    profile.add("bannedUser", banned);
                }
            }
            int count = 0;
            for (JsonObject post : BoardRoutes.storedPosts(server)) {
                JsonObject author = post.getAsJsonObject("author");
                if (author.get("userNo").getAsLong() == userNo && post.get("loungeNo").getAsLong() == loungeNo) {
                    profile.add("userName", author.get("userName"));
                    count++;
                }
            }
            profile.addProperty("postCount", count);
            return data(profile);
        } else if ("GET".equals(method) && (BADGES.matcher(path).matches()
                || "/community/lounges".equals(path))) {
            return data(new JsonArray());
        } else if ("/following".equals(path) && ("POST".equals(method) || "DELETE".equals(method))) {
            long userNo = new JsonParser().parse(body).getAsJsonObject().get("userNo").getAsLong();
            if ("POST".equals(method)) {
                follow(server, viewer, userNo);
                ShopRoutes.progress(server, 17); // the FOLLOW quest
            } else {
                state.following.getOrDefault(viewer, Collections.emptySet()).remove(userNo);
                state.notified.getOrDefault(viewer, Collections.emptySet()).remove(userNo);
            }
            return data(new JsonObject());
        } else if ("PUT".equals(method) && "/following".equals(path)) {
            JsonObject params = new JsonParser().parse(body).getAsJsonObject();
            long userNo = params.get("userNo").getAsLong();
            if (!follows(server, viewer, userNo)) {
                return error(404, NOT_FOUND, "You don't follow this user.");
            }
            Set<Long> notified = state.notified.computeIfAbsent(viewer, v -> ConcurrentHashMap.newKeySet());
            if (params.get("notification").getAsBoolean()) {
                notified.add(userNo);
            } else {
                notified.remove(userNo);
            }
            return data(new JsonObject());
        } else if ("GET".equals(method) && "/v1.4/feeds".equals(path)) {
            Set<Long> followed = state.following.getOrDefault(viewer, Collections.emptySet());
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : BoardRoutes.storedPosts(server)) {
                if (!post.has("deleted") && followed.contains(post.getAsJsonObject("author").get("userNo").getAsLong())) {
                    posts.add(post);
                }
            }
            posts.sort((a, b) -> Long.compare(b.get("postNo").getAsLong(), a.get("postNo").getAsLong()));
            int offset = Math.min(offset(target), posts.size());
            JsonArray feeds = new JsonArray();
            // first the count of the users the viewer follows, which the feed's header shows
            JsonObject count = new JsonObject();
            count.addProperty("count", followed.size());
            JsonObject following = new JsonObject();
            following.addProperty("feedType", "FOLLOWING_COUNT");
            following.add("description", JsonNull.INSTANCE);
            following.add("object", count);
            if (offset == 0) {
                feeds.add(following);
            }
            JsonArray recommended = recommendedUsers(server);
            if (recommended.size() > 0 && !posts.isEmpty() && offset == 0) {
                JsonObject users = new JsonObject();
                users.addProperty("feedType", "FOLLOWING_RECOMMEND");
                users.addProperty("description", "Recommended users");
                users.add("object", recommended);
                feeds.add(users);
            }
            for (JsonObject post : posts.subList(offset, Math.min(offset + FEEDS_PAGE, posts.size()))) {
                JsonObject feed = new JsonObject();
                feed.addProperty("feedType", "POST");
                feed.addProperty("layout", "NORMAL");
                feed.addProperty("description", post.getAsJsonObject("author").get("userName").getAsString() + " posted");
                feed.add("object", BoardRoutes.viewedPost(server, post.get("postNo").getAsLong(), viewer));
                feeds.add(feed);
            }
            // with nothing to read, each recommended user with their follower count and posts
            for (JsonElement user : posts.isEmpty() ? recommended : new JsonArray()) {
                JsonObject series = new JsonObject();
                series.add("user", user);
                series.add("followerCount", user.getAsJsonObject().get("followerCount"));
                series.add("postList", new JsonArray());
                for (JsonObject post : BoardRoutes.storedPosts(server)) {
                    if (!post.has("deleted") && post.getAsJsonObject("author").get("userNo").equals(user.getAsJsonObject().get("userNo"))) {
                        JsonObject pick = new JsonObject();
                        pick.add("title", post.get("title"));
                        pick.add("loungeName", post.get("loungeName"));
                        pick.addProperty("appScheme", "moot://lounges/" + post.get("loungeNo").getAsLong() + "/boards/"
                                + post.get("boardNo").getAsLong() + "/posts/" + post.get("postNo").getAsLong());
                        series.getAsJsonArray("postList").add(pick);
                    }
                }
                JsonObject feed = new JsonObject();
                feed.addProperty("feedType", "FOLLOWING_RECOMMEND_WITH_CONTENT");
                feed.add("description", JsonNull.INSTANCE);
                feed.add("object", series);
                feeds.add(feed);
            }
            return data(nextAt(ApiStandInServer.page(feeds), offset + FEEDS_PAGE, posts.size()));
        } else if ("GET".equals(method) && "/v1.6/popularPosts".equals(path)) {
            JsonObject pins = new JsonObject();
            pins.addProperty("feedType", "PINNED_LOUNGE");
            pins.add("description", JsonNull.INSTANCE);
            pins.add("object", SearchRoutes.pinnedLounges(server));
            JsonArray feeds = new JsonArray();
            int offset = offset(target);
            if (offset == 0) {
                feeds.add(pins);
            }
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : BoardRoutes.storedPosts(server)) {
                if (!post.has("deleted")) {
                    posts.add(post);
                }
            }
            // most liked first, then newest first
            posts.sort((a, b) -> {
                int likes = BoardRoutes.likeCount(server, b.get("postNo").getAsLong()) - BoardRoutes.likeCount(server, a.get("postNo").getAsLong());
                return likes != 0 ? likes : Long.compare(b.get("postNo").getAsLong(), a.get("postNo").getAsLong());
            });
            for (JsonObject post : posts.subList(Math.min(offset, posts.size()), Math.min(offset + FEEDS_PAGE, posts.size()))) {
                JsonObject feed = new JsonObject();
                feed.addProperty("feedType", "POPULAR_POST");
                feed.addProperty("layout", "NORMAL");
                feed.add("description", post.get("loungeName"));
                feed.add("object", BoardRoutes.viewedPost(server, post.get("postNo").getAsLong(), viewer));
                feeds.add(feed);
            }
            return data(nextAt(ApiStandInServer.page(feeds), offset + FEEDS_PAGE, posts.size()));
        } else if ("GET".equals(method) && "/v1.1/news".equals(path)) {
            List<JsonObject> mine = news(server, viewer);
            Collections.reverse(mine);
            JsonArray list = new JsonArray();
            for (JsonObject each : mine) {
                if ("FOLLOWING".equals(each.get("newsType").getAsString())) {
                    // whether the viewer follows the follower now, not when the item was made
                    JsonObject content = each.getAsJsonObject("content");
                    content.addProperty("following", state.following.getOrDefault(viewer, Collections.emptySet())
                            .contains(content.get("followedUserNo").getAsLong()));
                }
            }
            int offset = Math.min(offset(target), mine.size());
            mine.subList(offset, Math.min(offset + FEEDS_PAGE, mine.size())).forEach(list::add);
            return data(nextAt(ApiStandInServer.page(list), offset + FEEDS_PAGE, mine.size()));
        } else if ("PATCH".equals(method) && "/v1.1/news/readAll".equals(path)) {
            news(server, viewer).forEach(each -> each.addProperty("readFlag", true));
            return data(new JsonObject());
        } else if ("PATCH".equals(method) && news.matches()) {
            for (JsonObject each : news(server, viewer)) {
                if (each.get("createdAt").getAsLong() == Long.parseLong(news.group(1))) {
                    each.addProperty("readFlag", true);
                    return data(new JsonObject());
                }
            }
            return error(404, NOT_FOUND, "No news " + news.group(1));
        }
        return null;
    }

    /** The users to recommend to the viewer: the authors of posts not deleted whom the viewer does not follow, by number. */
    static JsonArray recommendedUsers(ApiStandInServer server) {
        State state = state(server);
        long viewer = AccountRoutes.signedInUserNo(server);
        Map<Long, JsonObject> authors = new TreeMap<>();
        for (JsonObject post : BoardRoutes.storedPosts(server)) {
            long userNo = post.getAsJsonObject("author").get("userNo").getAsLong();
            if (!post.has("deleted") && userNo != viewer && !state.following.getOrDefault(viewer, Collections.emptySet()).contains(userNo)) {
                authors.put(userNo, post.getAsJsonObject("author").deepCopy());
                authors.get(userNo).addProperty("followerCount", followers(state, userNo).size());
            }
        }
        JsonArray users = new JsonArray();
        authors.values().forEach(users::add);
        return users;
    }

    /** The users counted, most first, each as its author profile with its rank and count, as RankingUsers. */
    private static JsonObject ranking(Map<Long, JsonObject> authors, Map<Long, Integer> counts) {
        List<Long> ranked = new ArrayList<>(counts.keySet());
        ranked.sort((a, b) -> counts.get(b) - counts.get(a));
        JsonArray ranking = new JsonArray();
        for (long userNo : ranked) {
            JsonObject user = authors.get(userNo).deepCopy();
            user.addProperty("rankNo", ranking.size() + 1);
            user.addProperty("activeCount", counts.get(userNo));
            ranking.add(user);
        }
        JsonObject rankingUsers = new JsonObject();
        rankingUsers.add("rankingList", ranking);
        return rankingUsers;
    }

    /** The users who follow the user. */
    private static Set<Long> followers(State state, long userNo) {
        Set<Long> followers = new TreeSet<>();
        state.following.forEach((follower, followed) -> {
            if (followed.contains(userNo)) {
                followers.add(follower);
            }
        });
        return followers;
    }

    private static List<JsonObject> snapshot(List<JsonObject> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** A lounge home's or discover's section: its type, its heading and what it holds. */
    private static JsonObject section(String type, String description, JsonElement object) {
        JsonObject section = new JsonObject();
        section.addProperty("sectionType", type);
        section.addProperty("description", description);
        section.add("object", object);
        return section;
    }
}

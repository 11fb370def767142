/*
 * STAND-IN for the writing endpoints of the app's API server (PostService create/update, the board
 * lists the post editor loads with LoungeService), hooked into ApiStandInServer.route. A post
 * written with POST /lounges/{l}/boards/{b}/posts (a title is required, else 422 EMPTY_TITLE; a
 * board the lounge doesn't have gives 404) is stored through BoardRoutes, so it is read back with
 * the post detail endpoints (with its spoiler, tags, question number and LFG flag as written; a trading
 * content as LfgRoutes.keepTrading keeps it, with its form's names and the options picked, and an LFG as keepLfg
 * does, with its slots, host and region); PUT
 * .../posts/{p} changes its title and contents (a poll's options are numbered, see numbered). The lounge's boards
 * are its default board (free board), a trading board and an LFG board, all in the NORMAL view type. GET
 * /lounges/{l}/users/{u}/permissions answers what the user may do there: nothing, marked banned with the ban's
 * end (bannedPeriod), while BoardRoutes holds a ban of that user in that lounge that has not ended; a moderator (LoungeRoutes.isModerator)
 * may also ban users, read their name changes, move posts to another board, pin and unpin comments (NOTICE_WRITE, NOTICE_DELETE) and delete posts and comments in each board. GiphyService's /v1/gifs/search and
 * /v1/gifs/trending (its host points here too) page through a small fixed set of GIFs, whose images
 * (GET /gifs/{n}/small.gif, original.gif, still.gif) are answered as GIFs of the sizes listed. Questions
 * and answers of QnaService (/qnas, /qnas/{q}, /qnas/{q}/answers) are stored as posts (see qna; a question
 * with its category's name).
 */
package com.peldatia.stubs.server;

import static com.peldatia.stubs.server.ApiStandInServer.data;
import static com.peldatia.stubs.server.ApiStandInServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PostingRoutes {
    public static final int NOT_FOUND = 40400;
    public static final int EMPTY_TITLE = 40010;
    public static final int NO_CATEGORY = 40011;
    public static final int EMPTY_ANSWER = 40012;

    private static final Pattern POSTS = Pattern.compile("(?:/v1\\.\\d)?/lounges/(\\d+)/boards/(\\d+)/posts(?:/(\\d+))?");
    private static final Pattern BOARDS = Pattern.compile("(?:/v1\\.\\d)?/lounges/(\\d+)/boards");
    private static final Pattern PERMISSIONS = Pattern.compile("/lounges/(-?\\d+)/users/(\\d+)/permissions");
    private static final Pattern GIF_IMAGE = Pattern.compile("/gifs/([1-9]\\d*)/(small|original|still)\\.gif");
    private static final Pattern QNAS = Pattern.compile("/qnas(?:/(\\d+))?(/answers(?:/(\\d+))?)?");

    /** The GIFs GiphyService finds: its search matches words of their titles; trending lists them all. */
    private static final String[] GIFS = {"happy dance", "victory dance", "sad cat", "happy cat", "game over", "level up"};

    private PostingRoutes() {
    }

    /** The boards of a lounge: its default board, then a trading and an LFG board. */
    static JsonArray boards(long loungeNo) {
        JsonArray boards = new JsonArray();
        boards.add(board(loungeNo, loungeNo * 100, "Free board", "NORMAL"));
        boards.add(board(loungeNo, loungeNo * 100 + 1, "Trading", "TRADING_POSTS"));
        boards.add(board(loungeNo, loungeNo * 100 + 2, "LFG", "LFG_POSTS"));
        return boards;
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        Matcher boards = BOARDS.matcher(path);
        if ("GET".equals(method) && boards.matches()) {
            return data(boards(Long.parseLong(boards.group(1))));
        }
        if ("GET".equals(method) && ("/v1/gifs/search".equals(path) || "/v1/gifs/trending".equals(path))) {
            return gifs(server, query(target, "q"), Integer.parseInt(query(target, "limit")), Integer.parseInt(query(target, "offset")));
        }
        Matcher gif = GIF_IMAGE.matcher(path);
        if ("GET".equals(method) && gif.matches() && Integer.parseInt(gif.group(1)) <= GIFS.length) {
            int size = "small".equals(gif.group(2)) ? 100 : 480;
            return ApiStandInServer.image("gif", size, size);
        }
        Matcher qnas = QNAS.matcher(path);
        if (qnas.matches() && ("POST".equals(method) && qnas.group(3) == null || "GET".equals(method) && qnas.group(1) != null && qnas.group(2) == null
                || "PUT".equals(method) && qnas.group(1) != null && (qnas.group(2) == null || qnas.group(3) != null))) {
            return qna(server, method, qnas.group(1) == null ? 0 : Long.parseLong(qnas.group(1)), qnas.group(2) != null, body,
                    qnas.group(3) != null ? Long.parseLong(qnas.group(3)) : "PUT".equals(method) ? Long.parseLong(qnas.group(1)) : 0);
        }
        Matcher permissions = PERMISSIONS.matcher(path);
        if ("GET".equals(method) && permissions.matches()) {
            return data(permissions(server, Long.parseLong(permissions.group(1)), Long.parseLong(permissions.group(2))));
        }
        Matcher posts = POSTS.matcher(path);
        if (!posts.matches() || !("POST".equals(method) && posts.group(3) == null
                || "PUT".equals(method) && posts.group(3) != null)) {
            return null;
        }
        long loungeNo = Long.parseLong(posts.group(1));
        long boardNo = Long.parseLong(posts.group(2));
        if (!hasBoard(loungeNo, boardNo)) {
            return error(404, NOT_FOUND, "No board " + boardNo);
        }
        JsonObject written = new JsonParser().parse(body).getAsJsonObject();
        String title = written.has("title") && !written.get("title").isJsonNull() ? written.get("title").getAsString().trim() : "";
        if (title.isEmpty()) {
            return error(422, EMPTY_TITLE, "Enter a title.");
        }
        long postNo;
        if (posts.group(3) == null) {
            long author = AccountRoutes.signedInUserNo(server);
            postNo = BoardRoutes.addPost(server, loungeNo, boardNo, title, "", author, AccountRoutes.userName(server, author));
        } else {
            postNo = Long.parseLong(posts.group(3));
        }
        JsonObject stored = BoardRoutes.storedPost(server, postNo);
        if (stored == null) {
            return error(404, NOT_FOUND, "No post " + postNo);
        }
        stored.addProperty("title", title);
        stored.add("contents", numbered(written.has("contents") && written.get("contents").isJsonArray()
                ? written.getAsJsonArray("contents") : new JsonArray()));
        for (JsonElement content : stored.getAsJsonArray("contents")) {
            if ("TRADING".equals(content.getAsJsonObject().get("contentType").getAsString())) {
                LfgRoutes.keepTrading(server, content.getAsJsonObject().getAsJsonObject("content"));
            }
        }
        LfgRoutes.keepLfg(server, stored);
        for (String field : new String[]{"spoiler", "tags", "questionNo", "containsLfg"}) {
            if (written.has(field)) {
                stored.add(field, written.get(field));
            }
        }
        JsonObject key = new JsonObject();
        key.addProperty("loungeNo", loungeNo);
        key.addProperty("boardNo", boardNo);
        key.addProperty("postNo", postNo);
        JsonObject result = new JsonObject();
        result.add("postKey", key);
        return data(result);
    }

    /**
     * QnaService: POST /qnas asks a question (a title and a QUESTION content with a category, else
     * 422), stored as a post whose question number is its post number; GET /qnas/{q} reads it back
     * (as the viewer reads it, QnaRoutes.questionView);
     * POST /qnas/{q}/answers answers it (text required, else 422; an unknown question gives 404),
     * stored as a post with an ANSWER content numbered after it and counted in the question's answerCount;
     * PUT /qnas/{q} and /qnas/{q}/answers/{a} write the question or the answer (edited, its number) over as sent.
     */
    private static ApiStandInServer.Answer qna(ApiStandInServer server, String method, long questionNo, boolean answer, String body, long edited) {
        JsonObject question = questionNo == 0 ? null : BoardRoutes.storedPost(server, questionNo);
        JsonObject asked = question == null ? null : content(question, "QUESTION");
        if (questionNo != 0 && asked == null) {
            return error(404, NOT_FOUND, "No question " + questionNo);
        }
        if ("GET".equals(method)) {
            return data(QnaRoutes.questionView(server, question, AccountRoutes.signedInUserNo(server)));
        }
        JsonObject written = new JsonParser().parse(body).getAsJsonObject();
        JsonArray contents = numbered(written.has("contents") && written.get("contents").isJsonArray()
                ? written.getAsJsonArray("contents") : new JsonArray());
        String title = written.has("title") && !written.get("title").isJsonNull() ? written.get("title").getAsString().trim() : "";
        JsonObject own = content(contents, answer ? "ANSWER" : "QUESTION");
        JsonObject text = content(contents, "TEXT");
        if (!answer && title.isEmpty()) {
            return error(422, EMPTY_TITLE, "Enter a title.");
        } else if (!answer && (own == null || !own.has("categoryNo") || own.get("categoryNo").getAsLong() <= 0)) {
            return error(422, NO_CATEGORY, "Pick a category.");
        } else if (answer && (text == null || text.get("text").getAsString().trim().isEmpty())) {
            return error(422, EMPTY_ANSWER, "Write an answer.");
        }
        long author = AccountRoutes.signedInUserNo(server);
        long loungeNo = written.has("loungeNo") ? written.get("loungeNo").getAsLong() : 0;
        long boardNo = written.has("boardNo") ? written.get("boardNo").getAsLong() : 0;
        long postNo = edited != 0 ? edited : BoardRoutes.addPost(server, loungeNo, boardNo, title, "", author, AccountRoutes.userName(server, author));
        if (own == null) {
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("contentNo", contents.size() + 1);
            wrapper.addProperty("contentType", "ANSWER");
            wrapper.add("content", own = new JsonObject());
            contents.add(wrapper);
        }
        if (answer) {
            own.addProperty("questionNo", questionNo);
            own.addProperty("answerNo", postNo);
            asked.addProperty("answerCount", (asked.has("answerCount") ? asked.get("answerCount").getAsInt() : 0) + (edited != 0 ? 0 : 1));
        } else {
            own.addProperty("questionNo", questionNo = postNo);
            own.addProperty("categoryName", QnaRoutes.categoryName(own.get("categoryNo").getAsLong()));
            own.addProperty("postNo", postNo);
            own.addProperty("userNo", author);
        }
        JsonObject stored = BoardRoutes.storedPost(server, postNo);
        stored.addProperty("title", title);
        stored.add("contents", contents);
        JsonObject key = new JsonObject();
        key.addProperty("loungeNo", loungeNo);
        key.addProperty("boardNo", boardNo);
        key.addProperty("postNo", postNo);
        JsonObject result = new JsonObject();
        result.add("postKey", key);
        result.addProperty("questionNo", questionNo);
        return data(result);
    }

    /** The inner content of the first post content of the given type (a post or its contents), or null. */
    private static JsonObject content(JsonElement post, String type) {
        JsonArray contents = post.isJsonArray() ? post.getAsJsonArray() : post.getAsJsonObject().getAsJsonArray("contents");
        for (JsonElement content : contents) {
            if (type.equals(content.getAsJsonObject().get("contentType").getAsString())) {
                return content.getAsJsonObject().getAsJsonObject("content");
            }
        }
        return null;
    }

    /** What a user may do in a lounge and each of its boards: write posts and comments, unless a ban (BoardRoutes.bans) holds till now. */
    private static JsonObject permissions(ApiStandInServer server, long loungeNo, long userNo) {
        boolean banned = false;
        long bannedUntil = 0;
        for (JsonObject ban : BoardRoutes.bans(server)) {
            if (ban.get("loungeNo").getAsLong() == loungeNo && ban.get("userNo").getAsLong() == userNo
                    && ban.get("endAt").getAsLong() > System.currentTimeMillis()) {
                banned = true;
                bannedUntil = ban.get("endAt").getAsLong();
            }
        }
        JsonArray allowed = new JsonArray();
        if (!banned) {
            allowed.add("POST_WRITE");
            allowed.add("COMMENT_WRITE");
        }
        JsonArray lounge = allowed.deepCopy();
        if (!banned && LoungeRoutes.isModerator(server, loungeNo, userNo)) {
            // the lounge's moderators may also ban users, read their name changes, move posts to another board and delete them
            // (a user's posts at once too, from the user's profile)
            lounge.add("USER_BAN");
            lounge.add("ALL_POST_DELETE");
            lounge.add("USER_NAME_CHANGE_LOG");
            lounge.add("POST_BOARD_CHANGE");
            lounge.add("NOTICE_WRITE"); // and pin other users' comments
            lounge.add("NOTICE_DELETE"); // and unpin them
            allowed.add("POST_DELETE");
            allowed.add("COMMENT_DELETE"); // and other users' comments, with a reason
        }
        JsonObject permissions = new JsonObject();
        permissions.add("loungePermissions", lounge);
        JsonObject boardPermissions = new JsonObject();
        for (JsonElement board : boards(loungeNo)) {
            boardPermissions.add(board.getAsJsonObject().get("boardNo").getAsString(), allowed);
        }
        permissions.add("boardPermissions", boardPermissions);
        permissions.addProperty("bannedUser", banned);
        if (banned) {
            permissions.addProperty("bannedReason", "Banned by the lounge staff.");
            permissions.addProperty("bannedPeriod", bannedUntil); // the ban's end, which the app shows
        }
        return permissions;
    }

    /** A page of the GIFs whose title holds the query (all of them without one), answered as GIPHY does (GiphyResult). */
    private static ApiStandInServer.Answer gifs(ApiStandInServer server, String query, int limit, int offset) {
        JsonArray found = new JsonArray();
        int index = 0;
        for (int i = 0; i < GIFS.length; i++) {
            if (query != null && !GIFS[i].contains(query.toLowerCase())) {
                continue;
            }
            if (index++ < offset || found.size() >= limit) {
                continue;
            }
            String url = "http://127.0.0.1:" + server.getPort() + "/gifs/" + (i + 1);
            JsonObject images = new JsonObject();
            images.add("fixed_height_small", image(url + "/small.gif", 100));
            images.add("original", image(url + "/original.gif", 480));
            images.add("downsized_still", image(url + "/still.gif", 480));
            JsonObject gif = new JsonObject();
            gif.addProperty("id", String.valueOf(i + 1));
            gif.addProperty("title", GIFS[i]);
            gif.add("images", images);
            found.add(gif);
        }
        JsonObject result = new JsonObject();
        result.add("data", found);
        // GIPHY answers the list as the body's own data, with no envelope of the app's API around it
        return new ApiStandInServer.Answer(200, result);
    }

    private static JsonObject image(String url, int size) {
        JsonObject image = new JsonObject();
        image.addProperty("url", url);
        image.addProperty("width", size);
        image.addProperty("height", size);
        return image;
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

    private static boolean hasBoard(long loungeNo, long boardNo) {
        for (JsonElement board : boards(loungeNo)) {
            if (board.getAsJsonObject().get("boardNo").getAsLong() == boardNo) {
                return true;
            }
        }
        return false;
    }

    /** The contents as written (the fields the server knows), each given its number (1, 2, ...) as the server does. */
    private static JsonArray numbered(JsonArray contents) {
        JsonArray out = new JsonArray();
        int contentNo = 0;
        for (JsonElement content : contents) {
            JsonObject copy = content.getAsJsonObject().deepCopy();
            copy.addProperty("contentNo", ++contentNo);
            // the app's Text also sends its display copy (spannedText); the server keeps only the text
            if (copy.get("content") instanceof JsonObject) {
                copy.getAsJsonObject("content").remove("spannedText");
            }
            // a poll's new options get the next numbers, as the server does, and a new poll its start
            if (copy.has("contentType") && "POLL".equals(copy.get("contentType").getAsString()) && copy.getAsJsonObject("content").has("subjects")) {
                JsonObject poll = copy.getAsJsonObject("content");
                int subjectNo = 0;
                for (JsonElement subject : poll.getAsJsonArray("subjects")) {
                    subjectNo = Math.max(subjectNo, subject.getAsJsonObject().has("subjectNo") ? subject.getAsJsonObject().get("subjectNo").getAsInt() : 0);
                }
                for (JsonElement subject : poll.getAsJsonArray("subjects")) {
                    if (!subject.getAsJsonObject().has("subjectNo") || subject.getAsJsonObject().get("subjectNo").getAsInt() == 0) {
                        subject.getAsJsonObject().addProperty("subjectNo", ++subjectNo);
                    }
                }
                if (!poll.has("createdAt") || poll.get("createdAt").getAsLong() == 0) {
                    poll.addProperty("createdAt", System.currentTimeMillis());
                }
            }
            out.add(copy);
        }
        return out;
    }

    private static JsonObject board(long loungeNo, long boardNo, String name, String type) {
        JsonObject board = new JsonObject();
        board.addProperty("loungeNo", loungeNo);
        board.addProperty("boardNo", boardNo);
        board.addProperty("boardName", name);
        board.addProperty("boardType", type);
        board.addProperty("boardViewType", "NORMAL");
        return board;
    }


}

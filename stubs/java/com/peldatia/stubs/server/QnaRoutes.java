/*
 * STAND-IN for the reading side of the app's API server's Q&A endpoints (QnaService, BoardService's
 * /qnas calls), hooked into ApiStandInServer.route. Questions and answers are the posts that
 * PostingRoutes stores for POST /qnas and POST /qnas/{q}/answers (read back there with GET
 * /qnas/{q}); this class lists and rates them: GET /qnas (questions, filtered by categoryNo, in the
 * orderType's order, 20 a page by offset, the next pages counted among the questions the first page saw (until: its
 * latest question), so one asked meanwhile shifts none into a page already shown; the
 * first page's previous-page cursor newerThan reads only the questions asked since), GET /qnas/categories (a fixed set, also with
 * filter=RECOMMEND), GET /qnas/hashtags (the tags of the stored questions, of a category when given),
 * GET /qnas/{q}/answers (its answers not accepted, oldest first, 20 a page from offset, paging.next.offset) and /acceptAnswers (the accepted
 * ones), each as BoardRoutes reads a post back (its like and dislike counts, the viewer's emotion),
 * PUT /qnas/{q}/answers/{a}/accept (only by the question's author, else 403; once a question,
 * which it marks USER_ACCEPTED, else 422 ALREADY_ACCEPTED), POST /qnas/{q}/answers/{a}/tipping (the tipping popup's, after
 * an accept) as BoardRoutes tips the answer's post, POST/DELETE
 * /qnas/{q}/wonder (the viewer's "wonder", counted in the question) and GET /qnas/rankingUsers (the
 * users by Q&A points: 10 an answer, 20 more for each accepted one; the viewer's own entry apart).
 * Search: GET /searchQnas lists, like GET /qnas (its order as "order"), the questions whose title,
 * text or hashtags hold the keywords, ignoring case; GET /searchQnas/categories the categories of those.
 * A user's profile: GET /users/{u}/qnas (the user's questions and answers, newest first, 20 a page with paging.next.offset) and
 * /users/{u}/qnas/sages (per category answered in: the user's points and their share of its points).
 */
package com.peldatia.stubs.server;

import static com.peldatia.stubs.server.ApiStandInServer.data;
import static com.peldatia.stubs.server.ApiStandInServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QnaRoutes {
    public static final int NOT_FOUND = 40400;
    public static final int NOT_ALLOWED = 40300;
    public static final int ALREADY_ACCEPTED = 40004;
    public static final int ANSWER_POINTS = 10;
    public static final int ACCEPTED_POINTS = 20;

    /** The categories, numbered from 1. */
    private static final String[] CATEGORIES = {"Beginners", "Quests", "Builds", "Items"};
    private static final int PAGE_SIZE = 20;

    private static final Pattern USER_QNAS = Pattern.compile("/users/(\\d+)/qnas(/sages)?");
    private static final Pattern QUESTION = Pattern.compile("/qnas/(\\d+)/(answers|acceptAnswers|wonder|answers/(\\d+)/accept)");
    private static final Pattern ANSWER_TIP = Pattern.compile("/qnas/\\d+/answers/(\\d+)/tipping");

    /** Per server: the users who wondered at each question. */
    private static final Map<ApiStandInServer, Map<Long, Set<Long>>> WONDERS = Collections.synchronizedMap(new WeakHashMap<>());

    private QnaRoutes() {
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        long viewer = AccountRoutes.signedInUserNo(server);
        Matcher tip = ANSWER_TIP.matcher(path);
        if ("POST".equals(method) && tip.matches()) { // an answer is a post: its tip is the post's (BoardRoutes, with its refusals)
            return BoardRoutes.route(server, method, "/posts/" + tip.group(1) + "/tipping" + target.substring(path.length()), body);
        }
        if ("GET".equals(method) && ("/qnas".equals(path) || "/searchQnas".equals(path))) {
            String categoryNo = query(target, "categoryNo");
            String offset = query(target, "offset");
            String newerThan = query(target, "newerThan");
            String until = query(target, "until");
            return data(questions(server, categoryNo == null ? 0 : Long.parseLong(categoryNo),
                    query(target, "/qnas".equals(path) ? "orderType" : "order"),
                    offset == null ? 0 : Integer.parseInt(offset), viewer, query(target, "keywords"),
                    newerThan == null ? -1 : Long.parseLong(newerThan), until == null ? Long.MAX_VALUE : Long.parseLong(until)));
        } else if ("GET".equals(method) && ("/qnas/categories".equals(path) || "/searchQnas/categories".equals(path))) {
            Set<Long> found = new LinkedHashSet<>();
            if (path.startsWith("/searchQnas")) {
                for (JsonObject post : BoardRoutes.storedPosts(server)) {
                    JsonObject asked = content(post, "QUESTION");
                    if (asked != null && !post.has("deleted") && matches(post, String.valueOf(query(target, "keywords")))) {
                        found.add(asked.get("categoryNo").getAsLong());
                    }
                }
            }
            JsonArray categories = new JsonArray();
            for (int i = 0; i < CATEGORIES.length; i++) {
                if (path.startsWith("/searchQnas") && !found.contains((long) i + 1)) {
                    continue;
                }
                JsonObject category = new JsonObject();
                category.addProperty("categoryNo", i + 1);
                category.addProperty("categoryName", CATEGORIES[i]);
                categories.add(category);
            }
            return data(categories);
        } else if ("GET".equals(method) && "/qnas/hashtags".equals(path)) {
            String categoryNo = query(target, "categoryNo");
            Set<String> tags = new LinkedHashSet<>();
            for (JsonObject question : questionContents(server)) {
                if (question.has("hashtags") && !question.get("hashtags").isJsonNull() && (categoryNo == null
                        || question.get("categoryNo").getAsLong() == Long.parseLong(categoryNo))) {
                    for (String tag : question.get("hashtags").getAsString().split(" +")) {
                        if (!tag.isEmpty()) {
                            tags.add(tag);
                        }
                    }
                }
            }
            JsonArray list = new JsonArray();
            tags.forEach(list::add);
            return data(list);
        } else if ("GET".equals(method) && "/qnas/rankingUsers".equals(path)) {
            return data(rankings(server, viewer));
        }
        Matcher user = USER_QNAS.matcher(path);
        if ("GET".equals(method) && user.matches()) {
            long userNo = Long.parseLong(user.group(1));
            return data(user.group(2) == null ? ApiStandInServer.page(userQnas(server, userNo), target, 20) : sages(server, userNo));
        }
        Matcher matcher = QUESTION.matcher(path);
        if (!matcher.matches() || "POST".equals(method) && "answers".equals(matcher.group(2))) {
            return null;
        }
        long questionNo = Long.parseLong(matcher.group(1));
        JsonObject question = BoardRoutes.storedPost(server, questionNo);
        JsonObject asked = question == null ? null : content(question, "QUESTION");
        if (asked == null) {
            return error(404, NOT_FOUND, "No question " + questionNo);
        }
        String action = method + " " + (matcher.group(3) == null ? matcher.group(2) : "accept");
        switch (action) {
            case "GET answers":
            case "GET acceptAnswers": {
                boolean accepted = "GET acceptAnswers".equals(action);
                String offsetParam = query(target, "offset");
                int offset = accepted || offsetParam == null ? 0 : Integer.parseInt(offsetParam);
                JsonArray answers = new JsonArray();
                int listed = 0;
                for (JsonObject answer : answers(server, questionNo)) {
                    if (accepted(content(answer, "ANSWER")) == accepted && listed++ >= offset && (accepted || answers.size() < PAGE_SIZE)) {
                        answers.add(BoardRoutes.viewedPost(server, answer.get("postNo").getAsLong(), viewer));
                    }
                }
                return data(accepted ? answers : page(answers, offset + PAGE_SIZE < listed ? String.valueOf(offset + PAGE_SIZE) : null));
            }
            case "PUT accept": {
                JsonObject answer = BoardRoutes.storedPost(server, Long.parseLong(matcher.group(3)));
                JsonObject answered = answer == null ? null : content(answer, "ANSWER");
                if (answered == null || answered.get("questionNo").getAsLong() != questionNo) {
                    return error(404, NOT_FOUND, "No answer " + matcher.group(3));
                } else if (question.getAsJsonObject("author").get("userNo").getAsLong() != viewer) {
                    return error(403, NOT_ALLOWED, "Only the question's author can accept an answer.");
                } else if (asked.has("hasAccepted") && asked.get("hasAccepted").getAsBoolean()) {
                    return error(422, ALREADY_ACCEPTED, "An answer to this question was already accepted.");
                }
                answered.addProperty("acceptByUser", true);
                asked.addProperty("hasAccepted", true);
                asked.addProperty("executionStatusType", "USER_ACCEPTED");
                return data(new JsonObject());
            }
            case "POST wonder":
            case "DELETE wonder": {
                Set<Long> wonders;
                synchronized (WONDERS) {
                    wonders = WONDERS.computeIfAbsent(server, s -> new java.util.concurrent.ConcurrentHashMap<>())
                            .computeIfAbsent(questionNo, q -> java.util.concurrent.ConcurrentHashMap.newKeySet());
                }
                if ("POST wonder".equals(action)) {
                    wonders.add(viewer);
                } else {
                    wonders.remove(viewer);
                }
                asked.addProperty("wonderCount", wonders.size());
                return data(new JsonObject());
            }
            default:
                return null;
        }
    }

    /**
     * A page of the questions (of the category unless 0, holding the keywords unless null), as the viewer reads them.
     * The first page carries a previous-page cursor (newerThan: the newest question number then); a previous page
     * (newerThan 0 or more) holds only the questions asked since, nearest the cursor first, with the next such cursor.
     */
    private static JsonObject questions(ApiStandInServer server, long categoryNo, String orderType, int offset, long viewer,
                                        String keywords, long newerThan, long until) {
        List<JsonObject> found = new ArrayList<>();
        long latest = Math.max(newerThan, 0);
        for (JsonObject post : BoardRoutes.storedPosts(server)) {
            JsonObject asked = content(post, "QUESTION");
            if (asked != null && !post.has("deleted") && (categoryNo == 0 || asked.get("categoryNo").getAsLong() == categoryNo)
                    && (keywords == null || matches(post, keywords)) && post.get("postNo").getAsLong() <= until) {
                latest = Math.max(latest, post.get("postNo").getAsLong());
                if (post.get("postNo").getAsLong() > newerThan) {
                    found.add(questionView(server, post, viewer));
                }
            }
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(post -> -post.get("postNo").getAsLong());
        Comparator<JsonObject> order = newest;
        if ("NO_ANSWER_DESC".equals(orderType)) {
            order = Comparator.<JsonObject>comparingInt(post -> count(post, "answerCount") == 0 ? 0 : 1).thenComparing(newest);
        } else if ("ANSWER_COUNT_DESC".equals(orderType)) {
            order = Comparator.<JsonObject>comparingInt(post -> -count(post, "answerCount")).thenComparing(newest);
        } else if ("WONDER_COUNT_DESC".equals(orderType)) {
            order = Comparator.<JsonObject>comparingInt(post -> -count(post, "wonderCount")).thenComparing(newest);
        }
        found.sort(newerThan < 0 ? order : order.reversed());
        JsonArray items = new JsonArray();
        for (JsonObject post : found.subList(Math.min(offset, found.size()), Math.min(offset + PAGE_SIZE, found.size()))) {
            items.add(post);
        }
        JsonObject page = page(items, newerThan < 0 && offset + PAGE_SIZE < found.size() ? String.valueOf(offset + PAGE_SIZE) : null);
        if (page.getAsJsonObject("paging").has("next")) {   // the next pages count from the same questions: none asked since shifts them
            page.getAsJsonObject("paging").getAsJsonObject("next").addProperty("until", String.valueOf(Math.min(latest, until)));
        }
        if (offset == 0) {
            JsonObject previous = new JsonObject();
            previous.addProperty("newerThan", String.valueOf(latest));
            page.getAsJsonObject("paging").add("prev", previous);
        }
        return page;
    }

    /** The question as the viewer reads it (in the list and on its page, PostingRoutes): its category's name, its answers not deleted and the viewer's wonder. */
    static JsonObject questionView(ApiStandInServer server, JsonObject post, long viewer) {
        JsonObject view = post.deepCopy();
        JsonObject asked = content(view, "QUESTION");
        long categoryOf = asked.get("categoryNo").getAsLong();
        if (categoryOf > 0 && categoryOf <= CATEGORIES.length) {
            asked.addProperty("categoryName", CATEGORIES[(int) categoryOf - 1]);
        }
        asked.addProperty("answerCount", answers(server, post.get("postNo").getAsLong()).size());
        Set<Long> wonders = WONDERS.getOrDefault(server, Collections.emptyMap()).getOrDefault(post.get("postNo").getAsLong(), Collections.emptySet());
        if (wonders.contains(viewer)) {
            JsonObject viewerState = new JsonObject();
            viewerState.addProperty("emotion", "WONDER");
            view.add("viewer", viewerState);
        }
        return view;
    }

    /** The user's questions and answers, newest first. */
    private static JsonArray userQnas(ApiStandInServer server, long userNo) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : BoardRoutes.storedPosts(server)) {
            if ((content(post, "QUESTION") != null || content(post, "ANSWER") != null) && !post.has("deleted")
                    && post.getAsJsonObject("author").get("userNo").getAsLong() == userNo) {
                found.add(post);
            }
        }
        found.sort(Comparator.comparingLong(post -> -post.get("postNo").getAsLong()));
        JsonArray items = new JsonArray();
        found.forEach(items::add);
        return items;
    }

    /** Per category the user answered in: the user's points and their share (percent) of all points there. */
    private static JsonArray sages(ApiStandInServer server, long userNo) {
        Map<Long, Long> mine = new LinkedHashMap<>();
        Map<Long, Long> all = new LinkedHashMap<>();
        for (JsonObject post : BoardRoutes.storedPosts(server)) {
            JsonObject answer = content(post, "ANSWER");
            JsonObject question = answer == null || !answer.has("questionNo") || post.has("deleted") ? null
                    : BoardRoutes.storedPost(server, answer.get("questionNo").getAsLong());
            JsonObject asked = question == null ? null : content(question, "QUESTION");
            if (asked != null) {
                long categoryNo = asked.get("categoryNo").getAsLong();
                long points = ANSWER_POINTS + (accepted(answer) ? ACCEPTED_POINTS : 0);
                all.merge(categoryNo, points, Long::sum);
                if (post.getAsJsonObject("author").get("userNo").getAsLong() == userNo) {
                    mine.merge(categoryNo, points, Long::sum);
                }
            }
        }
        JsonArray list = new JsonArray();
        mine.forEach((categoryNo, points) -> {
            JsonObject sage = new JsonObject();
            sage.addProperty("categoryNo", categoryNo);
            if (categoryNo > 0 && categoryNo <= CATEGORIES.length) {
                sage.addProperty("categoryName", CATEGORIES[(int) (long) categoryNo - 1]);
            }
            sage.addProperty("qnaPoint", points);
            sage.addProperty("qnaPercent", (int) (points * 100 / all.get(categoryNo)));
            list.add(sage);
        });
        return list;
    }

    /** The answers of a question, oldest first. */
    private static List<JsonObject> answers(ApiStandInServer server, long questionNo) {
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject post : BoardRoutes.storedPosts(server)) {
            JsonObject answer = content(post, "ANSWER");
            if (answer != null && answer.has("questionNo") && answer.get("questionNo").getAsLong() == questionNo && !post.has("deleted")) {
                answers.add(post);
            }
        }
        answers.sort(Comparator.comparingLong(post -> post.get("postNo").getAsLong()));
        return answers;
    }

    /** The answering users by points, highest first, and the viewer's own entry when signed in. */
    private static JsonObject rankings(ApiStandInServer server, long viewer) {
        Map<Long, JsonObject> users = new LinkedHashMap<>();
        Map<Long, Long> points = new LinkedHashMap<>();
        for (JsonObject post : BoardRoutes.storedPosts(server)) {
            JsonObject answer = content(post, "ANSWER");
            if (answer != null && answer.has("questionNo") && !post.has("deleted")) {
                long userNo = post.getAsJsonObject("author").get("userNo").getAsLong();
                users.put(userNo, post.getAsJsonObject("author"));
                points.merge(userNo, (long) ANSWER_POINTS + (accepted(answer) ? ACCEPTED_POINTS : 0), Long::sum);
            }
        }
        List<Long> ranked = new ArrayList<>(points.keySet());
        ranked.sort(Comparator.comparingLong(userNo -> -points.get(userNo)));
        JsonArray list = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject entry = users.get(ranked.get(i)).deepCopy();
            entry.addProperty("rankNo", i + 1);
            JsonObject qnaProfile = new JsonObject();
            qnaProfile.addProperty("qnaPoint", points.get(ranked.get(i)));
            entry.add("qnaProfile", qnaProfile);
            list.add(entry);
            if (ranked.get(i) == viewer) {
                mine = entry;
            }
        }
        JsonObject rankings = new JsonObject();
        rankings.add("qnaRankingList", list);
        if (viewer != 0) {
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("userNo", viewer);
            }
            rankings.add("myQnaRanking", mine);
        }
        return rankings;
    }

    private static List<JsonObject> questionContents(ApiStandInServer server) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject post : BoardRoutes.storedPosts(server)) {
            JsonObject asked = content(post, "QUESTION");
            if (asked != null && !post.has("deleted")) {
                questions.add(asked);
            }
        }
        return questions;
    }

    /** Whether the question's title, texts or hashtags hold the keywords, ignoring case. */
    private static boolean matches(JsonObject post, String keywords) {
        StringBuilder words = new StringBuilder(post.has("title") ? post.get("title").getAsString() : "");
        for (JsonElement content : post.getAsJsonArray("contents")) {
            JsonObject inner = content.getAsJsonObject().getAsJsonObject("content");
            for (String field : new String[]{"text", "hashtags"}) {
                if (inner != null && inner.has(field) && !inner.get(field).isJsonNull()) {
                    words.append(' ').append(inner.get(field).getAsString());
                }
            }
        }
        return words.toString().toLowerCase().contains(keywords.trim().toLowerCase());
    }

    private static int count(JsonObject post, String name) {
        JsonObject asked = content(post, "QUESTION");
        return asked.has(name) ? asked.get(name).getAsInt() : 0;
    }

    /** The inner content of the post's first content of the given type, or null. */
    /** The name of the category with the number, or null when there is none. */
    static String categoryName(long categoryNo) {
        return categoryNo > 0 && categoryNo <= CATEGORIES.length ? CATEGORIES[(int) categoryNo - 1] : null;
    }

    /** Whether the answer was accepted (the app sends acceptByUser, false, with every new answer). */
    private static boolean accepted(JsonObject answer) {
        return answer.has("acceptByUser") && answer.get("acceptByUser").getAsBoolean();
    }

    private static JsonObject content(JsonObject post, String type) {
        if (!post.has("contents") || !post.get("contents").isJsonArray()) {
            return null;
        }
        for (JsonElement content : post.getAsJsonArray("contents")) {
            if (type.equals(content.getAsJsonObject().get("contentType").getAsString())) {
                return content.getAsJsonObject().getAsJsonObject("content");
            }
        }
        return null;
    }

    /** A page of posts; next holds the offset of the next page, or null on the last one. */
    private static JsonObject page(JsonArray items, String next) {
        JsonObject paging = new JsonObject();
        if (next != null) {
            JsonObject nextPage = new JsonObject();
            nextPage.addProperty("offset", next);
            paging.add("next", nextPage);
        }
        JsonObject page = new JsonObject();
        page.add("data", items);
        page.add("paging", paging);
        page.addProperty("totalCount", items.size());
        return page;
    }

    private static String query(String target, String name) {
        if (!target.contains("?")) {
            return null;
        }
        for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                return java.net.URLDecoder.decode(pair.substring(name.length() + 1), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }


}

/*
 * STAND-IN for the shop, coin and game-calendar endpoints of the app's API server (ShopService,
 * ItemService, InventoryService, CoinService payment history, CalendarService), hooked into
 * ApiStandInServer.route. Keeps per server, in memory: a catalogue of
 * always-available items (addItem; each with a picture, GET /items/{n}.png, plain in its theme or name colour, else black, and its size), each user's
 * inventory, and each user's coins and tickets, wish list and payment history (a new user's start at none; an
 * invitation adds coins, AccountRoutes).
 * POST /items/buy takes the item's price from the coins and puts the item in the signed-in user's inventory
 * (an XP item answered userRightAway: the app then uses it, PUT /inventories/use); with
 * too few coins it answers 422 NOT_ENOUGH_COIN, for an item on sale none of which is left 422 "This item is sold out.",
 * and nothing changes. Every purchase is read back in
 * GET /v1.1/payment/history (newest first, pages of "limit" with a "before" cursor; status SPEND, moneyType TICKET for a
 * raffle entered, and COLLECT for a quest's reward received), the coins in
 * GET /v1.5/market/items, the items with their have/wish flags in GET /v1.1/itemHome (all of them as
 * always available, then a group of each of BADGE, PROFILE_NAME_COLOR, TITLE, XP, STICKER held), wishes in
 * GET /itemsWishes. Calendars added with addCalendar are answered by GET /gameCalendars by release date (filter UPCOMING: those out today or later) and
 * bookmarked or unbookmarked for the signed-in user by POST/DELETE /gameCalendars/{no}/bookmark, each user's own (GET
 * /users/{u}/bookmarkedGameCalendars reads that user's back). GET /games/ratings (and /search, by title)
 * lists the games filtered by orderType (ALL, MY rated by the user, NOT_MY) and ordered by sortType, 20 a page
 * (paging.next.offset: the next page's start). GET /users/{u}/ratings lists the
 * games the user rated or reviewed, with the user's reviews, 20 a page; POST/DELETE /games/{g}/ratings keep each
 * user's own rating. POST/DELETE /games/{g}/reviews/{r}/like
 * keeps each user's like of a review; POST /games/{g}/reviews writes a review, or a reply (parentReviewNo) kept as
 * the answered review's, not counted as a review; a game's cover and icon are GET /games/{g}.png (300x400, plain slate); GET /games/{g}/reviews answers the reviews newest first, each
 * followed by its replies (with the mentioned user's author as mentionAuthor), with each one's like count and the
 * signed-in user's own like. A game's avgRating is answered with one decimal. GET /inventories and
 * /inventories/count answer the signed-in user's inventory of one category (name colours with their colours, titles with their text, stickers with stickerNo and stickerName).
 * PUT /inventories/equip makes an inventory item the signed-in user's equipped one of its category
 * (GET /inventories answers it equipped); the name colour, title and badge worn are put in the user's profiles (wear).
 * POST /items/buyWith buys a colour mix (CUSTOM_NAME_COLOR) with two owned name colours (addNameColor):
 * it takes the mix's price and puts a new gradation name colour, first colour to second, in the
 * inventory; PATCH /items/{no} renames such a made colour.
 * Items put on sale (sell) are listed in the market with their before-message and their stock left (SALE_STOCK less
 * those the users bought); raffles (addStand) in
 * GET /market/ticketItems and the market's tangibleMarketResponse (each prize with a picture, plain grey, and its size), entered with tickets through
 * POST /items/tangibles/play.
 * Quests (addQuest; each user's own, at first as added) count what the user does (progress); GET /v1.2/afterAction
 * answers what the signed-in user earned and not yet acknowledged (PUT): a quest cleared (quest popup), coins of a
 * reward received (coin popup). An attendance coupon book (addCouponBook) is answered in GET /v1.3/coin/achievements
 * with each user's stamps; POST /couponbooks/{n}/stamp takes the user's next stamp once a day (422 otherwise) and pays
 * its coins (a COLLECT payment).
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
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopRoutes {
    public static final int NOT_FOUND = 40400;
    public static final int NOT_ENOUGH_COIN = 40010;
    /** How many of an item put on sale there are (what the users have not bought is in stock). */
    static final int SALE_STOCK = 100;

    private static final Pattern WISH = Pattern.compile("/itemWishes/(\\d+)");
    private static final Pattern BOOKMARK = Pattern.compile("/gameCalendars/(\\d+)/bookmark");
    private static final Pattern CALENDAR = Pattern.compile("/gameCalendars/(\\d+)");
    private static final Pattern USER_CALENDARS = Pattern.compile("/users/(\\d+)/bookmarkedGameCalendars");

    /** A user's own coins, tickets, wishes, payments, quests and popups. */
    static final class Wallet {
        long coins;
        long tickets;
        final Set<Long> wishes = new LinkedHashSet<>();
        final List<JsonObject> payments = new ArrayList<>();       // oldest first
        final Map<Long, JsonObject> quests = new LinkedHashMap<>(); // questCode -> the user's quest
        /** What the user's actions earned, not yet acknowledged (GET/PUT /v1.2/afterAction). */
        final List<JsonObject> coinPopups = new ArrayList<>();
        final List<JsonObject> questPopups = new ArrayList<>();
        int stamped;          // stamps of the coupon book the user took
        String stampedOn;     // the day (yyyy-MM-dd) of the user's last stamp
    }

    static final class State {
        final Map<Long, Wallet> wallets = new LinkedHashMap<>(); // userNo -> the user's wallet
        final Map<Long, JsonObject> items = new LinkedHashMap<>();
        final Map<Long, Map<Long, Long>> inventories = new LinkedHashMap<>(); // userNo -> (inventoryNo -> itemNo) the user bought
        final Map<Long, Map<String, Long>> equipped = new LinkedHashMap<>(); // userNo -> (itemCategory -> inventoryNo worn)
        final Map<Long, JsonObject> calendars = new LinkedHashMap<>();
        final Map<Long, Set<Long>> bookmarks = new LinkedHashMap<>(); // userNo -> the calendars the user bookmarked
        final AtomicLong numbers = new AtomicLong(9000);
        final Map<Long, JsonObject> quests = new LinkedHashMap<>();        // questCode -> quest as added (each user's starts so)
        final List<JsonObject> achievements = new ArrayList<>();
        final List<Long> performed = new ArrayList<>();
        final Map<Long, JsonObject> games = new LinkedHashMap<>();
        final Map<Long, Map<Long, Float>> myRatings = new LinkedHashMap<>(); // userNo -> (gameNo -> the user's rating)
        final Map<Long, List<JsonObject>> reviews = new LinkedHashMap<>(); // gameNo -> reviews, oldest first
        final List<String> reviewReports = new ArrayList<>();
        final Map<Long, Set<Long>> likes = new LinkedHashMap<>();         // reviewNo -> the users who like it
        final Map<Long, String> market = new LinkedHashMap<>();            // itemNo on sale -> its before-message
        final Map<Long, JsonObject> stands = new LinkedHashMap<>();        // ticket raffle stands by their number
        JsonObject couponBook;                                             // the attendance coupon book (addCouponBook)
    }

    private static final Map<ApiStandInServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private ShopRoutes() {
    }

    private static State state(ApiStandInServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    /** Sets the coins and tickets the signed-in user holds. */
    public static void setWallet(ApiStandInServer server, long coins, long tickets) {
        State state = state(server);
        synchronized (state) {
            wallet(server, state).coins = coins;
            wallet(server, state).tickets = tickets;
        }
    }

    public static long coins(ApiStandInServer server) {
        State state = state(server);
        synchronized (state) {
            return wallet(server, state).coins;
        }
    }

    /** Adds the coins to the wallet of the user with the number (an invitation's reward). */
    static void addCoins(ApiStandInServer server, long userNo, long coins) {
        State state = state(server);
        synchronized (state) {
            state.wallets.computeIfAbsent(userNo, u -> new Wallet()).coins += coins;
        }
    }

    /** Takes the coins from the user's (a tip); false, taking nothing, when the user has fewer. */
    static boolean spendCoins(ApiStandInServer server, long coins) {
        State state = state(server);
        synchronized (state) {
            if (wallet(server, state).coins < coins) {
                return false;
            }
            wallet(server, state).coins -= coins;
            return true;
        }
    }

    /** Puts an always-available item (category e.g. "BADGE") in the catalogue; returns its number. */
    public static long addItem(ApiStandInServer server, String title, long price, String category) {
        State state = state(server);
        synchronized (state) {
            long itemNo = state.numbers.incrementAndGet();
            JsonObject item = new JsonObject();
            item.addProperty("itemNo", itemNo);
            item.addProperty("title", title);
            item.addProperty("itemName", title);
            item.addProperty("imageUrl", "http://127.0.0.1:" + server.getPort() + "/items/" + itemNo + ".png");
            item.addProperty("imageWidth", 120); // the size of the PNG that /items/{n}.png answers
            item.addProperty("imageHeight", 120);
            item.addProperty("price", price);
            item.addProperty("itemPrice", price);
            item.addProperty("discountPrice", price); // not on sale: asked at its price
            item.addProperty("itemCategory", category);
            state.items.put(itemNo, item);
            return itemNo;
        }
    }

    /** Puts a single name colour (PROFILE_NAME_COLOR, color as hex without '#') in the catalogue; returns its number. */
    public static long addNameColor(ApiStandInServer server, String title, long price, String color) {
        long itemNo = addItem(server, title, price, "PROFILE_NAME_COLOR");
        State state = state(server);
        synchronized (state) {
            state.items.get(itemNo).addProperty("color", color);
            return itemNo;
        }
    }

    /** Puts a badge (BADGE, its theme colour as hex without '#') in the catalogue; returns its number. */
    public static long addBadge(ApiStandInServer server, String title, long price, String themeColor) {
        long itemNo = addItem(server, title, price, "BADGE");
        State state = state(server);
        synchronized (state) {
            state.items.get(itemNo).addProperty("aosThemeColor", themeColor);
            return itemNo;
        }
    }

    /** Puts the name colour, title and badge the user wears (PUT /inventories/equip) in the user's profile or author object. */
    static void wear(ApiStandInServer server, long userNo, JsonObject profile) {
        State state = state(server);
        synchronized (state) {
            Map<String, Long> worn = state.equipped.getOrDefault(userNo, Collections.emptyMap());
            Long itemNo = inventory(state, userNo).get(worn.get("PROFILE_NAME_COLOR"));
            if (itemNo != null) {
                JsonObject item = state.items.get(itemNo);
                profile.addProperty("equippedProfileNameColorItemNo", itemNo);
                profile.add("profileNameColor", item.get("color"));
                profile.add("profileNameEndColor", item.get("endColor"));
                profile.add("profileNameColorGradation", item.get("profileNameColorGradation"));
            }
            Long titleNo = inventory(state, userNo).get(worn.get("TITLE"));
            if (titleNo != null) {
                profile.addProperty("equippedTitleItemNo", titleNo);
                profile.add("userTitle", state.items.get(titleNo).get("title"));
            }
            Long badgeNo = inventory(state, userNo).get(worn.get("BADGE"));
            if (badgeNo != null) {   // the badge worn: its number, image and theme colour
                profile.addProperty("equippedBadgeItemNo", badgeNo);
                JsonObject badge = new JsonObject();
                badge.addProperty("badgeNo", badgeNo);
                badge.add("aosSmallImage", state.items.get(badgeNo).get("imageUrl"));
                badge.add("aosBigImage", state.items.get(badgeNo).get("imageUrl"));
                badge.add("aosThemeColor", state.items.get(badgeNo).get("aosThemeColor"));
                profile.add("badge", badge);
            }
        }
    }

    /** A sticker (item number) in the signed-in user's inventory as a comment carries it (Comment.Sticker); null when not owned. */
    static JsonObject ownedSticker(ApiStandInServer server, long stickerNo) {
        State state = state(server);
        synchronized (state) {
            JsonObject item = state.items.get(stickerNo);
            if (item == null || !"STICKER".equals(item.get("itemCategory").getAsString()) || !mine(server, state).containsValue(stickerNo)) {
                return null;
            }
            JsonObject sticker = new JsonObject();
            sticker.addProperty("stickerNo", stickerNo);
            sticker.add("stickerName", item.get("title"));
            sticker.add("imageUrl", item.get("imageUrl"));
            sticker.addProperty("imageType", "STICKER");
            JsonObject metadata = new JsonObject();
            metadata.addProperty("width", item.has("imageWidth") ? item.get("imageWidth").getAsInt() : 0);
            metadata.addProperty("height", item.has("imageHeight") ? item.get("imageHeight").getAsInt() : 0);
            sticker.add("metadata", metadata);
            return sticker;
        }
    }

    /** Adds a game release to the calendar (releaseDate as yyyy-MM-dd); returns its number. */
    public static long addCalendar(ApiStandInServer server, String title, String releaseDate) {
        State state = state(server);
        synchronized (state) {
            long no = state.numbers.incrementAndGet();
            JsonObject calendar = new JsonObject();
            calendar.addProperty("gameCalendarNo", no);
            calendar.addProperty("title", title);
            calendar.addProperty("releaseDate", releaseDate);
            calendar.addProperty("bookmark", false);
            state.calendars.put(no, calendar);
            return no;
        }
    }

    /** Adds a quest, each user's own (clear: its goal reached, its reward waiting); returns nothing. */
    public static void addQuest(ApiStandInServer server, long questCode, String title, long reward, boolean clear) {
        State state = state(server);
        synchronized (state) {
            JsonObject quest = new JsonObject();
            quest.addProperty("questCode", questCode);
            quest.addProperty("title", title);
            quest.addProperty("reward", reward);
            quest.addProperty("rewardType", "COIN");
            quest.addProperty("goalPoint", 1);
            quest.addProperty("point", clear ? 1 : 0);
            quest.addProperty("clear", clear);
            quest.addProperty("completed", false);
            state.quests.put(questCode, quest);
        }
    }

    /** Adds a daily coin achievement of a category (e.g. "ATTENDANCE"), rewarded leftCount more times. */
    public static void addAchievement(ApiStandInServer server, String category, String goal, long coin, long leftCount) {
        State state = state(server);
        synchronized (state) {
            JsonObject achievement = new JsonObject();
            achievement.addProperty("category", category);
            achievement.addProperty("goal", goal);
            achievement.addProperty("coin", coin);
            achievement.addProperty("moneyType", "COIN");
            achievement.addProperty("leftCount", leftCount);
            state.achievements.add(achievement);
        }
    }

    /** Adds the attendance coupon book of this week, a stamp a day, each paying the coins given in turn. */
    public static long addCouponBook(ApiStandInServer server, long... coins) {
        State state = state(server);
        synchronized (state) {
            JsonObject book = new JsonObject();
            book.addProperty("couponBookNo", state.numbers.incrementAndGet());
            java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
            book.addProperty("startDate", today.toString());
            book.addProperty("endDate", today.plusDays(coins.length - 1).toString());
            JsonArray rewards = new JsonArray();
            for (long coin : coins) {
                rewards.add(coin);
            }
            book.add("rewards", rewards);
            state.couponBook = book;
            return book.get("couponBookNo").getAsLong();
        }
    }

    /** The coupon book as the signed-in user holds it: the stamps taken, and whether today's is still to take. */
    private static JsonObject couponBook(Wallet wallet, JsonObject book) {
        JsonObject shown = new JsonObject();
        shown.add("couponBookNo", book.get("couponBookNo"));
        shown.add("startDate", book.get("startDate"));
        shown.add("endDate", book.get("endDate"));
        JsonArray stamps = new JsonArray();
        JsonArray rewards = book.getAsJsonArray("rewards");
        for (int i = 0; i < rewards.size(); i++) {
            JsonObject stamp = new JsonObject();
            stamp.addProperty("stamp", i < wallet.stamped);
            stamp.addProperty("rewardType", "COIN");
            stamp.addProperty("point", rewards.get(i).getAsLong());
            stamp.addProperty("hasReward", true);
            stamps.add(stamp);
        }
        shown.add("stampList", stamps);
        shown.addProperty("stampSize", rewards.size());
        shown.addProperty("completed", wallet.stamped >= rewards.size());
        shown.addProperty("canStamp", wallet.stamped < rewards.size()
                && !java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString().equals(wallet.stampedOn));
        shown.addProperty("leftHour", 24 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour());
        return shown;
    }

    /**
     * The signed-in user did what a quest asks (POST /v2/quests/{code}/perform, or the action's own
     * request): a quest not yet cleared counts it and, at its goal, is cleared, which the next GET
     * /v1.2/afterAction tells in a quest popup (its reward then waits in the achievements).
     */
    static void progress(ApiStandInServer server, long questCode) {
        State state = state(server);
        synchronized (state) {
            JsonObject quest = quests(server, state).get(questCode);
            if (quest == null || quest.get("clear").getAsBoolean()) {
                return;
            }
            quest.addProperty("point", quest.get("point").getAsLong() + 1);
            if (quest.get("point").getAsLong() >= quest.get("goalPoint").getAsLong()) {
                quest.addProperty("clear", true);
                JsonObject popup = new JsonObject();
                popup.addProperty("centerPopup", false);
                popup.addProperty("message", "Quest cleared: " + quest.get("title").getAsString() + ". Its "
                        + quest.get("reward").getAsLong() + " coins wait in your achievements.");
                wallet(server, state).questPopups.add(popup);
            }
        }
    }

    /** The quest codes performed (POST /v2/quests/{code}/perform), in order. */
    public static List<Long> performedQuests(ApiStandInServer server) {
        State state = state(server);
        synchronized (state) {
            return new ArrayList<>(state.performed);
        }
    }

    /** Puts a catalogue item on sale in the shop's first tab (GET /v1.5/market/items), asking beforeMessage first. */
    public static void sell(ApiStandInServer server, long itemNo, String beforeMessage) {
        State state = state(server);
        synchronized (state) {
            state.market.put(itemNo, beforeMessage);
        }
    }

    /**
     * Adds a ticket raffle for a prize: entering it (POST /items/tangibles/play) takes needTickets of the user's
     * tickets and wins while any of the prizes are left. Returns the stand's number.
     */
    public static long addStand(ApiStandInServer server, String itemName, long needTickets, int prizes) {
        State state = state(server);
        synchronized (state) {
            long standNo = state.numbers.incrementAndGet();
            JsonObject stand = new JsonObject();
            stand.addProperty("tangibleItemStandNo", standNo);
            stand.addProperty("itemName", itemName);
            stand.addProperty("imageUrl", "http://127.0.0.1:" + server.getPort() + "/items/" + standNo + ".png");
            JsonObject size = new JsonObject(); // the size of the PNG that /items/{n}.png answers for a prize
            size.addProperty("width", 480);
            size.addProperty("height", 120);
            stand.add("metadata", size);
            stand.addProperty("needTickets", needTickets);
            stand.addProperty("winnerCount", prizes);
            stand.addProperty("leftCount", prizes);
            state.stands.put(standNo, stand);
            return standNo;
        }
    }

    /**
     * Ends a raffle that the user entered entries times, won or not (its result can then be opened); the
     * market's raffles end together (the app reads a raffle's end from the market's).
     */
    public static void endStand(ApiStandInServer server, long standNo, long entries, boolean win) {
        State state = state(server);
        synchronized (state) {
            JsonObject stand = state.stands.get(standNo);
            stand.addProperty("end", true);
            stand.addProperty("enteringCount", entries);
            stand.addProperty("win", win);
        }
    }

    public static long tickets(ApiStandInServer server) {
        State state = state(server);
        synchronized (state) {
            return wallet(server, state).tickets;
        }
    }

    /** Adds a game to rate; returns its number. */
    public static long addGame(ApiStandInServer server, String title) {
        State state = state(server);
        synchronized (state) {
            long gameNo = state.numbers.incrementAndGet();
            JsonObject game = new JsonObject();
            game.addProperty("gameNo", gameNo);
            game.addProperty("title", title);
            game.addProperty("iconUrl", "http://127.0.0.1:" + server.getPort() + "/games/" + gameNo + ".png");
            game.addProperty("coverUrl", "http://127.0.0.1:" + server.getPort() + "/games/" + gameNo + ".png");
            game.addProperty("loungeNo", 1);
            game.addProperty("releaseDate", "2026-01-01");
            state.games.put(gameNo, game);
            state.reviews.put(gameNo, new ArrayList<>());
            return gameNo;
        }
    }

    /** Adds another user's review with its rating (counted in the average); returns its number. */
    public static long addReview(ApiStandInServer server, long gameNo, long userNo, String userName, String text, float rating) {
        State state = state(server);
        synchronized (state) {
            return review(state, gameNo, userNo, userName, text, rating).get("reviewNo").getAsLong();
        }
    }

    /** The signed-in user's rating of a game, null when not rated. */
    public static Float myRating(ApiStandInServer server, long gameNo) {
        State state = state(server);
        synchronized (state) {
            return ratings(state, AccountRoutes.signedInUserNo(server)).get(gameNo);
        }
    }

    /** The user's own inventory: inventoryNo -> itemNo of what the user bought. */
    private static Map<Long, Long> inventory(State state, long userNo) {
        return state.inventories.computeIfAbsent(userNo, u -> new LinkedHashMap<>());
    }

    /** The signed-in user's inventory. */
    private static Map<Long, Long> mine(ApiStandInServer server, State state) {
        return inventory(state, AccountRoutes.signedInUserNo(server));
    }

    /** The signed-in user's wallet. */
    private static Wallet wallet(ApiStandInServer server, State state) {
        return state.wallets.computeIfAbsent(AccountRoutes.signedInUserNo(server), u -> new Wallet());
    }

    /** The signed-in user's quests: each added quest as the user left it, at first as added. */
    private static Map<Long, JsonObject> quests(ApiStandInServer server, State state) {
        state.quests.forEach((code, quest) -> wallet(server, state).quests.computeIfAbsent(code, c -> quest.deepCopy()));
        return wallet(server, state).quests;
    }

    /** The user's own ratings: gameNo -> rating. */
    private static Map<Long, Float> ratings(State state, long userNo) {
        return state.myRatings.computeIfAbsent(userNo, u -> new LinkedHashMap<>());
    }

    /** The review reports received, as "gameNo/reviewNo:reportType". */
    public static List<String> reviewReports(ApiStandInServer server) {
        State state = state(server);
        synchronized (state) {
            return new ArrayList<>(state.reviewReports);
        }
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        Map<String, String> query = query(target);
        State state = state(server);
        synchronized (state) {
            Matcher wish = WISH.matcher(path);
            Matcher bookmark = BOOKMARK.matcher(path);
            Matcher calendar = CALENDAR.matcher(path);
            long pictureNo = path.matches("/items/\\d+\\.png") ? Long.parseLong(path.replaceAll("\\D", "")) : -1; // GET /items/{n}.png
            if ("GET".equals(method) && path.matches("/games/\\d+\\.png") && state.games.containsKey(Long.parseLong(path.replaceAll("\\D", "")))) {
                return ApiStandInServer.image("png", 300, 400, 0x5B6B8C); // a game's cover and icon, plain slate
            } else if ("GET".equals(method) && state.stands.containsKey(pictureNo)) {
                return ApiStandInServer.image("png", 480, 120, 0x888888); // a raffle's prize, plain grey
            } else if ("GET".equals(method) && state.items.containsKey(pictureNo)) {
                JsonObject item = state.items.get(pictureNo);
                JsonElement colour = item.has("aosThemeColor") ? item.get("aosThemeColor") : item.get("color"); // its theme or name colour
                return ApiStandInServer.image("png", 120, 120, colour == null ? 0 : (int) Long.parseLong(colour.getAsString(), 16));
            } else if ("GET".equals(method) && "/v1.1/payment/history".equals(path)) {
                return paymentHistory(wallet(server, state), query);
            } else if ("POST".equals(method) && "/items/buy".equals(path)) {
                return buy(server, state, new JsonParser().parse(body).getAsJsonObject().get("itemNo").getAsLong());
            } else if ("POST".equals(method) && "/items/buyWith".equals(path)) {
                return buyWith(server, state, new JsonParser().parse(body).getAsJsonObject());
            } else if ("PATCH".equals(method) && path.matches("/items/\\d+")) {
                JsonObject made = state.items.get(Long.parseLong(path.substring("/items/".length())));
                if (made == null || !made.has("madeFrom")) {
                    return error(404, NOT_FOUND, "No made item " + path);
                }
                String name = new JsonParser().parse(body).getAsJsonObject().get("itemName").getAsString();
                made.addProperty("title", name);
                made.addProperty("itemName", name);
                return data(new com.google.gson.JsonPrimitive(true));
            } else if ("PUT".equals(method) && "/inventories/use".equals(path)) {
                long inventoryNo = new JsonParser().parse(body).getAsJsonObject().get("inventoryNo").getAsLong();
                Long itemNo = mine(server, state).get(inventoryNo);
                if (itemNo == null) {
                    return error(404, NOT_FOUND, "No inventory " + inventoryNo);
                }
                JsonObject message = new JsonObject();
                message.addProperty("message", state.items.get(itemNo).get("title").getAsString() + " is now in use.");
                return data(message);
            } else if ("PUT".equals(method) && "/inventories/equip".equals(path)) {
                long inventoryNo = new JsonParser().parse(body).getAsJsonObject().get("inventoryNo").getAsLong();
                Long itemNo = mine(server, state).get(inventoryNo);
                if (itemNo == null) {
                    return error(404, NOT_FOUND, "No inventory " + inventoryNo);
                }
                state.equipped.computeIfAbsent(AccountRoutes.signedInUserNo(server), u -> new LinkedHashMap<>())
                        .put(state.items.get(itemNo).get("itemCategory").getAsString(), inventoryNo);
                return data(new JsonObject());
            } else if ("GET".equals(method) && ("/inventories".equals(path) || "/inventories/count".equals(path))) {
                // the inventory of one category (the profile editor's titles, colours, badges)
                JsonArray owned = new JsonArray();
                mine(server, state).forEach((inventoryNo, itemNo) -> {
                    JsonObject item = state.items.get(itemNo);
                    if (item.get("itemCategory").getAsString().equals(query.get("category"))) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("inventoryNo", inventoryNo);
                        entry.addProperty("itemNo", itemNo);
                        entry.add("itemCategory", item.get("itemCategory"));
                        entry.add("itemName", item.get("title"));
                        entry.addProperty("equipped", inventoryNo.equals(state.equipped.getOrDefault(AccountRoutes.signedInUserNo(server),
                                Collections.emptyMap()).get(query.get("category"))));
                        for (String field : new String[]{"color", "endColor", "profileNameColorGradation", "title", "imageUrl"}) {
                            if (item.has(field)) {
                                entry.add(field, item.get(field));
                            }
                        }
                        if ("STICKER".equals(query.get("category"))) {   // the sticker picker reads the sticker's number and name
                            entry.addProperty("stickerNo", itemNo);
                            entry.add("stickerName", item.get("title"));
                        }
                        owned.add(entry);
                    }
                });
                return path.endsWith("count") ? data(new com.google.gson.JsonPrimitive(owned.size())) : data(owned);
            } else if ("GET".equals(method) && "/v1.5/market/items".equals(path)) {
                JsonObject market = new JsonObject();
                market.addProperty("coin", wallet(server, state).coins);
                market.addProperty("remainCoinToTicket", 100 - wallet(server, state).coins % 100);
                market.addProperty("countdown", 0);
                JsonArray onSale = new JsonArray();
                state.market.forEach((itemNo, beforeMessage) -> {
                    JsonObject item = state.items.get(itemNo);
                    JsonObject details = new JsonObject();
                    details.add("category", item.get("itemCategory"));
                    details.add("attributes", itemState(server, state, item));
                    JsonObject sale = item.deepCopy();
                    sale.add("discountPrice", item.get("price"));
                    sale.addProperty("beforeMessage", beforeMessage);
                    sale.addProperty("bought", mine(server, state).containsValue(itemNo));
                    sale.addProperty("stockCount", stockLeft(state, itemNo));
                    sale.add("details", details);
                    onSale.add(sale);
                });
                market.add("itemResponseList", onSale);
                JsonObject shop = new JsonObject();
                shop.addProperty("coin", wallet(server, state).coins);
                shop.addProperty("ticket", wallet(server, state).tickets);
                shop.add("marketResponse", market);
                if (!state.stands.isEmpty()) {
                    shop.add("tangibleMarketResponse", tangibles(state));
                }
                return data(shop);
            } else if ("GET".equals(method) && "/v1.1/itemHome".equals(path)) {
                JsonArray list = new JsonArray();
                for (JsonObject item : state.items.values()) {
                    if (item.has("madeFrom")) {
                        continue;   // a mixed colour is the user's, not for sale
                    }
                    JsonObject copy = item.deepCopy();
                    long itemNo = item.get("itemNo").getAsLong();
                    copy.addProperty("have", mine(server, state).containsValue(itemNo));
                    copy.addProperty("wish", wallet(server, state).wishes.contains(itemNo));
                    list.add(copy);
                }
                JsonObject group = new JsonObject();
                group.addProperty("category", "ALWAYS_AVAILABLE");
                group.add("alwaysAvailableItemList", list);
                JsonArray groups = new JsonArray();
                groups.add(group);
                // then a row of each item group the catalogue holds (the rows that open its detail screen)
                String[][] kinds = {{"BADGE", "badgeList"}, {"PROFILE_NAME_COLOR", "nameColorList"}, {"TITLE", "titleList"}, {"XP", "xpList"}, {"STICKER", "stickerList"}};
                for (String[] kind : kinds) {
                    JsonArray members = new JsonArray();
                    for (JsonObject item : state.items.values()) {
                        if (kind[0].equals(item.get("itemCategory").getAsString()) && !item.has("madeFrom")) {
                            members.add(itemState(server, state, item));
                        }
                    }
                    if (members.size() > 0) {
                        JsonObject kindGroup = new JsonObject();
                        kindGroup.addProperty("category", kind[0]);
                        kindGroup.addProperty("size", members.size());
                        kindGroup.add(kind[1], members);
                        groups.add(kindGroup);
                    }
                }
                JsonObject all = new JsonObject();
                all.add("allItemList", groups);
                return data(all);
            } else if ("GET".equals(method) && "/itemsWishes".equals(path)) {
                JsonArray list = new JsonArray();
                for (long itemNo : wallet(server, state).wishes) {
                    JsonObject item = state.items.get(itemNo);
                    JsonObject wished = new JsonObject();
                    wished.addProperty("itemNo", itemNo);
                    wished.add("itemName", item.get("title"));
                    wished.add("imageUrl", item.get("imageUrl"));
                    list.add(wished);
                }
                return page(list, null);
            } else if (wish.matches() && ("POST".equals(method) || "DELETE".equals(method))) {
                long itemNo = Long.parseLong(wish.group(1));
                if (!state.items.containsKey(itemNo)) {
                    return error(404, NOT_FOUND, "No item " + itemNo);
                }
                if ("POST".equals(method)) {
                    wallet(server, state).wishes.add(itemNo);
                    progress(server, 8); // the WISH_ITEM quest
                } else {
                    wallet(server, state).wishes.remove(itemNo);
                }
                return data(null);
            } else if ("GET".equals(method) && "/gameCalendars".equals(path)) {
                // filter UPCOMING: only the games not out yet (released today or later)
                String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                JsonArray list = new JsonArray();
                List<JsonObject> byDate = new ArrayList<>(state.calendars.values());
                byDate.sort(Comparator.comparing((JsonObject found) -> found.get("releaseDate").getAsString()));
                for (JsonObject found : byDate) {
                    if (!"UPCOMING".equals(query.get("filter")) || found.get("releaseDate").getAsString().compareTo(today) >= 0) {
                        list.add(bookmarked(server, state, found));
                    }
                }
                return data(list);
            } else if ("GET".equals(method) && USER_CALENDARS.matcher(path).matches()) {
                // the bookmarks of the user asked for (a profile's bio lists them to others too)
                Set<Long> theirs = state.bookmarks.getOrDefault(Long.parseLong(path.replaceAll("\\D", "")), Collections.emptySet());
                JsonArray list = new JsonArray();
                for (JsonObject found : state.calendars.values()) {
                    if (theirs.contains(found.get("gameCalendarNo").getAsLong())) {
                        list.add(bookmarked(server, state, found));
                    }
                }
                return data(list);
            } else if (bookmark.matches() && ("POST".equals(method) || "DELETE".equals(method))) {
                JsonObject found = state.calendars.get(Long.parseLong(bookmark.group(1)));
                if (found == null) {
                    return error(404, NOT_FOUND, "No calendar " + bookmark.group(1));
                }
                Set<Long> mine = state.bookmarks.computeIfAbsent(AccountRoutes.signedInUserNo(server), u -> new LinkedHashSet<>());
                if ("POST".equals(method)) {
                    mine.add(found.get("gameCalendarNo").getAsLong());
                    progress(server, 20); // the SUBSCRIBE_SCHEDULE quest
                } else {
                    mine.remove(found.get("gameCalendarNo").getAsLong());
                }
                return data(bookmarked(server, state, found));
            } else if ("GET".equals(method) && calendar.matches()) {
                JsonObject found = state.calendars.get(Long.parseLong(calendar.group(1)));
                return found == null ? error(404, NOT_FOUND, "No calendar " + calendar.group(1)) : data(bookmarked(server, state, found));
            }
            ApiStandInServer.Answer coin = coinRoute(server, state, method, path, body);
            return coin != null ? coin : ratingRoute(server, state, method, path, query, body);
        }
    }

    private static final Pattern CATEGORY = Pattern.compile("/items/([A-Z_]+)");
    private static final Pattern ITEM_DETAIL = Pattern.compile("/items/(\\d+)/detail");
    private static final Pattern QUEST = Pattern.compile("/v2/quests/(\\d+)/(perform|reward)");

    private static ApiStandInServer.Answer coinRoute(ApiStandInServer server, State state, String method, String path, String body) {
        Matcher category = CATEGORY.matcher(path);
        Matcher detail = ITEM_DETAIL.matcher(path);
        Matcher quest = QUEST.matcher(path);
        if ("GET".equals(method) && category.matches()) {
            JsonArray list = new JsonArray();
            for (JsonObject item : state.items.values()) {
                if (category.group(1).equals(item.get("itemCategory").getAsString()) && !item.has("madeFrom")) {
                    list.add(itemState(server, state, item));
                }
            }
            return page(list, null);
        } else if ("GET".equals(method) && detail.matches()) {
            JsonObject item = state.items.get(Long.parseLong(detail.group(1)));
            return item == null ? error(404, NOT_FOUND, "No item " + detail.group(1)) : data(itemState(server, state, item));
        } else if ("GET".equals(method) && "/v1.3/coin/achievements".equals(path)) {
            JsonObject achievements = new JsonObject();
            JsonArray quests = new JsonArray();
            quests(server, state).values().forEach(quests::add);
            JsonArray daily = new JsonArray();
            state.achievements.forEach(daily::add);
            achievements.add("questList", quests);
            achievements.add("dailyCoinAchievementList", daily);
            achievements.addProperty("hasNextGroupQuest", false);
            if (state.couponBook != null) {
                achievements.add("couponBook", couponBook(wallet(server, state), state.couponBook));
            }
            return data(achievements);
        } else if ("POST".equals(method) && path.matches("/couponbooks/\\d+/stamp")) {
            Wallet wallet = wallet(server, state);
            if (state.couponBook == null || !path.equals("/couponbooks/" + state.couponBook.get("couponBookNo").getAsLong() + "/stamp")) {
                return error(404, NOT_FOUND, "No such coupon book.");
            }
            if (!couponBook(wallet, state.couponBook).get("canStamp").getAsBoolean()) {
                return error(422, 40000, "You have already stamped today.");
            }
            long coin = state.couponBook.getAsJsonArray("rewards").get(wallet.stamped).getAsLong();
            wallet.stamped++;
            wallet.stampedOn = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString();
            wallet.coins += coin;
            JsonObject payment = new JsonObject();
            payment.addProperty("paymentNo", state.numbers.incrementAndGet());
            payment.addProperty("coin", coin);
            payment.addProperty("title", "Attendance stamp");
            payment.addProperty("contents", "Reward");
            payment.addProperty("createdAt", System.currentTimeMillis());
            payment.addProperty("status", "COLLECT"); // coins received
            payment.addProperty("moneyType", "COIN");
            wallet.payments.add(payment);
            return data(couponBook(wallet, state.couponBook).getAsJsonArray("stampList").get(wallet.stamped - 1));
        } else if ("GET".equals(method) && "/market/ticketItems".equals(path)) {
            JsonObject tickets = new JsonObject();
            tickets.addProperty("ticket", wallet(server, state).tickets);
            tickets.add("tangibleMarketResponse", tangibles(state));
            return data(tickets);
        } else if ("POST".equals(method) && "/items/tangibles/play".equals(path)) {
            JsonObject stand = state.stands.get(new JsonParser().parse(body).getAsJsonObject().get("tangibleItemStandNo").getAsLong());
            if (stand == null) {
                return error(404, NOT_FOUND, "No such raffle.");
            }
            long need = stand.get("needTickets").getAsLong();
            if (wallet(server, state).tickets < need) {
                return error(422, 40000, "You don't have enough tickets.");
            }
            wallet(server, state).tickets -= need;
            JsonObject payment = new JsonObject();
            payment.addProperty("paymentNo", state.numbers.incrementAndGet());
            payment.addProperty("coin", -need);
            payment.addProperty("title", stand.get("itemName").getAsString());
            payment.addProperty("contents", "Raffle");
            payment.addProperty("createdAt", System.currentTimeMillis());
            payment.addProperty("status", "SPEND");
            payment.addProperty("moneyType", "TICKET"); // tickets spent
            wallet(server, state).payments.add(payment);
            progress(server, 21); // the USE_TICKET quest
            int left = stand.get("leftCount").getAsInt();
            stand.addProperty("leftCount", Math.max(0, left - 1));
            JsonObject result = new JsonObject();
            result.add("tangibleItemStandNo", stand.get("tangibleItemStandNo"));
            result.addProperty("win", left > 0);
            result.addProperty("leftCount", Math.max(0, left - 1));
            result.addProperty("showOffLoungeNo", 1);
            return data(result);
        } else if ("/v1.2/afterAction".equals(path)) {
            if ("GET".equals(method)) {
                JsonObject earned = new JsonObject();
                JsonArray coinPopups = new JsonArray();
                wallet(server, state).coinPopups.forEach(coinPopups::add);
                JsonArray questPopups = new JsonArray();
                wallet(server, state).questPopups.forEach(questPopups::add);
                earned.add("coinPopups", coinPopups);
                earned.add("questPopups", questPopups);
                return data(earned);
            }
            // the popups shown are acknowledged: the coin popup of that number, the quest popups when told
            JsonObject seen = new JsonParser().parse(body).getAsJsonObject();
            wallet(server, state).coinPopups.removeIf(popup -> popup.get("coinPopupNo").getAsLong() == seen.get("coinPopupNo").getAsLong());
            if (seen.has("questPopup") && seen.get("questPopup").getAsBoolean()) {
                wallet(server, state).questPopups.clear();
            }
            return data(null);
        } else if ("POST".equals(method) && quest.matches()) {
            long code = Long.parseLong(quest.group(1));
            if ("perform".equals(quest.group(2))) {
                state.performed.add(code);
                progress(server, code);
                return data(new JsonObject());
            }
            JsonObject found = quests(server, state).get(code);
            if (found == null || !found.get("clear").getAsBoolean() || found.get("completed").getAsBoolean()) {
                return error(422, 40000, "This reward can't be received.");
            }
            found.addProperty("completed", true);
            wallet(server, state).coins += found.get("reward").getAsLong();
            JsonObject payment = new JsonObject();
            payment.addProperty("paymentNo", state.numbers.incrementAndGet());
            payment.addProperty("coin", found.get("reward").getAsLong());
            payment.addProperty("title", found.get("title").getAsString());
            payment.addProperty("contents", "Reward");
            payment.addProperty("createdAt", System.currentTimeMillis());
            payment.addProperty("status", "COLLECT"); // coins received
            payment.addProperty("moneyType", "COIN");
            wallet(server, state).payments.add(payment);
            JsonObject coinPopup = new JsonObject();
            coinPopup.addProperty("coinPopupNo", state.numbers.incrementAndGet());
            coinPopup.addProperty("message", "+" + found.get("reward").getAsLong() + " coins: " + found.get("title").getAsString());
            coinPopup.addProperty("moneyType", "COIN");
            wallet(server, state).coinPopups.add(coinPopup);
            return data(found);
        }
        return null;
    }

    /** The raffles, running (ending in a day) until one is ended (endStand). */
    private static JsonObject tangibles(State state) {
        JsonArray list = new JsonArray();
        state.stands.values().forEach(stand -> list.add(stand.deepCopy()));
        JsonObject tangibles = new JsonObject();
        tangibles.addProperty("end", state.stands.values().stream().anyMatch(stand -> stand.has("end")));
        tangibles.addProperty("countdown", 24L * 60 * 60 * 1000);
        tangibles.add("tangibleItemResponseList", list);
        return tangibles;
    }

    /** An item with the user's have/wish/buy flags. */
    private static JsonObject itemState(ApiStandInServer server, State state, JsonObject item) {
        JsonObject copy = item.deepCopy();
        long itemNo = item.get("itemNo").getAsLong();
        copy.addProperty("have", mine(server, state).containsValue(itemNo));
        copy.addProperty("wish", wallet(server, state).wishes.contains(itemNo));
        copy.addProperty("buy", !mine(server, state).containsValue(itemNo));
        copy.add("itemUrl", item.get("imageUrl"));
        return copy;
    }

    private static final Pattern GAME = Pattern.compile("/games/(\\d+)(?:/users/(\\d+))?/(ratingHome|permissions|ratings|reviews)");
    private static final Pattern REVIEW_REPORT = Pattern.compile("/games/(\\d+)/reviews/(\\d+)/report");
    private static final Pattern REVIEW = Pattern.compile("/games/(\\d+)/reviews/(\\d+)");
    private static final Pattern REVIEW_LIKE = Pattern.compile("/games/(\\d+)/reviews/(\\d+)/like");
    private static final int RATING_GAMES_PAGE = 20;
    private static final Pattern USER_RATING_COUNT = Pattern.compile("/users/(\\d+)/ratings/count");
    private static final Pattern USER_RATINGS = Pattern.compile("/users/(\\d+)/ratings");

    private static ApiStandInServer.Answer ratingRoute(ApiStandInServer server, State state, String method, String path,
                                                       Map<String, String> query, String body) {
        Matcher game = GAME.matcher(path);
        Matcher report = REVIEW_REPORT.matcher(path);
        Matcher like = REVIEW_LIKE.matcher(path);
        if ("GET".equals(method) && ("/games/ratings".equals(path) || "/games/ratings/search".equals(path))) {
            // orderType filters (ALL, MY: the games the user rated, NOT_MY: the others), sortType orders
            String keyword = query.getOrDefault("keyword", "").toLowerCase();
            String filter = query.getOrDefault("orderType", "ALL");
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject found : state.games.values()) {
                JsonObject shown = gameState(server, state, found.get("gameNo").getAsLong());
                if (found.get("title").getAsString().toLowerCase().contains(keyword)
                        && (!"MY".equals(filter) || shown.has("myRating")) && (!"NOT_MY".equals(filter) || !shown.has("myRating"))) {
                    games.add(shown);
                }
            }
            String sort = query.getOrDefault("sortType", "RELEASED");
            games.sort("DICTIONARY".equals(sort) ? Comparator.comparing((JsonObject g) -> g.get("title").getAsString().toLowerCase())
                    : "RATING".equals(sort) ? Comparator.comparing((JsonObject g) -> -g.get("avgRating").getAsFloat())
                    : "REGISTERED".equals(sort) ? Comparator.comparing((JsonObject g) -> -g.get("gameNo").getAsLong())
                    : Comparator.comparing((JsonObject g) -> g.get("releaseDate").getAsString()).reversed());
            // 20 a page from the offset the app hands back; paging.next.offset names the next page's start while more remain
            int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), games.size());
            JsonArray list = new JsonArray();
            games.subList(offset, Math.min(offset + RATING_GAMES_PAGE, games.size())).forEach(list::add);
            JsonObject next = new JsonObject();
            if (offset + RATING_GAMES_PAGE < games.size()) {
                next.addProperty("offset", String.valueOf(offset + RATING_GAMES_PAGE));
            }
            return page(list, next);
        } else if ("GET".equals(method) && USER_RATING_COUNT.matcher(path).matches()) {
            JsonObject count = new JsonObject();
            count.addProperty("profileImageUrl", "");
            count.addProperty("ratingCount", ratings(state, Long.parseLong(path.split("/")[2])).size());
            return data(count);
        } else if ("GET".equals(method) && USER_RATINGS.matcher(path).matches()) {
            Matcher user = USER_RATINGS.matcher(path);
            user.matches();
            long userNo = Long.parseLong(user.group(1));
            JsonArray list = new JsonArray();
            for (JsonObject found : state.games.values()) {
                long gameNo = found.get("gameNo").getAsLong();
                Float rating = ratings(state, userNo).get(gameNo);
                JsonArray reviews = new JsonArray();
                for (JsonObject review : state.reviews.get(gameNo)) {
                    if (review.get("userNo").getAsLong() == userNo) {
                        reviews.add(review);
                        rating = rating != null ? rating : review.get("rating").getAsFloat();
                    }
                }
                if (rating != null) {
                    JsonObject rated = new JsonObject();
                    for (String field : new String[]{"gameNo", "title", "loungeNo", "iconUrl", "coverUrl"}) {
                        rated.add(field, found.get(field));
                    }
                    rated.addProperty("rating", rating);
                    rated.add("gameReviewList", reviews);
                    list.add(rated);
                }
            }
            return data(ApiStandInServer.page(list, "?offset=" + query.getOrDefault("offset", "0"), 20));
        } else if ("POST".equals(method) && report.matches()) {
            long gameNo = Long.parseLong(report.group(1));
            long reviewNo = Long.parseLong(report.group(2));
            if (state.reviews.getOrDefault(gameNo, Collections.emptyList()).stream()
                    .noneMatch(review -> review.get("reviewNo").getAsLong() == reviewNo)) {
                return error(404, NOT_FOUND, "No review " + reviewNo);
            }
            state.reviewReports.add(gameNo + "/" + reviewNo + ":" + new JsonParser().parse(body).getAsJsonObject().get("reportType").getAsLong());
            return data(null);
        } else if (like.matches() && ("POST".equals(method) || "DELETE".equals(method))) {
            long reviewNo = Long.parseLong(like.group(2));
            if (state.reviews.getOrDefault(Long.parseLong(like.group(1)), Collections.emptyList()).stream()
                    .noneMatch(review -> review.get("reviewNo").getAsLong() == reviewNo)) {
                return error(404, NOT_FOUND, "No review " + reviewNo);
            }
            Set<Long> likers = state.likes.computeIfAbsent(reviewNo, r -> new LinkedHashSet<>());
            if ("POST".equals(method)) {
                likers.add(AccountRoutes.signedInUserNo(server));
            } else {
                likers.remove(AccountRoutes.signedInUserNo(server));
            }
            return data(null);
        } else if ("DELETE".equals(method) && REVIEW.matcher(path).matches()) {
            Matcher review = REVIEW.matcher(path);
            review.matches();
            List<JsonObject> reviews = state.reviews.getOrDefault(Long.parseLong(review.group(1)), new ArrayList<>());
            return reviews.removeIf(found -> found.get("reviewNo").getAsString().equals(review.group(2)))
                    ? data(null) : error(404, NOT_FOUND, "No review " + review.group(2));
        } else if (!game.matches()) {
            return null;
        }
        long gameNo = Long.parseLong(game.group(1));
        if (!state.games.containsKey(gameNo)) {
            return error(404, NOT_FOUND, "No game " + gameNo);
        }
        String part = game.group(3);
        if ("GET".equals(method) && "ratingHome".equals(part)) {
            JsonObject home = gameState(server, state, gameNo);
            home.add("seriesGameList", new JsonArray());
            return data(home);
        } else if ("GET".equals(method) && "permissions".equals(part)) {
            JsonObject permissions = new JsonObject();
            permissions.add("gamePermissionList", new JsonArray());
            return data(permissions);
        } else if ("GET".equals(method) && "reviews".equals(part)) {
            JsonArray list = new JsonArray();
            List<JsonObject> reviews = state.reviews.get(gameNo);
            for (int i = reviews.size() - 1; i >= 0; i--) {
                JsonObject answered = reviews.get(i);
                if (!answered.get("parent").getAsBoolean()) {
                    continue;
                }
                for (JsonObject shown : reviews) { // a review (newest first), then its replies, oldest first
                    if ((shown == answered || !shown.get("parent").getAsBoolean()
                            && shown.get("parentReviewNo").getAsLong() == answered.get("reviewNo").getAsLong())
                            && (game.group(2) == null || shown.get("userNo").getAsString().equals(game.group(2)))) {
                        list.add(liked(server, state, shown));
                    }
                }
            }
            return page(list, null);
        } else if ("POST".equals(method) && "reviews".equals(part)) {
            JsonObject params = new JsonParser().parse(body).getAsJsonObject();
            if (!params.has("text") || params.get("text").getAsString().trim().isEmpty()) {
                return error(422, 40000, "Write a review first.");
            }
            long viewer = AccountRoutes.signedInUserNo(server);
            Float rating = ratings(state, viewer).get(gameNo);
            long parentNo = params.has("parentReviewNo") ? params.get("parentReviewNo").getAsLong() : 0L;
            if (parentNo > 0) {   // a reply: kept under the review it answers, with no rating of its own
                JsonObject reply = review(state, gameNo, viewer, AccountRoutes.userName(server, viewer), params.get("text").getAsString(), 0f);
                reply.addProperty("parent", false);
                reply.addProperty("parentReviewNo", parentNo);
                reply.add("mentionUserNo", params.get("mentionUserNo"));
                long mentioned = params.get("mentionUserNo").getAsLong();
                state.reviews.get(gameNo).stream().map(review -> review.getAsJsonObject("author")) // the mentioned user's author
                        .filter(author -> author.get("userNo").getAsLong() == mentioned).findFirst()
                        .ifPresent(author -> reply.add("mentionAuthor", author.deepCopy()));
                return data(reply);
            }
            progress(server, 31); // the GAME_REVIEW quest
            return data(review(state, gameNo, viewer, AccountRoutes.userName(server, viewer),
                    params.get("text").getAsString(), rating == null ? 0f : rating));
        } else if ("ratings".equals(part) && ("POST".equals(method) || "DELETE".equals(method))) {
            if ("POST".equals(method)) {
                float rating = new JsonParser().parse(body).getAsJsonObject().get("rating").getAsFloat();
                if (rating < 0.5f || rating > 5f) {
                    return error(422, 40000, "A rating is from 0.5 to 5.");
                }
                ratings(state, AccountRoutes.signedInUserNo(server)).put(gameNo, rating);
                progress(server, 19); // the RATE_GAME quest
            } else {
                ratings(state, AccountRoutes.signedInUserNo(server)).remove(gameNo);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("gameNo", gameNo);
            answer.add("avgRating", gameState(server, state, gameNo).get("avgRating"));
            return data(answer);
        }
        return null;
    }

    /**
     * A game with the user's rating and the average over each user's rating, counted once: a user's
     * latest review's rating; for a user who rated it, their own rating (their review keeps the rating
     * it was written with).
     */
    private static JsonObject gameState(ApiStandInServer server, State state, long gameNo) {
        JsonObject game = state.games.get(gameNo).deepCopy();
        Float mine = ratings(state, AccountRoutes.signedInUserNo(server)).get(gameNo);
        Map<Long, Float> ratings = new LinkedHashMap<>(); // userNo -> rating
        for (JsonObject review : state.reviews.get(gameNo)) {
            if (review.get("rating").getAsFloat() > 0) {
                ratings.put(review.get("userNo").getAsLong(), review.get("rating").getAsFloat());
            }
        }
        for (Map.Entry<Long, Map<Long, Float>> user : state.myRatings.entrySet()) {
            if (user.getValue().containsKey(gameNo)) {
                ratings.put(user.getKey(), user.getValue().get(gameNo));
            }
        }
        float sum = 0f;
        for (float rating : ratings.values()) {
            sum += rating;
        }
        game.addProperty("avgRating", ratings.isEmpty() ? 0f : Math.round(sum * 10 / ratings.size()) / 10f); // one decimal
        game.addProperty("reviewedUserCount", state.reviews.get(gameNo).stream().filter(review -> review.get("parent").getAsBoolean()).count());
        if (mine != null) {
            game.addProperty("myRating", mine);
        }
        game.add("gameReviewList", new JsonArray());
        return game;
    }

    /** The review with its like count and the signed-in user's own like, as reviewViewer's emotion. */
    private static JsonObject liked(ApiStandInServer server, State state, JsonObject review) {
        Set<Long> likers = state.likes.getOrDefault(review.get("reviewNo").getAsLong(), Collections.emptySet());
        JsonObject copy = review.deepCopy();
        copy.addProperty("likeCount", likers.size());
        if (likers.contains(AccountRoutes.signedInUserNo(server))) {
            JsonObject viewer = new JsonObject();
            viewer.addProperty("emotion", "LIKE");
            copy.add("reviewViewer", viewer);
        }
        return copy;
    }

    private static JsonObject review(State state, long gameNo, long userNo, String userName, String text, float rating) {
        JsonObject author = new JsonObject();
        author.addProperty("userNo", userNo);
        author.addProperty("userName", userName);
        JsonObject review = new JsonObject();
        review.addProperty("reviewNo", state.numbers.incrementAndGet());
        review.addProperty("gameNo", gameNo);
        review.addProperty("userNo", userNo);
        review.addProperty("createdAt", System.currentTimeMillis());
        review.addProperty("statusType", "NORMAL");
        review.addProperty("text", text);
        review.addProperty("rating", rating);
        review.addProperty("parent", true);
        review.add("author", author);
        state.reviews.get(gameNo).add(review);
        return review;
    }

    private static ApiStandInServer.Answer buy(ApiStandInServer server, State state, long itemNo) {
        JsonObject item = state.items.get(itemNo);
        if (item == null) {
            return error(404, NOT_FOUND, "No item " + itemNo);
        }
        if (state.market.containsKey(itemNo) && stockLeft(state, itemNo) <= 0) {
            return error(422, 40000, "This item is sold out.");
        }
        long price = item.get("price").getAsLong();
        if (wallet(server, state).coins < price) {
            return error(422, NOT_ENOUGH_COIN, "You don't have enough coins.");
        }
        wallet(server, state).coins -= price;
        long inventoryNo = state.numbers.incrementAndGet();
        mine(server, state).put(inventoryNo, itemNo);
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentNo", state.numbers.incrementAndGet());
        payment.addProperty("coin", -price);
        payment.addProperty("title", item.get("title").getAsString());
        payment.addProperty("contents", "Purchase");
        payment.addProperty("createdAt", System.currentTimeMillis());
        payment.addProperty("status", "SPEND"); // the app's PaymentAction: coins spent
        payment.addProperty("moneyType", "COIN");
        wallet(server, state).payments.add(payment);
        JsonObject bought = new JsonObject();
        bought.addProperty("inventoryNo", inventoryNo);
        bought.addProperty("userRightAway", "XP".equals(item.get("itemCategory").getAsString())); // an XP item is used as it is bought (never held)
        return data(bought);
    }

    /** How many of an item on sale are left: SALE_STOCK less those the users bought. */
    private static long stockLeft(State state, long itemNo) {
        return SALE_STOCK - state.inventories.values().stream()
                .mapToLong(owned -> owned.values().stream().filter(no -> no == itemNo).count()).sum();
    }

    /** Buys the mix item and makes a gradation name colour of the two owned colours the params name. */
    private static ApiStandInServer.Answer buyWith(ApiStandInServer server, State state, JsonObject params) {
        JsonObject property = params.getAsJsonObject("itemProperty");
        JsonObject first = state.items.get(property.get("colorItemNo").getAsLong());
        JsonObject second = state.items.get(property.get("endColorItemNo").getAsLong());
        if (first == null || second == null || first == second || !first.has("color") || !second.has("color")
                || !mine(server, state).containsValue(first.get("itemNo").getAsLong())
                || !mine(server, state).containsValue(second.get("itemNo").getAsLong())) {
            return error(422, 40000, "Pick two name colours you own.");
        }
        ApiStandInServer.Answer bought = buy(server, state, params.get("itemNo").getAsLong());
        if (bought.status != 200) {
            return bought;
        }
        mine(server, state).remove(bought.body.getAsJsonObject().getAsJsonObject("data").get("inventoryNo").getAsLong());
        String name = first.get("title").getAsString() + "-" + second.get("title").getAsString();
        long madeNo = state.numbers.incrementAndGet();
        JsonObject made = new JsonObject();
        made.addProperty("itemNo", madeNo);
        made.addProperty("title", name);
        made.addProperty("itemName", name);
        made.addProperty("imageUrl", "");
        made.addProperty("price", 0);
        made.addProperty("itemCategory", "PROFILE_NAME_COLOR");
        made.add("color", first.get("color"));
        made.add("endColor", second.get("color"));
        made.addProperty("profileNameColorGradation", true);
        made.addProperty("madeFrom", params.get("itemNo").getAsLong());
        state.items.put(madeNo, made);
        long inventoryNo = state.numbers.incrementAndGet();
        mine(server, state).put(inventoryNo, madeNo);
        JsonObject answer = new JsonObject();
        answer.addProperty("inventoryNo", inventoryNo);
        answer.add("userRightAway", bought.body.getAsJsonObject().getAsJsonObject("data").get("userRightAway"));
        answer.addProperty("newMadeItemName", name);
        answer.addProperty("newMadeItemNo", madeNo);
        return data(answer);
    }

    /** Newest first; "before" is the paymentNo the page starts after, "limit" its size (20). */
    private static ApiStandInServer.Answer paymentHistory(Wallet wallet, Map<String, String> query) {
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 20;
        long before = query.containsKey("before") ? Long.parseLong(query.get("before")) : Long.MAX_VALUE;
        JsonArray list = new JsonArray();
        boolean more = false;
        for (int i = wallet.payments.size() - 1; i >= 0; i--) {
            JsonObject payment = wallet.payments.get(i);
            if (payment.get("paymentNo").getAsLong() >= before) {
                continue;
            }
            if (list.size() == limit) {
                more = true;
                break;
            }
            list.add(payment);
        }
        String next = more ? list.get(list.size() - 1).getAsJsonObject().get("paymentNo").getAsString() : null;
        JsonObject nextParams = new JsonObject();
        if (next != null) {
            nextParams.addProperty("before", next);
            nextParams.addProperty("limit", String.valueOf(limit));
        }
        return page(list, nextParams);
    }

    private static ApiStandInServer.Answer page(JsonArray list, JsonObject nextParams) {
        JsonObject paging = new JsonObject();
        paging.add("next", nextParams == null ? new JsonObject() : nextParams);
        paging.add("prev", new JsonObject());
        JsonObject page = new JsonObject();
        page.add("data", list);
        page.add("paging", paging);
        page.addProperty("totalCount", list.size());
        return data(page);
    }

    /** The calendar as the signed-in user sees it: bookmarked when that user bookmarked it. A copy. */
    private static JsonObject bookmarked(ApiStandInServer server, State state, JsonObject calendar) {
        JsonObject copy = calendar.deepCopy();
        copy.addProperty("bookmark", state.bookmarks.getOrDefault(AccountRoutes.signedInUserNo(server), Collections.emptySet())
                .contains(calendar.get("gameCalendarNo").getAsLong()));
        return copy;
    }

    private static Map<String, String> query(String target) {
        Map<String, String> query = new LinkedHashMap<>();
        if (target.contains("?")) {
            for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }


}

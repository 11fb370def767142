/*
 * STAND-IN for the shop, coin and game-calendar endpoints of the app's API server (ShopService,
 * ItemService, InventoryService, CoinService payment history, CalendarService), hooked into
 * ApiStandInServer.route. Keeps per server, in memory: the user's coins and tickets, a catalogue of
 * always-available items (addItem), the inventory, the wish list and the payment history.
 * POST /items/buy takes the item's price from the coins and puts the item in the inventory; with
 * too few coins it answers 400 NOT_ENOUGH_COIN and nothing changes. Every purchase is read back in
 * GET /v1.1/payment/history (newest first, pages of "limit" with a "before" cursor), the coins in
 * GET /v1.5/market/items, the items with their have/wish flags in GET /v1.1/itemHome, wishes in
 * GET /itemsWishes. Calendars added with addCalendar are answered by GET /gameCalendars and
 * bookmarked or unbookmarked by POST/DELETE /gameCalendars/{no}/bookmark.
 */
package com.peldatia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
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

    private static final Pattern WISH = Pattern.compile("/itemWishes/(\\d+)");
    private static final Pattern BOOKMARK = Pattern.compile("/gameCalendars/(\\d+)/bookmark");
    private static final Pattern CALENDAR = Pattern.compile("/gameCalendars/(\\d+)");

    static final class State {
        long coins;
        long tickets;
        final Map<Long, JsonObject> items = new LinkedHashMap<>();
        final Map<Long, Long> inventory = new LinkedHashMap<>();   // inventoryNo -> itemNo
        final Set<Long> wishes = new LinkedHashSet<>();
        final List<JsonObject> payments = new ArrayList<>();       // oldest first
        final Map<Long, JsonObject> calendars = new LinkedHashMap<>();
        final AtomicLong numbers = new AtomicLong(9000);
    }

    private static final Map<ApiStandInServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private ShopRoutes() {
    }

    private static State state(ApiStandInServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    /** Sets the coins and tickets the user holds. */
    public static void setWallet(ApiStandInServer server, long coins, long tickets) {
        State state = state(server);
        synchronized (state) {
            state.coins = coins;
            state.tickets = tickets;
        }
    }

    public static long coins(ApiStandInServer server) {
        State state = state(server);
        synchronized (state) {
            return state.coins;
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
            item.addProperty("imageUrl", "");
            item.addProperty("price", price);
            item.addProperty("itemPrice", price);
            item.addProperty("itemCategory", category);
            state.items.put(itemNo, item);
            return itemNo;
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

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        Map<String, String> query = query(target);
        State state = state(server);
        synchronized (state) {
            Matcher wish = WISH.matcher(path);
            Matcher bookmark = BOOKMARK.matcher(path);
            Matcher calendar = CALENDAR.matcher(path);
            if ("GET".equals(method) && "/v1.1/payment/history".equals(path)) {
                return paymentHistory(state, query);
            } else if ("POST".equals(method) && "/items/buy".equals(path)) {
                return buy(state, new JsonParser().parse(body).getAsJsonObject().get("itemNo").getAsLong());
            } else if ("PUT".equals(method) && "/inventories/use".equals(path)) {
                long inventoryNo = new JsonParser().parse(body).getAsJsonObject().get("inventoryNo").getAsLong();
                Long itemNo = state.inventory.get(inventoryNo);
                if (itemNo == null) {
                    return error(404, NOT_FOUND, "No inventory " + inventoryNo);
                }
                JsonObject message = new JsonObject();
                message.addProperty("message", state.items.get(itemNo).get("title").getAsString() + " is now in use.");
                return data(message);
            } else if ("GET".equals(method) && "/v1.5/market/items".equals(path)) {
                JsonObject market = new JsonObject();
                market.addProperty("coin", state.coins);
                market.addProperty("remainCoinToTicket", 100 - state.coins % 100);
                market.addProperty("countdown", 0);
                market.add("itemResponseList", new JsonArray());
                JsonObject shop = new JsonObject();
                shop.addProperty("coin", state.coins);
                shop.addProperty("ticket", state.tickets);
                shop.add("marketResponse", market);
                return data(shop);
            } else if ("GET".equals(method) && "/v1.1/itemHome".equals(path)) {
                JsonArray list = new JsonArray();
                for (JsonObject item : state.items.values()) {
                    JsonObject copy = item.deepCopy();
                    long itemNo = item.get("itemNo").getAsLong();
                    copy.addProperty("have", state.inventory.containsValue(itemNo));
                    copy.addProperty("wish", state.wishes.contains(itemNo));
                    list.add(copy);
                }
                JsonObject group = new JsonObject();
                group.addProperty("category", "ALWAYS_AVAILABLE");
                group.add("alwaysAvailableItemList", list);
                JsonArray groups = new JsonArray();
                groups.add(group);
                JsonObject all = new JsonObject();
                all.add("allItemList", groups);
                return data(all);
            } else if ("GET".equals(method) && "/itemsWishes".equals(path)) {
                JsonArray list = new JsonArray();
                for (long itemNo : state.wishes) {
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
                    state.wishes.add(itemNo);
                } else {
                    state.wishes.remove(itemNo);
                }
                return data(null);
            } else if ("GET".equals(method) && "/gameCalendars".equals(path)) {
                JsonArray list = new JsonArray();
                state.calendars.values().forEach(list::add);
                return data(list);
            } else if (bookmark.matches() && ("POST".equals(method) || "DELETE".equals(method))) {
                JsonObject found = state.calendars.get(Long.parseLong(bookmark.group(1)));
                if (found == null) {
                    return error(404, NOT_FOUND, "No calendar " + bookmark.group(1));
                }
                found.addProperty("bookmark", "POST".equals(method));
                return data(found);
            } else if ("GET".equals(method) && calendar.matches()) {
                JsonObject found = state.calendars.get(Long.parseLong(calendar.group(1)));
                return found == null ? error(404, NOT_FOUND, "No calendar " + calendar.group(1)) : data(found);
            }
        }
        return null;
    }

    private static ApiStandInServer.Answer buy(State state, long itemNo) {
        JsonObject item = state.items.get(itemNo);
        if (item == null) {
            return error(404, NOT_FOUND, "No item " + itemNo);
        }
        long price = item.get("price").getAsLong();
        if (state.coins < price) {
            return error(400, NOT_ENOUGH_COIN, "You don't have enough coins.");
        }
        state.coins -= price;
        long inventoryNo = state.numbers.incrementAndGet();
        state.inventory.put(inventoryNo, itemNo);
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentNo", state.numbers.incrementAndGet());
        payment.addProperty("coin", -price);
        payment.addProperty("title", item.get("title").getAsString());
        payment.addProperty("contents", "Purchase");
        payment.addProperty("createdAt", System.currentTimeMillis());
        payment.addProperty("status", "COMPLETE");
        payment.addProperty("moneyType", "COIN");
        state.payments.add(payment);
        JsonObject bought = new JsonObject();
        bought.addProperty("inventoryNo", inventoryNo);
        bought.addProperty("userRightAway", false);
        return data(bought);
    }

    /** Newest first; "before" is the paymentNo the page starts after, "limit" its size (20). */
    private static ApiStandInServer.Answer paymentHistory(State state, Map<String, String> query) {
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 20;
        long before = query.containsKey("before") ? Long.parseLong(query.get("before")) : Long.MAX_VALUE;
        JsonArray list = new JsonArray();
        boolean more = false;
        for (int i = state.payments.size() - 1; i >= 0; i--) {
            JsonObject payment = state.payments.get(i);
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

    private static Map<String, String> query(String target) {
        Map<String, String> query = new LinkedHashMap<>();
        if (target.contains("?")) {
            for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return query;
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

/*
 * STAND-IN for the settings endpoints of the app's API server (EtcService's options, the home
 * exclusions of LoungeService, the leave reasons), hooked into ApiStandInServer.route. Keeps, in
 * memory per server and per signed-in user (AccountRoutes' session; none: 401): GET and PUT
 * /showOnline ({"showOnline"}, on at first), /userPushOption (all seven on at first),
 * /serviceNotification (push and mail off at first), /mailAgreement (PUT with ?mailAgreement=),
 * PUT /messageRequest (read back by DmRoutes' GET /channels/messageRequests/state, on at first);
 * GET /lounges/exclusions lists the lounges POST /lounges/{l}/exclusion hid from home (an unknown
 * lounge 404) and DELETE of it shows again (one not hidden 404). GET /users/leftReasonTypes answers
 * the leave reasons (typeNo 100: one the user writes); DELETE /v1.1/account keeps the reason sent
 * (leaveReasons) and leaves the deletion to AccountRoutes. GET /csUser answers the support account (an
 * AccountRoutes account named Moot Support, made on the first ask).
 * GET /lfg/notifications answers the LFG lounges of LfgRoutes with the LFG alert last POSTed there.
 */
package com.peldatia.stubs.server;

import static com.peldatia.stubs.server.ApiStandInServer.data;
import static com.peldatia.stubs.server.ApiStandInServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SettingsRoutes {
    public static final int NOT_FOUND = 40400;
    public static final int NOT_SIGNED_IN = 1104;
    public static final long OTHER_REASON = 100;

    private static final Pattern EXCLUSION = Pattern.compile("/lounges/(\\d+)/exclusion");
    private static final String[] PUSH_OPTIONS = {"postPushAllowed", "postLikePushAllowed", "commentPushAllowed",
            "commentLikePushAllowed", "newFollowers", "newPostByFollow", "messages"};

    /** One user's settings, each as the JSON its GET answers. */
    static final class Settings {
        final JsonObject showOnline = new JsonObject();
        final JsonObject pushOption = new JsonObject();
        final JsonObject serviceNotification = new JsonObject();
        final JsonObject mailAgreement = new JsonObject();
        volatile boolean messageRequest = true;
        final Set<Long> excluded = Collections.newSetFromMap(new ConcurrentHashMap<>());
        volatile JsonObject lfgNotification;

        Settings() {
            showOnline.addProperty("showOnline", true);
            for (String option : PUSH_OPTIONS) {
                pushOption.addProperty(option, true);
            }
            serviceNotification.addProperty("pushAgreement", false);
            serviceNotification.addProperty("mailAgreement", false);
            mailAgreement.addProperty("mailAgreement", false);
        }
    }

    static final class State {
        final Map<Long, Settings> users = new ConcurrentHashMap<>();
        final List<JsonObject> leaveReasons = new CopyOnWriteArrayList<>();
        long supportUserNo;
    }

    private static final Map<ApiStandInServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private SettingsRoutes() {
    }

    private static State state(ApiStandInServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    /** The support account (Moot Support), made on the first ask, so the chat opened with it reads its name. */
    private static long supportUserNo(ApiStandInServer server) {
        State state = state(server);
        synchronized (state) {
            if (state.supportUserNo == 0) {
                state.supportUserNo = AccountRoutes.addAccount(server, "support@moot.invalid", null);
                AccountRoutes.nameAccount(server, "support@moot.invalid", "Moot Support");
            }
            return state.supportUserNo;
        }
    }

    private static Settings settings(ApiStandInServer server, long userNo) {
        return state(server).users.computeIfAbsent(userNo, u -> new Settings());
    }

    /** The lounges the user hid from home. */
    public static Set<Long> excludedLounges(ApiStandInServer server, long userNo) {
        return settings(server, userNo).excluded;
    }

    /** Whether the user takes message requests (PUT /messageRequest). */
    public static boolean messageRequest(ApiStandInServer server, long userNo) {
        return settings(server, userNo).messageRequest;
    }

    /** The bodies of the account deletions received ({"reportType", "reason"}), in order. */
    public static List<JsonObject> leaveReasons(ApiStandInServer server) {
        return new ArrayList<>(state(server).leaveReasons);
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        String key = method + " " + path;
        if ("GET /users/leftReasonTypes".equals(key)) {
            JsonArray reasons = new JsonArray();
            reasons.add(reason(1, "I don't use Moot any more."));
            reasons.add(reason(2, "I have another account."));
            reasons.add(reason(OTHER_REASON, "Other"));
            return data(reasons);
        } else if ("GET /csUser".equals(key)) {
            return data(AccountRoutes.profile(server, supportUserNo(server)));
        }
        Matcher exclusion = EXCLUSION.matcher(path);
        boolean ours = exclusion.matches() || "DELETE /v1.1/account".equals(key) || "/lounges/exclusions".equals(path)
                || "/showOnline".equals(path) || "/userPushOption".equals(path) || "/serviceNotification".equals(path)
                || "/mailAgreement".equals(path) || "/messageRequest".equals(path) || "/lfg/notifications".equals(path);
        if (!ours) {
            return null;
        }
        long userNo = AccountRoutes.signedInUserNo(server);
        if (userNo == 0) {
            return error(401, NOT_SIGNED_IN, "Not signed in.");
        }
        Settings settings = settings(server, userNo);
        switch (key) {
            case "DELETE /v1.1/account":
                state(server).leaveReasons.add(object(body));
                return null;
            case "GET /showOnline":
                return data(settings.showOnline);
            case "PUT /showOnline":
                return copy(object(body), settings.showOnline, "showOnline");
            case "GET /userPushOption":
                return data(settings.pushOption);
            case "PUT /userPushOption":
                return copy(object(body), settings.pushOption, PUSH_OPTIONS);
            case "GET /serviceNotification":
                return data(settings.serviceNotification);
            case "PUT /serviceNotification":
                return copy(object(body), settings.serviceNotification, "pushAgreement", "mailAgreement");
            case "GET /mailAgreement":
                return data(settings.mailAgreement);
            case "PUT /mailAgreement":
                settings.mailAgreement.addProperty("mailAgreement", target.contains("mailAgreement=true"));
                return data(new JsonObject());
            case "PUT /messageRequest":
                settings.messageRequest = object(body).get("messageRequest").getAsBoolean();
                return data(new JsonObject());
            case "GET /lounges/exclusions": {
                JsonArray lounges = new JsonArray();
                for (JsonObject lounge : server.storedLounges()) {
                    if (settings.excluded.contains(lounge.get("loungeNo").getAsLong())) {
                        lounges.add(lounge);
                    }
                }
                return data(lounges);
            }
            case "GET /lfg/notifications": {
                JsonObject notifications = new JsonObject();
                notifications.add("lfgLounges", LfgRoutes.route(server, "GET", "/lfgLounges", "").body.getAsJsonObject().get("data"));
                JsonArray saved = new JsonArray();
                if (settings.lfgNotification != null) {
                    saved.add(settings.lfgNotification);
                }
                notifications.add("lfgNotifications", saved);
                return data(notifications);
            }
            case "POST /lfg/notifications":
                settings.lfgNotification = object(body);
                return data(new JsonObject());
            default:
                break;
        }
        if (exclusion.matches() && ("POST".equals(method) || "DELETE".equals(method))) {
            long loungeNo = Long.parseLong(exclusion.group(1));
            boolean known = server.storedLounges().stream().anyMatch(l -> l.get("loungeNo").getAsLong() == loungeNo);
            if ("POST".equals(method) ? !known : !settings.excluded.remove(loungeNo)) {
                return error(404, NOT_FOUND, "No lounge " + loungeNo + (known ? " hidden from home" : ""));
            }
            if ("POST".equals(method)) {
                settings.excluded.add(loungeNo);
            }
            return data(new JsonObject());
        }
        return error(404, NOT_FOUND, "No API " + key);
    }

    /** Writes the named fields the body carries into the stored settings. */
    private static ApiStandInServer.Answer copy(JsonObject body, JsonObject stored, String... fields) {
        for (String field : fields) {
            if (body.has(field)) {
                stored.add(field, body.get(field));
            }
        }
        return data(new JsonObject());
    }

    private static JsonObject reason(long typeNo, String reason) {
        JsonObject option = new JsonObject();
        option.addProperty("typeNo", typeNo);
        option.addProperty("reason", reason);
        return option;
    }

    private static JsonObject object(String body) {
        JsonElement parsed = body == null || body.isEmpty() ? new JsonObject() : new JsonParser().parse(body);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }


}

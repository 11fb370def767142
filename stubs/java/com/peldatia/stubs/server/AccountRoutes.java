/*
 * STAND-IN for the account endpoints of the app's API server (AccountService and the credential
 * and token calls of VerificationService), hooked into ApiStandInServer.route. Keeps accounts in
 * memory per server: GET /auth/token hands out an instant credential; POST /session/email/validate
 * refuses an email already signed up; POST /session/{facebook,google,apple} and
 * /v1.1/account/{facebook,google,apple} sign in and up with the sign-in stand-ins' tokens;
 * POST /v1.1/account/email signs an email up and "mails" a code
 * (read it with emailCode), POST /v1.1/account/email/authNumber checks it and signs in; POST
 * /session/email and /session/phone sign in (wrong password 1101, unknown id 1104);
 * /account/password/authMail, /account/password/authNumber and PUT /account/password reset a
 * password; PUT /auth/authToken refreshes a session; DELETE /session signs out; GET /account answers the signed-in account;
 * DELETE /v1.1/account deletes it; PUT /servicePushAgreement stores its answer. Passwords are
 * compared as the app sends them (already hashed). The profile the sign-up ends with: GET and PUT
 * /myprofile (its link, url, and cover picture, coverImageUrl, as PUT; with the name colour, title and badge worn, ShopRoutes.wear, and the signed-in user's coins and tickets; a blank name is refused with 30001; after the first, three name changes, then 30006; a bio
 * over bioLength, 150, with 30007; it answers the sign-up time as signUpAt), GET
 * /users/{userNo}/userNameChangeLogs (each name the account took there, newest first), GET /users/{userNo}/bandProfile, PUT
 * and DELETE /profileInfoKeep, GET /myprofile/images (the default profile stickers, addProfileSticker). Phone verification: POST /v1/send_auth_sms "texts" a code to the number (read
 * it with smsCode), POST /v1/verify_auth_sms checks it and answers the account of that number, whose
 * password the answer's token then resets (PUT /account/password, the number in place of the email).
 * The profile editor's lists (its forms, GET /v1.1/users/accountForm, are LfgRoutes'): GET and PUT
 * /users/{userNo}/accounts (the game accounts as written, each game account numbered (seq) and, to its
 * owner, open to verification of its id, each stat account's enableApi that of its lounge, an LFG lounge's statLounge; empty lists before), GET /users/{userNo}/tags (none).
 * Game-account verification: POST /users/gameAccounts/{seq}/verified hands out a new code (createdAt,
 * tryCount; another user's game account is refused, 403); GET of the same path answers it, verified once the game account shows the code
 * (showOnGameAccount) within ten minutes of it, which marks the written game account of that seq verified. GET /stats/{l}/search?nickName= answers the user whose
 * stat account of lounge l (as PUT above) has that id, ignoring case (and gamePlatform when given);
 * an empty profile when none has. An invitation link's sign-up: POST /invitation/{inviteNo} (its invitedAt as the link
 * gave it) gives the signed-in account and its inviter, the account of user number inviteNo, INVITATION_COINS coins
 * each (ShopRoutes' wallets) and answers success, coin and the inviter's name as invitationUserName; an unknown
 * inviter, the account itself, or an account invited before answers success false and gives nothing.
 */
package com.peldatia.stubs.server;

import static com.peldatia.stubs.server.ApiStandInServer.data;
import static com.peldatia.stubs.server.ApiStandInServer.error;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountRoutes {
    public static final int DIFFERENT_PASSWORD = 1101;
    public static final int ACCOUNT_EXISTS = 1102;
    public static final int DIFFERENT_AUTH_NUMBER = 1104;
    public static final int UNREGISTERED_ID = 1104;
    public static final int INVALID_USER_NAME = 30001;
    public static final int NO_NAME_CHANGES_LEFT = 30006;
    public static final int BIO_TOO_LONG = 30007;
    /** The longest bio PUT /myprofile takes (GET /myprofile's bioLength). */
    public static final int BIO_LENGTH = 150;
    /** The coins an invitation gives the new account and its inviter each. */
    public static final long INVITATION_COINS = 100;

    private static final Pattern BAND_PROFILE = Pattern.compile("/users/(\\d+)/bandProfile");
    private static final Pattern USER_LISTS = Pattern.compile("/users/(\\d+)/(accounts|tags)");
    private static final Pattern GAME_ACCOUNT_VERIFY = Pattern.compile("/users/gameAccounts/(\\d+)/verified");
    private static final Pattern STAT_SEARCH = Pattern.compile("/stats/(\\d+)/search");
    private static final Pattern NAME_LOG = Pattern.compile("/users/(\\d+)/userNameChangeLogs");
    private static final Pattern INVITATION = Pattern.compile("/invitation/(\\d+)");
    static final long GAME_ACCOUNT_CODE_TIME = 10 * 60 * 1000L;

    /** One account: its id (email or phone number), hashed password, user number and state. */
    static final class Account {
        final String id;
        String password;
        final long userNo;
        boolean verified;
        String code;
        String authToken;
        String accessToken;
        String refreshToken;
        boolean servicePushAgreement;
        /** The user number of the account that invited this one, 0 before an invitation. */
        long invitedBy;
        String userName;
        String profileImageUrl;
        String bio;
        String url;
        String coverImageUrl;
        boolean profileInfoKeep;
        int nameChangesLeft = 3;
        final long signUpAt = System.currentTimeMillis();
        /** Each name the account took (PUT /myprofile), oldest first: newUserName, createdAt. */
        final com.google.gson.JsonArray nameLog = new com.google.gson.JsonArray();

        Account(String id, String password, long userNo) {
            this.id = id;
            this.password = password;
            this.userNo = userNo;
        }
    }

    static final class State {
        final Map<String, Account> accounts = new ConcurrentHashMap<>();
        final AtomicLong userNumbers = new AtomicLong(1000);
        volatile Account signedIn;
        /** Per phone number: the id and the code of the last SMS sent to it. */
        final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
        /** Per user number: the game accounts as PUT; per game account seq: its code and what it shows. */
        final Map<Long, JsonObject> gameAccounts = new ConcurrentHashMap<>();
        final Map<Long, JsonObject> verifyCodes = new ConcurrentHashMap<>();
        final Map<Long, String> gameAccountTexts = new ConcurrentHashMap<>();
        final AtomicLong gameAccountNumbers = new AtomicLong();
        final com.google.gson.JsonArray stickers = new com.google.gson.JsonArray();
    }

    private static final Map<ApiStandInServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private AccountRoutes() {
    }

    private static State state(ApiStandInServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    /** Adds a verified account (a password as the app sends it, hashed) and returns its user number. */
    public static long addAccount(ApiStandInServer server, String id, String hashedPassword) {
        State state = state(server);
        Account account = new Account(id, hashedPassword, state.userNumbers.incrementAndGet());
        account.verified = true;
        state.accounts.put(id, account);
        return account.userNo;
    }

    /** The code last "mailed" (or sent by SMS) to the id, or null. */
    public static String emailCode(ApiStandInServer server, String id) {
        Account account = state(server).accounts.get(id);
        return account == null ? null : account.code;
    }

    /** The code last "texted" to the phone number (as the app sends it, E.164), or null. */
    public static String smsCode(ApiStandInServer server, String phoneNumber) {
        String[] sent = state(server).smsCodes.get(phoneNumber);
        return sent == null ? null : sent[1];
    }

    /** Names the account with the id, as its profile setup (PUT /myprofile) would. */
    public static void nameAccount(ApiStandInServer server, String id, String userName) {
        state(server).accounts.get(id).userName = userName;
    }

    /** What the game account {seq} shows on its page (where its owner puts the code). */
    public static void showOnGameAccount(ApiStandInServer server, long seq, String text) {
        state(server).gameAccountTexts.put(seq, text);
    }

    /** Adds a default profile sticker (GET /myprofile/images). */
    public static void addProfileSticker(ApiStandInServer server, String name, String imageUrl) {
        JsonObject sticker = new JsonObject();
        sticker.addProperty("imageName", name);
        sticker.addProperty("imageUrl", imageUrl);
        state(server).stickers.add(sticker);
    }

    /** The game accounts last written for the user (PUT /users/{userNo}/accounts), or null. */
    public static JsonObject gameAccounts(ApiStandInServer server, long userNo) {
        return state(server).gameAccounts.get(userNo);
    }

    /** The profile (as GET /myprofile answers it) of the account with the user number, or null. */
    static JsonObject profile(ApiStandInServer server, long userNo) {
        for (Account account : state(server).accounts.values()) {
            if (account.userNo == userNo) {
                return profile(server, account);
            }
        }
        return null;
    }

    /** The name the account with the user number was given; user{n} for a user without one. */
    static String userName(ApiStandInServer server, long userNo) {
        JsonObject profile = profile(server, userNo);
        return profile == null || profile.get("userName").isJsonNull() ? "user" + userNo : profile.get("userName").getAsString();
    }

    /** The user number of the account last signed in, or 0. */
    public static long signedInUserNo(ApiStandInServer server) {
        Account account = state(server).signedIn;
        return account == null ? 0 : account.userNo;
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        State state = state(server);
        String key = method + " " + path;
        switch (key) {
            case "GET /auth/token": {
                JsonObject token = new JsonObject();
                token.addProperty("token", "credential-" + UUID.randomUUID());
                return data(token);
            }
            case "POST /session/email":
                return signIn(state, string(body, "email"), string(body, "password"));
            case "POST /session/facebook":
            case "POST /session/google":
            case "POST /session/apple": {
                Account account = state.accounts.get(thirdPartyId(path, body));
                return account == null ? error(422, UNREGISTERED_ID, "No account for this " + path.substring(9) + " user.")
                        : session(state, account, "LOGIN", false);
            }
            case "POST /v1.1/account/facebook":
            case "POST /v1.1/account/google":
            case "POST /v1.1/account/apple": {
                String id = thirdPartyId(path, body);
                if (state.accounts.containsKey(id)) {
                    return error(422, ACCOUNT_EXISTS, "This account is already signed up.");
                }
                Account account = new Account(id, "", state.userNumbers.incrementAndGet());
                account.verified = true;
                account.servicePushAgreement = "true".equals(string(body, "servicePushAgreement"));
                state.accounts.put(id, account);
                return session(state, account, "SIGNUP", true);
            }
            case "POST /session/email/validate": {
                Account existing = state.accounts.get(String.valueOf(string(body, "email")));
                if (existing != null && existing.verified) {
                    return error(422, ACCOUNT_EXISTS, "An account with " + existing.id + " already exists.");
                }
                return data(new JsonObject());
            }
            case "PUT /servicePushAgreement": {
                Account account = state.signedIn;
                if (account == null) {
                    return error(401, UNREGISTERED_ID, "Not signed in.");
                }
                account.servicePushAgreement = target.contains("servicePushAgreement=true");
                return data(new JsonObject());
            }
            case "POST /session/phone":
                return signIn(state, string(body, "phoneNo"), string(body, "password"));
            case "POST /v1.1/account/email": {
                String email = string(body, "email");
                Account existing = state.accounts.get(email);
                if (existing != null && existing.verified) {
                    return error(422, ACCOUNT_EXISTS, "An account with " + email + " already exists.");
                }
                Account account = new Account(email, string(body, "password"), state.userNumbers.incrementAndGet());
                state.accounts.put(email, account);
                return codeSent(account, "EMAILTOKEN", "SIGNUP");
            }
            case "POST /account/email/authMail": {
                Account account = byAuthToken(state, string(body, "numberAuthToken"));
                account = account != null ? account : state.accounts.get(string(body, "numberAuthToken"));
                return account == null ? error(404, UNREGISTERED_ID, "No such account.") : codeSent(account, "EMAILTOKEN", "SIGNUP");
            }
            case "POST /v1.1/account/email/authNumber": {
                Account account = state.accounts.get(string(body, "email"));
                if (account == null || account.code == null || !account.code.equals(string(body, "authNumber"))) {
                    return error(422, DIFFERENT_AUTH_NUMBER, "The code is not right.");
                }
                account.verified = true;
                account.code = null;
                return session(state, account, "SIGNUP", true);
            }
            case "POST /account/password/authMail": {
                Account account = state.accounts.get(string(body, "email"));
                return account == null ? error(404, UNREGISTERED_ID, "No such account.") : codeSent(account, "EMAILTOKEN", "LOGIN");
            }
            case "POST /account/password/authNumber": {
                Account account = state.accounts.get(string(body, "email"));
                if (account == null || account.code == null || !account.code.equals(string(body, "authNumber"))) {
                    return error(422, DIFFERENT_AUTH_NUMBER, "The code is not right.");
                }
                account.code = null;
                account.authToken = "reset-" + UUID.randomUUID();
                return auth("PASSWORDTOKEN", "LOGIN", account.authToken, 0, null, false);
            }
            case "PUT /account/password": {
                JsonObject params = new JsonParser().parse(body).getAsJsonObject();
                Account account = byAuthToken(state, string(params, "token"));
                if (account == null) {
                    return error(422, DIFFERENT_AUTH_NUMBER, "The reset token is not right.");
                }
                account.password = string(params.getAsJsonObject("emailLogin"), "password");
                account.authToken = null;
                return session(state, account, "LOGIN", false);
            }
            case "PUT /auth/authToken": {
                String refreshToken = string(body, "refreshToken");
                for (Account account : state.accounts.values()) {
                    if (refreshToken != null && refreshToken.equals(account.refreshToken)) {
                        return session(state, account, "LOGIN", false);
                    }
                }
                return error(401, DIFFERENT_PASSWORD, "The session has expired.");
            }
            case "DELETE /session":
                state.signedIn = null;
                return data(new JsonObject());
            case "GET /account": {
                Account account = state.signedIn;
                if (account == null) {
                    return error(401, UNREGISTERED_ID, "Not signed in.");
                }
                JsonObject info = new JsonObject();
                info.addProperty("authType", account.id.startsWith("facebook:") ? "FACEBOOK" : account.id.startsWith("google:") ? "GOOGLE"
                        : account.id.contains("@") ? "EMAIL" : "PHONE_NUMBER");
                info.addProperty("id", account.id);
                return data(info);
            }
            case "GET /myprofile": {
                Account account = state.signedIn;
                return account == null ? error(401, UNREGISTERED_ID, "Not signed in.") : data(profile(server, account));
            }
            case "GET /myprofile/images": {
                JsonObject images = new JsonObject();
                images.add("userImages", state.stickers);
                return data(images);
            }
            case "PUT /myprofile": {
                Account account = state.signedIn;
                if (account == null) {
                    return error(401, UNREGISTERED_ID, "Not signed in.");
                }
                String userName = string(body, "userName");
                if (userName == null || userName.trim().isEmpty()) {
                    return error(422, INVALID_USER_NAME, "Enter a name.");
                }
                String bio = string(body, "bio");
                if (bio != null && bio.trim().length() > BIO_LENGTH) {
                    return error(422, BIO_TOO_LONG, "A bio has at most " + BIO_LENGTH + " characters.");
                }
                if (account.userName != null && !account.userName.equals(userName)) {
                    if (account.nameChangesLeft <= 0) {
                        return error(422, NO_NAME_CHANGES_LEFT, "The name can't be changed any more.");
                    }
                    account.nameChangesLeft--;
                }
                if (!userName.equals(account.userName)) {
                    JsonObject named = new JsonObject();
                    named.addProperty("newUserName", userName);
                    named.addProperty("createdAt", System.currentTimeMillis());
                    synchronized (account.nameLog) {
                        account.nameLog.add(named);
                    }
                }
                account.userName = userName;
                account.profileImageUrl = string(body, "profileImageUrl");
                account.bio = string(body, "bio");
                account.url = string(body, "url");
                account.coverImageUrl = string(body, "coverImageUrl");
                return data(new JsonObject());
            }
            case "PUT /profileInfoKeep":
            case "DELETE /profileInfoKeep": {
                Account account = state.signedIn;
                if (account == null) {
                    return error(401, UNREGISTERED_ID, "Not signed in.");
                }
                account.profileInfoKeep = "PUT".equals(method);
                return data(new JsonObject());
            }
            case "POST /v1/send_auth_sms": {
                String phone = form(body).get("cellphone");
                if (phone == null || phone.isEmpty()) {
                    return error(422, DIFFERENT_AUTH_NUMBER, "No phone number.");
                }
                String[] sent = {"sms-" + UUID.randomUUID(), String.format("%04d", (int) (Math.random() * 10000))};
                state.smsCodes.put(phone, sent);
                JsonObject result = new JsonObject();
                result.addProperty("smsId", sent[0]);
                return data(result);
            }
            case "POST /v1/verify_auth_sms": {
                Map<String, String> fields = form(body);
                String phone = fields.get("cellphone");
                String[] sent = phone == null ? null : state.smsCodes.get(phone);
                if (sent == null || !sent[0].equals(fields.get("smsId")) || !sent[1].equals(fields.get("authNumber"))) {
                    return error(422, DIFFERENT_AUTH_NUMBER, "The code is not right.");
                }
                state.smsCodes.remove(phone);
                JsonObject result = new JsonObject();
                result.addProperty("phoneNumber", phone);
                String token = "phone-" + UUID.randomUUID();
                result.addProperty("tokenValue", token);
                result.addProperty("expireAtTimestamp", System.currentTimeMillis() + 600_000L);
                Account owner = state.accounts.get(phone);
                if (owner != null) {
                    owner.authToken = token; // the number's token resets its password (PUT /account/password)
                    JsonObject similar = new JsonObject();
                    similar.addProperty("nameHint", nameHint(owner.userName));
                    similar.addProperty("profileImageUrl", owner.profileImageUrl);
                    result.add("phoneOwner", similar);
                }
                return data(result);
            }
            case "DELETE /v1.1/account": {
                Account account = state.signedIn;
                if (account == null) {
                    return error(401, UNREGISTERED_ID, "Not signed in.");
                }
                state.accounts.remove(account.id);
                state.signedIn = null;
                return data(new JsonObject());
            }
            default: {
                Matcher bandProfile = BAND_PROFILE.matcher(path);
                Matcher userLists = USER_LISTS.matcher(path);
                Matcher verify = GAME_ACCOUNT_VERIFY.matcher(path);
                Matcher statSearch = STAT_SEARCH.matcher(path);
                Matcher invitation = INVITATION.matcher(path);
                if ("POST".equals(method) && invitation.matches()) {
                    Account account = state.signedIn;
                    if (account == null) {
                        return error(401, UNREGISTERED_ID, "Not signed in.");
                    }
                    long inviter = Long.parseLong(invitation.group(1));
                    JsonObject answer = new JsonObject();
                    if (profile(server, inviter) == null || inviter == account.userNo || account.invitedBy != 0) {
                        answer.addProperty("success", false);
                        answer.addProperty("message", "This invitation can't be used.");
                        return data(answer);
                    }
                    account.invitedBy = inviter;
                    ShopRoutes.addCoins(server, account.userNo, INVITATION_COINS);
                    ShopRoutes.addCoins(server, inviter, INVITATION_COINS);
                    answer.addProperty("success", true);
                    answer.addProperty("coin", INVITATION_COINS);
                    answer.addProperty("invitationUserName", userName(server, inviter));
                    return data(answer);
                }
                if ("GET".equals(method) && statSearch.matches()) {
                    Map<String, String> query = form(target.substring(target.indexOf('?') + 1));
                    JsonObject found = new JsonObject();
                    state.gameAccounts.forEach((userNo, accounts) -> {
                        for (JsonElement each : accounts.has("statAccountList") ? accounts.getAsJsonArray("statAccountList") : new com.google.gson.JsonArray()) {
                            JsonObject stat = each.getAsJsonObject();
                            if (stat.get("loungeNo").getAsLong() == Long.parseLong(statSearch.group(1)) && stat.has("id")
                                    && stat.get("id").getAsString().equalsIgnoreCase(query.get("nickName"))
                                    && (!query.containsKey("gamePlatform") || query.get("gamePlatform").equals(string(stat, "platform")))) {
                                JsonObject profile = profile(server, userNo);
                                found.addProperty("userNo", userNo);
                                found.add("nickName", stat.get("id"));
                                found.add("profileImageUrl", profile == null ? null : profile.get("profileImageUrl"));
                            }
                        }
                    });
                    return data(found);
                }
                if (userLists.matches() && "tags".equals(userLists.group(2)) && "GET".equals(method)) {
                    return data(new com.google.gson.JsonArray());
                } else if (userLists.matches() && ("GET".equals(method) || "PUT".equals(method))) {
                    long userNo = Long.parseLong(userLists.group(1));
                    if ("PUT".equals(method)) {
                        JsonObject written = new JsonParser().parse(body).getAsJsonObject();
                        for (JsonElement each : written.has("gameAccountList") ? written.getAsJsonArray("gameAccountList") : new com.google.gson.JsonArray()) {
                            // the server numbers a new game account and offers to verify its id
                            JsonObject game = each.getAsJsonObject();
                            if (!game.has("seq") || game.get("seq").getAsLong() == 0) {
                                game.addProperty("seq", state.gameAccountNumbers.incrementAndGet());
                            }
                            if (!game.has("verified") || !game.get("verified").getAsBoolean()) {
                                game.add("verifiedId", game.get("id"));
                            }
                        }
                        state.gameAccounts.put(userNo, written);
                        return data(new JsonObject());
                    }
                    // a user who wrote none has each list, empty
                    JsonObject none = new JsonObject();
                    for (String list : new String[]{"statAccountList", "streamingAccountList", "gameAccountList", "etcAccountList"}) {
                        none.add(list, new com.google.gson.JsonArray());
                    }
                    JsonObject written = state.gameAccounts.getOrDefault(userNo, none).deepCopy();
                    for (JsonElement each : written.has("gameAccountList") ? written.getAsJsonArray("gameAccountList") : new com.google.gson.JsonArray()) {
                        each.getAsJsonObject().addProperty("supportVerified", userNo == signedInUserNo(server)); // only its owner verifies it
                    }
                    for (JsonElement each : written.has("statAccountList") ? written.getAsJsonArray("statAccountList") : new com.google.gson.JsonArray()) {
                        JsonObject lounge = LfgRoutes.lounges(server).get(each.getAsJsonObject().get("loungeNo").getAsLong());
                        each.getAsJsonObject().addProperty("enableApi", lounge != null && lounge.get("statLounge").getAsBoolean()); // its lounge's, not the editor's
                    }
                    return data(written);
                } else if (verify.matches()) {
                    long seq = Long.parseLong(verify.group(1));
                    JsonObject request = state.verifyCodes.get(seq);
                    if ("POST".equals(method)) {
                        for (Map.Entry<Long, JsonObject> written : state.gameAccounts.entrySet()) {
                            for (JsonElement game : written.getValue().has("gameAccountList") ? written.getValue().getAsJsonArray("gameAccountList") : new com.google.gson.JsonArray()) {
                                if (game.getAsJsonObject().get("seq").getAsLong() == seq && written.getKey() != signedInUserNo(server)) {
                                    return error(403, BoardRoutes.NOT_ALLOWED, "Not your game account.");
                                }
                            }
                        }
                        JsonObject next = new JsonObject();
                        next.addProperty("seq", seq);
                        next.addProperty("authNumber", String.format("%06d", (int) (Math.random() * 1000000)));
                        next.addProperty("tryCount", request == null ? 1 : request.get("tryCount").getAsInt() + 1);
                        next.addProperty("createdAt", System.currentTimeMillis());
                        next.addProperty("verified", false);
                        state.verifyCodes.put(seq, next);
                        return data(next);
                    } else if (request == null) {
                        return error(404, UNREGISTERED_ID, "No code was asked for this account.");
                    }
                    String shown = state.gameAccountTexts.get(seq);
                    if (!request.get("verified").getAsBoolean() && shown != null && shown.contains(request.get("authNumber").getAsString())
                            && System.currentTimeMillis() - request.get("createdAt").getAsLong() < GAME_ACCOUNT_CODE_TIME) {
                        request.addProperty("verified", true);
                        state.gameAccounts.values().forEach(accounts -> (accounts.has("gameAccountList") ? accounts.getAsJsonArray("gameAccountList") : new com.google.gson.JsonArray())
                                .forEach(game -> {
                                    if (game.getAsJsonObject().get("seq").getAsLong() == seq) {
                                        game.getAsJsonObject().addProperty("verified", true);
                                    }
                                }));
                    }
                    return data(request);
                }
                Matcher nameLog = NAME_LOG.matcher(path);
                if ("GET".equals(method) && nameLog.matches()) {
                    for (Account account : state.accounts.values()) {
                        if (account.userNo == Long.parseLong(nameLog.group(1))) {
                            com.google.gson.JsonArray newestFirst = new com.google.gson.JsonArray();
                            synchronized (account.nameLog) {
                                for (int i = account.nameLog.size() - 1; i >= 0; i--) {
                                    newestFirst.add(account.nameLog.get(i));
                                }
                            }
                            return data(newestFirst);
                        }
                    }
                    return error(404, UNREGISTERED_ID, "No such account.");
                }
                if ("GET".equals(method) && bandProfile.matches()) {
                    long userNo = Long.parseLong(bandProfile.group(1));
                    for (Account account : state.accounts.values()) {
                        if (account.userNo == userNo) {
                            return data(profile(server, account));
                        }
                    }
                    return error(404, UNREGISTERED_ID, "No such account.");
                }
                return null;
            }
        }
    }

    private static JsonObject profile(ApiStandInServer server, Account account) {
        JsonObject profile = new JsonObject();
        ShopRoutes.wear(server, account.userNo, profile);
        profile.addProperty("userNo", account.userNo);
        profile.addProperty("userName", account.userName);
        profile.addProperty("profileImageUrl", account.profileImageUrl);
        profile.addProperty("bio", account.bio);
        profile.addProperty("url", account.url);
        profile.addProperty("coverImageUrl", account.coverImageUrl);
        profile.addProperty("profileInfoKeep", account.profileInfoKeep);
        profile.addProperty("userNameChangeCount", account.nameChangesLeft);
        profile.addProperty("signUpAt", account.signUpAt);
        profile.addProperty("bioLength", BIO_LENGTH);
        if (account.userNo == signedInUserNo(server)) { // the shop's wallet (ShopRoutes.setWallet) is the signed-in user's
            profile.addProperty("coin", ShopRoutes.coins(server));
            profile.addProperty("ticket", ShopRoutes.tickets(server));
        }
        JsonObject badge = new JsonObject();   // who wears no badge (ShopRoutes.wear) wears the first class badge
        badge.addProperty("badgeNo", 1);
        badge.addProperty("aosSmallImage", "");
        badge.addProperty("aosThemeColor", "FFC857"); // gold: the profile header's title, intro and level read on its navy
        if (!profile.has("badge")) {
            profile.add("badge", badge);
        }
        return profile;
    }

    /** The name with all but its first character masked, the way a number's owner is hinted at. */
    private static String nameHint(String userName) {
        if (userName == null || userName.isEmpty()) {
            return "";
        }
        StringBuilder hint = new StringBuilder(userName.substring(0, 1));
        for (int i = 1; i < userName.length(); i++) {
            hint.append('*');
        }
        return hint.toString();
    }

    /** The fields of a form-encoded body (the SMS calls). */
    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body == null ? new String[0] : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static ApiStandInServer.Answer signIn(State state, String id, String password) {
        Account account = id == null ? null : state.accounts.get(id);
        if (account == null || !account.verified) {
            return error(422, UNREGISTERED_ID, "No account with " + id + ".");
        }
        if (!account.password.equals(password)) {
            return error(422, DIFFERENT_PASSWORD, "The password is not right.");
        }
        return session(state, account, "LOGIN", false);
    }

    private static ApiStandInServer.Answer codeSent(Account account, String tokenType, String action) {
        account.code = String.format("%04d", (int) (Math.random() * 10000));
        account.authToken = "auth-" + UUID.randomUUID();
        return auth(tokenType, action, account.authToken, 0, null, false);
    }

    private static ApiStandInServer.Answer session(State state, Account account, String action, boolean needProfile) {
        account.accessToken = "access-" + UUID.randomUUID();
        account.refreshToken = "refresh-" + UUID.randomUUID();
        state.signedIn = account;
        return auth("LOGINTOKEN", action, account.accessToken, account.userNo, account.refreshToken, needProfile);
    }

    private static ApiStandInServer.Answer auth(String tokenType, String action, String token, long userNo,
            String refreshToken, boolean needProfile) {
        JsonObject authorization = new JsonObject();
        authorization.addProperty("token", token);
        authorization.addProperty("validateAt", System.currentTimeMillis() + 86_400_000L);
        authorization.addProperty("userNo", userNo);
        authorization.addProperty("refreshToken", refreshToken);
        JsonObject auth = new JsonObject();
        auth.addProperty("tokenType", tokenType);
        auth.addProperty("action", action);
        auth.add("authorization", authorization);
        auth.addProperty("needDefaultProfileSetting", needProfile);
        auth.addProperty("needEventPushAgreement", false);
        return data(auth);
    }

    /** A Facebook, Google or Apple account is known by its kind and the token its sign-in hands over. */
    private static String thirdPartyId(String path, String body) {
        String kind = path.substring(path.lastIndexOf('/') + 1);
        String token = string(body, "facebook".equals(kind) ? "accessToken" : "idToken");
        return kind + ":" + token;
    }

    private static Account byAuthToken(State state, String authToken) {
        for (Account account : state.accounts.values()) {
            if (authToken != null && authToken.equals(account.authToken)) {
                return account;
            }
        }
        return null;
    }

    private static String string(String body, String name) {
        return string(new JsonParser().parse(body).getAsJsonObject(), name);
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }


}

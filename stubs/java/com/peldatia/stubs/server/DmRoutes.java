/*
 * STAND-IN for the direct-message endpoints of the app's API server (DMService), hooked into
 * ApiStandInServer.route. Keeps per server, in memory: the channels, the message requests still
 * waiting for an answer and each user's blocked users. GET /channels/messageRequests (and .../state) read
 * the pending requests to the viewer (a chat of its sender, whose text is its first message); PUT /channels/allow (by its receiver alone)
 * makes them the user's channels (the user a member, the one-to-one chat's other member), PUT /channels/decline drops them; GET
 * /channels/{no} reads a channel back. GET /blocks lists the users the signed-in user blocked,
 * POST /blocks adds one, DELETE /blocks removes one (404 when not blocked). POST /channels/openChats
 * creates an open chat (422 without a name), a chat as below, with its creator as master and
 * member; GET /lounges/{l}/openChats lists the lounge's open chats (a secret one only to its
 * members), most members first for filterType HOT, newest first otherwise, only the viewer's for
 * PARTICIPATING, each with the viewer's participation; GET /channels/openChats/search lists those
 * of lounge loungeNo whose name contains keywords, ignoring case (secret ones likewise); GET
 * /messages/recommendation recommends those of the lounges of
 * loungeNoList (numbers split by commas: the viewer's pinned lounges) that are not secret (joined only
 * by invite) and the viewer is not in; POST
 * /channels/{no}/openChats/join adds the viewer to one (404
 * NO_JOIN_ROOM, the app's code for a chat not there, as GET /channels/{no} of one; a secret one only with its current inviteLink before it runs out, else 422
 * INVALID_INVITE_LINK) and answers it. Tests add requests and blocks with addRequest/addBlock.
 * Chats (addChannel): GET /v1.2/channels lists those the signed-in user (AccountRoutes) is in that
 * are not pinned, newest message first (as the inbox keeps them), PAGE a page from paging.next's offset (the inbox reads the pinned ones apart, below);
 * unreadCount counts the messages not deleted of others in them after the last the user read (GET /v1.3/channels/{no},
 * their own POST /v1.2/messages, or PATCH /channels/readAll, which reads each of the user's chats to its last message); the lists and a chat's detail answer, as readAt, when that message was written,
 * and as unReadMessageCount those not deleted of others after it;
 * GET /channels/{no}/detail reads one with its members; GET /v1.3/channels/{no} its newest PAGE messages,
 * oldest first, with a "next" cursor (offset, untilMessageNo: the older pages, counted back from the newest the first page had)
 * and a "prev" cursor (lastMessageNo) that reads all the newer ones; POST /v1.2/messages
 * adds one (404 no chat, 422 empty text, 403 BLOCKED when the other member of a one-to-one chat
 * blocked the sender), DELETE /messages marks one deleted (the chat's messages then leave it out, and its lastText and
 * lastReceivedAt are the newest one's left, none when none is left); PUT /channels/{no}
 * (name, 422 when blank) changes it, /mute and /pin, /unpin mute and pin it for the viewer alone (each member's own, as
 * the lists and a chat's detail answer them); DELETE /channels/{no} takes the user
 * out of it (a master leaving hands the chat on to the earliest member left). GET /channels/{no}/members lists its members (those whose name contains keywords,
 * ignoring case, when given, each with its role: MASTER, SUBMASTER for a manager, each with an imageUrl, GET /roles/{name}.png, plain gold or blue,
 * and blockReceiver when the viewer blocked them); PUT /channels/{no}/kick, by its master or a manager only (403 COMMON_ERROR with a message the app shows otherwise,
 * and one saying the master can't be removed for a manager kicking the master), takes kickUserNo out (404 COMMON_ERROR with a
 * message when he is no longer a member), with deleteMessage
 * marks their messages deleted, and answers the chat; POST /channels/{no}/users/{u}/appoint and .../disappoint, by its master only (403
 * COMMON_ERROR otherwise; 404 COMMON_ERROR not a member, each with a message the app shows, as a kick's), make the member a manager of the chat or take that back and answer the member's role; GET
 * /channels/{no}/openChats/role answers the viewer's role, MASTER with every
 * permission for the chat's master, SUBMASTER with KICKOUT and MESSAGE_DELETE for a manager, NORMAL_USER with none otherwise; PUT
 * /channels/{no}/openChats/description changes an open chat's description, .../secret its type (secret),
 * .../lounge its lounge (loungeNo and the lounge's name; 0 takes it out of any lounge), and PUT
 * .../inviteLink makes it a new invite link (a code of the chat's number; a secret chat's lasts
 * INVITE_LINK_MILLIS, its countDown the time left when the chat is read); PUT .../disband, by its master
 * only (422 otherwise), removes the chat and its messages, answering no data; GET /openChatLounges lists the
 * server's lounges an open chat can be put in. GET /v1.1//channels/pins (the path as the app writes
 * it) lists the user's pinned chats; both lists keep to filterType's chats (DM one-to-one, LFG, OPEN
 * group and open chats; ALL every one). Both lists, a chat's detail and POST /channels answer a
 * one-to-one chat as the viewer sees it: named after the other member (it is stored as its creator,
 * the master, sees it; the other member sees the master), its userNo the other member's, and
 * blockReceiver when the viewer blocked them (each member of any chat likewise). POST /channels opens a one-to-one chat with receiverUserNo,
 * or answers the one the two already have (or the user's request to them still waiting); to a receiver who does not follow the user
 * (LoungeRoutes) and shares no chat with them it opens a message request to the receiver instead (listed to them once its first message is in); POST /channels/groups opens a group chat (type 1) of the user and receiverUserNoList. POST /channels/{no}/invite, by a member
 * (404 otherwise), adds receiverUserNo to the chat and answers it.
 * Tests add a chat's messages from others with addMessage (the chat's lastText and lastReceivedAt, as a post). Users are named as their accounts are
 * (AccountRoutes), else user{n}.
 * GET /messages/users suggests the users the viewer shares a chat with, each once.
 * POST /messageReports and /messageChannelReports are kept (reports).
 */
package com.peldatia.stubs.server;

import static com.peldatia.stubs.server.ApiStandInServer.data;
import static com.peldatia.stubs.server.ApiStandInServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DmRoutes {
    public static final int NOT_FOUND = 40400;
    public static final int BAD_REQUEST = 40000;
    public static final int INVALID_INVITE_LINK = 21005;
    /** The code of a chat that is not there to join or read (ApiErrorCode.DM_NO_JOIN_ROOM: the chat screen says so and closes). */
    public static final int NO_JOIN_ROOM = 21008;
    /** The code whose text the chat screen shows when a message is refused (DMMessageListActivity.onError). */
    public static final int BLOCKED = 30005;
    /** The code whose message the app's handler shows (ApiErrorCode.COMMON_ERROR). */
    public static final int COMMON_ERROR = 90000;
    static final int OPEN_CHAT = 3;
    /** How many chats a page of the chat list, and messages a page of a chat, answers. */
    static final int PAGE = 20;
    static final long INVITE_LINK_MILLIS = 60 * 60 * 1000;

    private static final Pattern CHANNEL = Pattern.compile("/channels/(\\d+)");
    private static final Pattern OPEN_CHATS = Pattern.compile("/lounges/(\\d+)/openChats");
    private static final Pattern JOIN = Pattern.compile("/channels/(\\d+)/openChats/join");
    private static final Pattern INVITE = Pattern.compile("/channels/(\\d+)/invite");
    private static final Pattern APPOINT = Pattern.compile("/channels/(\\d+)/users/(\\d+)/(appoint|disappoint)");
    private static final Pattern CHAT = Pattern.compile("(?:/v1\\.3)?/channels/(\\d+)(/detail|/mute|/pin|/unpin|/members|/kick|/openChats/role|/openChats/description|/openChats/secret|/openChats/lounge|/openChats/inviteLink|/openChats/disband)?");

    static final class State {
        final Map<Long, JsonObject> channels = new LinkedHashMap<>();
        final Map<Long, Long> requests = new LinkedHashMap<>(); // channelNo -> the number of the user asked
        /** Each user's blocked users, by the blocker's number. */
        final Map<Long, Map<Long, JsonObject>> blocks = new LinkedHashMap<>();
        /** Each user's pinned and muted chats, by the user's number. */
        final Map<Long, Set<Long>> pins = new LinkedHashMap<>();
        final Map<Long, Set<Long>> mutes = new LinkedHashMap<>();
        /** Each chat's managers (SUBMASTER), by the chat's number. */
        final Map<Long, Set<Long>> managers = new LinkedHashMap<>();
        final Map<Long, List<JsonObject>> messages = new LinkedHashMap<>();
        /** Each chat's readers: the number of the last message each read. */
        final Map<Long, Map<Long, Long>> read = new LinkedHashMap<>();
        /** When each chat's invite link runs out (a public chat's at once: its countDown is 0). */
        final Map<Long, Long> inviteLinkEnds = new LinkedHashMap<>();
        final List<JsonObject> reports = new ArrayList<>();
        final AtomicLong numbers = new AtomicLong(5000);
    }

    private static final Map<ApiStandInServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private DmRoutes() {
    }

    private static State state(ApiStandInServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    /** A one-to-one message request from the user to toUserNo; returns its channel number. */
    public static long addRequest(ApiStandInServer server, long fromUserNo, String fromName, long toUserNo, String text) {
        State state = state(server);
        synchronized (state) {
            long channelNo = state.numbers.incrementAndGet();
            JsonObject channel = new JsonObject();
            channel.addProperty("messageChannelNo", channelNo);
            channel.addProperty("channelName", fromName);
            channel.addProperty("lastText", text);
            channel.addProperty("lastReceivedAt", System.currentTimeMillis());
            channel.addProperty("unReadMessageCount", 1);
            channel.addProperty("memberSize", 2);
            channel.addProperty("channelType", 0);
            channel.addProperty("masterUserNo", fromUserNo);
            channel.addProperty("userNo", fromUserNo);
            JsonArray members = new JsonArray();
            members.add(profile(fromUserNo, fromName));
            channel.add("messageUserResponseList", members);
            state.channels.put(channelNo, channel);
            state.messages.put(channelNo, new ArrayList<>());
            state.requests.put(channelNo, toUserNo);
            // the request's text is the chat's first message, from its sender
            JsonObject content = new JsonObject();
            content.addProperty("type", "TEXT");
            content.addProperty("text", text);
            JsonObject message = new JsonObject();
            message.addProperty("messageNo", state.numbers.incrementAndGet());
            message.addProperty("messageChannelNo", channelNo);
            message.add("createdAt", channel.get("lastReceivedAt"));
            message.add("messageContent", content);
            message.add("user", members.get(0));
            state.messages.get(channelNo).add(message);
            return channelNo;
        }
    }

    /** A chat (Channel.TYPE code) of the given members, the first its master; returns its number. */
    public static long addChannel(ApiStandInServer server, int channelType, String name, long... memberUserNos) {
        State state = state(server);
        synchronized (state) {
            long channelNo = state.numbers.incrementAndGet();
            JsonObject channel = new JsonObject();
            channel.addProperty("messageChannelNo", channelNo);
            channel.addProperty("channelName", name);
            channel.addProperty("channelType", channelType);
            channel.addProperty("masterUserNo", memberUserNos[0]);
            channel.addProperty("userNo", memberUserNos[memberUserNos.length - 1]);
            channel.addProperty("participation", true);
            channel.addProperty("mute", false);
            JsonArray members = new JsonArray();
            for (long userNo : memberUserNos) {
                members.add(profile(userNo, AccountRoutes.userName(server, userNo)));
            }
            channel.add("messageUserResponseList", members);
            channel.addProperty("memberSize", members.size());
            state.channels.put(channelNo, channel);
            state.messages.put(channelNo, new ArrayList<>());
            return channelNo;
        }
    }

    /** A message of the user in the chat, its content as POST /v1.2/messages takes it; returns its number. */
    public static long addMessage(ApiStandInServer server, long channelNo, long userNo, JsonObject content) {
        State state = state(server);
        synchronized (state) {
            JsonObject message = new JsonObject();
            message.addProperty("messageNo", state.numbers.incrementAndGet());
            message.addProperty("messageChannelNo", channelNo);
            message.addProperty("createdAt", System.currentTimeMillis());
            message.add("messageContent", content);
            message.add("user", profile(userNo, AccountRoutes.userName(server, userNo)));
            state.messages.get(channelNo).add(message);
            state.channels.get(channelNo).addProperty("lastText", string(content, "text"));
            state.channels.get(channelNo).add("lastReceivedAt", message.get("createdAt"));
            return message.get("messageNo").getAsLong();
        }
    }

    /** The messages of a chat as stored, oldest first. */
    public static List<JsonObject> messages(ApiStandInServer server, long channelNo) {
        State state = state(server);
        synchronized (state) {
            return new ArrayList<>(state.messages.getOrDefault(channelNo, Collections.emptyList()));
        }
    }

    /** The message and chat reports received, oldest first. */
    public static List<JsonObject> reports(ApiStandInServer server) {
        State state = state(server);
        synchronized (state) {
            return new ArrayList<>(state.reports);
        }
    }

    public static void addBlock(ApiStandInServer server, long byUserNo, long userNo, String userName) {
        State state = state(server);
        synchronized (state) {
            blocks(state, byUserNo).put(userNo, profile(userNo, userName));
        }
    }

    public static Set<Long> blockedUserNos(ApiStandInServer server, long byUserNo) {
        State state = state(server);
        synchronized (state) {
            return new LinkedHashSet<>(blocks(state, byUserNo).keySet());
        }
    }

    private static Map<Long, JsonObject> blocks(State state, long byUserNo) {
        return state.blocks.computeIfAbsent(byUserNo, u -> new LinkedHashMap<>());
    }

    /** The channel as stored, or null. */
    public static JsonObject channel(ApiStandInServer server, long channelNo) {
        State state = state(server);
        synchronized (state) {
            return state.channels.get(channelNo);
        }
    }

    /** How many messages not deleted of others in the user's chats came after the last the user read. */
    static int unreadCount(ApiStandInServer server, long userNo) {
        State state = state(server);
        synchronized (state) {
            int count = 0;
            for (JsonObject channel : state.channels.values()) {
                count += isMember(channel, userNo) ? unread(state, channel.get("messageChannelNo").getAsLong(), userNo) : 0;
            }
            return count;
        }
    }

    /** How many messages not deleted of others in the chat came after the last the user read. */
    private static int unread(State state, long channelNo, long userNo) {
        long readNo = state.read.getOrDefault(channelNo, Collections.emptyMap()).getOrDefault(userNo, 0L);
        int count = 0;
        for (JsonObject message : state.messages.getOrDefault(channelNo, Collections.emptyList())) {
            if (message.get("messageNo").getAsLong() > readNo && !message.has("deleted") && message.getAsJsonObject("user").get("userNo").getAsLong() != userNo) {
                count++;
            }
        }
        return count;
    }

    public static Set<Long> pendingRequests(ApiStandInServer server) {
        State state = state(server);
        synchronized (state) {
            return new LinkedHashSet<>(state.requests.keySet());
        }
    }

    static ApiStandInServer.Answer route(ApiStandInServer server, String method, String target, String body) {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        State state = state(server);
        long viewer = AccountRoutes.signedInUserNo(server);
        if ("GET".equals(method) && path.matches("/roles/(MASTER|SUBMASTER)\\.png")) {
            return ApiStandInServer.image("png", 42, 42, path.contains("SUB") ? 0x3A8DDE : 0xE0A800); // plain blue, plain gold
        }
        synchronized (state) {
            ApiStandInServer.Answer chat = chat(server, state, viewer, method, target, path, body);
            if (chat != null) {
                return chat;
            }
            if ("GET".equals(method) && "/channels/messageRequests".equals(path)) {
                JsonArray items = new JsonArray();
                for (long channelNo : requestsTo(state, viewer)) {
                    items.add(seenBy(server, state, state.channels.get(channelNo), viewer));
                }
                return data(ApiStandInServer.page(items));
            } else if ("GET".equals(method) && "/channels/messageRequests/state".equals(path)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("messageRequest", SettingsRoutes.messageRequest(server, viewer));
                answer.addProperty("newMessageRequest", !requestsTo(state, viewer).isEmpty());
                answer.addProperty("messageRequestCount", requestsTo(state, viewer).size());
                return data(answer);
            } else if ("PUT".equals(method) && ("/channels/allow".equals(path) || "/channels/decline".equals(path))) {
                boolean allow = path.endsWith("allow");
                for (JsonElement no : object(body).getAsJsonArray("messageChannelNoList")) {
                    long channelNo = no.getAsLong();
                    if (!state.requests.remove(channelNo, viewer)) {
                        return error(404, NOT_FOUND, "No request " + channelNo);
                    }
                    if (allow) {
                        JsonObject channel = state.channels.get(channelNo);
                        channel.addProperty("participation", true);
                        // kept as its master (the sender) sees it, as addChannel keeps a chat: the other member its userNo and name
                        channel.addProperty("userNo", viewer);
                        channel.addProperty("channelName", AccountRoutes.userName(server, viewer));
                        channel.getAsJsonArray("messageUserResponseList").add(profile(viewer, AccountRoutes.userName(server, viewer)));
                        channel.addProperty("memberSize", channel.getAsJsonArray("messageUserResponseList").size());
                    } else {
                        state.channels.remove(channelNo);
                    }
                }
                return data(new JsonObject());
            } else if ("PATCH".equals(method) && "/channels/readAll".equals(path)) {
                for (JsonObject channel : state.channels.values()) {
                    long channelNo = channel.get("messageChannelNo").getAsLong();
                    List<JsonObject> messages = state.messages.getOrDefault(channelNo, Collections.emptyList());
                    if (isMember(channel, viewer) && !messages.isEmpty()) {
                        state.read.computeIfAbsent(channelNo, c -> new LinkedHashMap<>()).put(viewer, messages.get(messages.size() - 1).get("messageNo").getAsLong());
                    }
                }
                return data(new JsonObject());
            } else if ("GET".equals(method) && CHANNEL.matcher(path).matches()) {
                Matcher channel = CHANNEL.matcher(path);
                channel.matches();
                JsonObject found = state.channels.get(Long.parseLong(channel.group(1)));
                return found == null ? error(404, NO_JOIN_ROOM, "This chat is no longer open.") : data(found);
            } else if ("GET".equals(method) && "/blocks".equals(path)) {
                JsonArray items = new JsonArray();
                for (JsonObject profile : blocks(state, viewer).values()) {
                    items.add(profile);
                }
                return data(ApiStandInServer.page(items));
            } else if (("POST".equals(method) || "DELETE".equals(method)) && "/blocks".equals(path)) {
                long userNo = object(body).get("blockUserNo").getAsLong();
                if ("POST".equals(method)) {
                    blocks(state, viewer).put(userNo, profile(userNo, AccountRoutes.userName(server, userNo)));
                } else if (blocks(state, viewer).remove(userNo) == null) {
                    return error(404, NOT_FOUND, "User " + userNo + " is not blocked");
                }
                return data(new JsonObject());
            } else if ("POST".equals(method) && "/channels".equals(path)) {
                long receiver = object(body).get("receiverUserNo").getAsLong();
                boolean shared = false;
                for (JsonObject channel : state.channels.values()) {
                    if (channel.get("channelType").getAsInt() == 0 && isMember(channel, viewer) && (channel.get("memberSize").getAsInt() == 2
                            && isMember(channel, receiver) || Long.valueOf(receiver).equals(state.requests.get(channel.get("messageChannelNo").getAsLong())))) {
                        return data(seenBy(server, state, channel, viewer));
                    }
                    shared |= isMember(channel, viewer) && isMember(channel, receiver);
                }
                if (!shared && !follows(server, receiver, viewer)) {
                    // a request to the receiver, kept as its sender (the master) sees it, as PUT /channels/allow keeps it
                    JsonObject request = state.channels.get(addChannel(server, 0, AccountRoutes.userName(server, receiver), viewer));
                    request.addProperty("userNo", receiver);
                    state.requests.put(request.get("messageChannelNo").getAsLong(), receiver);
                    return data(request);
                }
                return data(state.channels.get(addChannel(server, 0, AccountRoutes.userName(server, receiver), viewer, receiver)));
            } else if ("POST".equals(method) && "/channels/groups".equals(path)) {
                Set<Long> members = new LinkedHashSet<>(Collections.singleton(viewer));
                for (JsonElement receiver : object(body).getAsJsonArray("receiverUserNoList")) {
                    members.add(receiver.getAsLong());
                }
                List<String> names = new ArrayList<>();
                for (long member : members) {
                    names.add(AccountRoutes.userName(server, member));
                }
                // named after its members, until one of them renames it
                return data(state.channels.get(addChannel(server, 1, String.join(", ", names), members.stream().mapToLong(Long::longValue).toArray())));
            } else if ("POST".equals(method) && "/channels/openChats".equals(path)) {
                JsonObject params = object(body);
                String name = params.has("channelName") ? params.get("channelName").getAsString().trim() : "";
                if (name.isEmpty()) {
                    return error(422, BAD_REQUEST, "An open chat needs a name");
                }
                JsonObject channel = state.channels.get(addChannel(server, OPEN_CHAT, name, viewer));
                channel.add("description", params.get("description"));
                channel.add("secret", params.get("secret"));
                putLounge(server, channel, params.has("loungeNo") ? params.get("loungeNo").getAsLong() : 0);
                channel.add("imgUrl", params.get("imgUrl"));
                return data(channel);
            } else if ("GET".equals(method) && OPEN_CHATS.matcher(path).matches()) {
                Matcher lounge = OPEN_CHATS.matcher(path);
                lounge.matches();
                String filter = query(target, "filterType");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject channel : state.channels.values()) {
                    if (channel.get("channelType").getAsInt() == OPEN_CHAT && channel.has("loungeNo")
                            && channel.get("loungeNo").getAsLong() == Long.parseLong(lounge.group(1))
                            && (!"PARTICIPATING".equals(filter) || isMember(channel, viewer)) && (isMember(channel, viewer) || !isSecret(channel))) {
                        found.add(0, viewed(channel, viewer));
                    }
                }
                if ("HOT".equals(filter)) {
                    found.sort((a, b) -> b.get("memberSize").getAsInt() - a.get("memberSize").getAsInt());
                }
                JsonArray items = new JsonArray();
                found.forEach(items::add);
                return data(ApiStandInServer.page(items));
            } else if ("GET".equals(method) && "/channels/openChats/search".equals(path)) {
                long loungeNo = Long.parseLong(query(target, "loungeNo"));
                String keywords = URLDecoder.decode(query(target, "keywords"), StandardCharsets.UTF_8).toLowerCase();
                JsonArray items = new JsonArray();
                for (JsonObject channel : state.channels.values()) {
                    if (channel.get("channelType").getAsInt() == OPEN_CHAT && channel.has("loungeNo")
                            && channel.get("loungeNo").getAsLong() == loungeNo && (isMember(channel, viewer) || !isSecret(channel))
                            && channel.get("channelName").getAsString().toLowerCase().contains(keywords)) {
                        items.add(viewed(channel, viewer));
                    }
                }
                return data(ApiStandInServer.page(items));
            } else if ("GET".equals(method) && "/messages/recommendation".equals(path)) {
                List<String> lounges = Arrays.asList(query(target, "loungeNoList").split(","));
                JsonArray items = new JsonArray();
                for (JsonObject channel : state.channels.values()) {
                    if (channel.get("channelType").getAsInt() == OPEN_CHAT && channel.has("loungeNo")
                            && lounges.contains(channel.get("loungeNo").getAsString()) && !isMember(channel, viewer) && !isSecret(channel)) {
                        items.add(viewed(channel, viewer));
                    }
                }
                return data(items);
            } else if ("GET".equals(method) && "/messages/users".equals(path)) {
                Map<Long, JsonObject> users = new LinkedHashMap<>();
                for (JsonObject channel : state.channels.values()) {
                    if (isMember(channel, viewer)) {
                        for (JsonElement member : channel.getAsJsonArray("messageUserResponseList")) {
                            long userNo = member.getAsJsonObject().get("userNo").getAsLong();
                            if (userNo != viewer) {
                                users.putIfAbsent(userNo, member.getAsJsonObject());
                            }
                        }
                    }
                }
                JsonArray items = new JsonArray();
                users.values().forEach(items::add);
                return data(items);
            } else if ("GET".equals(method) && "/openChatLounges".equals(path)) {
                JsonArray items = new JsonArray();
                for (JsonObject lounge : server.storedLounges()) {
                    JsonObject item = new JsonObject();
                    item.add("loungeNo", lounge.get("loungeNo"));
                    item.add("loungeName", lounge.get("loungeName"));
                    items.add(item);
                }
                return data(items);
            } else if ("POST".equals(method) && JOIN.matcher(path).matches()) {
                Matcher join = JOIN.matcher(path);
                join.matches();
                JsonObject channel = state.channels.get(Long.parseLong(join.group(1)));
                if (channel == null || channel.get("channelType").getAsInt() != OPEN_CHAT) {
                    return error(404, NO_JOIN_ROOM, "This chat is no longer open.");
                }
                String code = body == null || body.isEmpty() ? null : string(object(body), "inviteLink");
                if (channel.has("secret") && channel.get("secret").getAsBoolean() && (code == null || !code.equals(string(channel, "inviteLink"))
                        || state.inviteLinkEnds.get(Long.parseLong(join.group(1))) < System.currentTimeMillis())) {
                    return error(422, INVALID_INVITE_LINK, "This invite link is not valid.");
                }
                addMember(server, channel, viewer);
                return data(viewed(channel, viewer));
            } else if ("POST".equals(method) && INVITE.matcher(path).matches()) {
                Matcher invite = INVITE.matcher(path);
                invite.matches();
                JsonObject channel = state.channels.get(Long.parseLong(invite.group(1)));
                if (channel == null || !isMember(channel, viewer)) {
                    return error(404, NOT_FOUND, "No chat " + invite.group(1));
                }
                addMember(server, channel, object(body).get("receiverUserNo").getAsLong());
                return data(seenBy(server, state, channel, viewer));
            }
        }
        return null;
    }

    private static long lastReceivedAt(JsonObject channel) {
        return channel.has("lastReceivedAt") ? channel.get("lastReceivedAt").getAsLong() : 0;
    }

    private static ApiStandInServer.Answer chat(ApiStandInServer server, State state, long viewer, String method, String target, String path, String body) {
        if ("GET".equals(method) && ("/v1.2/channels".equals(path) || "/v1.1//channels/pins".equals(path))) {
            boolean pins = path.endsWith("/pins");
            String filter = query(target, "filterType");
            JsonArray items = new JsonArray();
            List<JsonObject> newestFirst = new ArrayList<>(state.channels.values());
            newestFirst.sort((a, b) -> Long.compare(lastReceivedAt(b), lastReceivedAt(a)));
            for (JsonObject channel : newestFirst) {
                int type = channel.get("channelType").getAsInt();
                if (channel.has("participation") && channel.get("participation").getAsBoolean() && isMember(channel, viewer)
                        && pins == chats(state.pins, viewer).contains(channel.get("messageChannelNo").getAsLong())
                        && ("DM".equals(filter) ? type == 0 : "LFG".equals(filter) ? type == 2 : !"OPEN".equals(filter) || type == 1 || type == OPEN_CHAT)) {
                    items.add(seenBy(server, state, channel, viewer));
                }
            }
            return pins ? data(items) : data(ApiStandInServer.page(items, target, PAGE));
        } else if ("POST".equals(method) && ("/messageReports".equals(path) || "/messageChannelReports".equals(path))) {
            JsonObject report = object(body);
            report.addProperty("kind", path.substring(1));
            state.reports.add(report);
            return data(new JsonObject());
        } else if ("POST".equals(method) && "/v1.2/messages".equals(path)) {
            JsonObject params = object(body);
            long channelNo = params.get("messageChannelNo").getAsLong();
            List<JsonObject> messages = state.messages.get(channelNo);
            if (messages == null) {
                return error(404, NOT_FOUND, "No channel " + channelNo);
            }
            JsonObject channel = state.channels.get(channelNo);
            if (channel.get("channelType").getAsInt() == 0
                    && blocks(state, seenBy(server, state, channel, viewer).get("userNo").getAsLong()).containsKey(viewer)) {
                return error(403, BLOCKED, "This user is not taking your messages.");
            }
            JsonObject content = params.getAsJsonObject("content");
            if (content == null || ("TEXT".equals(string(content, "type")) && (string(content, "text") == null || string(content, "text").trim().isEmpty()))) {
                return error(422, BAD_REQUEST, "Write a message.");
            }
            JsonObject message = new JsonObject();
            message.addProperty("messageNo", state.numbers.incrementAndGet());
            message.addProperty("messageChannelNo", channelNo);
            message.addProperty("createdAt", System.currentTimeMillis());
            message.add("messageContent", content);
            message.add("user", profile(viewer, AccountRoutes.userName(server, viewer)));
            messages.add(message);
            state.read.computeIfAbsent(channelNo, c -> new LinkedHashMap<>()).put(viewer, message.get("messageNo").getAsLong());
            channel.addProperty("lastText", string(content, "text"));
            channel.addProperty("lastReceivedAt", message.get("createdAt").getAsLong());
            JsonObject created = new JsonObject();
            created.add("messageNo", message.get("messageNo"));
            created.addProperty("messageChannelNo", channelNo);
            return data(created);
        } else if ("DELETE".equals(method) && "/messages".equals(path)) {
            JsonObject params = object(body);
            List<JsonObject> messages = state.messages.getOrDefault(params.get("messageChannelNo").getAsLong(), Collections.emptyList());
            for (JsonObject message : messages) {
                if (message.get("messageNo").getAsLong() == params.get("messageNo").getAsLong()) {
                    message.addProperty("deleted", true);
                    lastLeft(state.channels.get(params.get("messageChannelNo").getAsLong()), messages);
                    return data(new JsonObject());
                }
            }
            return error(404, NOT_FOUND, "No message " + params.get("messageNo"));
        }
        Matcher appoint = APPOINT.matcher(path);
        if ("POST".equals(method) && appoint.matches() && state.channels.containsKey(Long.parseLong(appoint.group(1)))) {
            JsonObject channel = state.channels.get(Long.parseLong(appoint.group(1)));
            long userNo = Long.parseLong(appoint.group(2));
            if (channel.get("masterUserNo").getAsLong() != viewer) {
                return error(403, COMMON_ERROR, "Only the chat's master can appoint managers.");
            }
            if (!isMember(channel, userNo)) {
                return error(404, COMMON_ERROR, "This member is no longer in the chat.");
            }
            mark(state.managers, Long.parseLong(appoint.group(1)), userNo, "appoint".equals(appoint.group(3)));
            return data(role(server, "appoint".equals(appoint.group(3)) ? "SUBMASTER" : "NORMAL_USER"));
        }
        Matcher chat = CHAT.matcher(path);
        if (!chat.matches() || !state.messages.containsKey(Long.parseLong(chat.group(1)))) {
            return null;
        }
        long channelNo = Long.parseLong(chat.group(1));
        JsonObject channel = state.channels.get(channelNo);
        String key = method + " " + (path.startsWith("/v1.3") ? "messages" : chat.group(2) == null ? "" : chat.group(2));
        switch (key) {
            case "GET /detail": {
                JsonObject answered = seenBy(server, state, channel, viewer);
                if (state.inviteLinkEnds.containsKey(channelNo)) {
                    answered.addProperty("countDown", Math.max(0, state.inviteLinkEnds.get(channelNo) - System.currentTimeMillis()));
                }
                return data(answered);
            }
            case "GET messages": {
                String after = query(target, "lastMessageNo");
                String until = query(target, "untilMessageNo");
                long lastNo = after == null ? 0 : Long.parseLong(after);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject message : state.messages.get(channelNo)) {
                    if (message.get("messageNo").getAsLong() > lastNo) {
                        if (!message.has("deleted") && (until == null || message.get("messageNo").getAsLong() <= Long.parseLong(until))) {
                            found.add(after == null ? 0 : found.size(), message); // newest first to page back from, oldest first after the cursor
                        }
                        lastNo = message.get("messageNo").getAsLong();
                    }
                }
                JsonArray items = new JsonArray();
                found.forEach(items::add);
                if (after != null) {
                    state.read.computeIfAbsent(channelNo, c -> new LinkedHashMap<>()).put(viewer, lastNo);
                    return data(prev(ApiStandInServer.page(items), lastNo));
                }
                // the newest PAGE, then the older ones from next's offset, counted back from the newest the first page had
                JsonObject page = ApiStandInServer.page(items, target, PAGE);
                JsonArray oldestFirst = new JsonArray();
                for (int i = page.getAsJsonArray("data").size() - 1; i >= 0; i--) {
                    oldestFirst.add(page.getAsJsonArray("data").get(i));
                }
                page.add("data", oldestFirst);
                if (page.getAsJsonObject("paging").has("next")) {
                    page.getAsJsonObject("paging").getAsJsonObject("next").addProperty("untilMessageNo",
                            until != null ? until : items.get(0).getAsJsonObject().get("messageNo").getAsString());
                }
                if (until != null) {
                    return data(page);
                }
                state.read.computeIfAbsent(channelNo, c -> new LinkedHashMap<>()).put(viewer, lastNo);
                return data(prev(page, lastNo));
            }
            case "PUT /mute":
                mark(state.mutes, viewer, channelNo, object(body).get("mute").getAsBoolean());
                return data(new JsonObject());
            case "PUT /openChats/description":
                channel.add("description", object(body).get("description"));
                return data(new JsonObject());
            case "PUT /openChats/secret":
                channel.add("secret", object(body).get("secret"));
                return data(new JsonObject());
            case "PUT /openChats/lounge":
                putLounge(server, channel, object(body).get("loungeNo").getAsLong());
                return data(new JsonObject());
            case "PUT /openChats/inviteLink": {
                boolean secret = channel.has("secret") && channel.get("secret").getAsBoolean();
                channel.addProperty("inviteLink", channelNo + "-" + state.numbers.incrementAndGet());
                state.inviteLinkEnds.put(channelNo, System.currentTimeMillis() + (secret ? INVITE_LINK_MILLIS : 0));
                JsonObject link = new JsonObject();
                link.add("inviteLink", channel.get("inviteLink"));
                link.addProperty("countDown", secret ? INVITE_LINK_MILLIS : 0);
                return data(link);
            }
            case "PUT /openChats/disband":
                if (channel.get("masterUserNo").getAsLong() != viewer) {
                    return error(422, BAD_REQUEST, "Only the master disbands chat " + channelNo);
                }
                state.channels.remove(channelNo);
                state.messages.remove(channelNo);
                return data(JsonNull.INSTANCE);
            case "PUT /pin":
            case "PUT /unpin":
                mark(state.pins, viewer, channelNo, key.endsWith("/pin"));
                return data(new JsonObject());
            case "PUT ": {
                String name = string(object(body), "channelName");
                if (name == null || name.trim().isEmpty()) {
                    return error(422, BAD_REQUEST, "A chat needs a name");
                }
                channel.addProperty("channelName", name);
                channel.add("imgUrl", object(body).get("imgUrl"));
                return data(new JsonObject());
            }
            case "DELETE ": {
                JsonArray members = new JsonArray();
                for (JsonElement member : channel.getAsJsonArray("messageUserResponseList")) {
                    if (member.getAsJsonObject().get("userNo").getAsLong() != viewer) {
                        members.add(member);
                    }
                }
                channel.add("messageUserResponseList", members);
                channel.addProperty("memberSize", members.size());
                chats(state.managers, channelNo).remove(viewer);
                if (channel.get("masterUserNo").getAsLong() == viewer && members.size() > 0) {
                    channel.add("masterUserNo", members.get(0).getAsJsonObject().get("userNo"));
                }
                return data(new JsonObject());
            }
            case "GET /members": {
                String keywords = query(target, "keywords");
                String keyword = keywords == null ? "" : URLDecoder.decode(keywords, StandardCharsets.UTF_8).toLowerCase();
                JsonArray items = new JsonArray();
                for (JsonElement member : channel.getAsJsonArray("messageUserResponseList")) {
                    if (member.getAsJsonObject().get("userName").getAsString().toLowerCase().contains(keyword)) {
                        JsonObject listed = member.deepCopy().getAsJsonObject();
                        long userNo = listed.get("userNo").getAsLong();
                        listed.addProperty("blockReceiver", blocks(state, viewer).containsKey(userNo));
                        if (channel.get("masterUserNo").getAsLong() == userNo || chats(state.managers, channelNo).contains(userNo)) {
                            listed.add("role", role(server, channel.get("masterUserNo").getAsLong() == userNo ? "MASTER" : "SUBMASTER"));
                        }
                        items.add(listed);
                    }
                }
                return data(ApiStandInServer.page(items));
            }
            case "PUT /kick": {
                long kicked = object(body).get("kickUserNo").getAsLong();
                long master = channel.get("masterUserNo").getAsLong();
                if (master != viewer && !chats(state.managers, channelNo).contains(viewer)) {
                    return error(403, COMMON_ERROR, "Only the chat's master and managers can remove members.");
                }
                if (kicked == master && master != viewer) {
                    return error(403, COMMON_ERROR, "The chat's master can't be removed.");
                }
                if (!isMember(channel, kicked)) {
                    return error(404, COMMON_ERROR, "This member is no longer in the chat.");
                }
                JsonArray members = new JsonArray();
                for (JsonElement member : channel.getAsJsonArray("messageUserResponseList")) {
                    if (member.getAsJsonObject().get("userNo").getAsLong() != kicked) {
                        members.add(member);
                    }
                }
                channel.add("messageUserResponseList", members);
                channel.addProperty("memberSize", members.size());
                chats(state.managers, channelNo).remove(kicked);
                if (object(body).get("deleteMessage").getAsBoolean()) {
                    for (JsonObject message : state.messages.get(channelNo)) {
                        if (message.getAsJsonObject("user").get("userNo").getAsLong() == kicked) {
                            message.addProperty("deleted", true);
                        }
                    }
                    lastLeft(channel, state.messages.get(channelNo));
                }
                return data(channel);
            }
            case "GET /openChats/role": {
                boolean master = channel.get("masterUserNo").getAsLong() == viewer;
                boolean manager = !master && chats(state.managers, channelNo).contains(viewer);
                JsonObject role = new JsonObject();
                role.addProperty("roleName", master ? "MASTER" : manager ? "SUBMASTER" : "NORMAL_USER");
                JsonArray permissions = new JsonArray();
                for (String permission : master ? new String[] {"APPOINT_SUBMASTER", "MESSAGE_DELETE", "CHANGE_CHANNEL", "DISBAND", "KICKOUT"}
                        : manager ? new String[] {"MESSAGE_DELETE", "KICKOUT"} : new String[0]) {
                    permissions.add(permission);
                }
                role.add("rolePermissionTypes", permissions);
                return data(role);
            }
            default:
                return null;
        }
    }

    /** The page of messages with paging.prev, the cursor (lastMessageNo) that reads the messages after lastNo. */
    private static JsonObject prev(JsonObject page, long lastNo) {
        JsonObject prev = new JsonObject();
        prev.addProperty("lastMessageNo", String.valueOf(lastNo));
        page.getAsJsonObject("paging").add("prev", prev);
        return page;
    }

    /** A member's role; a master's and a manager's carry the picture that marks their row (GET /roles/{name}.png). */
    private static JsonObject role(ApiStandInServer server, String name) {
        JsonObject role = new JsonObject();
        role.addProperty("roleName", name);
        if (!"NORMAL_USER".equals(name)) {
            role.addProperty("imageUrl", "http://127.0.0.1:" + server.getPort() + "/roles/" + name + ".png");
        }
        return role;
    }

    /** Puts the open chat in the server's lounge of the number (its name too), or in none for 0. */
    private static void putLounge(ApiStandInServer server, JsonObject channel, long loungeNo) {
        channel.remove("loungeNo");
        channel.remove("loungeName");
        for (JsonObject lounge : server.storedLounges()) {
            if (lounge.get("loungeNo").getAsLong() == loungeNo) {
                channel.addProperty("loungeNo", loungeNo);
                channel.add("loungeName", lounge.get("loungeName"));
            }
        }
    }

    /** The one-to-one chat as its member sees it (see the top), any chat with the viewer's readAt. A copy. */
    private static JsonObject seenBy(ApiStandInServer server, State state, JsonObject channel, long viewer) {
        JsonObject copy = channel.deepCopy();
        long channelNo = channel.get("messageChannelNo").getAsLong();
        long readNo = state.read.getOrDefault(channelNo, Collections.emptyMap()).getOrDefault(viewer, 0L);
        for (JsonObject message : state.messages.getOrDefault(channelNo, Collections.emptyList())) {
            if (message.get("messageNo").getAsLong() <= readNo) {
                copy.add("readAt", message.get("createdAt"));
            }
        }
        copy.addProperty("unReadMessageCount", unread(state, channelNo, viewer));
        copy.addProperty("pin", chats(state.pins, viewer).contains(channelNo));
        copy.addProperty("mute", chats(state.mutes, viewer).contains(channelNo));
        for (JsonElement member : copy.getAsJsonArray("messageUserResponseList")) {
            member.getAsJsonObject().addProperty("blockReceiver", blocks(state, viewer).containsKey(member.getAsJsonObject().get("userNo").getAsLong()));
        }
        if (channel.get("channelType").getAsInt() == 0) {
            if (channel.get("userNo").getAsLong() == viewer) {
                copy.add("userNo", channel.get("masterUserNo"));
                copy.addProperty("channelName", AccountRoutes.userName(server, channel.get("masterUserNo").getAsLong()));
            }
            copy.addProperty("blockReceiver", blocks(state, viewer).containsKey(copy.get("userNo").getAsLong()));
        }
        return copy;
    }

    /** Makes the chat's last message the newest one of its messages not deleted (none left: empty). */
    private static void lastLeft(JsonObject channel, List<JsonObject> messages) {
        channel.addProperty("lastText", "");
        channel.remove("lastReceivedAt");
        for (JsonObject left : messages) {
            if (!left.has("deleted")) {
                channel.addProperty("lastText", string(left.getAsJsonObject("messageContent"), "text"));
                channel.add("lastReceivedAt", left.get("createdAt"));
            }
        }
    }

    /** The pending requests to the user. */
    private static List<Long> requestsTo(State state, long userNo) {
        List<Long> requests = new ArrayList<>();
        for (long channelNo : state.requests.keySet()) {
            if (state.requests.get(channelNo) == userNo && !state.messages.get(channelNo).isEmpty()) {
                requests.add(channelNo);
            }
        }
        return requests;
    }

    /** Whether the user follows followedNo (LoungeRoutes' GET /users/{u}/followings). */
    private static boolean follows(ApiStandInServer server, long userNo, long followedNo) {
        for (JsonElement followed : LoungeRoutes.route(server, "GET", "/users/" + userNo + "/followings", "").body
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data")) {
            if (followed.getAsJsonObject().get("userNo").getAsLong() == followedNo) {
                return true;
            }
        }
        return false;
    }

    /** The user's chats of the kind (pinned, muted). */
    private static Set<Long> chats(Map<Long, Set<Long>> byUser, long userNo) {
        return byUser.computeIfAbsent(userNo, u -> new LinkedHashSet<>());
    }

    /** Puts the chat among the user's chats of the kind, or takes it out. */
    private static void mark(Map<Long, Set<Long>> byUser, long userNo, long channelNo, boolean on) {
        if (on) {
            chats(byUser, userNo).add(channelNo);
        } else {
            chats(byUser, userNo).remove(channelNo);
        }
    }

    /** The open chat as the viewer sees it: participating when among its members. */
    private static JsonObject viewed(JsonObject channel, long viewer) {
        JsonObject copy = channel.deepCopy();
        copy.addProperty("participation", isMember(channel, viewer));
        return copy;
    }

    /** A secret open chat is joined only by invite: it is found only by its members. */
    private static boolean isSecret(JsonObject channel) {
        return channel.has("secret") && channel.get("secret").getAsBoolean();
    }

    /** Makes the user a member of the chat (an open chat's join, a group chat's invite), once. */
    private static void addMember(ApiStandInServer server, JsonObject channel, long userNo) {
        if (!isMember(channel, userNo)) {
            channel.getAsJsonArray("messageUserResponseList").add(profile(userNo, AccountRoutes.userName(server, userNo)));
            channel.addProperty("memberSize", channel.get("memberSize").getAsInt() + 1);
        }
    }

    private static boolean isMember(JsonObject channel, long userNo) {
        for (JsonElement member : channel.getAsJsonArray("messageUserResponseList")) {
            if (member.getAsJsonObject().get("userNo").getAsLong() == userNo) {
                return true;
            }
        }
        return false;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static String query(String target, String name) {
        for (String pair : target.contains("?") ? target.substring(target.indexOf('?') + 1).split("&") : new String[0]) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static JsonObject profile(long userNo, String userName) {
        JsonObject profile = new JsonObject();
        profile.addProperty("userNo", userNo);
        profile.addProperty("userName", userName);
        return profile;
    }

    private static JsonObject object(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }


}

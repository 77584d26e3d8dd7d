package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, chat: the messages of the groups and one-to-one chats ("chat_messages"
 * collection: guid, area_id, user_id, message, type, images, audio_url, video_url, file_name,
 * file_url, date, deleted) and where each member last read ("groups" record's "read": user id ->
 * date). Live delivery runs over MQTT: a real broker (moquette) on the loopback address, one for
 * the whole run, started with the first stub; chat_config (in HomeEndpoints) names its port and
 * the user's topic (the client's chat topic, a slash, the user's id), and each message stored
 * goes to the topics of the chat's other members as the app's MsgChat.
 * Every call needs an open session (session_id); an unknown one answers -1, and a chat the user
 * isn't a member of is refused.
 * <ul>
 * <li>POST /api/chat/list_chats {session_id}: the user's groups and chats as areas with their last
 * message (last_message, user_id_last_message, user_name_last_message, date_utc) and how many
 * messages of others came since the user last read (num_comments), the latest first.</li>
 * <li>POST /api/chat/chat {session_id, message: the app's MsgChat}: stores the message from the
 * user in its area_id chat (once per guid); an empty message is refused.</li>
 * <li>POST /api/chat/advanced_chat_history {session_id, chat_id, offset}: {"messages"}, oldest
 * first: the newest offset ones (the app asks for the count it shows; 30 when 0), each with its
 * user {id, name, image}.</li>
 * <li>POST /api/chat/info {session_id, group}: the chat's id, name, icon and users.</li>
 * <li>POST /api/chat/chat_read {session_id, group_id}: marks the chat read by the user now.</li>
 * <li>POST /api/chat/reset_comments {session_id, text: a chat, room_id: a meeting room}: clears the
 * user's unread count of the chat (as chat_read) or of the meeting room (its "read" record).</li>
 * <li>POST /api/chat/remove_chat {session_id, message: MsgChat}: deletes the user's own message of
 * that guid (deleted 1, deleted_date).</li>
 * <li>POST /api/chat/videochat_participant_left {session_id, name: a chat, meeting_room: a room}:
 * the user left the chat's or room's video call (its "call_left" record: user id -> date). The call
 * itself runs on the video call service, which the stub doesn't stand in for; a chat's
 * videocall_status (history, info) is its "videocall" (1: calls can start).</li>
 * </ul>
 */
final class ChatEndpoints {
    private static final int PER_PAGE = 30;
    private static Server broker;
    private static int brokerPort;

    private ChatEndpoints() {
    }

    static void register(StubServer stub) {
        startBroker();
        stub.handle("POST", "/api/chat/list_chats", ChatEndpoints::list);
        stub.handle("POST", "/api/chat/chat", ChatEndpoints::send);
        stub.handle("POST", "/api/chat/advanced_chat_history", ChatEndpoints::history);
        stub.handle("POST", "/api/chat/info", ChatEndpoints::info);
        stub.handle("POST", "/api/chat/chat_read", request -> read(request, request.field("group_id")));
        stub.handle("POST", "/api/chat/reset_comments", ChatEndpoints::reset);
        stub.handle("POST", "/api/chat/remove_chat", ChatEndpoints::remove);
        stub.handle("POST", "/api/chat/videochat_participant_left", ChatEndpoints::leftCall);
    }

    @SuppressWarnings("unchecked")
    private static Reply list(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Map<String, Object>> chats = new ArrayList<>();
        synchronized (request.store()) {
            for (Map<String, Object> group : request.store().findAll("groups", "client_id", user.get("client_id"))) {
                if (!GroupEndpoints.isMember(group, user)) {
                    continue;
                }
                Map<String, Object> area = GroupEndpoints.area(request.store(), group, user);
                Object read = group.get("read") instanceof Map
                        ? ((Map<String, Object>) group.get("read")).get(Store.text(user.get("id"))) : null;
                int unread = 0;
                for (Map<String, Object> message : request.store().findAll("chat_messages", "area_id", group.get("id"))) {
                    Map<String, Object> author = request.store().find("users", "id", message.get("user_id"));
                    area.put("last_message", Store.number(message.get("deleted")) == 1 ? "" : message.get("message"));
                    area.put("user_id_last_message", Store.text(message.get("user_id")));
                    area.put("user_name_last_message", author == null ? "" : Store.text(author.get("name")));
                    area.put("date_utc", Store.text(message.get("date")));
                    boolean mine = Store.sameText(message.get("user_id"), user.get("id"));
                    unread += !mine && Store.text(message.get("date")).compareTo(Store.text(read)) > 0 ? 1 : 0;
                }
                area.put("num_comments", unread);
                chats.add(area);
            }
        }
        chats.sort((a, b) -> Store.text(b.get("date_utc")).compareTo(Store.text(a.get("date_utc"))));
        return Reply.ok(chats);
    }

    @SuppressWarnings("unchecked")
    private static Reply send(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Object sent = request.fields().get("message");
        Map<String, Object> message = sent instanceof Map ? (Map<String, Object>) sent : new LinkedHashMap<>();
        boolean media = !Store.text(message.get("audio_url")).isEmpty() || !Store.text(message.get("video_url")).isEmpty()
                || !Store.text(message.get("file_url")).isEmpty()
                || (message.get("images") instanceof List && !((List<?>) message.get("images")).isEmpty());
        if (Store.text(message.get("message")).trim().isEmpty() && !media) {
            return Reply.refused("Write a message");
        }
        synchronized (request.store()) {
            if (chat(request, user, message.get("area_id")) == null) {
                return Reply.refused("You are not in this chat");
            }
            String guid = Store.text(message.get("guid"));
            if (guid.isEmpty() || request.store().find("chat_messages", "guid", guid) == null) {
                Map<String, Object> record = new LinkedHashMap<>();
                for (String field : new String[] {"area_id", "message", "type", "images", "audio_url", "audio_duration",
                        "video_url", "file_name", "file_url", "reply_to"}) {
                    if (message.containsKey(field)) {
                        record.put(field, message.get(field));
                    }
                }
                record.put("guid", guid.isEmpty() ? "stub-" + WallEndpoints.nextId(request.store(), "chat_messages") : guid);
                record.put("id", WallEndpoints.nextId(request.store(), "chat_messages"));
                record.put("area_id", Store.text(message.get("area_id")));
                record.put("user_id", user.get("id"));
                record.put("date", WallEndpoints.now());
                record.put("deleted", 0);
                request.store().add("chat_messages", record);
                deliver(request.store(), user, WallEndpoints.ids(chat(request, user, record.get("area_id")), "members"),
                        message(request.store(), record));
            }
        }
        return Reply.done();
    }

    private static Reply history(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (request.store()) {
            Map<String, Object> chat = chat(request, user, request.field("chat_id"));
            if (chat == null) {
                return Reply.refused("You are not in this chat");
            }
            List<Map<String, Object>> all = request.store().findAll("chat_messages", "area_id", chat.get("id"));
            int count = Store.number(request.field("offset")) > 0 ? Store.number(request.field("offset")) : PER_PAGE;
            List<Object> messages = new ArrayList<>();
            for (Map<String, Object> message : all.subList(Math.max(0, all.size() - count), all.size())) {
                messages.add(message(request.store(), message));
            }
            answer.put("messages", messages);
            answer.put("videocall_status", Store.number(chat.get("videocall")));
        }
        answer.put("create_enabled", 1);
        answer.put("create_restriction", 0);
        return Reply.ok(answer);
    }

    private static Reply info(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (request.store()) {
            Map<String, Object> chat = chat(request, user, request.field("group"));
            if (chat == null) {
                return Reply.refused("You are not in this chat");
            }
            Map<String, Object> area = GroupEndpoints.area(request.store(), chat, user);
            List<String> admins = WallEndpoints.ids(chat, "admins");
            List<Object> users = new ArrayList<>();
            for (String id : WallEndpoints.ids(chat, "members")) {
                Map<String, Object> member = request.store().find("users", "id", id);
                if (member != null) {
                    Map<String, Object> coworker = new LinkedHashMap<>();
                    coworker.put("id", id);
                    coworker.put("name", Store.text(member.get("name")));
                    coworker.put("lastname", Store.text(member.get("lastname")));
                    coworker.put("image", Store.text(member.get("image")));
                    coworker.put("is_admin", admins.contains(id) ? 1 : 0);
                    users.add(coworker);
                }
            }
            answer.put("id", Store.text(chat.get("id")));
            answer.put("name", area.get("name"));
            answer.put("icon", area.get("icon"));
            answer.put("videocall_status", Store.number(chat.get("videocall")));
            answer.put("users", users);
        }
        return Reply.ok(answer);
    }

    private static Reply read(Request request, String chatId) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> chat = chat(request, user, chatId);
            if (chat == null) {
                return Reply.refused("You are not in this chat");
            }
            mark(chat, "read", user);
        }
        return Reply.done();
    }

    private static Reply reset(Request request) {
        if (!Store.text(request.field("text")).isEmpty()) {
            return read(request, request.field("text"));
        }
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> room = request.store().find("meeting_rooms", "id", request.field("room_id"));
            if (room == null || !Store.sameText(room.get("client_id"), user.get("client_id"))) {
                return Reply.refused("This room is no longer available");
            }
            mark(room, "read", user);
        }
        return Reply.done();
    }

    private static Reply leftCall(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> call = Store.text(request.field("meeting_room")).isEmpty()
                    ? chat(request, user, request.field("name")) : request.store().find("meeting_rooms", "id", request.field("meeting_room"));
            if (call == null || !Store.sameText(call.get("client_id"), user.get("client_id"))) {
                return Reply.refused("You are not in this call");
            }
            mark(call, "call_left", user);
        }
        return Reply.done();
    }

    /** Records the user with the time now in a chat's or room's record of that name ("read", "call_left": user id -> date). */
    @SuppressWarnings("unchecked")
    private static void mark(Map<String, Object> chat, String record, Map<String, Object> user) {
        if (!(chat.get(record) instanceof Map)) {
            chat.put(record, new LinkedHashMap<String, Object>());
        }
        ((Map<String, Object>) chat.get(record)).put(Store.text(user.get("id")), WallEndpoints.now());
    }

    @SuppressWarnings("unchecked")
    private static Reply remove(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Object sent = request.fields().get("message");
        Object guid = sent instanceof Map ? ((Map<String, Object>) sent).get("guid") : null;
        synchronized (request.store()) {
            Map<String, Object> message = request.store().find("chat_messages", "guid", guid);
            if (message == null || !Store.sameText(message.get("user_id"), user.get("id"))
                    || chat(request, user, message.get("area_id")) == null) {
                return Reply.refused("Only your own messages can be deleted");
            }
            message.put("deleted", 1);
            message.put("deleted_date", WallEndpoints.now());
        }
        return Reply.done();
    }

    /** A stored message (a chat's or a meeting room's) as the app's MsgChat, with its user {id, name, image}. */
    static Map<String, Object> message(Store store, Map<String, Object> message) {
        Map<String, Object> item = new LinkedHashMap<>(message);
        item.remove("id");
        item.remove("user_id");
        Map<String, Object> author = store.find("users", "id", message.get("user_id"));
        Map<String, Object> from = new LinkedHashMap<>();
        from.put("id", Store.text(message.get("user_id")));
        from.put("name", author == null ? "" : Store.text(author.get("name")) + " " + Store.text(author.get("lastname")));
        from.put("image", author == null ? "" : Store.text(author.get("image")));
        item.put("user", from);
        return item;
    }

    /** Starts the broker on a free loopback port, once; anyone may connect (the app sends its chat user). */
    private static synchronized void startBroker() {
        if (broker != null) {
            return;
        }
        // A port with 443 in it is one the app reaches with a path (ResponseConfigChat.getPortUrl), which
        // a tcp address can't have: such a port isn't taken.
        while (brokerPort == 0 || String.valueOf(brokerPort).contains("443")) {
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                brokerPort = free.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        Properties config = new Properties();
        config.setProperty("host", InetAddress.getLoopbackAddress().getHostAddress());
        config.setProperty("port", String.valueOf(brokerPort));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        Server server = new Server();
        try {
            server.startServer(new MemoryConfig(config));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        broker = server;
    }

    /** The broker's port, for chat_config. */
    static int brokerPort() {
        return brokerPort;
    }

    /** Hands a message of the user's to the topics of the others among the members. */
    static void deliver(Store store, Map<String, Object> user, List<String> members, Map<String, Object> message) {
        String topic = Store.text(LoginEndpoints.record(store.find("clients", "client_id", user.get("client_id")), "chat").get("topic"));
        for (String member : members) {
            if (!Store.sameText(member, user.get("id"))) {
                publish(topic + "/" + member, Json.write(message));
            }
        }
    }

    private static void publish(String topic, String payload) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "stub");
    }

    /** A group or chat of the user's client that the user is a member of, or null. */
    private static Map<String, Object> chat(Request request, Map<String, Object> user, Object id) {
        Map<String, Object> chat = request.store().find("groups", "id", id);
        return chat != null && Store.sameText(chat.get("client_id"), user.get("client_id"))
                && GroupEndpoints.isMember(chat, user) ? chat : null;
    }
}

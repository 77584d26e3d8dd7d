package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, the home areas: the calls the home shell makes once logged in. Each needs an
 * open session (session_id); an unknown one answers -1.
 * <ul>
 * <li>POST /api/whatsup {session_id}: the day's summary; password_expired is 1 once the user's
 * password_expiration date (yyyy-MM-dd) has passed, with the client's password_expired_msg; the
 * legal texts the user still has to answer (SettingsEndpoints.pendingLegal); working_hours_status
 * is the user's clock status as /api/labor/working_hours_status answers it; surveys are the
 * surveys sent to the user that he hasn't answered (SurveyEndpoints.pending). Its other lists
 * (posts, processes) stay empty until the features that add them are used.</li>
 * <li>POST /api/list_notifications {session_id}: the user's records of the "notifications"
 * collection (user_id), split into read and unread, with the unread count.</li>
 * <li>POST /api/push_settings {session_id, ...}: stores the push fields the app sends (tokens,
 * switch, topics) as the user's "push" record.</li>
 * <li>POST /api/list_personal_groups {session_id}: {"groups"}: the groups of the user's client
 * ("groups" collection) that list the user among their "members", as GroupEndpoints shows them.</li>
 * <li>POST /api/chat/chat_config {user_id: the session}: the client's "chat" record; its ip and port, when the
 * data leaves them out, are this stub's own loopback address and its MQTT broker's (ChatEndpoints),
 * and its topic is the user's: the client's topic, a slash, the user's id.</li>
 * </ul>
 */
final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/whatsup", HomeEndpoints::whatsup);
        stub.handle("POST", "/api/list_notifications", HomeEndpoints::notifications);
        stub.handle("POST", "/api/push_settings", HomeEndpoints::pushSettings);
        stub.handle("POST", "/api/list_personal_groups", HomeEndpoints::personalGroups);
        stub.handle("POST", "/api/chat/chat_config", HomeEndpoints::chatConfig);
    }

    private static Reply whatsup(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String expiration = Store.text(user.get("password_expiration"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean expired = !expiration.isEmpty() && expiration.compareTo(today) < 0;
        Map<String, Object> client = client(request, user);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("legal_texts", SettingsEndpoints.pendingLegal(request, user));
        answer.put("posts", new ArrayList<>());
        answer.put("private_posts", new ArrayList<>());
        answer.put("processes", new ArrayList<>());
        answer.put("surveys", SurveyEndpoints.pending(request.store(), user));
        answer.put("password_expired", expired ? 1 : 0);
        answer.put("password_expired_msg", expired ? Store.text(client.get("password_expired_msg")) : "");
        answer.put("organization_disconnection", 0);
        answer.put("organization_disconnection_msg", "");
        answer.put("working_hours_status", WorkingHoursEndpoints.statusOf(request.store(), user));
        return Reply.ok(answer);
    }

    private static Reply notifications(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        return Reply.ok(notificationLists(request, user));
    }

    /** The user's notifications split into read and unread, as the notification calls answer them. */
    static Map<String, Object> notificationLists(Request request, Map<String, Object> user) {
        List<Object> read = new ArrayList<>();
        List<Object> unread = new ArrayList<>();
        for (Map<String, Object> notification : request.store().findAll("notifications", "user_id", user.get("id"))) {
            Map<String, Object> item = new LinkedHashMap<>(notification);
            item.remove("user_id");
            (Store.number(notification.get("read")) == 1 ? read : unread).add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("read", read);
        answer.put("unread", unread);
        answer.put("total_unread", unread.size());
        answer.put("total_unread_chat_messages", Store.number(user.get("unread_chat_messages")));
        return answer;
    }

    private static Reply pushSettings(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> push = new LinkedHashMap<>(request.fields());
        push.remove("session_id");
        push.remove("version");
        push.remove("idiom");
        synchronized (request.store()) {
            user.put("push", push);
        }
        return Reply.done();
    }

    @SuppressWarnings("unchecked")
    private static Reply personalGroups(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> group : request.store().findAll("groups", "client_id", user.get("client_id"))) {
            Object members = group.get("members");
            boolean member = false;
            if (members instanceof List) {
                for (Object id : (List<Object>) members) {
                    member |= Store.sameText(id, user.get("id"));
                }
            }
            if (member) {
                groups.add(GroupEndpoints.area(request.store(), group, user));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("groups", groups);
        return Reply.ok(answer);
    }

    private static Reply chatConfig(Request request) {
        // The chat client sends its session under user_id.
        Map<String, Object> user = request.store().sessionUser(request.field("user_id"));
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> chat = new LinkedHashMap<>(LoginEndpoints.record(client(request, user), "chat"));
        if (Store.text(chat.get("ip")).isEmpty()) {
            chat.put("ip", request.stub().host());
        }
        if (Store.number(chat.get("port")) == 0) {
            chat.put("port", ChatEndpoints.brokerPort());
        }
        chat.put("topic", Store.text(chat.get("topic")) + "/" + Store.text(user.get("id")));
        return Reply.ok(chat);
    }

    private static Map<String, Object> client(Request request, Map<String, Object> user) {
        Map<String, Object> client = request.store().find("clients", "client_id", user.get("client_id"));
        return client == null ? new LinkedHashMap<>() : client;
    }
}

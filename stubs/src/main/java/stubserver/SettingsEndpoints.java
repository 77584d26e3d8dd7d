package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, the notifications list, the settings (notifications, blocked users, home
 * content, security (password), legal texts) and the general search. Each needs an open
 * session (session_id); an unknown one answers -1.
 * <ul>
 * <li>POST /api/read_notifications {ids}: marks the user's notifications with those ids read and
 * answers the lists as /api/list_notifications does; ids that are none of the user's are refused.</li>
 * <li>POST /api/chat/read_chat_notification {notification_id}: the same for one notification.</li>
 * <li>POST /api/all_read_notifications {}: marks all the user's notifications read; the lists.</li>
 * <li>POST /api/notification_settings {}: the user's records of "notification_settings" (one per
 * area: area_id, area_name, types [{type, name, disabled, muted, expiration_date}], from, to).</li>
 * <li>POST /api/add_notification_settings {area_id, type, is_enabled, area_id_2, user_uid}: switches
 * that type of that area on or off (disabled), with the mode the app sends as area_id_2 (muted) and
 * the date it sends as user_uid (expiration_date); answers the settings. No area_id is the general area (""); an unknown area or type is
 * refused.</li>
 * <li>POST /api/add_notification_range {date_from, date_to}: the user's quiet hours (from, to on
 * every area); answers the settings.</li>
 * <li>POST /api/blocked_coworkers {}: {"coworkers"}: the users the user blocked or silenced
 * ("blocks" collection: user_id, coworker_id, block_type 2 blocked, 1 silenced).</li>
 * <li>POST /api/block_coworker {target_id, option}: option 2 blocks, 1 silences, 0 lifts the block
 * of that co-worker of the same client; answers the blocked list. Unknown co-workers and the user
 * himself are refused.</li>
 * <li>POST /api/wall_settings {}: the user's "wall_settings" records [{id, name, checked (true or
 * false)}]: the groups whose content the home wall shows.</li>
 * <li>POST /api/add_wall_settings {group_id, checked}: turns one of them on or off; the list.</li>
 * <li>POST /api/change_password {old_password, new_password}: both MD5 hex as the app sends them;
 * the old one must match, the new one is stored and the password's expiry moves a year on.</li>
 * <li>POST /api/delete_account {delete_content}: removes the user and closes the session; with
 * delete_content 1 the user's records (user_id) of every collection go too.</li>
 * <li>POST /api/user_legal_text {}: the client's legal texts ("legal_texts", one record per
 * version: history_id, history_title, title, text ...) grouped by history, each version with the
 * user's answers ("legal_responses": user_id, version_id, accepted, date); newest first, and only
 * the versions the user answered.</li>
 * <li>POST /api/legal_text {}: the latest version of each legal text, with the user's last answer
 * (accepted, response_date).</li>
 * <li>POST /api/get_version {version_id}: that version, as /api/legal_text shows it.</li>
 * <li>POST /api/add_legal_text {accepted, version_id}: records the user's answer; a new answer
 * to a text that allows one only and was accepted, or to an unknown version, is refused.</li>
 * <li>POST /api/wall_search {area_id, final_text, type}: the text (any case) in the users of the
 * client (members), his client's "groups" and "posts" (title, text; area_id unless type is 1; as the wall shows them),
 * "documents" (name) and wiki "records" (title, content).</li>
 * <li>POST /api/ydev/create_log {application, device, network, services_history, manual_logs}, no
 * session: the developer mode's log, kept in "ydev_logs" with the client of its Clientid header; one
 * without its two lists is refused.</li>
 * </ul>
 */
final class SettingsEndpoints {
    private SettingsEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/read_notifications", SettingsEndpoints::readNotifications);
        stub.handle("POST", "/api/chat/read_chat_notification", SettingsEndpoints::readNotifications);
        stub.handle("POST", "/api/all_read_notifications", SettingsEndpoints::readAllNotifications);
        stub.handle("POST", "/api/notification_settings", SettingsEndpoints::notificationSettings);
        stub.handle("POST", "/api/add_notification_settings", SettingsEndpoints::addNotificationSettings);
        stub.handle("POST", "/api/add_notification_range", SettingsEndpoints::addNotificationRange);
        stub.handle("POST", "/api/blocked_coworkers", SettingsEndpoints::blockedCoworkers);
        stub.handle("POST", "/api/block_coworker", SettingsEndpoints::blockCoworker);
        stub.handle("POST", "/api/wall_settings", SettingsEndpoints::wallSettings);
        stub.handle("POST", "/api/add_wall_settings", SettingsEndpoints::addWallSettings);
        stub.handle("POST", "/api/change_password", SettingsEndpoints::changePassword);
        stub.handle("POST", "/api/delete_account", SettingsEndpoints::deleteAccount);
        stub.handle("POST", "/api/user_legal_text", SettingsEndpoints::userLegalText);
        stub.handle("POST", "/api/legal_text", SettingsEndpoints::legalText);
        stub.handle("POST", "/api/get_version", SettingsEndpoints::legalVersion);
        stub.handle("POST", "/api/add_legal_text", SettingsEndpoints::addLegalText);
        stub.handle("POST", "/api/wall_search", SettingsEndpoints::search);
        stub.handle("POST", "/api/ydev/create_log", SettingsEndpoints::createLog);
    }

    private static Reply createLog(Request request) {
        Map<String, Object> log = new LinkedHashMap<>(request.fields());
        if (!(log.get("services_history") instanceof List) || !(log.get("manual_logs") instanceof List)) {
            return Reply.refused("Not a developer mode log");
        }
        log.put("client_id", request.header("Clientid"));
        request.store().add("ydev_logs", log);
        return Reply.done();
    }

    @SuppressWarnings("unchecked")
    private static Reply readNotifications(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> ids = new ArrayList<>();
        Object sent = request.fields().get("ids");
        if (sent instanceof List) {
            ids.addAll((List<Object>) sent);
        }
        if (request.field("notification_id") != null) {
            ids.add(request.field("notification_id"));
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> notification = request.store().find("notifications", "id", id);
            if (notification != null && Store.sameText(notification.get("user_id"), user.get("id"))) {
                found.add(notification);
            }
        }
        if (found.isEmpty()) {
            return Reply.refused("Unknown notification");
        }
        synchronized (request.store()) {
            for (Map<String, Object> notification : found) {
                notification.put("read", 1);
            }
        }
        return Reply.ok(HomeEndpoints.notificationLists(request, user));
    }

    private static Reply readAllNotifications(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            for (Map<String, Object> notification : request.store().findAll("notifications", "user_id", user.get("id"))) {
                notification.put("read", 1);
            }
        }
        return Reply.ok(HomeEndpoints.notificationLists(request, user));
    }

    private static Reply notificationSettings(Request request) {
        Map<String, Object> user = request.user();
        return user == null ? Reply.unauthorized() : Reply.ok(settings(request, user));
    }

    @SuppressWarnings("unchecked")
    private static Reply addNotificationSettings(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> type = null;
        for (Map<String, Object> area : request.store().findAll("notification_settings", "user_id", user.get("id"))) {
            if (Store.sameText(area.get("area_id"), Store.text(request.field("area_id"))) && area.get("types") instanceof List) {
                for (Map<String, Object> candidate : (List<Map<String, Object>>) area.get("types")) {
                    if (Store.sameText(candidate.get("type"), request.field("type"))) {
                        type = candidate;
                    }
                }
            }
        }
        if (type == null) {
            return Reply.refused("Unknown notification type");
        }
        synchronized (request.store()) {
            type.put("disabled", Store.number(request.fields().get("is_enabled")) == 1 ? 0 : 1);
            type.put("muted", Store.number(request.fields().get("area_id_2")));
            type.put("expiration_date", request.field("user_uid") == null ? "" : request.field("user_uid"));
        }
        return Reply.ok(settings(request, user));
    }

    private static Reply addNotificationRange(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            for (Map<String, Object> area : request.store().findAll("notification_settings", "user_id", user.get("id"))) {
                area.put("from", Store.text(request.field("date_from")));
                area.put("to", Store.text(request.field("date_to")));
            }
        }
        return Reply.ok(settings(request, user));
    }

    private static List<Object> settings(Request request, Map<String, Object> user) {
        return withoutOwner(request.store().findAll("notification_settings", "user_id", user.get("id")));
    }

    private static Reply blockedCoworkers(Request request) {
        Map<String, Object> user = request.user();
        return user == null ? Reply.unauthorized() : Reply.ok(blocked(request, user));
    }

    private static Reply blockCoworker(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> coworker = request.store().find("users", "id", request.field("target_id"));
        if (coworker == null || !Store.sameText(coworker.get("client_id"), user.get("client_id"))
                || Store.sameText(coworker.get("id"), user.get("id"))) {
            return Reply.refused("Unknown co-worker");
        }
        int option = Store.number(request.fields().get("option"));
        Store store = request.store();
        synchronized (store) {
            store.list("blocks").removeIf(block -> Store.sameText(block.get("user_id"), user.get("id"))
                    && Store.sameText(block.get("coworker_id"), coworker.get("id")));
            if (option == 1 || option == 2) {
                Map<String, Object> block = new LinkedHashMap<>();
                block.put("user_id", user.get("id"));
                block.put("coworker_id", coworker.get("id"));
                block.put("block_type", option);
                store.add("blocks", block);
            }
        }
        return Reply.ok(blocked(request, user));
    }

    private static Map<String, Object> blocked(Request request, Map<String, Object> user) {
        List<Object> coworkers = new ArrayList<>();
        for (Map<String, Object> block : request.store().findAll("blocks", "user_id", user.get("id"))) {
            Map<String, Object> coworker = request.store().find("users", "id", block.get("coworker_id"));
            if (coworker != null) {
                Map<String, Object> item = ProfileEndpoints.coworker(coworker);
                item.put("block_type", Store.number(block.get("block_type")));
                coworkers.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("coworkers", coworkers);
        return answer;
    }

    private static Reply wallSettings(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        return Reply.ok(withoutOwner(request.store().findAll("wall_settings", "user_id", user.get("id"))));
    }

    private static Reply addWallSettings(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> group = null;
        for (Map<String, Object> candidate : request.store().findAll("wall_settings", "user_id", user.get("id"))) {
            if (Store.sameText(candidate.get("id"), request.field("group_id"))) {
                group = candidate;
            }
        }
        if (group == null) {
            return Reply.refused("Unknown group");
        }
        synchronized (request.store()) {
            group.put("checked", Store.number(request.fields().get("checked")) == 1);
        }
        return Reply.ok(withoutOwner(request.store().findAll("wall_settings", "user_id", user.get("id"))));
    }

    private static Reply changePassword(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String old = request.field("old_password");
        String password = request.field("new_password");
        if (old == null || !LoginEndpoints.passwordMatches(Store.text(user.get("password")), old)) {
            return Reply.refused("The current password is wrong");
        }
        if (password == null || password.trim().isEmpty()) {
            return Reply.refused("Enter the new password");
        }
        synchronized (request.store()) {
            LoginEndpoints.setPassword(user, password);
        }
        return Reply.done();
    }

    private static Reply deleteAccount(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            if (Store.number(request.fields().get("delete_content")) == 1) {
                store.removeAll("user_id", user.get("id"));
            }
            store.list("users").remove(user);
            store.closeSession(request.field("session_id"));
        }
        return Reply.done();
    }

    private static Reply userLegalText(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Map<String, Object>> histories = new LinkedHashMap<>();
        for (Map<String, Object> version : request.store().findAll("legal_texts", "client_id", user.get("client_id"))) {
            if (answers(request, user, version).isEmpty()) {
                continue;
            }
            String historyId = Store.text(version.get("history_id"));
            Map<String, Object> history = histories.get(historyId);
            if (history == null) {
                history = new LinkedHashMap<>();
                history.put("id", historyId);
                history.put("title", Store.text(version.get("history_title")));
                history.put("versions", new ArrayList<>());
                histories.put(historyId, history);
            }
            List<Object> responses = new ArrayList<>();
            for (Map<String, Object> answer : answers(request, user, version)) {
                Map<String, Object> response = new LinkedHashMap<>();
                response.put("date", answer.get("date"));
                response.put("accepted", Store.number(answer.get("accepted")));
                responses.add(0, response);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Store.text(version.get("id")));
            item.put("title", Store.text(version.get("title")));
            item.put("responses", responses);
            list(history.get("versions")).add(0, item);
        }
        return Reply.ok(new ArrayList<>(histories.values()));
    }

    private static Reply legalText(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> texts = new ArrayList<>();
        for (Map<String, Object> version : latestLegal(request, user)) {
            texts.add(legal(request, user, version));
        }
        return Reply.ok(texts);
    }

    /**
     * The texts the user still has to answer (the what's-up page's legal_texts): the latest
     * version of each, unanswered, or mandatory and not accepted in the last answer.
     */
    static List<Object> pendingLegal(Request request, Map<String, Object> user) {
        List<Object> texts = new ArrayList<>();
        for (Map<String, Object> version : latestLegal(request, user)) {
            Map<String, Object> item = legal(request, user, version);
            if (Store.text(item.get("response_date")).isEmpty()
                    || Store.number(version.get("mandatory")) == 1 && Store.number(item.get("accepted")) != 1) {
                texts.add(item);
            }
        }
        return texts;
    }

    private static List<Map<String, Object>> latestLegal(Request request, Map<String, Object> user) {
        Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
        for (Map<String, Object> version : request.store().findAll("legal_texts", "client_id", user.get("client_id"))) {
            latest.put(Store.text(version.get("history_id")), version);
        }
        return new ArrayList<>(latest.values());
    }

    private static Reply legalVersion(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> version = legalVersion(request, user);
        return version == null ? Reply.refused("Unknown legal text") : Reply.ok(legal(request, user, version));
    }

    private static Reply addLegalText(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> version = legalVersion(request, user);
        if (version == null) {
            return Reply.refused("Unknown legal text");
        }
        List<Map<String, Object>> answers = answers(request, user, version);
        if (Store.number(version.get("allow_multiple_responses")) == 0 && !answers.isEmpty()
                && Store.number(answers.get(answers.size() - 1).get("accepted")) == 1) {
            return Reply.refused("This text has already been answered");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user_id", user.get("id"));
        answer.put("version_id", version.get("id"));
        answer.put("accepted", Store.number(request.fields().get("accepted")));
        answer.put("date", now());
        request.store().add("legal_responses", answer);
        return Reply.done();
    }

    private static Map<String, Object> legalVersion(Request request, Map<String, Object> user) {
        Map<String, Object> version = request.store().find("legal_texts", "id", request.field("version_id"));
        return version != null && Store.sameText(version.get("client_id"), user.get("client_id")) ? version : null;
    }

    private static Map<String, Object> legal(Request request, Map<String, Object> user, Map<String, Object> version) {
        Map<String, Object> item = new LinkedHashMap<>(version);
        item.remove("client_id");
        item.remove("history_id");
        item.remove("history_title");
        List<Map<String, Object>> answers = answers(request, user, version);
        Map<String, Object> last = answers.isEmpty() ? null : answers.get(answers.size() - 1);
        item.put("accepted", last == null ? 0 : Store.number(last.get("accepted")));
        item.put("response_date", last == null ? "" : Store.text(last.get("date")));
        return item;
    }

    private static List<Map<String, Object>> answers(Request request, Map<String, Object> user, Map<String, Object> version) {
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Map<String, Object> answer : request.store().findAll("legal_responses", "version_id", version.get("id"))) {
            if (Store.sameText(answer.get("user_id"), user.get("id"))) {
                answers.add(answer);
            }
        }
        return answers;
    }

    private static Reply search(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String text = Store.text(request.field("final_text")).trim();
        if (text.isEmpty()) {
            return Reply.refused("Enter a text to search");
        }
        boolean allAreas = Store.number(request.fields().get("type")) == 1;
        Store store = request.store();
        List<Object> members = new ArrayList<>();
        for (Map<String, Object> coworker : store.findAll("users", "client_id", user.get("client_id"))) {
            if (holds(text, coworker.get("name") + " " + coworker.get("lastname"))) {
                members.add(ProfileEndpoints.coworker(coworker));
            }
        }
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> group : store.findAll("groups", "client_id", user.get("client_id"))) {
            if (holds(text, group.get("name"))) {
                Map<String, Object> item = new LinkedHashMap<>(group);
                item.remove("members");
                item.remove("client_id");
                groups.add(item);
            }
        }
        List<Object> posts = new ArrayList<>();
        for (Map<String, Object> post : store.findAll("posts", "client_id", user.get("client_id"))) {
            if ((allAreas || Store.sameText(post.get("area_id"), request.field("area_id")))
                    && (holds(text, post.get("title")) || holds(text, post.get("text")))) {
                posts.add(WallEndpoints.story(store, post, user));
            }
        }
        List<Object> documents = new ArrayList<>();
        for (Map<String, Object> document : store.list("documents")) {
            if (holds(text, document.get("name")) && DocumentEndpoints.sameClient(request, user, document)) {
                documents.add(DocumentEndpoints.document(request, user, document));
            }
        }
        List<Object> wikis = new ArrayList<>();
        for (Map<String, Object> record : store.list("records")) {
            if (holds(text, record.get("title")) || holds(text, record.get("content"))) {
                wikis.add(DocumentEndpoints.recordItem(record));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("posts", posts);
        answer.put("documents", documents);
        answer.put("members", members);
        answer.put("groups", groups);
        answer.put("wikis", wikis);
        return Reply.ok(answer);
    }

    @SuppressWarnings("unchecked")

    private static boolean holds(String text, Object value) {
        return value != null && Store.text(value).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    /** Copies of the user's records without their user_id. */
    static List<Object> withoutOwner(List<Map<String, Object>> records) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> record : records) {
            Map<String, Object> item = new LinkedHashMap<>(record);
            item.remove("user_id");
            items.add(item);
        }
        return items;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return (List<Object>) value;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
    }
}

package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, personal groups and inviting or creating users: the client's personal groups
 * and one-to-one chats ("groups" collection: name, icon, header_url, description, private,
 * individual, members, admins), the coworkers (who follows whom: "follows" collection; who may
 * create users: "user_rights"), and the coworkers a member adds to the company. Every call
 * needs an open session (session_id); an unknown one answers -1. The body keys are those the app's
 * RequestBuilder writes.
 * <ul>
 * <li>POST /api/list_groups {session_id, value: the text searched, i: the page}: {"groups"}: the
 * public groups whose name holds the text, 20 a page from page 1.</li>
 * <li>POST /api/get_group {session_id, area_id}: the group; a private group the user isn't in is
 * refused.</li>
 * <li>POST /api/add_group {session_id, is_private, value, name, image_path, description,
 * coworkers}: value 0 creates a group named name with the user as admin and the coworkers (ids or
 * {id}) as members; value 1 opens the one-to-one chat with the coworker, or answers the one they
 * already have. A group without a name or a chat without a coworker is refused.</li>
 * <li>POST /api/update_group {session_id, group_id, name, description, header_image, icon_image,
 * access: 1 private, notifications: 1 shows the chat's history (view_history_chat of its chat
 * category), -1 unchanged}: changes the group, for its admins only; answers the group.</li>
 * <li>POST /api/join_member_group {session_id, user_code: the group}: the user joins a public group.</li>
 * <li>POST /api/remove_member_group {session_id, area_id, action: the coworker} or {session_id,
 * area_id, user_id}: an admin takes a member out, or the user leaves.</li>
 * <li>POST /api/add_admin_group {session_id, area_id, action: the coworker}: an admin makes a member
 * an admin.</li>
 * <li>POST /api/advanced_coworkers {session_id, search_text, new_limit, filter_text: a group}:
 * {"users", "can_create_users", "can_add_users", "labor_calendar_comparative": the group's flag for
 * comparing its members' vacations}: the client's coworkers whose name holds the text,
 * at most new_limit (20 when 0), only the group's members when filter_text names one (is_admin
 * then says who admins it), each with follow (the user follows them) and follows_me. The stub
 * leaves filter_type aside.</li>
 * <li>POST /api/follow {session_id, coworker_id, status}: status 1 follows the coworker, 0 stops.</li>
 * <li>POST /api/follows {session_id, search_key, new_limit}: the coworkers the user follows.</li>
 * <li>POST /api/follow_coworkers {session_id, search_text, new_limit}: coworkers the user doesn't
 * follow yet.</li>
 * <li>POST /api/create_users {session_id, selected_option: 1 to notify them by email, area_id,
 * items [{name, surname, field3: the email, field4: another identifier}]}: adds each as a user of
 * the client, invited by the user, with no password until they set one, and as a member of the
 * area_id group when there is one. Nobody is added when the list is empty, an item has neither
 * field3 nor field4, or one of them is already a user.</li>
 * </ul>
 */
final class GroupEndpoints {
    private static final int PER_PAGE = 20;

    private GroupEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/list_groups", GroupEndpoints::list);
        stub.handle("POST", "/api/get_group", GroupEndpoints::get);
        stub.handle("POST", "/api/add_group", GroupEndpoints::add);
        stub.handle("POST", "/api/update_group", GroupEndpoints::update);
        stub.handle("POST", "/api/join_member_group", GroupEndpoints::join);
        stub.handle("POST", "/api/remove_member_group", GroupEndpoints::removeMember);
        stub.handle("POST", "/api/add_admin_group", GroupEndpoints::addAdmin);
        stub.handle("POST", "/api/create_users", GroupEndpoints::createUsers);
        stub.handle("POST", "/api/advanced_coworkers", GroupEndpoints::coworkers);
        stub.handle("POST", "/api/follow", GroupEndpoints::follow);
        stub.handle("POST", "/api/follows", request -> followList(request, true, "search_key"));
        stub.handle("POST", "/api/follow_coworkers", request -> followList(request, false, "search_text"));
    }

    private static Reply list(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String search = Store.text(request.field("value")).toLowerCase();
        int first = (Math.max(1, Store.number(request.field("i"))) - 1) * PER_PAGE;
        List<Object> groups = new ArrayList<>();
        synchronized (request.store()) {
            int found = 0;
            for (Map<String, Object> group : request.store().findAll("groups", "client_id", user.get("client_id"))) {
                if (Store.number(group.get("private")) == 0 && Store.number(group.get("individual")) == 0
                        && Store.text(group.get("name")).toLowerCase().contains(search)
                        && found++ >= first && groups.size() < PER_PAGE) {
                    groups.add(area(request.store(), group, user));
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("groups", groups);
        return Reply.ok(answer);
    }

    private static Reply get(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> group = group(request, user, request.field("area_id"));
            if (group == null || (Store.number(group.get("private")) == 1 && !isMember(group, user))) {
                return Reply.refused("This group is not available");
            }
            return Reply.ok(area(request.store(), group, user));
        }
    }

    @SuppressWarnings("unchecked")
    private static Reply add(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        boolean individual = Store.number(request.field("value")) == 1;
        String name = Store.text(request.field("name")).trim();
        List<String> coworkers = new ArrayList<>();
        Object sent = request.fields().get("coworkers");
        for (Object coworker : sent instanceof List ? (List<Object>) sent : new ArrayList<>()) {
            String id = Store.text(coworker instanceof Map ? ((Map<String, Object>) coworker).get("id") : coworker);
            if (!id.isEmpty() && !coworkers.contains(id) && !id.equals(Store.text(user.get("id")))) {
                coworkers.add(id);
            }
        }
        synchronized (request.store()) {
            if (individual) {
                if (coworkers.size() != 1 || request.store().find("users", "id", coworkers.get(0)) == null) {
                    return Reply.refused("Choose a coworker to chat with");
                }
                for (Map<String, Object> group : request.store().findAll("groups", "client_id", user.get("client_id"))) {
                    List<String> members = WallEndpoints.ids(group, "members");
                    if (Store.number(group.get("individual")) == 1 && members.size() == 2
                            && members.contains(Store.text(user.get("id"))) && members.contains(coworkers.get(0))) {
                        return Reply.ok(area(request.store(), group, user));
                    }
                }
            } else if (name.isEmpty()) {
                return Reply.refused("Give the group a name");
            }
            List<String> members = new ArrayList<>();
            members.add(Store.text(user.get("id")));
            members.addAll(coworkers);
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", WallEndpoints.nextId(request.store(), "groups"));
            group.put("client_id", user.get("client_id"));
            group.put("name", name);
            group.put("icon", Store.text(request.field("image_path")));
            group.put("type", "2");
            group.put("personal", 1);
            group.put("private", individual || "true".equals(request.field("is_private")) ? 1 : 0);
            group.put("individual", individual ? 1 : 0);
            group.put("description", Store.text(request.field("description")));
            group.put("members", members);
            group.put("admins", individual ? new ArrayList<>(members) : new ArrayList<>(members.subList(0, 1)));
            group.put("date_utc", WallEndpoints.now());
            request.store().add("groups", group);
            return Reply.ok(area(request.store(), group, user));
        }
    }

    @SuppressWarnings("unchecked")
    private static Reply update(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> group = group(request, user, request.field("group_id"));
            if (group == null || !WallEndpoints.ids(group, "admins").contains(Store.text(user.get("id")))) {
                return Reply.refused("Only the group's admins can change it");
            }
            String name = Store.text(request.field("name")).trim();
            if (!name.isEmpty()) {
                group.put("name", name);
            }
            if (request.field("description") != null) {
                group.put("description", request.field("description"));
            }
            if (request.field("header_image") != null) {
                group.put("header_url", request.field("header_image"));
            }
            if (request.field("icon_image") != null) {
                group.put("icon", request.field("icon_image"));
            }
            if (request.field("access") != null && Store.number(request.field("access")) >= 0) {
                group.put("private", Store.number(request.field("access")) == 1 ? 1 : 0);
            }
            int history = request.field("notifications") == null ? -1 : Store.number(request.field("notifications"));
            if (history >= 0 && group.get("categories") instanceof List) {
                for (Map<String, Object> category : (List<Map<String, Object>>) group.get("categories")) {
                    if (Store.number(category.get("type")) == 8) {
                        category.put("view_history_chat", history);
                    }
                }
            }
            return Reply.ok(area(request.store(), group, user));
        }
    }

    private static Reply join(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> group = group(request, user, request.field("user_code"));
            if (group == null || (Store.number(group.get("private")) == 1 && !isMember(group, user))) {
                return Reply.refused("This group is private");
            }
            List<String> members = WallEndpoints.ids(group, "members");
            if (!members.contains(Store.text(user.get("id")))) {
                members.add(Store.text(user.get("id")));
            }
            group.put("members", members);
        }
        return Reply.done();
    }

    private static Reply removeMember(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String userId = Store.text(user.get("id"));
        String member = request.field("action") != null ? request.field("action") : request.field("user_id");
        synchronized (request.store()) {
            Map<String, Object> group = group(request, user, request.field("area_id"));
            List<String> admins = group == null ? new ArrayList<>() : WallEndpoints.ids(group, "admins");
            if (group == null || !(userId.equals(member) || admins.contains(userId))) {
                return Reply.refused("Only the group's admins can take members out");
            }
            List<String> members = WallEndpoints.ids(group, "members");
            if (!members.remove(member)) {
                return Reply.refused("That coworker is not in the group");
            }
            admins.remove(member);
            group.put("members", members);
            group.put("admins", admins);
        }
        return Reply.done();
    }

    private static Reply addAdmin(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String member = Store.text(request.field("action"));
        synchronized (request.store()) {
            Map<String, Object> group = group(request, user, request.field("area_id"));
            List<String> admins = group == null ? new ArrayList<>() : WallEndpoints.ids(group, "admins");
            if (group == null || !admins.contains(Store.text(user.get("id")))) {
                return Reply.refused("Only the group's admins can add admins");
            }
            if (!WallEndpoints.ids(group, "members").contains(member)) {
                return Reply.refused("That coworker is not in the group");
            }
            if (!admins.contains(member)) {
                admins.add(member);
            }
            group.put("admins", admins);
        }
        return Reply.done();
    }

    private static Reply coworkers(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (request.store()) {
            Map<String, Object> group = group(request, user, request.field("filter_text"));
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> coworker : coworkers(request, user, "search_text")) {
                if (group == null || WallEndpoints.ids(group, "members").contains(Store.text(coworker.get("id")))) {
                    users.add(coworker(request.store(), coworker, user, group));
                }
            }
            answer.put("users", users);
            Map<String, Object> rights = request.store().find("user_rights", "user_id", user.get("id"));
            answer.put("can_create_users", rights == null ? 0 : Store.number(rights.get("can_create_users")));
            answer.put("can_add_users", group != null && WallEndpoints.ids(group, "admins").contains(Store.text(user.get("id"))) ? 1 : 0);
            answer.put("labor_calendar_comparative", group == null ? 0 : Store.number(group.get("labor_calendar_comparative")));
        }
        return Reply.ok(answer);
    }

    private static Reply follow(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String coworker = Store.text(request.field("coworker_id"));
        synchronized (request.store()) {
            Map<String, Object> other = request.store().find("users", "id", coworker);
            if (other == null || !Store.sameText(other.get("client_id"), user.get("client_id")) || coworker.equals(Store.text(user.get("id")))) {
                return Reply.refused("Unknown coworker");
            }
            request.store().list("follows").removeIf(item -> Store.sameText(item.get("user_id"), user.get("id"))
                    && Store.sameText(item.get("coworker_id"), coworker));
            if (Store.number(request.field("status")) == 1) {
                Map<String, Object> follow = new LinkedHashMap<>();
                follow.put("user_id", user.get("id"));
                follow.put("coworker_id", coworker);
                request.store().add("follows", follow);
            }
        }
        return Reply.done();
    }

    /** The coworkers the user follows (following true) or doesn't follow yet. */
    private static Reply followList(Request request, boolean following, String searchField) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> users = new ArrayList<>();
        synchronized (request.store()) {
            for (Map<String, Object> coworker : coworkers(request, user, searchField)) {
                if (follows(request.store(), user, coworker) == following) {
                    users.add(coworker(request.store(), coworker, user, null));
                }
            }
        }
        return Reply.ok(users);
    }

    /** The other users of the client whose name holds the search field's text, at most new_limit. */
    private static List<Map<String, Object>> coworkers(Request request, Map<String, Object> user, String searchField) {
        String search = Store.text(request.field(searchField)).trim().toLowerCase();
        int limit = Store.number(request.field("new_limit")) > 0 ? Store.number(request.field("new_limit")) : 20;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> other : request.store().findAll("users", "client_id", user.get("client_id"))) {
            String name = (Store.text(other.get("name")) + " " + Store.text(other.get("lastname"))).toLowerCase();
            if (!Store.sameText(other.get("id"), user.get("id")) && name.contains(search) && found.size() < limit) {
                found.add(other);
            }
        }
        return found;
    }

    /** Whether the user follows the coworker ("follows" collection: user_id, coworker_id). */
    private static boolean follows(Store store, Map<String, Object> user, Map<String, Object> coworker) {
        for (Map<String, Object> follow : store.findAll("follows", "user_id", user.get("id"))) {
            if (Store.sameText(follow.get("coworker_id"), coworker.get("id"))) {
                return true;
            }
        }
        return false;
    }

    /** A user as the app's Coworker, seen by the user; is_admin of the group when one is given. */
    private static Map<String, Object> coworker(Store store, Map<String, Object> other, Map<String, Object> user,
            Map<String, Object> group) {
        String id = Store.text(other.get("id"));
        Map<String, Object> coworker = new LinkedHashMap<>();
        coworker.put("id", id);
        coworker.put("name", Store.text(other.get("name")));
        coworker.put("lastname", Store.text(other.get("lastname")));
        coworker.put("image", Store.text(other.get("image")));
        coworker.put("follow", follows(store, user, other) ? 1 : 0);
        coworker.put("follows_me", follows(store, other, user) ? 1 : 0);
        coworker.put("is_admin", group != null && WallEndpoints.ids(group, "admins").contains(id) ? 1 : 0);
        return coworker;
    }

    @SuppressWarnings("unchecked")
    private static Reply createUsers(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Object sent = request.fields().get("items");
        List<Object> items = sent instanceof List ? (List<Object>) sent : new ArrayList<>();
        synchronized (request.store()) {
            List<String> logins = new ArrayList<>();
            for (Object sentItem : items) {
                Map<String, Object> item = sentItem instanceof Map ? (Map<String, Object>) sentItem : new LinkedHashMap<>();
                String login = Store.text(item.get("field3")).trim().isEmpty()
                        ? Store.text(item.get("field4")).trim() : Store.text(item.get("field3")).trim();
                if (login.isEmpty()) {
                    return Reply.refused("Each coworker needs an email or an identifier");
                }
                boolean taken = logins.contains(login.toLowerCase());
                for (Map<String, Object> other : request.store().findAll("users", "client_id", user.get("client_id"))) {
                    taken |= login.equalsIgnoreCase(Store.text(other.get("mail")));
                }
                if (taken) {
                    return Reply.refused(login + " is already a user");
                }
                logins.add(login.toLowerCase());
            }
            if (items.isEmpty()) {
                return Reply.refused("Add at least one coworker");
            }
            Map<String, Object> group = group(request, user, request.field("area_id"));
            List<String> members = group == null ? new ArrayList<>() : WallEndpoints.ids(group, "members");
            for (int i = 0; i < items.size(); i++) {
                Map<String, Object> item = (Map<String, Object>) items.get(i);
                Map<String, Object> created = new LinkedHashMap<>();
                created.put("id", WallEndpoints.nextId(request.store(), "users"));
                created.put("client_id", user.get("client_id"));
                created.put("mail", logins.get(i));
                created.put("password", "");
                created.put("name", Store.text(item.get("name")));
                created.put("lastname", Store.text(item.get("surname")));
                created.put("image", "");
                created.put("header", "");
                created.put("invited_by", user.get("id"));
                created.put("notify_by_email", Store.number(request.field("selected_option")) == 1 ? 1 : 0);
                request.store().add("users", created);
                members.add(Store.text(created.get("id")));
            }
            if (group != null) {
                group.put("members", members);
            }
        }
        return Reply.done();
    }

    private static Map<String, Object> group(Request request, Map<String, Object> user, Object id) {
        Map<String, Object> group = request.store().find("groups", "id", id);
        return group != null && Store.sameText(group.get("client_id"), user.get("client_id")) ? group : null;
    }

    static boolean isMember(Map<String, Object> group, Map<String, Object> user) {
        return WallEndpoints.ids(group, "members").contains(Store.text(user.get("id")));
    }

    /**
     * A group as the app's CompanyArea, seen by the user: is_admin, and a one-to-one chat named and
     * pictured after the other member.
     */
    static Map<String, Object> area(Store store, Map<String, Object> group, Map<String, Object> user) {
        Map<String, Object> area = new LinkedHashMap<>(group);
        area.remove("client_id");
        area.remove("members");
        area.remove("admins");
        area.remove("read");
        area.put("is_admin", WallEndpoints.ids(group, "admins").contains(Store.text(user.get("id"))) ? 1 : 0);
        if (Store.number(group.get("individual")) == 1) {
            for (String id : WallEndpoints.ids(group, "members")) {
                Map<String, Object> other = store.find("users", "id", id);
                if (other != null && !id.equals(Store.text(user.get("id")))) {
                    area.put("name", Store.text(other.get("name")) + " " + Store.text(other.get("lastname")));
                    area.put("icon", Store.text(other.get("image")));
                    area.put("user_id", id);
                }
            }
        }
        if (!(area.get("categories") instanceof List)) {
            area.put("categories", new ArrayList<>());
        }
        return area;
    }
}

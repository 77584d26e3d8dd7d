package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, jobs J27 personal-groups and J29 invite-create-users: the client's personal groups
 * and one-to-one chats ("groups" collection: name, icon, header_url, description, private,
 * individual, members, admins), and the coworkers a member adds to the company. Every call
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
 * access: 1 private}: changes the group, for its admins only; answers the group.</li>
 * <li>POST /api/join_member_group {session_id, user_code: the group}: the user joins a public group.</li>
 * <li>POST /api/remove_member_group {session_id, area_id, action: the coworker} or {session_id,
 * area_id, user_id}: an admin takes a member out, or the user leaves.</li>
 * <li>POST /api/add_admin_group {session_id, area_id, action: the coworker}: an admin makes a member
 * an admin.</li>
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
            if (request.field("access") != null) {
                group.put("private", Store.number(request.field("access")) == 1 ? 1 : 0);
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

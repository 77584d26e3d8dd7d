package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, meeting rooms: the client's rooms ("meeting_rooms" collection: area_id, the
 * group they belong to; category_id, the tab that lists them; name, description, icon, background,
 * allow_close, closed, users: who is in, joined: when each went in, admins), their messages ("meeting_room_messages") and the
 * invitations ("meeting_room_invitations": room_id, host_id, user_id, status). Every call needs an
 * open session (session_id); an unknown one answers -1. The body keys are those the app's
 * RequestBuilder writes.
 * <ul>
 * <li>POST /api/meeting_room/info_list {session_id, category}: {"meeting_room_list"}: the rooms of
 * that tab.</li>
 * <li>POST /api/meeting_room/all_info_list {session_id}: {"areas"}: the user's groups that have
 * rooms, each with its meeting_room_list.</li>
 * <li>POST /api/meeting_room/info {session_id, meeting_id}: the room with the users in it.</li>
 * <li>POST /api/meeting_room/join {session_id, meeting_room_id}: the user goes in; a closed room
 * lets in only its admins and the invited.</li>
 * <li>POST /api/meeting_room/quit {session_id, room_id}: the user leaves.</li>
 * <li>POST /api/meeting_room/chat {session_id, message: MsgChat}: a message to the room the user is
 * in (message.meeting_room_id), handed live to the others in it (ChatEndpoints.deliver).</li>
 * <li>POST /api/meeting_room/history {session_id, room_id, page_size}: {"messages"}: the last
 * page_size (30 when 0) messages, oldest first.</li>
 * <li>POST /api/meeting_room/send_invitation {session_id, coworker_id, meeting_room_id}: the user,
 * in the room, invites a coworker; answers nothing but stores the invitation (its id is what the
 * invitation push carries).</li>
 * <li>POST /api/meeting_room/invitation {session_id, identifier}: {"host", "meeting_room"} of an
 * invitation to the user.</li>
 * <li>POST /api/meeting_room/reject_invitation {session_id, identifier}: the user turns it down.</li>
 * <li>POST /api/meeting_room/kick {session_id, room_id, reply: the coworker}: an admin puts a
 * coworker out.</li>
 * <li>POST /api/meeting_room/change_door {session_id, room_id, response: 1 closed, 0 open}: an
 * admin closes or opens a room that allows closing.</li>
 * <li>POST /api/meeting_room/empty_room {session_id, room_id}: an admin ends the meeting: everyone
 * out, the door open.</li>
 * </ul>
 */
final class MeetingRoomEndpoints {
    private MeetingRoomEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/meeting_room/info_list", MeetingRoomEndpoints::list);
        stub.handle("POST", "/api/meeting_room/all_info_list", MeetingRoomEndpoints::allList);
        stub.handle("POST", "/api/meeting_room/info", MeetingRoomEndpoints::info);
        stub.handle("POST", "/api/meeting_room/join", MeetingRoomEndpoints::join);
        stub.handle("POST", "/api/meeting_room/quit", MeetingRoomEndpoints::quit);
        stub.handle("POST", "/api/meeting_room/chat", MeetingRoomEndpoints::chat);
        stub.handle("POST", "/api/meeting_room/history", MeetingRoomEndpoints::history);
        stub.handle("POST", "/api/meeting_room/send_invitation", MeetingRoomEndpoints::invite);
        stub.handle("POST", "/api/meeting_room/invitation", MeetingRoomEndpoints::invitation);
        stub.handle("POST", "/api/meeting_room/reject_invitation", MeetingRoomEndpoints::reject);
        stub.handle("POST", "/api/meeting_room/kick", MeetingRoomEndpoints::kick);
        stub.handle("POST", "/api/meeting_room/change_door", MeetingRoomEndpoints::door);
        stub.handle("POST", "/api/meeting_room/empty_room", MeetingRoomEndpoints::empty);
    }

    private static Reply list(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> rooms = new ArrayList<>();
        synchronized (request.store()) {
            for (Map<String, Object> room : request.store().findAll("meeting_rooms", "client_id", user.get("client_id"))) {
                if (Store.sameText(room.get("category_id"), request.field("category"))) {
                    rooms.add(room(request.store(), room, user));
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("meeting_room_list", rooms);
        return Reply.ok(answer);
    }

    private static Reply allList(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> areas = new ArrayList<>();
        synchronized (request.store()) {
            for (Map<String, Object> group : request.store().findAll("groups", "client_id", user.get("client_id"))) {
                List<Object> rooms = new ArrayList<>();
                for (Map<String, Object> room : request.store().findAll("meeting_rooms", "area_id", group.get("id"))) {
                    rooms.add(room(request.store(), room, user));
                }
                if (!rooms.isEmpty() && GroupEndpoints.isMember(group, user)) {
                    Map<String, Object> area = GroupEndpoints.area(request.store(), group, user);
                    area.put("meeting_room_list", rooms);
                    areas.add(area);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("areas", areas);
        return Reply.ok(answer);
    }

    private static Reply info(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> room = room(request, user, request.field("meeting_id"));
            return room == null ? Reply.refused("This room is no longer available") : Reply.ok(room(request.store(), room, user));
        }
    }

    @SuppressWarnings("unchecked")
    private static Reply join(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String userId = Store.text(user.get("id"));
        synchronized (request.store()) {
            Map<String, Object> room = room(request, user, request.field("meeting_room_id"));
            if (room == null) {
                return Reply.refused("This room is no longer available");
            }
            boolean invited = false;
            for (Map<String, Object> invitation : request.store().findAll("meeting_room_invitations", "room_id", room.get("id"))) {
                invited |= Store.sameText(invitation.get("user_id"), userId) && "sent".equals(invitation.get("status"));
            }
            if (Store.number(room.get("closed")) == 1 && !invited && !WallEndpoints.ids(room, "admins").contains(userId)) {
                return Reply.refused("The room is closed");
            }
            List<String> users = WallEndpoints.ids(room, "users");
            if (!users.contains(userId)) {
                users.add(userId);
            }
            room.put("users", users);
            if (!(room.get("joined") instanceof Map)) {
                room.put("joined", new LinkedHashMap<String, Object>());
            }
            ((Map<String, Object>) room.get("joined")).put(userId, WallEndpoints.now());
            for (Map<String, Object> invitation : request.store().findAll("meeting_room_invitations", "room_id", room.get("id"))) {
                if (Store.sameText(invitation.get("user_id"), userId) && "sent".equals(invitation.get("status"))) {
                    invitation.put("status", "accepted");
                }
            }
        }
        return Reply.done();
    }

    private static Reply quit(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> room = room(request, user, request.field("room_id"));
            List<String> users = room == null ? new ArrayList<>() : WallEndpoints.ids(room, "users");
            if (!users.remove(Store.text(user.get("id")))) {
                return Reply.refused("You are not in this room");
            }
            room.put("users", users);
        }
        return Reply.done();
    }

    @SuppressWarnings("unchecked")
    private static Reply chat(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Object sent = request.fields().get("message");
        Map<String, Object> message = sent instanceof Map ? (Map<String, Object>) sent : new LinkedHashMap<>();
        if (Store.text(message.get("message")).trim().isEmpty()) {
            return Reply.refused("Write a message");
        }
        synchronized (request.store()) {
            Map<String, Object> room = inRoom(request, user, message.get("meeting_room_id"));
            if (room == null) {
                return Reply.refused("You are not in this room");
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("guid", Store.text(message.get("guid")));
            record.put("meeting_room_id", Store.text(room.get("id")));
            record.put("meeting_room_name", Store.text(room.get("name")));
            record.put("user_id", user.get("id"));
            record.put("message", Store.text(message.get("message")));
            record.put("type", Store.number(message.get("type")));
            record.put("date", WallEndpoints.now());
            request.store().add("meeting_room_messages", record);
            ChatEndpoints.deliver(request.store(), user, WallEndpoints.ids(room, "users"), ChatEndpoints.message(request.store(), record));
        }
        return Reply.done();
    }

    private static Reply history(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        int size = Store.number(request.field("page_size")) > 0 ? Store.number(request.field("page_size")) : 30;
        List<Object> messages = new ArrayList<>();
        synchronized (request.store()) {
            Map<String, Object> room = inRoom(request, user, request.field("room_id"));
            if (room == null) {
                return Reply.refused("You are not in this room");
            }
            List<Map<String, Object>> all = request.store().findAll("meeting_room_messages", "meeting_room_id", room.get("id"));
            for (Map<String, Object> message : all.subList(Math.max(0, all.size() - size), all.size())) {
                messages.add(ChatEndpoints.message(request.store(), message));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("messages", messages);
        return Reply.ok(answer);
    }

    private static Reply invite(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> room = inRoom(request, user, request.field("meeting_room_id"));
            Map<String, Object> guest = request.store().find("users", "id", request.field("coworker_id"));
            if (room == null) {
                return Reply.refused("You are not in this room");
            }
            if (guest == null || !Store.sameText(guest.get("client_id"), user.get("client_id"))) {
                return Reply.refused("Unknown coworker");
            }
            Map<String, Object> invitation = new LinkedHashMap<>();
            invitation.put("id", WallEndpoints.nextId(request.store(), "meeting_room_invitations"));
            invitation.put("room_id", room.get("id"));
            invitation.put("host_id", user.get("id"));
            invitation.put("user_id", guest.get("id"));
            invitation.put("status", "sent");
            invitation.put("date", WallEndpoints.now());
            request.store().add("meeting_room_invitations", invitation);
        }
        return Reply.done();
    }

    private static Reply invitation(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> invitation = invitation(request, user);
            Map<String, Object> room = invitation == null ? null : room(request, user, invitation.get("room_id"));
            if (room == null) {
                return Reply.refused("This invitation is no longer valid");
            }
            Map<String, Object> host = request.store().find("users", "id", invitation.get("host_id"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("host", coworker(host, room));
            answer.put("meeting_room", room(request.store(), room, user));
            return Reply.ok(answer);
        }
    }

    private static Reply reject(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> invitation = invitation(request, user);
            if (invitation == null || !"sent".equals(invitation.get("status"))) {
                return Reply.refused("This invitation is no longer valid");
            }
            invitation.put("status", "rejected");
        }
        return Reply.done();
    }

    private static Reply kick(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> room = adminRoom(request, user);
            if (room == null) {
                return Reply.refused("Only the room's admins can do this");
            }
            List<String> users = WallEndpoints.ids(room, "users");
            if (!users.remove(Store.text(request.field("reply")))) {
                return Reply.refused("That coworker is not in the room");
            }
            room.put("users", users);
        }
        return Reply.done();
    }

    private static Reply door(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> room = adminRoom(request, user);
            if (room == null || Store.number(room.get("allow_close")) == 0) {
                return Reply.refused(room == null ? "Only the room's admins can do this" : "This room can't be closed");
            }
            room.put("closed", Store.number(request.field("response")) == 1 ? 1 : 0);
        }
        return Reply.done();
    }

    private static Reply empty(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> room = adminRoom(request, user);
            if (room == null) {
                return Reply.refused("Only the room's admins can do this");
            }
            room.put("users", new ArrayList<>());
            room.put("closed", 0);
        }
        return Reply.done();
    }

    private static Map<String, Object> room(Request request, Map<String, Object> user, Object id) {
        Map<String, Object> room = request.store().find("meeting_rooms", "id", id);
        return room != null && Store.sameText(room.get("client_id"), user.get("client_id")) ? room : null;
    }

    /** The room when the user is in it, or null. */
    private static Map<String, Object> inRoom(Request request, Map<String, Object> user, Object id) {
        Map<String, Object> room = room(request, user, id);
        return room != null && WallEndpoints.ids(room, "users").contains(Store.text(user.get("id"))) ? room : null;
    }

    /** The room_id room when the user is one of its admins, or null. */
    private static Map<String, Object> adminRoom(Request request, Map<String, Object> user) {
        Map<String, Object> room = room(request, user, request.field("room_id"));
        return room != null && WallEndpoints.ids(room, "admins").contains(Store.text(user.get("id"))) ? room : null;
    }

    /** The identifier invitation when it was sent to the user, or null. */
    private static Map<String, Object> invitation(Request request, Map<String, Object> user) {
        Map<String, Object> invitation = request.store().find("meeting_room_invitations", "id", request.field("identifier"));
        return invitation != null && Store.sameText(invitation.get("user_id"), user.get("id")) ? invitation : null;
    }

    /** A room as the app's MeetingRoom, with the users in it and when the user went in (join_date, empty when out). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> room(Store store, Map<String, Object> room, Map<String, Object> user) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String field : new String[] {"id", "name", "description", "icon", "background"}) {
            item.put(field, Store.text(room.get(field)));
        }
        for (String field : new String[] {"allow_close", "max_time_closed", "closed", "max_time_user"}) {
            item.put(field, Store.number(room.get(field)));
        }
        List<Object> users = new ArrayList<>();
        for (String id : WallEndpoints.ids(room, "users")) {
            Map<String, Object> member = store.find("users", "id", id);
            if (member != null) {
                users.add(coworker(member, room));
            }
        }
        item.put("users", users);
        Object joined = room.get("joined") instanceof Map ? ((Map<String, Object>) room.get("joined")).get(Store.text(user.get("id"))) : null;
        item.put("join_date", WallEndpoints.ids(room, "users").contains(Store.text(user.get("id"))) ? Store.text(joined) : "");
        item.put("videocall_status", 0);
        return item;
    }

    private static Map<String, Object> coworker(Map<String, Object> user, Map<String, Object> room) {
        Map<String, Object> coworker = new LinkedHashMap<>();
        coworker.put("id", user == null ? "" : Store.text(user.get("id")));
        coworker.put("name", user == null ? "" : Store.text(user.get("name")));
        coworker.put("lastname", user == null ? "" : Store.text(user.get("lastname")));
        coworker.put("image", user == null ? "" : Store.text(user.get("image")));
        coworker.put("is_admin", user != null && WallEndpoints.ids(room, "admins").contains(Store.text(user.get("id"))) ? 1 : 0);
        return coworker;
    }
}

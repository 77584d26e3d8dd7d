package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, events: the event calendar, creating an event, inviting and answering. Each
 * call needs an open session (session_id; an unknown one answers -1) and also carries version and
 * idiom. Records: "event_types" and "event_locations" (of a client_id), "events" (of an area_id, by
 * a user_id, with their invitations {user_id, state}: 0 pending, 1 going, 2 not going). An event
 * answers as the app's Story (event_id, id_event_date, its area as group_id and the area's
 * calendar category (type 10) as its category, title, text, event_type,
 * event_date_start/finish, event_location, confirmed = the caller's state, cancelled, can_join,
 * can_invite, the invitation counts and the first PREVIEW invitations, the caller's own first). A
 * user sees an event of their client when it is public, theirs, or they are invited to it.
 * <ul>
 * <li>POST /api/event/events {session_id, area_id, month, year, load_calendar}: the events of the
 * area starting in that month (1-12) of that year, as a list of stories.</li>
 * <li>POST /api/event/event_types {session_id, area_id}: the client's event types {id, title,
 * color, icon_url}.</li>
 * <li>POST /api/event/event_locations {session_id, area_id}: the client's places {id, title,
 * latitude, longitude, temporal_location}.</li>
 * <li>POST /api/event/add_event {session_id, cover_url, request, is_external, participants,
 * event_type}: creates an event in the area request.notes, or edits the caller's event when
 * cover_url names it (the form sends the event's id there). request holds the form's fields under
 * the app's EventCreateRequest names: title, description, address (start, yyyy-MM-dd HH:mm:ss),
 * city (end), location (a place, or a new temporal one, with or without coordinates), zone (event type id),
 * attachments (invited coworkers: ids or {id}), tags (images), enabled (private). A title and a
 * start are required. participants (ids or {id}: the invitation screen's choice) are invited
 * too. Answers the event.</li>
 * <li>POST /api/event/available_users {session_id, search_type, search_text}:
 * {"users": {"coworkers"}}: the caller's colleagues whose name holds search_text.</li>
 * <li>POST /api/event/add_event_invitation {session_id, event_id, event_date_id, coworkers}:
 * invites the coworkers (ids or {id}) to the event; for its creator, or anyone when it is
 * public.</li>
 * <li>POST /api/event/event_invitations {session_id, event_id, id_event_date, page (from 0),
 * per_page, search}: a page of the event's invitations: total_invitations, page, per_page and
 * invitations {coworker, id, state, state_assistance: 1 when the organiser marked them
 * attending}.</li>
 * <li>POST /api/event/add_assistance {session_id, event_id, user_id, id_event_date, total_guests}
 * or {session_id, event_id, event_date, state}: sets the answer of user_id (the caller when left
 * out; another user only for the event's creator) to state, which the app's other builder sends
 * as total_guests; answers {"response": {type: the state, msg}}. Refused for a cancelled event or
 * a private one the user is not invited to. From the creator about another user (the attendance
 * manager) total_guests marks their attendance instead: 0 clears it (type 0), another value marks
 * it (type 1, or 3 when it was marked already).</li>
 * <li>POST /api/event/event_invitation_state {session_id, story_id: the event, scope: its date,
 * rating: the state}: the wall's attend question; the caller's answer, as add_assistance.</li>
 * <li>POST /api/event/edit_event {session_id, id_event, id_event_date, is_cancelled}: the
 * creator cancels (or restores) the event.</li>
 * <li>POST /api/wall_item {session_id, event_id}: an event's detail as a wall item {"post": the
 * event, no comments}; the wall's endpoint hands a request with an event_id over here.</li>
 * </ul>
 */
final class EventEndpoints {
    /** How many invitations an event's story carries; event_invitations pages through them all. */
    private static final int PREVIEW = 1;

    private EventEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/event/events", EventEndpoints::events);
        stub.handle("POST", "/api/event/event_types", request -> clientList(request, "event_types"));
        stub.handle("POST", "/api/event/event_locations", request -> clientList(request, "event_locations"));
        stub.handle("POST", "/api/event/add_event", EventEndpoints::addEvent);
        stub.handle("POST", "/api/event/available_users", EventEndpoints::availableUsers);
        stub.handle("POST", "/api/event/add_event_invitation", EventEndpoints::addInvitation);
        stub.handle("POST", "/api/event/event_invitations", EventEndpoints::invitations);
        stub.handle("POST", "/api/event/add_assistance", request -> answer(request, "event_id", request.fields().containsKey("state") ? "state" : "total_guests"));
        stub.handle("POST", "/api/event/event_invitation_state", request -> answer(request, "story_id", "rating"));
        stub.handle("POST", "/api/event/edit_event", EventEndpoints::editEvent);
    }

    private static Reply events(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String month = String.format(Locale.ROOT, "%04d-%02d-", Store.number(request.field("year")), Store.number(request.field("month")));
        Store store = request.store();
        List<Object> events = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> event : store.findAll("events", "area_id", request.field("area_id"))) {
                if (Store.text(event.get("date_start")).startsWith(month) && visible(store, user, event)) {
                    events.add(storyView(store, user, event));
                }
            }
        }
        return Reply.ok(events);
    }

    private static Reply clientList(Request request, String collection) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> item : request.store().findAll(collection, "client_id", user.get("client_id"))) {
            Map<String, Object> view = new LinkedHashMap<>(item);
            view.remove("client_id");
            items.add(view);
        }
        return Reply.ok(items);
    }

    @SuppressWarnings("unchecked")
    private static Reply addEvent(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Object value = request.fields().get("request");
        Map<String, Object> form = value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
        String title = Store.text(form.get("title")).trim();
        String start = Store.text(form.get("address")).trim();
        if (title.isEmpty() || start.isEmpty()) {
            return Reply.refused("An event needs a title and a start date");
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> event = store.find("events", "id", request.field("cover_url"));
            if (event == null) {
                event = new LinkedHashMap<>();
                String id = ExpenseEndpoints.nextId(store, "events");
                event.put("id", id);
                event.put("area_id", Store.text(form.get("notes")));
                event.put("user_id", user.get("id"));
                event.put("cancelled", 0);
                event.put("invitations", new ArrayList<>());
                event.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                store.add("events", event);
            } else if (!Store.sameText(event.get("user_id"), user.get("id"))) {
                return Reply.refused("Only its creator can change this event");
            }
            event.put("title", title);
            event.put("text", Store.text(form.get("description")));
            event.put("date_start", start);
            event.put("date_finish", Store.text(form.get("city")));
            event.put("type_id", Store.text(form.get("zone")));
            event.put("location", location(store, user, form.get("location")));
            event.put("images", form.get("tags") instanceof List ? form.get("tags") : new ArrayList<>());
            event.put("is_private", Boolean.TRUE.equals(form.get("enabled")) ? 1 : 0);
            invite(store, event, form.get("attachments"));
            invite(store, event, request.fields().get("participants"));
            return Reply.ok(storyView(store, user, event));
        }
    }

    private static Reply availableUsers(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String search = Store.text(request.field("search_text")).trim().toLowerCase(Locale.ROOT);
        List<Object> coworkers = new ArrayList<>();
        for (Map<String, Object> coworker : request.store().findAll("users", "client_id", user.get("client_id"))) {
            if (!Store.sameText(coworker.get("id"), user.get("id"))
                    && ExpenseEndpoints.fullName(coworker).toLowerCase(Locale.ROOT).contains(search)) {
                coworkers.add(coworkerView(coworker));
            }
        }
        Map<String, Object> users = new LinkedHashMap<>();
        users.put("coworkers", coworkers);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("users", users);
        return Reply.ok(answer);
    }

    private static Reply addInvitation(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> event = store.find("events", "id", request.field("event_id"));
            if (event == null || !visible(store, user, event) || Store.number(event.get("cancelled")) == 1
                    || !(Store.sameText(event.get("user_id"), user.get("id")) || Store.number(event.get("is_private")) == 0)) {
                return Reply.refused("You can't invite to this event");
            }
            invite(store, event, request.fields().get("coworkers"));
            return Reply.done();
        }
    }

    private static Reply invitations(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> event = event(store, user, request.field("event_id"));
            if (event == null) {
                return Reply.refused("Unknown event");
            }
            List<Map<String, Object>> all = invitationList(event);
            int limit = Store.number(request.field("per_page")) > 0 ? Store.number(request.field("per_page")) : all.size();
            int skip = Math.max(0, Store.number(request.field("page"))) * limit;
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> invitation : all.subList(Math.min(skip, all.size()), Math.min(skip + limit, all.size()))) {
                page.add(invitationView(store, invitation));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("total_invitations", all.size());
            answer.put("page", Math.max(0, Store.number(request.field("page"))));
            answer.put("per_page", limit);
            answer.put("invitations", page);
            return Reply.ok(answer);
        }
    }

    private static Map<String, Object> invitationView(Store store, Map<String, Object> invitation) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("coworker", coworkerView(store.find("users", "id", invitation.get("user_id"))));
        view.put("id", Store.text(invitation.get("user_id")));
        view.put("state", Store.text(Store.number(invitation.get("state"))));
        view.put("state_assistance", Store.number(invitation.get("assistance")));
        return view;
    }

    /** A user's answer to the event that eventField names, with the state in stateField (add_assistance, event_invitation_state). */
    private static Reply answer(Request request, String eventField, String stateField) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> event = store.find("events", "id", request.field(eventField));
            String userId = request.field("user_id") == null || request.field("user_id").isEmpty()
                    ? Store.text(user.get("id")) : request.field("user_id");
            boolean self = Store.sameText(userId, user.get("id"));
            int state = Store.number(request.field(stateField));
            if (event == null || !visible(store, user, event) || Store.number(event.get("cancelled")) == 1
                    || !(self || Store.sameText(event.get("user_id"), user.get("id"))) || state < 0 || state > (self ? 2 : 3)) {
                return Reply.refused("You can't answer this event");
            }
            Map<String, Object> invitation = invitation(event, userId);
            if (invitation == null) {
                if (Store.number(event.get("is_private")) == 1) {
                    return Reply.refused("This event is by invitation only");
                }
                invite(store, event, List.of(userId));
                invitation = invitation(event, userId);
            }
            Map<String, Object> assistance = new LinkedHashMap<>();
            if (!self) {
                boolean marked = Store.number(invitation.get("assistance")) == 1;
                invitation.put("assistance", state == 0 ? 0 : 1);
                assistance.put("type", state == 0 ? 0 : marked ? 3 : 1);
                assistance.put("msg", state == 0 ? "Attendance cleared" : marked ? "Attendance already marked" : "Attendance marked");
                return Reply.ok(assistance);
            }
            invitation.put("state", state);
            assistance.put("type", state);
            assistance.put("msg", state == 1 ? "See you there" : state == 2 ? "Your absence is noted" : "Answer pending");
            return Reply.ok(assistance);
        }
    }

    private static Reply editEvent(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> event = store.find("events", "id", request.field("id_event"));
            if (event == null || !Store.sameText(event.get("user_id"), user.get("id"))) {
                return Reply.refused("Only its creator can change this event");
            }
            Object cancelled = request.fields().get("is_cancelled");
            event.put("cancelled", Boolean.TRUE.equals(cancelled) || Store.number(cancelled) == 1 ? 1 : 0);
            return Reply.done();
        }
    }

    static Reply eventItem(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (store) {
            Map<String, Object> event = event(store, user, request.field("event_id"));
            if (event == null) {
                return Reply.refused("Unknown event");
            }
            answer.put("post", storyView(store, user, event));
        }
        answer.put("comments", new ArrayList<>());
        answer.put("total_comments", 0);
        answer.put("liked", 0);
        answer.put("number_likes", 0);
        answer.put("reactions_resume", new ArrayList<>());
        return Reply.ok(answer);
    }

    /** The event of that id, when the user sees it. */
    static Map<String, Object> event(Store store, Map<String, Object> user, Object id) {
        Map<String, Object> event = store.find("events", "id", id);
        return event != null && visible(store, user, event) ? event : null;
    }

    /** The events that the user is invited to, as the wall lists them: stories of category type 10. */
    static List<Map<String, Object>> invitedStories(Store store, Map<String, Object> user) {
        List<Map<String, Object>> stories = new ArrayList<>();
        for (Map<String, Object> event : store.list("events")) {
            if (invitation(event, user.get("id")) != null && visible(store, user, event)) {
                stories.add(storyView(store, user, event));
            }
        }
        return stories;
    }

    private static Map<String, Object> storyView(Store store, Map<String, Object> user, Map<String, Object> event) {
        Map<String, Object> creator = store.find("users", "id", event.get("user_id"));
        Map<String, Object> mine = invitation(event, user.get("id"));
        boolean owner = Store.sameText(event.get("user_id"), user.get("id"));
        int[] counts = new int[3];
        List<Object> invitations = new ArrayList<>();
        for (Map<String, Object> invitation : invitationList(event)) {
            counts[Math.max(0, Math.min(2, Store.number(invitation.get("state"))))]++;
            invitations.add(invitation == mine ? 0 : invitations.size(), invitationView(store, invitation));
        }
        Map<String, Object> type = store.find("event_types", "id", event.get("type_id"));
        Map<String, Object> story = new LinkedHashMap<>();
        story.put("id", Store.text(event.get("id")));
        story.put("event_id", Store.number(event.get("id")));
        story.put("id_event_date", Store.number(event.get("id")));
        story.put("user_id", Store.text(event.get("user_id")));
        story.put("user_name", creator == null ? "" : Store.text(creator.get("name")));
        story.put("user_lastname", creator == null ? "" : Store.text(creator.get("lastname")));
        story.put("user_image", creator == null ? "" : Store.text(creator.get("image")));
        story.put("group_id", Store.number(event.get("area_id")));
        story.put("category_id", calendarCategory(store, user, event.get("area_id")));
        story.put("category_type", 10);
        story.put("title", Store.text(event.get("title")));
        story.put("text", Store.text(event.get("text")));
        story.put("date_utc", Store.text(event.get("created")));
        story.put("public", Store.number(event.get("is_private")) == 1 ? 0 : 1);
        story.put("images", event.getOrDefault("images", new ArrayList<>()));
        story.put("event_type", type == null ? null : withoutClient(type));
        story.put("event_date_start", Store.text(event.get("date_start")));
        story.put("event_date_finish", Store.text(event.get("date_finish")));
        story.put("event_location", event.get("location"));
        story.put("confirmed", mine == null ? 0 : Store.number(mine.get("state")));
        story.put("cancelled", Store.number(event.get("cancelled")));
        story.put("can_join", Store.number(event.get("cancelled")) == 0 && (mine != null || Store.number(event.get("is_private")) == 0) ? 1 : 0);
        story.put("can_invite", owner || Store.number(event.get("is_private")) == 0 ? 1 : 0);
        story.put("total_invitations", invitations.size());
        invitations = new ArrayList<>(invitations.subList(0, Math.min(PREVIEW, invitations.size())));
        story.put("total_confirmations", counts[1]);
        story.put("total_rejected", counts[2]);
        story.put("invitations", invitations);
        story.put("concurrent_dates", new ArrayList<>());
        story.put("concurrent_dates_count", 0);
        story.put("event_managers", List.of(Store.text(event.get("user_id"))));
        story.put("is_private", Store.number(event.get("is_private")));
        story.put("hashtag", event.get("hashtag"));
        return story;
    }

    /** The id of the calendar category (type 10) of the user's company area, "" when it has none. */
    private static String calendarCategory(Store store, Map<String, Object> user, Object areaId) {
        Map<String, Object> client = store.find("clients", "client_id", user.get("client_id"));
        Object areas = client == null ? null : LoginEndpoints.record(client, "company").get("areas");
        for (Object area : areas instanceof List ? (List<?>) areas : List.of()) {
            Object categories = Store.sameText(((Map<?, ?>) area).get("id"), areaId) ? ((Map<?, ?>) area).get("categories") : null;
            for (Object category : categories instanceof List ? (List<?>) categories : List.of()) {
                if (Store.number(((Map<?, ?>) category).get("type")) == 10) {
                    return Store.text(((Map<?, ?>) category).get("id"));
                }
            }
        }
        return "";
    }

    /** A place of the client by its id, or the place sent as it is when it is a new (temporal) one, with or without coordinates. */
    @SuppressWarnings("unchecked")
    private static Object location(Store store, Map<String, Object> user, Object sent) {
        if (!(sent instanceof Map)) {
            return null;
        }
        Map<String, Object> place = (Map<String, Object>) sent;
        Map<String, Object> known = store.find("event_locations", "id", place.get("id"));
        if (known != null && Store.sameText(known.get("client_id"), user.get("client_id"))) {
            return withoutClient(known);
        }
        return Boolean.TRUE.equals(place.get("temporal_location")) ? place : null;
    }

    @SuppressWarnings("unchecked")
    private static void invite(Store store, Map<String, Object> event, Object coworkers) {
        if (!(coworkers instanceof List)) {
            return;
        }
        for (Object coworker : (List<Object>) coworkers) {
            Object id = coworker instanceof Map ? ((Map<String, Object>) coworker).get("id") : coworker;
            Map<String, Object> invitee = store.find("users", "id", id);
            if (invitee != null && invitation(event, id) == null && !Store.sameText(id, event.get("user_id"))) {
                Map<String, Object> invitation = new LinkedHashMap<>();
                invitation.put("user_id", Store.text(id));
                invitation.put("state", 0);
                invitationList(event).add(invitation);
            }
        }
    }

    private static boolean visible(Store store, Map<String, Object> user, Map<String, Object> event) {
        Map<String, Object> creator = store.find("users", "id", event.get("user_id"));
        return creator != null && Store.sameText(creator.get("client_id"), user.get("client_id"))
                && (Store.number(event.get("is_private")) == 0 || Store.sameText(event.get("user_id"), user.get("id"))
                        || invitation(event, user.get("id")) != null);
    }

    private static Map<String, Object> invitation(Map<String, Object> event, Object userId) {
        for (Map<String, Object> invitation : invitationList(event)) {
            if (Store.sameText(invitation.get("user_id"), userId)) {
                return invitation;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> invitationList(Map<String, Object> event) {
        Object list = event.get("invitations");
        if (!(list instanceof List)) {
            list = new ArrayList<Map<String, Object>>();
            event.put("invitations", list);
        }
        return (List<Map<String, Object>>) list;
    }

    /** A user as the app's Coworker. */
    private static Map<String, Object> coworkerView(Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", user == null ? "" : Store.text(user.get("id")));
        view.put("guest", user == null ? 0 : Store.number(user.get("guest")));
        view.put("image", user == null ? "" : Store.text(user.get("image")));
        view.put("name", user == null ? "" : Store.text(user.get("name")));
        view.put("lastname", user == null ? "" : Store.text(user.get("lastname")));
        view.put("areas", new ArrayList<>());
        view.put("user_info", new ArrayList<>());
        return view;
    }

    private static Map<String, Object> withoutClient(Map<String, Object> record) {
        Map<String, Object> view = new LinkedHashMap<>(record);
        view.remove("client_id");
        return view;
    }
}

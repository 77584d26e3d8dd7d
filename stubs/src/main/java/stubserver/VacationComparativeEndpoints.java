/*
 * Each handler first resolves the session user and answers unauthorized when there is none, then
 * does all of its reading inside one block synchronized on the shared store. ticket() and group()
 * act as access gates: they return null, which becomes a refusal, unless the ticket or group
 * belongs to the caller's client and the caller created or manages the ticket, or the named member
 * belongs to the group. Both comparative handlers feed comparative(), which builds a legend from
 * the client's vacation-category statuses and one row per other group member that passes the name
 * filter. matches() expands each counting vacation ticket into single days through days(), and
 * holidays() keeps only the balance holiday ranges that overlap the period. Dates are compared as
 * yyyy-MM-dd text, so their string order is their date order.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, a ticket's detail actions: comparing a vacation request with the team's. The
 * team is a group of the "groups" collection (members); vacations are the members' tickets of a
 * vacation category (ticketcategory_type_id 7, labor_request_start_date to _finish_date), open or
 * approved ones counting; the legend is that category's statuses. Each call needs an open session
 * (session_id); an unknown one answers -1.
 * <ul>
 * <li>POST /api/get_active_calendars {session_id}: {"calendar_years"} of the client's vacation
 * balances.</li>
 * <li>POST /api/ticket/ticket_groups {session_id, ticket_id: guid}: the groups of the request's
 * creator, as areas {id, name, icon, type, description}; refused unless the user may see it.</li>
 * <li>POST /api/ticket/comparative {session_id, ticket_id: guid, cif: the group}: the request's
 * period against the group: group, user (the creator, request_status_id the request's status),
 * legend, calendar (the request and the creator's holidays), comparative (the other members with a
 * match {date, status, color, info} for each of their vacation days in that period).</li>
 * <li>POST /api/labor_user_comparative {session_id, text_search, cif, month, year}: the same for
 * a month, with the user as header and the members whose name holds text_search.</li>
 * </ul>
 */
final class VacationComparativeEndpoints {
    private static final int VACATION_TYPE = 7;

    private VacationComparativeEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/get_active_calendars", VacationComparativeEndpoints::activeCalendars);
        stub.handle("POST", "/api/ticket/ticket_groups", VacationComparativeEndpoints::ticketGroups);
        stub.handle("POST", "/api/ticket/comparative", VacationComparativeEndpoints::ticketComparative);
        stub.handle("POST", "/api/labor_user_comparative", VacationComparativeEndpoints::monthComparative);
    }

    private static Reply activeCalendars(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Set<String> years = new LinkedHashSet<>();
        synchronized (request.store()) {
            for (Map<String, Object> balance : request.store().list("vacation_balances")) {
                Map<String, Object> owner = request.store().find("users", "id", balance.get("user_id"));
                if (owner != null && Store.sameText(owner.get("client_id"), user.get("client_id"))) {
                    years.add(Store.text(balance.get("year")));
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("calendar_years", new ArrayList<>(years));
        return Reply.ok(answer);
    }

    private static Reply ticketGroups(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> ticket = ticket(request.store(), user, request.field("ticket_id"));
            if (ticket == null) {
                return Reply.refused("Unknown request");
            }
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> group : request.store().findAll("groups", "client_id", user.get("client_id"))) {
                if (members(group).contains(Store.text(ticket.get("id_usuario")))) {
                    Map<String, Object> area = new LinkedHashMap<>();
                    for (String key : new String[] {"id", "name", "icon", "type", "description"}) {
                        area.put(key, group.get(key));
                    }
                    groups.add(area);
                }
            }
            return Reply.ok(groups);
        }
    }

    private static Reply ticketComparative(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> ticket = ticket(store, user, request.field("ticket_id"));
            Map<String, Object> group = ticket == null ? null : group(store, ticket.get("id_usuario"), user, request.field("cif"));
            if (ticket == null || group == null) {
                return Reply.refused("Unknown request or group");
            }
            Map<String, Object> category = store.find("ticket_categories", "id_ticketcategory", ticket.get("id_ticketcategory"));
            String start = Store.text(ticket.get("labor_request_start_date"));
            String end = Store.text(ticket.get("labor_request_finish_date"));
            Map<String, Object> creator = store.find("users", "id", ticket.get("id_usuario"));
            Map<String, Object> header = person(creator);
            header.put("request_status_id", Store.number(ticket.get("id_status")));
            List<Object> calendar = holidays(store, creator, start, end);
            Map<String, Object> status = status(category, ticket);
            Map<String, Object> period = new LinkedHashMap<>();
            period.put("start_date", start);
            period.put("end_date", end);
            period.put("status", Store.number(ticket.get("id_status")));
            period.put("status_desc", status.get("name"));
            period.put("color", status.get("color"));
            period.put("is_request", true);
            period.put("guid", ticket.get("guid"));
            calendar.add(period);
            return Reply.ok(comparative(store, group, header, creator, calendar, start, end, ""));
        }
    }

    private static Reply monthComparative(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> group = group(store, user.get("id"), user, request.field("cif"));
            int year = Store.number(request.field("year"));
            int month = Store.number(request.field("month"));
            if (group == null || year <= 0 || month < 1 || month > 12) {
                return Reply.refused("Choose a group and a month");
            }
            Calendar last = Calendar.getInstance();
            last.clear();
            last.set(year, month - 1, 1);
            String start = String.format("%04d-%02d-01", year, month);
            String end = String.format("%04d-%02d-%02d", year, month, last.getActualMaximum(Calendar.DAY_OF_MONTH));
            Map<String, Object> header = person(user);
            header.put("request_status_id", -1);
            String search = request.field("text_search") == null ? "" : request.field("text_search");
            return Reply.ok(comparative(store, group, header, user, holidays(store, user, start, end), start, end, search));
        }
    }

    private static Map<String, Object> comparative(Store store, Map<String, Object> group, Map<String, Object> header,
            Map<String, Object> headerUser, List<Object> calendar, String start, String end, String search) {
        List<Object> legend = new ArrayList<>();
        for (Map<String, Object> category : store.findAll("ticket_categories", "client_id", group.get("client_id"))) {
            if (Store.number(category.get("ticketcategory_type_id")) == VACATION_TYPE) {
                for (Map<String, Object> status : maps(category.get("statuses"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", status.get("name"));
                    item.put("color", status.get("color"));
                    legend.add(item);
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (String id : members(group)) {
            Map<String, Object> member = store.find("users", "id", id);
            String name = member == null ? "" : Store.text(member.get("name")) + " " + Store.text(member.get("lastname"));
            if (member == null || Store.sameText(id, headerUser == null ? null : headerUser.get("id"))
                    || !name.toLowerCase().contains(search.toLowerCase())) {
                continue;
            }
            Map<String, Object> row = person(member);
            row.put("matches", matches(store, member, start, end));
            rows.add(row);
        }
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("id", group.get("id"));
        area.put("name", group.get("name"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("group", area);
        answer.put("user", header);
        answer.put("legend", legend);
        answer.put("calendar", calendar);
        answer.put("comparative", rows);
        return answer;
    }

    /** One match a day for each day from start to end that the member has on vacation. */
    private static List<Object> matches(Store store, Map<String, Object> member, String start, String end) {
        List<Object> matches = new ArrayList<>();
        for (Map<String, Object> ticket : store.findAll("tickets", "id_usuario", member.get("id"))) {
            Map<String, Object> category = store.find("ticket_categories", "id_ticketcategory", ticket.get("id_ticketcategory"));
            Map<String, Object> status = status(category, ticket);
            boolean counts = Store.number(status.get("open")) == 1 || Store.number(status.get("approved")) == 1;
            if (category == null || Store.number(category.get("ticketcategory_type_id")) != VACATION_TYPE || !counts) {
                continue;
            }
            for (String day : days(Store.text(ticket.get("labor_request_start_date")), Store.text(ticket.get("labor_request_finish_date")))) {
                if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    Map<String, Object> match = new LinkedHashMap<>();
                    match.put("date", day);
                    match.put("status", status.get("name"));
                    match.put("color", status.get("color"));
                    match.put("info", category.get("name"));
                    matches.add(match);
                }
            }
        }
        return matches;
    }

    private static List<Object> holidays(Store store, Map<String, Object> user, String start, String end) {
        List<Object> holidays = new ArrayList<>();
        for (Map<String, Object> balance : store.findAll("vacation_balances", "user_id", user == null ? null : user.get("id"))) {
            for (Map<String, Object> day : maps(balance.get("holidays"))) {
                if (Store.text(day.get("end_date")).compareTo(start) >= 0 && Store.text(day.get("start_date")).compareTo(end) <= 0) {
                    holidays.add(day);
                }
            }
        }
        return holidays;
    }

    private static Map<String, Object> person(Map<String, Object> user) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("name", user == null ? "" : Store.text(user.get("name")) + " " + Store.text(user.get("lastname")));
        person.put("email", user == null ? "" : Store.text(user.get("mail")));
        person.put("image", user == null ? "" : Store.text(user.get("image")));
        person.put("enabled", 1);
        return person;
    }

    /** A ticket that the user created or manages. */
    private static Map<String, Object> ticket(Store store, Map<String, Object> user, String guid) {
        Map<String, Object> ticket = store.find("tickets", "guid", guid);
        Map<String, Object> category = ticket == null ? null : store.find("ticket_categories", "id_ticketcategory", ticket.get("id_ticketcategory"));
        if (category == null || !Store.sameText(category.get("client_id"), user.get("client_id"))) {
            return null;
        }
        boolean own = Store.sameText(ticket.get("id_usuario"), user.get("id"));
        return own || listText(category.get("managers")).contains(Store.text(user.get("id"))) ? ticket : null;
    }

    /** A group of the user's client that has the member; or null. */
    private static Map<String, Object> group(Store store, Object member, Map<String, Object> user, String id) {
        Map<String, Object> group = store.find("groups", "id", id);
        return group != null && Store.sameText(group.get("client_id"), user.get("client_id"))
                && members(group).contains(Store.text(member)) ? group : null;
    }

    private static List<String> members(Map<String, Object> group) {
        return listText(group.get("members"));
    }

    private static Map<String, Object> status(Map<String, Object> category, Map<String, Object> ticket) {
        for (Map<String, Object> status : maps(category == null ? null : category.get("statuses"))) {
            if (Store.sameText(status.get("id"), ticket.get("id_status"))) {
                return status;
            }
        }
        return new LinkedHashMap<>();
    }

    private static List<String> days(String start, String end) {
        List<String> days = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(format.parse(start));
            while (format.format(day.getTime()).compareTo(end.isEmpty() ? start : end) <= 0) {
                days.add(format.format(day.getTime()));
                day.add(Calendar.DATE, 1);
            }
        } catch (ParseException e) {
            return days;
        }
        return days;
    }

    private static List<String> listText(Object value) {
        List<String> texts = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                texts.add(Store.text(item));
            }
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object value) {
        List<Map<String, Object>> items = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                if (item instanceof Map) {
                    items.add((Map<String, Object>) item);
                }
            }
        }
        return items;
    }
}

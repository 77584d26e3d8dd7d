package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, listing tickets, creating them, a ticket's detail actions and the
 * vacations: the /api/ticket calls and the forms' /api/func_value. Each needs an open session (session_id); an unknown one answers
 * -1. The client's categories are the "ticket_categories" collection (client_id; managers: the user
 * ids who manage it; fields, levels, statuses {id, name, color, open}, actions {id, label, link,
 * status: the status it sets} and creator_actions, which an open ticket offers its creator, as its
 * signing action 18); requests are the "tickets" collection (guid, id_usuario, category, status,
 * level, answers, messages, documents, documents_info: the documents given to its creator, those
 * with digital_sign 1 to sign). A ticket is seen by its creator and its category's managers.
 * <ul>
 * <li>POST /api/ticket/ticket_types {session_id, action or category_type}: the client's categories
 * of that ticketcategory_type_id (-1 or none: all), with the user's rights and pending counts; a
 * category with a "parent" stands among that category's children.</li>
 * <li>POST /api/ticket/user_tickets {session_id, user_id: the category}: the user's own tickets.</li>
 * <li>POST /api/ticket/managed_tickets {session_id, id: the category, page: the count already shown,
 * registers: the page size, items: the filters {field_id, value or option_id}}: {total_tickets, page,
 * per_page, show_qr, tickets} of a category the user manages whose answers match the filters, newest
 * first; refused when the user doesn't manage it.</li>
 * <li>POST /api/ticket/ticket_list {session_id, pending_tickets}: {"actions"} that the user may take
 * on all the selected tickets.</li>
 * <li>POST /api/ticket/action_tickets {session_id, guid_reference: tickets or guids, level_id: the
 * action id, email: the comment}: a manager applies the category's action: the ticket takes its
 * status and the comment becomes a message. Answers the last ticket.</li>
 * <li>POST /api/ticket/update_ticket {session_id, ticket_id: guid}, /api/ticket/ticket_by_id
 * {session_id, status: guid}, /api/ticket/ticket_detail {session_id, level_id: guid} or
 * {session_id, guid_reference}: the ticket (the last with its assignable_users, the managers).</li>
 * <li>POST /api/ticket/add_message {session_id, uuid: guid, text, level_id, level_ticket_id}: adds
 * the comment to the ticket at level_ticket_id (else level_id), which becomes the ticket's level.</li>
 * <li>POST /api/ticket/ticket_status {session_id, guid, level_id: the comment}: adds the comment to
 * the ticket at its level (the comment of a signing ticket type).</li>
 * <li>POST /api/ticket/download_file {session_id, pin, url, security_pin, value}: the content of the
 * document of that url among the user's tickets and signatures, raw; a confidential one needs the
 * user's PIN as security_pin, whose MD5 is the profile's pin (401 else); a document the user can't reach answers 403, as the app reads it.</li>
 * <li>POST /api/ticket/generic_fields {session_id, ticket_id or category}: {fields, can_ask,
 * can_validate} of the category; /api/ticket/action_ticket_fields {session_id, action: the
 * category, category_action: guid}: the same for the form that attaches to a ticket (the category's
 * attach_fields, else its fields), with the ticket's answers as the fields' values.</li>
 * <li>POST /api/ticket/tickets {session_id, ticket_id: the category, sign: guid, type_id,
 * field_answer}: creates the user's ticket in the category (or, for the user's own guid, replaces
 * its answers), each file answer (filename, url) as one of its documents; a vacation category's
 * start_field and end_field answers set the requested dates.
 * Answers the ticket; with type_id 1 (the form's first send, which asks) only a confirmation text, and nothing is stored.</li>
 * <li>POST /api/ticket/ticket_item {session_id, contents: guid, session_id_2: the form type, status,
 * level_id, ticket_fields}: adds the answers to the ticket, each file answer (filename, url) as one
 * of its documents, and moves it to level_id. Refused with no answers.</li>
 * <li>POST /api/func_value {session_id, func, idiom, version}: {"func_value"}: for func "proxy"
 * (the only one the forms ask) a new proxy token of the user ("proxy_tokens"); others refused.</li>
 * <li>POST /api/ticket/field_options {session_id: a proxy token from func_value, and the form's
 * answers under their keys}: {"options"}: the rows of "field_options" of the token user's client
 * whose parent is the answer under the row's key; an unknown token answers -1.</li>
 * <li>POST /api/ticket/vacations_calendar {session_id, year, guid: another user's id, or none}:
 * the year's balance ("vacation_balances": days, past_year_pending_days, holidays) and the user's
 * vacation tickets: approved and enjoyed days from closed tickets of an approved status, requested
 * days from open ones (weekdays within the year), each period in calendar (holidays, approved and
 * requested) and requests.</li>
 * </ul>
 */
final class TicketEndpoints {
    private static final int VACATION_TYPE = 7;

    private TicketEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/ticket/ticket_types", TicketEndpoints::ticketTypes);
        stub.handle("POST", "/api/ticket/user_tickets", TicketEndpoints::userTickets);
        stub.handle("POST", "/api/ticket/managed_tickets", TicketEndpoints::managedTickets);
        stub.handle("POST", "/api/ticket/ticket_list", TicketEndpoints::ticketActions);
        stub.handle("POST", "/api/ticket/action_tickets", TicketEndpoints::actOnTickets);
        stub.handle("POST", "/api/ticket/update_ticket", request -> detail(request, request.field("ticket_id")));
        stub.handle("POST", "/api/ticket/ticket_by_id", request -> detail(request, request.field("status")));
        stub.handle("POST", "/api/ticket/ticket_detail", TicketEndpoints::ticketDetail);
        stub.handle("POST", "/api/ticket/add_message", TicketEndpoints::addMessage);
        stub.handle("POST", "/api/ticket/ticket_status", TicketEndpoints::comment);
        stub.handle("POST", "/api/ticket/download_file", TicketEndpoints::downloadFile);
        stub.handle("POST", "/api/ticket/generic_fields", TicketEndpoints::genericFields);
        stub.handle("POST", "/api/ticket/action_ticket_fields", TicketEndpoints::actionFields);
        stub.handle("POST", "/api/ticket/tickets", TicketEndpoints::saveTicket);
        stub.handle("POST", "/api/ticket/ticket_item", TicketEndpoints::attachAnswers);
        stub.handle("POST", "/api/func_value", TicketEndpoints::funcValue);
        stub.handle("POST", "/api/ticket/field_options", TicketEndpoints::fieldOptions);
        stub.handle("POST", "/api/ticket/vacations_calendar", TicketEndpoints::vacationsCalendar);
    }

    private static Reply ticketTypes(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String type = request.field("action") != null ? request.field("action") : request.field("category_type");
        synchronized (request.store()) {
            return Reply.ok(types(request, user, type, null));
        }
    }

    /** The categories of that type under the parent (null: the top level), each with its children. */
    private static List<Object> types(Request request, Map<String, Object> user, String type, Object parent) {
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> category : request.store().findAll("ticket_categories", "client_id", user.get("client_id"))) {
            if (type != null && Store.number(type) != -1 && !Store.sameText(category.get("ticketcategory_type_id"), type)
                    || !Objects.equals(category.get("parent"), parent)) {
                continue;
            }
            boolean manager = manages(category, user);
            int created = 0;
            int managed = 0;
            for (Map<String, Object> ticket : request.store().findAll("tickets", "id_ticketcategory", category.get("id_ticketcategory"))) {
                boolean open = Store.number(status(category, ticket).get("open")) == 1;
                created += open && Store.sameText(ticket.get("id_usuario"), user.get("id")) ? 1 : 0;
                managed += open && manager ? 1 : 0;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[] {"id_ticketcategory", "ticketcategory_type_id", "name", "description", "icon",
                    "instructions", "hide", "can_interactive"}) {
                item.put(key, category.get(key));
            }
            item.put("can_create", Store.number(category.getOrDefault("can_create", 1)));
            item.put("category_can_create", item.get("can_create"));
            item.put("can_manage", manager ? 1 : 0);
            item.put("category_can_manage", manager ? 1 : 0);
            item.put("created_pending", created);
            item.put("category_created_pending", created);
            item.put("managed_pending", managed);
            item.put("category_managed_pending", managed);
            item.put("children", types(request, user, type, category.get("id_ticketcategory")));
            types.add(item);
        }
        return types;
    }

    private static Reply userTickets(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String category = request.field("user_id");
        List<Object> tickets = new ArrayList<>();
        synchronized (request.store()) {
            for (Map<String, Object> ticket : newestFirst(request.store().findAll("tickets", "id_usuario", user.get("id")))) {
                if (category == null || category.isEmpty() || Store.sameText(ticket.get("id_ticketcategory"), category)) {
                    tickets.add(view(request.store(), ticket, user));
                }
            }
        }
        return Reply.ok(tickets);
    }

    private static Reply managedTickets(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> category = category(request.store(), user, request.field("id"));
            if (category == null || !manages(category, user)) {
                return Reply.refused("You don't manage this category");
            }
            List<Map<String, Object>> all = newestFirst(request.store().findAll("tickets", "id_ticketcategory", category.get("id_ticketcategory")));
            all.removeIf(ticket -> !matchesFilters(ticket, maps(request.fields().get("items"))));
            int offset = Math.max(0, Store.number(request.field("page")));
            int size = Store.number(request.field("registers"));
            List<Object> page = new ArrayList<>();
            for (int i = offset; i < all.size() && (size <= 0 || i < offset + size); i++) {
                page.add(view(request.store(), all.get(i), user));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("total_tickets", all.size());
            answer.put("page", offset);
            answer.put("per_page", size);
            answer.put("show_qr", Store.number(category.get("show_qr")));
            answer.put("tickets", page);
            return Reply.ok(answer);
        }
    }

    /** Every filter {field_id, value or option_id} has an answer of the ticket with that field and value. */
    private static boolean matchesFilters(Map<String, Object> ticket, List<Map<String, Object>> filters) {
        for (Map<String, Object> filter : filters) {
            String key = Store.text(filter.get("option_id")).isEmpty() ? "value" : "option_id";
            boolean found = Store.text(filter.get(key)).isEmpty();
            for (Map<String, Object> answer : maps(ticket.get("answers"))) {
                found |= Store.sameText(answer.get("field_id"), filter.get("field_id")) && Store.sameText(answer.get(key), filter.get(key));
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static Reply ticketActions(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Map<String, Object>> actions = null;
        synchronized (request.store()) {
            for (String guid : guids(request.fields().get("pending_tickets"))) {
                Map<String, Object> ticket = request.store().find("tickets", "guid", guid);
                Map<String, Object> category = ticket == null ? null : category(request.store(), user, ticket.get("id_ticketcategory"));
                List<Map<String, Object>> allowed = category != null && manages(category, user) ? maps(category.get("actions")) : new ArrayList<>();
                if (actions == null) {
                    actions = new ArrayList<>(allowed);
                } else {
                    actions.removeIf(action -> allowed.stream().noneMatch(other -> Store.sameText(other.get("id"), action.get("id"))));
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("actions", actions == null ? new ArrayList<>() : actionViews(actions));
        return Reply.ok(answer);
    }

    private static Reply actOnTickets(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> last = null;
            for (String guid : guids(request.fields().get("guid_reference"))) {
                Map<String, Object> ticket = store.find("tickets", "guid", guid);
                Map<String, Object> category = ticket == null ? null : category(store, user, ticket.get("id_ticketcategory"));
                if (category == null || !manages(category, user)) {
                    return Reply.refused("You don't manage this request");
                }
                Map<String, Object> action = null;
                for (Map<String, Object> candidate : maps(category.get("actions"))) {
                    action = Store.sameText(candidate.get("id"), request.field("level_id")) ? candidate : action;
                }
                if (action == null) {
                    return Reply.refused("This action isn't available");
                }
                if (action.get("status") != null) {
                    ticket.put("id_status", action.get("status"));
                }
                String comment = request.field("email");
                if (comment != null && !comment.isEmpty()) {
                    message(ticket, user, comment, ticket.get("level_id"));
                }
                last = ticket;
            }
            return last == null ? Reply.refused("No request selected") : Reply.ok(view(store, last, user));
        }
    }

    private static Reply ticketDetail(Request request) {
        List<String> referenced = guids(request.fields().get("guid_reference"));
        if (referenced.isEmpty()) {
            return detail(request, request.field("level_id"));
        }
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> ticket = visible(request.store(), user, referenced.get(referenced.size() - 1));
            if (ticket == null) {
                return Reply.refused("Unknown request");
            }
            Map<String, Object> view = view(request.store(), ticket, user);
            List<Object> assignable = new ArrayList<>();
            for (Object id : list(category(request.store(), user, ticket.get("id_ticketcategory")).get("managers"))) {
                Map<String, Object> manager = request.store().find("users", "id", id);
                if (manager != null) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", Store.number(manager.get("id")));
                    item.put("name", Store.text(manager.get("name")) + " " + Store.text(manager.get("lastname")));
                    item.put("username", manager.get("mail"));
                    assignable.add(item);
                }
            }
            view.put("assignable_users", assignable);
            return Reply.ok(view);
        }
    }

    private static Reply detail(Request request, String guid) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> ticket = visible(request.store(), user, guid);
            return ticket == null ? Reply.refused("Unknown request") : Reply.ok(view(request.store(), ticket, user));
        }
    }

    private static Reply addMessage(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String text = request.field("text");
        if (text == null || text.trim().isEmpty()) {
            return Reply.refused("Write a comment");
        }
        synchronized (request.store()) {
            Map<String, Object> ticket = visible(request.store(), user, request.field("uuid"));
            if (ticket == null) {
                return Reply.refused("Unknown request");
            }
            Object level = Store.number(request.field("level_ticket_id")) > 0 ? request.field("level_ticket_id") : request.field("level_id");
            if (Store.number(level) > 0) {
                ticket.put("level_id", Store.number(level));
            }
            message(ticket, user, text.trim(), ticket.get("level_id"));
            return Reply.ok(view(request.store(), ticket, user));
        }
    }

    private static Reply comment(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String text = request.field("level_id");
        if (text == null || text.trim().isEmpty()) {
            return Reply.refused("Write a comment");
        }
        synchronized (request.store()) {
            Map<String, Object> ticket = visible(request.store(), user, request.field("guid"));
            if (ticket == null) {
                return Reply.refused("Unknown request");
            }
            message(ticket, user, text.trim(), ticket.get("level_id"));
            return Reply.ok(view(request.store(), ticket, user));
        }
    }

    @SuppressWarnings("unchecked")
    private static Reply downloadFile(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return new Reply(401, "text/plain", "Session expired");
        }
        Object url = request.fields().get("url");
        url = url instanceof Map ? ((Map<String, Object>) url).get("uriString") : url;
        synchronized (request.store()) {
            for (Map<String, Object> owner : documentOwners(request.store(), user)) {
                for (Map<String, Object> document : maps(owner.get("documents"))) {
                    if (!Store.sameText(document.get("url"), url)) {
                        continue;
                    }
                    if (Store.number(document.get("confidential")) == 1
                            && !Store.text(ProfileEndpoints.extra(request, user).get("pin")).equalsIgnoreCase(LoginEndpoints.md5(Store.text(request.field("security_pin"))))) {
                        return new Reply(401, "text/plain", "Wrong PIN");
                    }
                    return new Reply(200, "application/octet-stream", Store.text(document.get("content")));
                }
            }
        }
        return new Reply(403, "text/plain", "Not assigned");
    }

    /** The records whose documents the user may download: the tickets seen and own signatures. */
    private static List<Map<String, Object>> documentOwners(Store store, Map<String, Object> user) {
        List<Map<String, Object>> owners = new ArrayList<>(store.findAll("signatures", "user_id", user.get("id")));
        for (Map<String, Object> ticket : store.list("tickets")) {
            if (visible(store, user, Store.text(ticket.get("guid"))) != null) {
                owners.add(ticket);
            }
        }
        return owners;
    }

    private static Reply genericFields(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String id = request.field("ticket_id") != null ? request.field("ticket_id") : request.field("category");
        synchronized (request.store()) {
            Map<String, Object> category = category(request.store(), user, id);
            return category == null ? Reply.refused("Unknown category") : Reply.ok(fields(category, user, null));
        }
    }

    private static Reply actionFields(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> category = category(request.store(), user, request.field("action"));
            Map<String, Object> ticket = visible(request.store(), user, request.field("category_action"));
            if (category == null || ticket == null) {
                return Reply.refused("Unknown request");
            }
            Map<String, Object> form = new LinkedHashMap<>(category);
            form.put("fields", category.getOrDefault("attach_fields", category.get("fields")));
            return Reply.ok(fields(form, user, ticket));
        }
    }

    private static Reply saveTicket(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> category = category(store, user, request.field("ticket_id"));
            if (category == null || Store.number(category.getOrDefault("can_create", 1)) != 1) {
                return Reply.refused("You can't create requests in this category");
            }
            String guid = request.field("sign");
            Map<String, Object> ticket = guid == null || guid.isEmpty() ? null : store.find("tickets", "guid", guid);
            if (ticket != null && !Store.sameText(ticket.get("id_usuario"), user.get("id"))) {
                return Reply.refused("This request isn't yours");
            }
            if (Store.number(request.field("type_id")) == 1) {
                return Reply.ok("Your request has been sent");
            }
            if (ticket == null) {
                ticket = new LinkedHashMap<>();
                ticket.put("id_ticket", store.list("tickets").size() + 1);
                ticket.put("guid", guid == null || guid.isEmpty() ? UUID.randomUUID().toString() : guid);
                ticket.put("id_usuario", user.get("id"));
                ticket.put("id_ticketcategory", category.get("id_ticketcategory"));
                ticket.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                ticket.put("id_status", first(category.get("statuses")).get("id"));
                ticket.put("level_id", first(category.get("levels")).get("id"));
                ticket.put("messages", new ArrayList<>());
                store.add("tickets", ticket);
            }
            List<Map<String, Object>> answers = maps(request.fields().get("field_answer"));
            ticket.put("answers", answers);
            ticket.put("documents", new ArrayList<>());
            addDocuments(ticket, answers);
            for (Map<String, Object> answer : answers) {
                if (Store.sameText(answer.get("field_id"), category.get("start_field"))) {
                    ticket.put("labor_request_start_date", answer.get("value"));
                }
                if (Store.sameText(answer.get("field_id"), category.get("end_field"))) {
                    ticket.put("labor_request_finish_date", answer.get("value"));
                }
            }
            return Reply.ok(view(store, ticket, user));
        }
    }

    private static Reply attachAnswers(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Map<String, Object>> answers = maps(request.fields().get("ticket_fields"));
        if (answers.isEmpty()) {
            return Reply.refused("Nothing to attach");
        }
        synchronized (request.store()) {
            Map<String, Object> ticket = visible(request.store(), user, request.field("contents"));
            if (ticket == null) {
                return Reply.refused("Unknown request");
            }
            List<Map<String, Object>> kept = maps(ticket.get("answers"));
            kept.addAll(answers);
            ticket.put("answers", kept);
            addDocuments(ticket, answers);
            if (Store.number(request.field("level_id")) > 0) {
                ticket.put("level_id", Store.number(request.field("level_id")));
            }
            return Reply.ok(view(request.store(), ticket, user));
        }
    }

    /** Each file answer (filename, url) becomes one of the ticket's documents, named by its value (the picked file's name). */
    private static void addDocuments(Map<String, Object> ticket, List<Map<String, Object>> answers) {
        List<Map<String, Object>> documents = maps(ticket.get("documents"));
        for (Map<String, Object> answer : answers) {
            if (!Store.text(answer.get("filename")).isEmpty()) {
                Map<String, Object> document = new LinkedHashMap<>();
                document.put("id_ticketdocument", UUID.randomUUID().toString());
                document.put("filename", answer.get("filename"));
                document.put("name", Store.text(answer.get("value")).isEmpty() ? answer.get("filename") : answer.get("value"));
                document.put("url", answer.get("url"));
                document.put("digital_sign", 0);
                document.put("confidential", 0);
                documents.add(document);
            }
        }
        ticket.put("documents", documents);
    }

    private static Reply funcValue(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        if (!"proxy".equals(request.field("func"))) {
            return Reply.refused("Unknown function " + request.field("func"));
        }
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("token", UUID.randomUUID().toString().replace("-", ""));
        token.put("user_id", user.get("id"));
        request.store().add("proxy_tokens", token);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("func_value", token.get("token"));
        return Reply.ok(answer);
    }

    private static Reply fieldOptions(Request request) {
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> token = store.find("proxy_tokens", "token", request.field("session_id"));
            Map<String, Object> user = token == null ? null : store.find("users", "id", token.get("user_id"));
            if (user == null) {
                return Reply.unauthorized();
            }
            List<Object> options = new ArrayList<>();
            for (Map<String, Object> row : store.findAll("field_options", "client_id", user.get("client_id"))) {
                if (Store.sameText(row.get("parent"), request.field(Store.text(row.get("key"))))) {
                    Map<String, Object> option = new LinkedHashMap<>();
                    option.put("id", row.get("id"));
                    option.put("name", row.get("name"));
                    options.add(option);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("options", options);
            return Reply.ok(answer);
        }
    }

    private static Reply vacationsCalendar(Request request) {
        Map<String, Object> session = request.user();
        if (session == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            String guid = request.field("guid");
            Map<String, Object> user = guid == null || guid.isEmpty() ? session : store.find("users", "id", guid);
            if (user == null || !Store.sameText(user.get("client_id"), session.get("client_id"))) {
                return Reply.refused("Unknown user");
            }
            String year = request.field("year");
            Map<String, Object> balance = null;
            List<Object> years = new ArrayList<>();
            for (Map<String, Object> candidate : store.findAll("vacation_balances", "user_id", user.get("id"))) {
                years.add(Store.text(candidate.get("year")));
                balance = Store.sameText(candidate.get("year"), year) ? candidate : balance;
            }
            if (balance == null) {
                return Reply.refused(year == null ? "Choose a year" : "No vacations for " + year);
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<Object> calendar = new ArrayList<>(maps(balance.get("holidays")));
            List<Object> requests = new ArrayList<>();
            int approved = 0;
            int enjoyed = 0;
            int requested = 0;
            for (Map<String, Object> ticket : store.findAll("tickets", "id_usuario", user.get("id"))) {
                Map<String, Object> category = category(store, user, ticket.get("id_ticketcategory"));
                String start = Store.text(ticket.get("labor_request_start_date"));
                String end = Store.text(ticket.get("labor_request_finish_date"));
                if (category == null || Store.number(category.get("ticketcategory_type_id")) != VACATION_TYPE || !start.startsWith(year)) {
                    continue;
                }
                Map<String, Object> status = status(category, ticket);
                String last = end.isEmpty() ? start : end;
                int days = workingDays(start, last.compareTo(year + "-12-31") > 0 ? year + "-12-31" : last);
                boolean open = Store.number(status.get("open")) == 1;
                boolean granted = !open && Store.number(status.get("approved")) == 1;
                requested += open ? days : 0;
                approved += granted ? days : 0;
                enjoyed += granted && end.compareTo(today) < 0 ? days : 0;
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("start_date", start);
                day.put("end_date", end);
                day.put("status", Store.number(status.get("id")));
                day.put("status_desc", status.get("name"));
                day.put("color", status.get("color"));
                day.put("title", category.get("name"));
                day.put("is_request", true);
                day.put("guid", ticket.get("guid"));
                day.put("id_ticketcategory", Store.text(ticket.get("id_ticketcategory")));
                requests.add(day);
                if (granted || open) {
                    calendar.add(day);
                }
            }
            float total = Store.number(balance.get("days"));
            float pastYear = Store.number(balance.get("past_year_pending_days"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("days", total);
            answer.put("past_year_pending_days", pastYear);
            answer.put("pending_days", total + pastYear - approved - requested);
            answer.put("enjoyed_days", enjoyed);
            answer.put("approved_days", approved);
            answer.put("requested_days", requested);
            answer.put("calendar", calendar);
            answer.put("requests", requests);
            answer.put("years", years);
            List<Object> rows = new ArrayList<>();
            Object[] balanceRows = {"Days of " + year, total, "From last year", pastYear, "Approved", approved,
                "Enjoyed", enjoyed, "Requested", requested, "Pending", total + pastYear - approved - requested};
            for (int i = 0; i < balanceRows.length; i += 2) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", balanceRows[i]);
                row.put("value", Store.text(Math.round(((Number) balanceRows[i + 1]).floatValue())));
                rows.add(row);
            }
            Map<String, Object> resume = new LinkedHashMap<>();
            resume.put("title", "Balance");
            resume.put("items", rows);
            answer.put("resume", List.of(resume));
            return Reply.ok(answer);
        }
    }

    /** The ticket as the app reads it: names, status, levels with their messages, the actions. */
    private static Map<String, Object> view(Store store, Map<String, Object> ticket, Map<String, Object> user) {
        Map<String, Object> category = category(store, user, ticket.get("id_ticketcategory"));
        category = category == null ? new LinkedHashMap<>() : category;
        Map<String, Object> item = new LinkedHashMap<>(ticket);
        item.remove("answers");
        List<Object> documents = new ArrayList<>();
        for (Map<String, Object> document : maps(ticket.get("documents"))) {
            Map<String, Object> copy = new LinkedHashMap<>(document);
            copy.remove("content");
            documents.add(copy);
        }
        item.put("documents", documents);
        Map<String, Object> status = status(category, ticket);
        boolean manager = manages(category, user);
        Map<String, Object> creator = store.find("users", "id", ticket.get("id_usuario"));
        item.put("id_usuario", Store.number(ticket.get("id_usuario")));
        item.put("categoryname", category.get("name"));
        item.put("ticketcategory_type_id", category.get("ticketcategory_type_id"));
        item.put("can_interactive", Store.number(category.get("can_interactive")));
        item.put("show_qr", Store.number(category.get("show_qr")) == 1);
        item.put("statusname", status.get("name"));
        item.put("statuscolor", status.get("color"));
        item.put("username", creator == null ? "" : Store.text(creator.get("name")) + " " + Store.text(creator.get("lastname")));
        List<Object> levels = new ArrayList<>();
        for (Map<String, Object> level : maps(category.get("levels"))) {
            Map<String, Object> copy = new LinkedHashMap<>(level);
            List<Object> messages = new ArrayList<>();
            for (Map<String, Object> message : maps(ticket.get("messages"))) {
                if (Store.sameText(message.get("level_id"), level.get("id"))) {
                    messages.add(message);
                }
            }
            copy.put("messages", messages);
            copy.put("can_create", 1);
            levels.add(copy);
            if (Store.sameText(level.get("id"), ticket.get("level_id"))) {
                item.put("levelname", level.get("name"));
            }
        }
        item.put("levels", levels);
        List<Map<String, Object>> messages = maps(ticket.get("messages"));
        item.put("last_message", messages.isEmpty() ? null : messages.get(messages.size() - 1));
        boolean open = Store.number(status.get("open")) == 1;
        List<Object> actions = manager && open ? actionViews(maps(category.get("actions"))) : new ArrayList<>();
        if (open && Store.sameText(ticket.get("id_usuario"), user.get("id"))) {
            actions.addAll(maps(category.get("creator_actions")));
        }
        item.put("actions", actions);
        return item;
    }

    private static Map<String, Object> fields(Map<String, Object> category, Map<String, Object> user, Map<String, Object> ticket) {
        List<Object> fields = new ArrayList<>();
        for (Map<String, Object> field : maps(category.get("fields"))) {
            Map<String, Object> copy = new LinkedHashMap<>(field);
            if (ticket != null) {
                List<Object> values = new ArrayList<>();
                for (Map<String, Object> answer : maps(ticket.get("answers"))) {
                    if (Store.sameText(answer.get("field_id"), field.get("id"))) {
                        values.add(answer);
                    }
                }
                copy.put("values", values);
            }
            fields.add(copy);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("fields", fields);
        answer.put("can_ask", Store.number(category.getOrDefault("can_create", 1)));
        answer.put("can_validate", manages(category, user) ? 1 : 0);
        return answer;
    }

    private static void message(Map<String, Object> ticket, Map<String, Object> user, String text, Object level) {
        List<Map<String, Object>> messages = maps(ticket.get("messages"));
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id_ticketmessage", messages.size() + 1);
        message.put("id_usuario", Store.number(user.get("id")));
        message.put("guid", UUID.randomUUID().toString());
        message.put("message", text);
        message.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        message.put("user_firstname", user.get("name"));
        message.put("user_lastname", user.get("lastname"));
        message.put("level_id", level);
        messages.add(message);
        ticket.put("messages", messages);
    }

    private static List<Object> actionViews(List<Map<String, Object>> actions) {
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> action : actions) {
            Map<String, Object> view = new LinkedHashMap<>(action);
            view.remove("status");
            views.add(view);
        }
        return views;
    }

    /** A category of the user's client, by id; or null. */
    private static Map<String, Object> category(Store store, Map<String, Object> user, Object id) {
        Map<String, Object> category = store.find("ticket_categories", "id_ticketcategory", id);
        return category != null && Store.sameText(category.get("client_id"), user.get("client_id")) ? category : null;
    }

    /** A ticket that the user created or manages; or null. */
    private static Map<String, Object> visible(Store store, Map<String, Object> user, String guid) {
        Map<String, Object> ticket = store.find("tickets", "guid", guid);
        if (ticket == null) {
            return null;
        }
        Map<String, Object> category = category(store, user, ticket.get("id_ticketcategory"));
        boolean own = Store.sameText(ticket.get("id_usuario"), user.get("id"));
        return category != null && (own || manages(category, user)) ? ticket : null;
    }

    private static boolean manages(Map<String, Object> category, Map<String, Object> user) {
        for (Object id : list(category == null ? null : category.get("managers"))) {
            if (Store.sameText(id, user.get("id"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> status(Map<String, Object> category, Map<String, Object> ticket) {
        for (Map<String, Object> status : maps(category == null ? null : category.get("statuses"))) {
            if (Store.sameText(status.get("id"), ticket.get("id_status"))) {
                return status;
            }
        }
        return new LinkedHashMap<>();
    }

    /** Guids from a list of guids or of tickets (their guid). */
    private static List<String> guids(Object value) {
        List<String> guids = new ArrayList<>();
        for (Object item : list(value)) {
            guids.add(item instanceof Map ? Store.text(((Map<?, ?>) item).get("guid")) : Store.text(item));
        }
        return guids;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> tickets) {
        tickets.sort((a, b) -> Store.text(b.get("created_at")).compareTo(Store.text(a.get("created_at"))));
        return tickets;
    }

    private static Map<String, Object> first(Object value) {
        List<Map<String, Object>> items = maps(value);
        return items.isEmpty() ? new LinkedHashMap<>() : items.get(0);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object value) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object item : list(value)) {
            if (item instanceof Map) {
                items.add((Map<String, Object>) item);
            }
        }
        return items;
    }

    /** Monday to Friday days from start to end (yyyy-MM-dd), both included. */
    private static int workingDays(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(format.parse(start));
            Date last = format.parse(end.isEmpty() ? start : end);
            int count = 0;
            while (!day.getTime().after(last)) {
                int weekday = day.get(Calendar.DAY_OF_WEEK);
                count += weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? 0 : 1;
                day.add(Calendar.DATE, 1);
            }
            return count;
        } catch (ParseException e) {
            return 0;
        }
    }
}

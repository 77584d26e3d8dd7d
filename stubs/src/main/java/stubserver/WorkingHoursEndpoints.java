package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, clocking in and out, the working hours history and the working hours settings:
 * the /api/labor calls. Each needs an open session (session_id); an unknown one answers -1. The
 * user's "working_hours" record (user_id) holds the config (schedule, incidences), the status flags
 * and default_timeslots; the registers are the "intervals" collection (user_id, guid, date_in,
 * date_out as yyyy-MM-dd HH:mm:ss). Durations and totals are in seconds.
 * <ul>
 * <li>POST /api/labor/working_hours_status {session_id, source, extra_data, device_id}: the status:
 * the open interval (or else the last one), today's and this week's closed totals, the config and
 * the flags (incidence_required, transfer, show_mood, ...); current_day_is_planned when a planned
 * interval covers today.</li>
 * <li>POST /api/labor/register_working_hours {session_id, log_action_id, action, selected_incidence,
 * selected_date, can_defer, ...}: with no log_action_id, an entry opens a new interval (refused when
 * one is open); with the interval's guid, action 0 sets its date_in and 1 its date_out, at now or,
 * with can_defer 1, at selected_date (a Calendar as Gson writes it). The incidence is kept on that
 * side. Refused without an incidence when incidence_required is 1. Answers the new status.</li>
 * <li>POST /api/labor/add_planned_interval {session_id, date_start, date_end, type_id,
 * description}: adds a planned interval ("planned_intervals"); refused when the end is before the
 * start.</li>
 * <li>POST /api/labor/add_mood {session_id, mood_type, value, day}: stores the mood ("moods").</li>
 * <li>POST /api/labor/intervals {session_id, type_list, page, page_size, query, sort}: {"intervals"}:
 * the user's intervals, newest first, from date query to date sort (yyyy-MM-dd) when given, page
 * being the page's number (of page_size rows) from 0; type_list 1 answers one row per day (day,
 * total, day_duration) and 2 one per week (week, year, total, week_duration) instead.</li>
 * <li>POST /api/labor/interval {session_id, object_id}: removes the user's interval of that guid;
 * refused unless its can_delete is 1.</li>
 * <li>POST /api/labor/introduction {session_id}: {"cards"} of the "wh_introduction" record.</li>
 * <li>POST /api/labor/reset_schedule {session_id}, /api/labor/add_timeslots {session_id, timeslots},
 * /api/labor/set_weekday {session_id, previous_day, is_day_enabled}, /api/labor/remove_timeslot
 * {session_id, id}: change the schedule (config.timeslots: back to default_timeslots, add or
 * replace by id, drop a weekday's slots when it is disabled, remove one) and answer {"config"}.</li>
 * </ul>
 */
final class WorkingHoursEndpoints {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private WorkingHoursEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/labor/working_hours_status", WorkingHoursEndpoints::status);
        stub.handle("POST", "/api/labor/register_working_hours", WorkingHoursEndpoints::registerHours);
        stub.handle("POST", "/api/labor/add_planned_interval", WorkingHoursEndpoints::addPlanned);
        stub.handle("POST", "/api/labor/add_mood", WorkingHoursEndpoints::addMood);
        stub.handle("POST", "/api/labor/intervals", WorkingHoursEndpoints::intervals);
        stub.handle("POST", "/api/labor/interval", WorkingHoursEndpoints::removeInterval);
        stub.handle("POST", "/api/labor/introduction", WorkingHoursEndpoints::introduction);
        stub.handle("POST", "/api/labor/reset_schedule", WorkingHoursEndpoints::resetSchedule);
        stub.handle("POST", "/api/labor/add_timeslots", WorkingHoursEndpoints::addTimeslots);
        stub.handle("POST", "/api/labor/set_weekday", WorkingHoursEndpoints::setWeekday);
        stub.handle("POST", "/api/labor/remove_timeslot", WorkingHoursEndpoints::removeTimeslot);
    }

    private static Reply status(Request request) {
        Map<String, Object> user = request.user();
        return user == null ? Reply.unauthorized() : Reply.ok(statusOf(request.store(), user));
    }

    @SuppressWarnings("unchecked")
    private static Reply registerHours(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> settings = settings(store, user);
            Object incidence = request.fields().get("selected_incidence");
            if (Store.number(settings.get("incidence_required")) == 1 && !(incidence instanceof Map)) {
                return Reply.refused("Choose an incidence first");
            }
            String at = Store.number(request.field("can_defer")) == 1
                    ? calendarText(request.fields().get("selected_date")) : now();
            if (at == null) {
                return Reply.refused("Choose a date");
            }
            boolean exit = Store.number(request.field("action")) != 0;
            String guid = request.field("log_action_id");
            Map<String, Object> interval;
            if (guid == null || guid.isEmpty()) {
                if (open(store, user) != null) {
                    return Reply.refused("You are already checked in");
                }
                interval = new LinkedHashMap<>();
                interval.put("id", String.valueOf(store.list("intervals").size() + 1));
                interval.put("guid", UUID.randomUUID().toString());
                interval.put("user_id", user.get("id"));
                interval.put("date_in", at);
                interval.put("date_out", "");
                interval.put("can_delete", 1);
                store.add("intervals", interval);
            } else {
                interval = own(store, user, guid);
                if (interval == null) {
                    return Reply.refused("Unknown register");
                }
                String other = Store.text(interval.get(exit ? "date_in" : "date_out"));
                if (!other.isEmpty() && (exit ? at.compareTo(other) < 0 : at.compareTo(other) > 0)) {
                    return Reply.refused("The exit can't be before the entry");
                }
                interval.put(exit ? "date_out" : "date_in", at);
                interval.put("modified", Store.number(request.field("can_defer")));
            }
            if (incidence instanceof Map) {
                interval.put(exit && guid != null && !guid.isEmpty() ? "incidence_out" : "incidence_in",
                        new LinkedHashMap<>((Map<String, Object>) incidence));
            }
            return Reply.ok(statusOf(store, user));
        }
    }

    private static Reply addPlanned(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String start = request.field("date_start");
        String end = request.field("date_end");
        if (start == null || start.isEmpty() || end == null || end.compareTo(start) < 0) {
            return Reply.refused("The end can't be before the start");
        }
        Map<String, Object> planned = new LinkedHashMap<>();
        planned.put("user_id", user.get("id"));
        planned.put("date_start", start);
        planned.put("date_end", end);
        planned.put("type_id", request.field("type_id"));
        planned.put("description", request.field("description"));
        request.store().add("planned_intervals", planned);
        return Reply.done();
    }

    private static Reply addMood(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> mood = new LinkedHashMap<>();
        mood.put("user_id", user.get("id"));
        mood.put("mood_type", Store.number(request.field("mood_type")));
        mood.put("value", request.field("value"));
        mood.put("day", request.field("day"));
        request.store().add("moods", mood);
        return Reply.done();
    }

    private static Reply intervals(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String from = request.field("query");
        String to = request.field("sort");
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (request.store()) {
            for (Map<String, Object> interval : request.store().findAll("intervals", "user_id", user.get("id"))) {
                String day = day(interval.get("date_in"));
                if ((from == null || from.isEmpty() || day.compareTo(from) >= 0)
                        && (to == null || to.isEmpty() || day.compareTo(to) <= 0)) {
                    mine.add(interval);
                }
            }
            mine.sort((a, b) -> Store.text(b.get("date_in")).compareTo(Store.text(a.get("date_in"))));
            int type = Store.number(request.field("type_list"));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (type == 0) {
                mine.forEach(interval -> rows.add(view(interval)));
            } else {
                rows.addAll(totals(mine, type == 2, settings(request.store(), user)));
            }
            int size = Store.number(request.field("page_size"));
            int skip = Math.max(0, Store.number(request.field("page")) * size);
            List<Object> page = new ArrayList<>();
            for (int i = skip; i < rows.size() && (size <= 0 || i < skip + size); i++) {
                page.add(rows.get(i));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("intervals", page);
            return Reply.ok(answer);
        }
    }

    private static Reply removeInterval(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> interval = own(request.store(), user, request.field("object_id"));
            if (interval == null) {
                return Reply.refused("Unknown register");
            }
            if (Store.number(interval.get("can_delete")) != 1) {
                return Reply.refused("This register can't be deleted");
            }
            request.store().list("intervals").remove(interval);
        }
        return Reply.done();
    }

    private static Reply introduction(Request request) {
        if (request.user() == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("cards", request.store().record("wh_introduction").getOrDefault("cards", new ArrayList<>()));
        return Reply.ok(answer);
    }

    private static Reply resetSchedule(Request request) {
        return schedule(request, (settings, slots) -> {
            slots.clear();
            for (Map<String, Object> slot : maps(settings.get("default_timeslots"))) {
                slots.add(new LinkedHashMap<>(slot));
            }
            return null;
        });
    }

    private static Reply addTimeslots(Request request) {
        return schedule(request, (settings, slots) -> {
            List<Map<String, Object>> added = maps(request.fields().get("timeslots"));
            if (added.isEmpty()) {
                return "No timeslots sent";
            }
            for (Map<String, Object> slot : added) {
                Map<String, Object> copy = new LinkedHashMap<>(slot);
                slots.removeIf(old -> Store.number(copy.get("id")) != 0 && Store.sameText(old.get("id"), copy.get("id")));
                if (Store.number(copy.get("id")) == 0) {
                    copy.put("id", nextId(slots));
                }
                copy.put("duration", 60 * (minutes(Store.text(copy.get("hour_out"))) - minutes(Store.text(copy.get("hour_in")))));
                slots.add(copy);
            }
            return null;
        });
    }

    private static Reply setWeekday(Request request) {
        return schedule(request, (settings, slots) -> {
            Object day = request.field("previous_day");
            if (Store.number(request.field("is_day_enabled")) == 0) {
                slots.removeIf(slot -> Store.sameText(slot.get("weekday"), day));
            } else if (slots.stream().noneMatch(slot -> Store.sameText(slot.get("weekday"), day))) {
                for (Map<String, Object> slot : maps(settings.get("default_timeslots"))) {
                    Map<String, Object> copy = new LinkedHashMap<>(slot);
                    copy.put("id", nextId(slots));
                    copy.put("weekday", Store.number(day));
                    slots.add(copy);
                    break;
                }
            }
            return null;
        });
    }

    private static Reply removeTimeslot(Request request) {
        return schedule(request, (settings, slots) ->
                slots.removeIf(slot -> Store.sameText(slot.get("id"), request.field("id"))) ? null : "Unknown timeslot");
    }

    /** A schedule change: changes the timeslots; answers a refusal message or null. */
    private interface ScheduleChange {
        String apply(Map<String, Object> settings, List<Map<String, Object>> timeslots);
    }

    @SuppressWarnings("unchecked")
    private static Reply schedule(Request request, ScheduleChange change) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> settings = settings(request.store(), user);
            Map<String, Object> config = LoginEndpoints.record(settings, "config");
            settings.put("config", config);
            if (!(config.get("timeslots") instanceof List)) {
                config.put("timeslots", new ArrayList<Map<String, Object>>());
            }
            String refusal = change.apply(settings, (List<Map<String, Object>>) config.get("timeslots"));
            if (refusal != null) {
                return Reply.refused(refusal);
            }
            config.put("timeslot_modified", 1);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("config", config);
            return Reply.ok(answer);
        }
    }

    static Map<String, Object> statusOf(Store store, Map<String, Object> user) {
        synchronized (store) {
            Map<String, Object> settings = settings(store, user);
            Map<String, Object> current = open(store, user);
            String lastOut = "";
            String today = day(now());
            String weekStart = new SimpleDateFormat("yyyy-MM-dd").format(weekStart());
            long dayTotal = 0;
            long weekTotal = 0;
            Map<String, Object> last = null;
            for (Map<String, Object> interval : store.findAll("intervals", "user_id", user.get("id"))) {
                String in = Store.text(interval.get("date_in"));
                String out = Store.text(interval.get("date_out"));
                if (!out.isEmpty() && out.compareTo(lastOut) > 0) {
                    lastOut = out;
                    last = interval;
                }
                long seconds = duration(interval);
                dayTotal += in.startsWith(today) ? seconds : 0;
                weekTotal += in.compareTo(weekStart) >= 0 ? seconds : 0;
            }
            current = current == null ? last : current;
            boolean planned = false;
            for (Map<String, Object> plan : store.findAll("planned_intervals", "user_id", user.get("id"))) {
                planned |= today.compareTo(day(plan.get("date_start"))) >= 0 && today.compareTo(day(plan.get("date_end"))) <= 0;
            }
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("interval", current == null ? null : view(current));
            status.put("config", LoginEndpoints.record(settings, "config"));
            status.put("day_duration", Store.number(settings.get("day_duration")));
            status.put("week_duration", Store.number(settings.get("week_duration")));
            status.put("day_total", dayTotal);
            status.put("week_total", weekTotal);
            status.put("introduction", Store.number(settings.get("introduction")));
            status.put("last_date_out", lastOut);
            status.put("show_mood", Store.number(settings.get("show_mood")));
            status.put("user_availability", Store.number(settings.get("user_availability")));
            status.put("current_day_is_planned", planned ? 1 : 0);
            status.put("hide_in_out_status_button", Store.number(settings.get("hide_in_out_status_button")));
            status.put("incidence_required", Store.number(settings.get("incidence_required")));
            status.put("transfer", Store.number(settings.get("transfer")));
            return status;
        }
    }

    /** An interval as the app reads it: its stored fields, less user_id, with the computed ones. */
    private static Map<String, Object> view(Map<String, Object> interval) {
        Map<String, Object> item = new LinkedHashMap<>(interval);
        item.remove("user_id");
        String in = Store.text(interval.get("date_in"));
        item.put("day", day(in));
        item.put("duration", duration(interval));
        item.put("with_incidence", interval.get("incidence_in") != null || interval.get("incidence_out") != null ? 1 : 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(in) == null ? new Date() : parse(in));
        item.put("week", calendar.get(Calendar.WEEK_OF_YEAR));
        item.put("year", calendar.get(Calendar.YEAR));
        return item;
    }

    /** The intervals summed by day, or by week, in their order, each row with its expected duration. */
    private static List<Map<String, Object>> totals(List<Map<String, Object>> intervals, boolean weekly,
            Map<String, Object> settings) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> interval : intervals) {
            Map<String, Object> item = view(interval);
            Map<String, Object> row = rows.computeIfAbsent(weekly ? item.get("year") + "-" + item.get("week")
                    : Store.text(item.get("day")), key -> new LinkedHashMap<>());
            if (row.isEmpty()) {
                for (String field : weekly ? new String[] {"week", "year"} : new String[] {"day"}) {
                    row.put(field, item.get(field));
                }
                String expected = weekly ? "week_duration" : "day_duration";
                row.put(expected, Store.number(settings.get(expected)));
                row.put("total", 0L);
            }
            row.put("total", (Long) row.get("total") + duration(interval));
        }
        return new ArrayList<>(rows.values());
    }

    private static Map<String, Object> settings(Store store, Map<String, Object> user) {
        Map<String, Object> settings = store.find("working_hours", "user_id", user.get("id"));
        if (settings == null) {
            settings = new LinkedHashMap<>();
            settings.put("user_id", user.get("id"));
            store.add("working_hours", settings);
        }
        return settings;
    }

    private static Map<String, Object> open(Store store, Map<String, Object> user) {
        for (Map<String, Object> interval : store.findAll("intervals", "user_id", user.get("id"))) {
            if (Store.text(interval.get("date_out")).isEmpty()) {
                return interval;
            }
        }
        return null;
    }

    private static Map<String, Object> own(Store store, Map<String, Object> user, String guid) {
        Map<String, Object> interval = store.find("intervals", "guid", guid);
        return interval != null && Store.sameText(interval.get("user_id"), user.get("id")) ? interval : null;
    }

    private static long duration(Map<String, Object> interval) {
        Date in = parse(Store.text(interval.get("date_in")));
        Date out = parse(Store.text(interval.get("date_out")));
        return in == null || out == null ? 0 : Math.max(0, (out.getTime() - in.getTime()) / 1000);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object value) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                if (item instanceof Map) {
                    list.add((Map<String, Object>) item);
                }
            }
        }
        return list;
    }

    private static int nextId(List<Map<String, Object>> slots) {
        int id = 0;
        for (Map<String, Object> slot : slots) {
            id = Math.max(id, Store.number(slot.get("id")));
        }
        return id + 1;
    }

    private static int minutes(String hour) {
        String[] parts = hour.split(":");
        return parts.length < 2 ? 0 : Store.number(parts[0]) * 60 + Store.number(parts[1]);
    }

    /** A Calendar as Gson writes it ({year, month from 0, dayOfMonth, hourOfDay, minute, second}). */
    @SuppressWarnings("unchecked")
    private static String calendarText(Object value) {
        if (!(value instanceof Map)) {
            return null;
        }
        Map<String, Object> c = (Map<String, Object>) value;
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", Store.number(c.get("year")), Store.number(c.get("month")) + 1,
                Store.number(c.get("dayOfMonth")), Store.number(c.get("hourOfDay")), Store.number(c.get("minute")),
                Store.number(c.get("second")));
    }

    /** The yyyy-MM-dd day of a date or date-time text. */
    private static String day(Object value) {
        String text = Store.text(value);
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    private static Date weekStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar.getTime();
    }

    private static String now() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    private static Date parse(String text) {
        try {
            return text.isEmpty() ? null : new SimpleDateFormat(DATE_TIME).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}

package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, the day counter: the countdowns of a category.
 * <ul>
 * <li>POST /api/list_counter {session_id, user_code, user_id, area_id, category_id}: the events of
 * the "day_counters" collection for the user's client and that area and category that are still
 * ahead (date yyyy-MM-dd, today included), soonest first, each as {event, date, days, image} with
 * days the number of days left, counted today. An unknown session answers -1.</li>
 * </ul>
 */
final class DayCounterEndpoints {
    private DayCounterEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/list_counter", DayCounterEndpoints::listCounter);
    }

    private static Reply listCounter(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(new Date());
        List<Map<String, Object>> ahead = new ArrayList<>();
        for (Map<String, Object> counter : request.store().findAll("day_counters", "client_id", user.get("client_id"))) {
            if (Store.sameText(counter.get("area_id"), request.field("area_id"))
                    && Store.sameText(counter.get("category_id"), request.field("category_id"))
                    && Store.text(counter.get("date")).compareTo(today) >= 0) {
                ahead.add(counter);
            }
        }
        ahead.sort((a, b) -> Store.text(a.get("date")).compareTo(Store.text(b.get("date"))));
        List<Object> counters = new ArrayList<>();
        for (Map<String, Object> counter : ahead) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("event", Store.text(counter.get("event")));
            item.put("date", Store.text(counter.get("date")));
            item.put("days", String.valueOf(daysBetween(format, today, Store.text(counter.get("date")))));
            item.put("image", Store.text(counter.get("image")));
            counters.add(item);
        }
        return Reply.ok(counters);
    }

    private static long daysBetween(SimpleDateFormat format, String from, String to) {
        try {
            return TimeUnit.MILLISECONDS.toDays(format.parse(to).getTime() - format.parse(from).getTime() + TimeUnit.HOURS.toMillis(12));
        } catch (ParseException e) {
            return 0;
        }
    }
}

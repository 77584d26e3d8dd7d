package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stub server (stand-in for the app's backend): its in-memory store. It is seeded from the data
 * file (stubs/data.json): each top-level key is a collection (an array of records) or a single
 * record, and the endpoints read and change them here. Sessions live only in memory: a login opens
 * one, a logout closes it. Tests may read and change the store through the same methods.
 */
public class Store {
    private final Map<String, Object> data;
    private final Map<String, String> sessions = new LinkedHashMap<>();

    public Store(Map<String, Object> data) {
        this.data = data;
    }

    public static Store load(Path file) throws IOException {
        return new Store(Json.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
    }

    /** A top-level record of the data; created empty when the data has none. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> record(String name) {
        Object value = data.get(name);
        if (!(value instanceof Map)) {
            value = new LinkedHashMap<String, Object>();
            data.put(name, value);
        }
        return (Map<String, Object>) value;
    }

    /** A top-level collection of the data; created empty when the data has none. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> list(String name) {
        Object value = data.get(name);
        if (!(value instanceof List)) {
            value = new ArrayList<Map<String, Object>>();
            data.put(name, value);
        }
        return (List<Map<String, Object>>) value;
    }

    /** The first record of a collection whose field equals the value, compared as text; or null. */
    public synchronized Map<String, Object> find(String collection, String field, Object value) {
        for (Map<String, Object> item : list(collection)) {
            if (sameText(item.get(field), value)) {
                return item;
            }
        }
        return null;
    }

    /** Every record of a collection whose field equals the value, compared as text. */
    public synchronized List<Map<String, Object>> findAll(String collection, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : list(collection)) {
            if (sameText(item.get(field), value)) {
                found.add(item);
            }
        }
        return found;
    }

    public synchronized void add(String collection, Map<String, Object> item) {
        list(collection).add(item);
    }

    /** A new id for a collection: one more than the highest number in its id field, as text. */
    public synchronized String newId(String collection, String field) {
        long max = 0;
        for (Map<String, Object> item : list(collection)) {
            try {
                max = Math.max(max, Long.parseLong(text(item.get(field))));
            } catch (NumberFormatException e) {
                // ids that are not numbers don't count
            }
        }
        return String.valueOf(max + 1);
    }

    /** Removes the records of every collection whose field equals the value, compared as text. */
    @SuppressWarnings("unchecked")
    public synchronized void removeAll(String field, Object value) {
        for (Object collection : data.values()) {
            if (collection instanceof List) {
                ((List<Object>) collection).removeIf(item -> item instanceof Map && sameText(((Map<?, ?>) item).get(field), value));
            }
        }
    }

    /** Opens a session for the user and returns its new id. */
    public synchronized String openSession(String userId) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, userId);
        return sessionId;
    }

    /** The user record of an open session, or null when the session is unknown or closed. */
    public synchronized Map<String, Object> sessionUser(String sessionId) {
        String userId = sessionId == null ? null : sessions.get(sessionId);
        return userId == null ? null : find("users", "id", userId);
    }

    public synchronized boolean closeSession(String sessionId) {
        return sessionId != null && sessions.remove(sessionId) != null;
    }

    public synchronized boolean isOpen(String sessionId) {
        return sessionId != null && sessions.containsKey(sessionId);
    }

    static boolean sameText(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    /** A JSON value as text; whole numbers read from JSON show without a decimal part. */
    static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    static int number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        try {
            return Integer.parseInt(text(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

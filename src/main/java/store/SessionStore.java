package store;

import java.util.HashMap;
import java.util.Map;

/**
 * Values that one screen hands to the next within the running session (the chosen client, the
 * product picked in a list, ...). They live in memory only, until clear().
 */
public final class SessionStore {
    private static final Map<String, Object> values = new HashMap<>();

    private SessionStore() {
    }

    public static synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public static synchronized Object get(String key) {
        return values.get(key);
    }

    /** The value under the key, or the fallback when there is none. */
    public static synchronized Object getValue(String key, Object fallback) {
        Object value = values.get(key);
        return value != null ? value : fallback;
    }

    public static synchronized void clear() {
        values.clear();
    }
}

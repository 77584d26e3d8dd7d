package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stub server (stand-in for the app's backend): reads and writes the JSON of request bodies, its data
 * file and its answers, through Gson. Objects are maps, arrays lists, whole numbers Long, other numbers
 * Double.
 */
public final class Json {
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).serializeNulls().create();

    private Json() {
    }

    /** Parses text that must hold an object; an empty or blank text gives an empty map. */
    public static Map<String, Object> parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new LinkedHashMap<>();
        }
        Map<String, Object> value = GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        if (value == null) {
            throw new IllegalArgumentException("JSON object expected");
        }
        return value;
    }

    public static String write(Object value) {
        return GSON.toJson(value);
    }
}

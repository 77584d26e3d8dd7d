/*
 * Immutable snapshot of four parsed string tables: the current language, its custom overrides, the
 * default language and its custom overrides. Any slot may be null, which means that table is
 * absent. An update never modifies a snapshot; copy and copy$default build a new instance with
 * chosen slots replaced, so a holder can swap whole snapshots atomically. The mask constructor and
 * copy$default share one bit layout: 1 is current, 2 is current custom, 4 is default and 8 is
 * default custom.
 */
package app.localization;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class JsonState {
    private final JSONObject currentCustomLanguageJson;
    private final JSONObject currentLanguageJson;
    private final JSONObject defaultCustomLanguageJson;
    private final JSONObject defaultLanguageJson;

    /**
     * A set bit keeps the slot's existing value and ignores the matching argument; a clear bit
     * takes the argument, even when it is null. Example: mask 11 (1+2+8) keeps three slots and
     * replaces only the default-language slot with defaultLanguageJson. The trailing Object is not
     * read.
     */
    public static JsonState copy$default(JsonState jsonState, JSONObject currentLanguageJson, JSONObject currentCustomLanguageJson, JSONObject defaultLanguageJson, JSONObject defaultCustomLanguageJson, int mask, Object obj) {
        if ((mask & 1) != 0) {
            currentLanguageJson = jsonState.currentLanguageJson;
        }
        if ((mask & 2) != 0) {
            currentCustomLanguageJson = jsonState.currentCustomLanguageJson;
        }
        if ((mask & 4) != 0) {
            defaultLanguageJson = jsonState.defaultLanguageJson;
        }
        if ((mask & 8) != 0) {
            defaultCustomLanguageJson = jsonState.defaultCustomLanguageJson;
        }
        return jsonState.copy(currentLanguageJson, currentCustomLanguageJson, defaultLanguageJson, defaultCustomLanguageJson);
    }

    /**
     * Builds a new instance from exactly the four values given. The receiver's slots are not read,
     * so every slot must be supplied.
     */
    public final JsonState copy(JSONObject currentLanguageJson, JSONObject currentCustomLanguageJson, JSONObject defaultLanguageJson, JSONObject defaultCustomLanguageJson) {
        return new JsonState(currentLanguageJson, currentCustomLanguageJson, defaultLanguageJson, defaultCustomLanguageJson);
    }

    public final JSONObject getCurrentCustomLanguageJson() {
        return this.currentCustomLanguageJson;
    }

    public final JSONObject getCurrentLanguageJson() {
        return this.currentLanguageJson;
    }

    public final JSONObject getDefaultCustomLanguageJson() {
        return this.defaultCustomLanguageJson;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsonState)) {
            return false;
        }
        JsonState jsonState = (JsonState) obj;
        // Compares the slots in order with JSONObject's equals; two null slots count as equal.
        if (!Intrinsics.areEqual(this.currentLanguageJson, jsonState.currentLanguageJson) || !Intrinsics.areEqual(this.currentCustomLanguageJson, jsonState.currentCustomLanguageJson) || !Intrinsics.areEqual(this.defaultLanguageJson, jsonState.defaultLanguageJson) || !Intrinsics.areEqual(this.defaultCustomLanguageJson, jsonState.defaultCustomLanguageJson)) {
            return false;
        }
        return true;
    }

    public final JSONObject getDefaultLanguageJson() {
        return this.defaultLanguageJson;
    }

    /**
     * Applies the 31-multiplier fold to the four slots in equals order, and a null slot adds 0;
     * slotHash is reused for the first three slots. Example: with only the default slot set, to
     * hash h, the result is ((0*31+0)*31+h)*31+0 = 31h.
     */
    public int hashCode() {
        int slotHash;
        JSONObject currentJson = this.currentLanguageJson;
        int defaultCustomHash = 0;
        if (currentJson == null) {
            slotHash = 0;
        } else {
            slotHash = currentJson.hashCode();
        }
        int hashThroughCurrent = slotHash * 31;
        JSONObject currentCustomJson = this.currentCustomLanguageJson;
        if (currentCustomJson == null) {
            slotHash = 0;
        } else {
            slotHash = currentCustomJson.hashCode();
        }
        int hashThroughCurrentCustom = (hashThroughCurrent + slotHash) * 31;
        JSONObject defaultJson = this.defaultLanguageJson;
        if (defaultJson == null) {
            slotHash = 0;
        } else {
            slotHash = defaultJson.hashCode();
        }
        int hashThroughDefault = (hashThroughCurrentCustom + slotHash) * 31;
        JSONObject defaultCustomJson = this.defaultCustomLanguageJson;
        if (defaultCustomJson != null) {
            defaultCustomHash = defaultCustomJson.hashCode();
        }
        return hashThroughDefault + defaultCustomHash;
    }

    public String toString() {
        return "JsonState(currentLanguageJson=" + this.currentLanguageJson + ", currentCustomLanguageJson=" + this.currentCustomLanguageJson + ", defaultLanguageJson=" + this.defaultLanguageJson + ", defaultCustomLanguageJson=" + this.defaultCustomLanguageJson + ')';
    }

    public JsonState(JSONObject currentLanguageJson, JSONObject currentCustomLanguageJson, JSONObject defaultLanguageJson, JSONObject defaultCustomLanguageJson) {
        this.currentLanguageJson = currentLanguageJson;
        this.currentCustomLanguageJson = currentCustomLanguageJson;
        this.defaultLanguageJson = defaultLanguageJson;
        this.defaultCustomLanguageJson = defaultCustomLanguageJson;
    }

    public JsonState(JSONObject currentLanguageJson, JSONObject currentCustomLanguageJson, JSONObject defaultLanguageJson, JSONObject defaultCustomLanguageJson, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set mask bit forces its slot to null whatever the argument is, using the same bit
        // layout as copy$default. Mask 15 gives the all-empty state that StringStore starts from.
        this((mask & 1) != 0 ? null : currentLanguageJson, (mask & 2) != 0 ? null : currentCustomLanguageJson, (mask & 4) != 0 ? null : defaultLanguageJson, (mask & 8) != 0 ? null : defaultCustomLanguageJson);
    }
}

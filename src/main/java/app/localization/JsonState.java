package app.localization;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Immutable snapshot of the four string tables: current and default language, each with a custom
 * overlay. Any field may be null when that file was missing or failed to parse.
 */
public final class JsonState {
    private final JSONObject currentCustomLanguageJson;
    private final JSONObject currentLanguageJson;
    private final JSONObject defaultCustomLanguageJson;
    private final JSONObject defaultLanguageJson;

    /**
     * Bit i of the mask keeps this object's field instead of the argument: 1 current, 2 current
     * custom, 4 default, 8 default custom. For example, mask 11 (1+2+8) keeps three fields and
     * replaces only the default language json.
     */
    public static JsonState copy$default(JsonState jsonState, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3, JSONObject jSONObject4, int i, Object obj) {
        if ((i & 1) != 0) {
            jSONObject = jsonState.currentLanguageJson;
        }
        if ((i & 2) != 0) {
            jSONObject2 = jsonState.currentCustomLanguageJson;
        }
        if ((i & 4) != 0) {
            jSONObject3 = jsonState.defaultLanguageJson;
        }
        if ((i & 8) != 0) {
            jSONObject4 = jsonState.defaultCustomLanguageJson;
        }
        return jsonState.copy(jSONObject, jSONObject2, jSONObject3, jSONObject4);
    }

    public final JsonState copy(JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3, JSONObject jSONObject4) {
        return new JsonState(jSONObject, jSONObject2, jSONObject3, jSONObject4);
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

    /**
     * Delegates to JSONObject equality for each slot, and two null slots count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsonState)) {
            return false;
        }
        JsonState jsonState = (JsonState) obj;
        if (!Intrinsics.areEqual(this.currentLanguageJson, jsonState.currentLanguageJson) || !Intrinsics.areEqual(this.currentCustomLanguageJson, jsonState.currentCustomLanguageJson) || !Intrinsics.areEqual(this.defaultLanguageJson, jsonState.defaultLanguageJson) || !Intrinsics.areEqual(this.defaultCustomLanguageJson, jsonState.defaultCustomLanguageJson)) {
            return false;
        }
        return true;
    }

    public final JSONObject getDefaultLanguageJson() {
        return this.defaultLanguageJson;
    }

    /**
     * A null slot adds 0, matching the null-tolerant equals().
     */
    public int hashCode() {
        int i;
        JSONObject jSONObject = this.currentLanguageJson;
        int i2 = 0;
        if (jSONObject == null) {
            i = 0;
        } else {
            i = jSONObject.hashCode();
        }
        int i3 = i * 31;
        JSONObject jSONObject2 = this.currentCustomLanguageJson;
        if (jSONObject2 == null) {
            i = 0;
        } else {
            i = jSONObject2.hashCode();
        }
        int i4 = (i3 + i) * 31;
        JSONObject jSONObject3 = this.defaultLanguageJson;
        if (jSONObject3 == null) {
            i = 0;
        } else {
            i = jSONObject3.hashCode();
        }
        int i5 = (i4 + i) * 31;
        JSONObject jSONObject4 = this.defaultCustomLanguageJson;
        if (jSONObject4 != null) {
            i2 = jSONObject4.hashCode();
        }
        return i5 + i2;
    }

    public String toString() {
        return "JsonState(currentLanguageJson=" + this.currentLanguageJson + ", currentCustomLanguageJson=" + this.currentCustomLanguageJson + ", defaultLanguageJson=" + this.defaultLanguageJson + ", defaultCustomLanguageJson=" + this.defaultCustomLanguageJson + ')';
    }

    public JsonState(JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3, JSONObject jSONObject4) {
        this.currentLanguageJson = jSONObject;
        this.currentCustomLanguageJson = jSONObject2;
        this.defaultLanguageJson = jSONObject3;
        this.defaultCustomLanguageJson = jSONObject4;
    }

    /**
     * Bits set in the mask replace the matching argument with null; mask 15 builds an all-null
     * state.
     */
    public JsonState(JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3, JSONObject jSONObject4, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : jSONObject, (i & 2) != 0 ? null : jSONObject2, (i & 4) != 0 ? null : jSONObject3, (i & 8) != 0 ? null : jSONObject4);
    }
}

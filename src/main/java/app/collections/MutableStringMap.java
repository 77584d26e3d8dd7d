/*
 * Adapts any Map into a map from TranslationKey to String texts, where the Map members cast their
 * arguments and call typed helpers that in turn call the wrapped map. Looking up a missing key
 * gives a placeholder text rather than null, and every write goes straight to the wrapped map.
 */
package app.collections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableMap;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.messages.TranslationKey;

/** Mutable map of resource keys to texts; a missing key reads as "RESOURCE_NOT_FOUND". */
public final class MutableStringMap implements Map, KMutableMap {

    /**
     * The map passed in, not a copy: changes made here and by any other holder of it are seen by
     * both.
     */
    private final Map backingMap;

    /**
     * Default-argument constructor: bit 1 of mask replaces map with a new LinkedHashMap.
     */
    public MutableStringMap(Map map, int mask, DefaultConstructorMarker markers) {
        this((mask & 1) != 0 ? new LinkedHashMap() : map);
    }

    /** An empty map, in insertion order. */
    public MutableStringMap() {
        this(null, 1, null);
    }

    public MutableStringMap(Map mutableMap) {
        Intrinsics.checkNotNullParameter(mutableMap, "mutableMap");
        this.backingMap = mutableMap;
    }

    public void clear() {
        this.backingMap.clear();
    }

    public String getString(TranslationKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String value = (String) this.backingMap.get(key);
        return value == null ? "RESOURCE_NOT_FOUND" : value;
    }

    public Collection getValues() {
        return this.backingMap.values();
    }

    public boolean hasKey(TranslationKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.backingMap.containsKey(key);
    }

    /**
     * Returns the previous text for the key, or null if it had none.
     */
    public String putString(TranslationKey key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        return (String) this.backingMap.put(key, value);
    }

    public boolean hasValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return this.backingMap.containsValue(value);
    }

    /**
     * Returns the removed text, or null when absent; unlike getString, no placeholder is
     * substituted.
     */
    public String removeString(TranslationKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return (String) this.backingMap.remove(key);
    }

    public int getSize() {
        return this.backingMap.size();
    }

    /**
     * Entries, keys and values are views of the wrapped map, so changes through them reach it.
     */
    public Set getEntries() {
        return this.backingMap.entrySet();
    }

    public boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    public Set getKeys() {
        return this.backingMap.keySet();
    }

    public void putAll(Map from) {
        Intrinsics.checkNotNullParameter(from, "from");
        this.backingMap.putAll(from);
    }

    /**
     * Only a TranslationKey reaches the lookup; any other key gives null.
     */
    public final Object get(Object obj) {
        return !(obj instanceof TranslationKey) ? null : getString((TranslationKey) obj);
    }

    public final Set entrySet() {
        return getEntries();
    }

    /**
     * A key that is not a TranslationKey answers false without touching the wrapped map.
     */
    public final boolean containsKey(Object obj) {
        return (obj instanceof TranslationKey) && hasKey((TranslationKey) obj);
    }

    public final Set keySet() {
        return getKeys();
    }

    @Override
    public final Object remove(Object obj) {
        // A key of another type gives null and leaves the map unchanged.
        return !(obj instanceof TranslationKey) ? null : removeString((TranslationKey) obj);
    }

    /**
     * Only String values are looked up; anything else answers false.
     */
    public final boolean containsValue(Object obj) {
        return (obj instanceof String) && hasValue((String) obj);
    }

    @Override
    public Object put(Object obj, Object str) {
        // Both arguments are cast, so callers must pass a TranslationKey and a String.
        return putString((TranslationKey) obj, (String) str);
    }

    public final int size() {
        return getSize();
    }

    public final Collection values() {
        return getValues();
    }
}

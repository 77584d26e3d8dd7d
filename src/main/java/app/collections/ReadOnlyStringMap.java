/*
 * Wraps an ImmutableMap from TranslationKey to String behind the Map interface: reads call the
 * wrapped map, typed helpers back the Map members, and every mutating Map method throws
 * UnsupportedOperationException. A missing TranslationKey reads as a placeholder text, while keys
 * of other types read as null or absent.
 */
package app.collections;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableCollection;
import kotlinx.collections.immutable.ImmutableMap;
import kotlinx.collections.immutable.ImmutableSet;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import app.messages.TranslationKey;

/** Read-only map of resource keys to texts; a missing key reads as "RESOURCE_NOT_FOUND". */
public final class ReadOnlyStringMap implements ImmutableMap {

    /**
     * Shared companion instance; the companion declares no members, so it holds no state.
     */
    public static final Companion INSTANCE = new Companion(null);

    /**
     * Wrapped map, checked non-null in the constructor.
     */
    private final ImmutableMap delegate;

    public ReadOnlyStringMap(ImmutableMap map, int mask, DefaultConstructorMarker markers) {
        // Bit 1 of mask replaces map with an empty immutable map, which is how the no-argument
        // constructor starts empty; otherwise map is used as given.
        this((mask & 1) != 0 ? ExtensionsKt.toImmutableMap(MapsKt.emptyMap()) : map);
    }

    /** An empty map, before any texts are loaded. */
    public ReadOnlyStringMap() {
        this(null, 1, null);
    }

    public ReadOnlyStringMap(ImmutableMap map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.delegate = map;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker markers) {
            this();
        }
    }

    public String getString(TranslationKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null from the delegate becomes the placeholder, so callers never see null from this
        // method.
        String value = (String) this.delegate.get(key);
        return value == null ? "RESOURCE_NOT_FOUND" : value;
    }

    public boolean hasValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return this.delegate.containsValue(value);
    }

    public boolean hasKey(TranslationKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.delegate.containsKey(key);
    }

    public int getSize() {
        return this.delegate.size();
    }

    public ImmutableCollection getValues() {
        // The casts rely on ImmutableMap returning immutable types for its values, keys and
        // entries.
        return (ImmutableCollection) this.delegate.values();
    }

    @Override
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    public ImmutableSet getKeys() {
        return (ImmutableSet) this.delegate.keySet();
    }

    public ImmutableSet getEntries() {
        return (ImmutableSet) this.delegate.entrySet();
    }

    /** The text of a key: "RESOURCE_NOT_FOUND" when it has none, never null (map[key] in Kotlin). */
    public final String get(TranslationKey key) {
        return getString(key);
    }

    /**
     * Keys of any other type give null, but a TranslationKey that is absent gives
     * "RESOURCE_NOT_FOUND", so get never signals absence for a TranslationKey; use containsKey for
     * that.
     */
    public final String get(Object key) {
        return !(key instanceof TranslationKey) ? null : getString((TranslationKey) key);
    }

    public final ImmutableSet entrySet() {
        return getEntries();
    }

    public final boolean containsKey(Object key) {
        // Non-TranslationKey arguments answer false instead of being passed to the delegate.
        return (key instanceof TranslationKey) && hasKey((TranslationKey) key);
    }

    public final ImmutableSet keySet() {
        return getKeys();
    }

    @Override
    public void clear() {
        // Writes through this map always throw, whatever the arguments, so its contents stay those
        // of the wrapped map.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object compute(Object key, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object computeIfAbsent(Object key, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object computeIfPresent(Object key, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean containsValue(Object value) {
        // Only String values are looked up; anything else answers false.
        return (value instanceof String) && hasValue((String) value);
    }

    @Override
    public String remove(Object key) {
        // Throws even when the key is absent or of another type, so it cannot be used to test
        // presence.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object merge(Object key, Object value, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object putIfAbsent(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object replace(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Size of the wrapped map, entries counted as stored.
     */
    public final int size() {
        return getSize();
    }

    @Override
    public boolean replace(Object key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final ImmutableCollection values() {
        return getValues();
    }
}

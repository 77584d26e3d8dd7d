/*
 * Immutable key/value pair with value-based equality, so two records holding the same key and
 * value compare equal and hash alike. Both fields are required: the constructor and copy throw
 * through Kotlin's null check when either argument is null.
 */
package cache;

import kotlin.jvm.internal.Intrinsics;

public final class CacheRecord {

    private final String key;

    private final String value;

    public CacheRecord(final String key,
                   final String value) {
        super();
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }

    /**
     * Both fields must be passed; the result is a new record and this one is left unchanged.
     */
    public final CacheRecord copy(final String key,
                              final String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        return new CacheRecord(key, value);
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheRecord)) return false;
        CacheRecord that = (CacheRecord) other;
        if (!Intrinsics.areEqual(this.key, that.key)) return false;
        if (!Intrinsics.areEqual(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes as key * 31 + value; for example, hashes 1 and 2 give 33.
        // It uses exactly the fields that equals compares, so equal records always hash the same.
        int result = this.key.hashCode();
        result = ((result * 31) + this.value.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The text is labelled "Cache", not the class name.
        return "Cache(key=" + this.key + ", value=" + this.value + ")";
    }
}

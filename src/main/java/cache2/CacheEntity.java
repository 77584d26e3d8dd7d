/*
 * Immutable record of a cached key, its value, a last-update string and a user id, with equality,
 * hashing and text form all built from the four fields.
 */
package cache2;

import kotlin.jvm.internal.Intrinsics;

public final class CacheEntity {

    private final String key;

    private final String value;

    private final String lastUpdate;

    private final String userId;

    /**
     * key, lastUpdate and userId must be non-null; checkNotNullParameter throws before any field
     * is assigned, while value is stored as given and may be null.
     */
    public CacheEntity(String key, String value, String lastUpdate, String userId) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(lastUpdate, "lastUpdate");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.key = key;
        this.value = value;
        this.lastUpdate = lastUpdate;
        this.userId = userId;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLastUpdate() {
        return this.lastUpdate;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheEntity)) {
            return false;
        }
        CacheEntity cacheEntity = (CacheEntity) obj;
        // Fields are compared in declaration order and the first mismatch returns false; areEqual
        // treats two null values as equal, so two entries that both lack a value can still match.
        if (!Intrinsics.areEqual(this.key, cacheEntity.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, cacheEntity.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastUpdate, cacheEntity.lastUpdate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, cacheEntity.userId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals with the multiplier 31, and a null value
        // adds 0, so entries that are equal always hash alike.
        int iHashCode = this.key.hashCode() * 31;
        String str = this.value;
        return ((((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + this.lastUpdate.hashCode()) * 31) + this.userId.hashCode();
    }

    @Override
    public String toString() {
        return "CacheEntity(key=" + this.key + ", value=" + this.value + ", lastUpdate=" + this.lastUpdate + ", userId=" + this.userId + ')';
    }
}

/*
 * Immutable pair of non-null key and value strings; equality and hash depend on both strings
 * together.
 */
package app.content2;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultContent2 {
    private final String key;
    private final String value;

    /**
     * Both arguments are null-checked up front, so getKey and getValue never return null and
     * hashCode needs no null guards.
     */
    public DefaultContent2(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultContent2)) {
            return false;
        }
        DefaultContent2 defaultContent2 = (DefaultContent2) obj;
        if (!Intrinsics.areEqual(this.key, defaultContent2.key) || !Intrinsics.areEqual(this.value, defaultContent2.value)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes key*31 + value, using the same two fields as equals, so equal instances always
        // hash alike.
        return (this.key.hashCode() * 31) + this.value.hashCode();
    }

    public String toString() {
        return "DefaultContent(key=" + this.key + ", value=" + this.value + ')';
    }
}

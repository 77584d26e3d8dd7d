/*
 * Immutable value record of a package id, an Android config string, a developers string and a
 * last-updated long. Equality and hashing are value-based over all four fields. The constructor
 * rejects null strings, which is what lets hashCode skip null checks.
 */
package app.appconfig;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfigEntity {

    private final String packageId;
    private final String androidConfig;
    private final String developers;
    private final long lastUpdated;

    /**
     * The three String arguments are null-checked before any field is assigned, so a null makes
     * the Kotlin runtime check throw and no instance ever holds a null string. lastUpdated is
     * stored as given, with no range check.
     */
    public AppConfigEntity(String packageId, String androidConfig, String developer, long lastUpdated) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(androidConfig, "androidConfig");
        Intrinsics.checkNotNullParameter(developer, "developers");
        this.packageId = packageId;
        this.androidConfig = androidConfig;
        this.developers = developer;
        this.lastUpdated = lastUpdated;
    }

    public final String getAndroidConfig() {
        return this.androidConfig;
    }

    public final String getDevelopers() {
        return this.developers;
    }

    public final long getLastUpdated() {
        return this.lastUpdated;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppConfigEntity)) return false;
        AppConfigEntity r = (AppConfigEntity) o;
        // Two entities are equal only when all four fields match. Strings are compared by value
        // through Intrinsics.areEqual, and the long is compared with !=.
        if (!Intrinsics.areEqual(this.packageId, r.packageId)) return false;
        if (!Intrinsics.areEqual(this.androidConfig, r.androidConfig)) return false;
        if (!Intrinsics.areEqual(this.developers, r.developers)) return false;
        if (this.lastUpdated != r.lastUpdated) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, combined with the usual multiply-by-31
        // step, so equal entities hash equally. The strings are hashed without null guards because
        // the constructor already rejected nulls.
        int result = this.packageId.hashCode();
        result = result * 31 + this.androidConfig.hashCode();
        result = result * 31 + this.developers.hashCode();
        result = result * 31 + Long.hashCode(this.lastUpdated);
        return result;
    }

    @Override
    public String toString() {
        return "AppConfigEntity(packageId=" + this.packageId + ", androidConfig=" + this.androidConfig + ", developers=" + this.developers + ", lastUpdated=" + this.lastUpdated + ")";
    }

}

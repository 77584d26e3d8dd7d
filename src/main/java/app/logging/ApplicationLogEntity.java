/*
 * Immutable value record of a log row: an optional integer logId plus a required version code and
 * package ID. The main constructor rejects null strings but lets logId stay null. Equality,
 * hashing and the string form all use the same three fields, so instances with equal values work
 * interchangeably as map or set keys.
 */
package app.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationLogEntity {

    private final Integer logId;

    private final String versionCode;

    private final String packageId;


    public ApplicationLogEntity(Integer logId,
                                String versionCode,
                                String packageID) {
        Intrinsics.checkNotNullParameter(versionCode, "versionCode");
        Intrinsics.checkNotNullParameter(packageID, "packageID");
        this.logId = logId;
        this.versionCode = versionCode;
        this.packageId = packageID;
    }

    /**
     * Defaulting constructor: when bit 0 of $mask is set, logId is replaced by null, so mask 1
     * with logId 7 yields an entity whose logId is null; other bits and the marker are ignored.
     */
    public ApplicationLogEntity(Integer logId, String versionCode, String packageId,
                                int $mask, DefaultConstructorMarker $constructor_marker) {
        this(((($mask & 1) != 0) ? null : logId), versionCode, packageId);
    }

    public final Integer getLogId() {
        return this.logId;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final String getVersionCode() {
        return this.versionCode;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApplicationLogEntity)) {
            return false;
        }
        ApplicationLogEntity that = (ApplicationLogEntity) other;
        if (!Intrinsics.areEqual(this.logId, that.logId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.versionCode, that.versionCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.packageId, that.packageId);
    }

    @Override
    public int hashCode() {
        // A null logId contributes 0, so hashing never dereferences it; the strings need no guard
        // because the constructor forbids null.
        return (((this.logId == null) ? 0 : this.logId.hashCode()) * 31 + this.versionCode.hashCode()) * 31 + this.packageId.hashCode();
    }

    @Override
    public String toString() {
        return "ApplicationLogEntity(id=" + this.logId + ", versionCode=" + this.versionCode + ", packageID=" + this.packageId + ')';
    }
}

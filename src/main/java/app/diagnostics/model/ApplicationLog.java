/*
 * Immutable pair of version code and package ID strings, both required non-null, with value-based
 * equality, hashing and text form.
 */
package app.diagnostics.model;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationLog {
    private final String versionCode;
    private final String packageID;

    public ApplicationLog(
            String versionCode,
            String packageID
    ) {
        super();
        Intrinsics.checkNotNullParameter(versionCode, "versionCode");
        // Both values are checked here so hashCode can call hashCode on them without a null test.
        Intrinsics.checkNotNullParameter(packageID, "packageID");
        this.versionCode = versionCode;
        this.packageID = packageID;
    }

    public final String getVersionCode() {
        return versionCode;
    }

    public final String getPackageId() {
        return packageID;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ApplicationLog)) {
            return false;
        }
        ApplicationLog applicationLog = (ApplicationLog) object;
        // Equality requires both strings to match exactly, case included.
        if (!Intrinsics.areEqual(versionCode, applicationLog.versionCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(packageID, applicationLog.packageID)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes with multiplier 31; for versionCode "1" and packageID "a"
        // this gives 49 * 31 + 97 = 1616.
        return versionCode.hashCode() * 31 + packageID.hashCode();
    }

    @Override
    public String toString() {
        return "ApplicationLog(versionCode=" + versionCode + ", packageID=" + packageID + ')';
    }

}

/*
 * Immutable record of two connectivity flags, Wi-Fi and mobile data, with an optional logId.
 * Because both flags are primitives, the constructor needs no null checks. Equality and hashing
 * use all three fields.
 */
package app.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkLogEntity {

    private final Integer logId;

    private final boolean wifiEnabled;

    private final boolean dataEnabled;

    public NetworkLogEntity(final Integer logId, final boolean wifiEnabled, final boolean dataEnabled) {
        this.logId = logId;
        this.wifiEnabled = wifiEnabled;
        this.dataEnabled = dataEnabled;
    }

    public NetworkLogEntity(Integer logId, boolean wifiEnabled, boolean dataEnabled,
                            int $mask, DefaultConstructorMarker $constructor_marker) {
        // If bit 0 of $mask is set, logId is forced to null; the flags pass through as given.
        this(((($mask & 1) != 0) ? null : logId), wifiEnabled, dataEnabled);
    }

    public final boolean isDataEnabled() {
        return this.dataEnabled;
    }

    public final Integer getLogId() {
        return this.logId;
    }

    public final boolean isWifiEnabled() {
        return this.wifiEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkLogEntity)) {
            return false;
        }
        NetworkLogEntity that = (NetworkLogEntity) other;
        if (!Intrinsics.areEqual(this.logId, that.logId)) {
            return false;
        }
        // Both flags must match; an entry with Wi-Fi on and data off differs from one with Wi-Fi
        // off and data on.
        if (this.wifiEnabled != that.wifiEnabled) {
            return false;
        }
        return this.dataEnabled == that.dataEnabled;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. With a null logId and both
        // flags true: (0*31+1231)*31+1231 = 39392.
        return (((this.logId == null ? 0 : this.logId.hashCode()) * 31 + Boolean.hashCode(this.wifiEnabled)) * 31 + Boolean.hashCode(this.dataEnabled));
    }

    @Override
    public String toString() {
        return "NetworkLogEntity(id=" + this.logId + ", wifiEnabled=" + this.wifiEnabled + ", dataEnabled=" + this.dataEnabled + ')';
    }
}

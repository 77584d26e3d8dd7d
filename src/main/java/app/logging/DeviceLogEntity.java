/*
 * Immutable snapshot of device properties keyed by an optional logId. Every property, including
 * pixel sizes, RAM figures and storage, is held as text and must be non-null. equals, hashCode and
 * toString each walk all eleven fields in the same order, so two snapshots match only when every
 * text value is identical.
 */
package app.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceLogEntity {

    private final Integer logId;

    private final String model;

    private final String manufacturer;

    private final String androidVersion;

    private final String sdk;

    private final String density;

    /**
     * Pixel sizes are text, so comparisons are textual: "1080" and "1080.0" count as different
     * values in equals.
     */
    private final String widthPixels;

    private final String heightPixels;

    private final String totalRam;

    private final String freeRam;

    private final String storage;

    public DeviceLogEntity(final Integer logId,
                           final String model,
                           final String manufacturer,
                           final String androidVersion,
                           final String sdk,
                           final String density,
                           final String widthPixels,
                           final String heightPixels,
                           final String totalRam,
                           final String freeRam,
                           final String storage) {
        // All ten checks run before any field is assigned, so a null argument throws before a
        // half-built object exists; the first null in parameter order, starting at model, is the
        // one reported.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(manufacturer, "manufacturer");
        Intrinsics.checkNotNullParameter(androidVersion, "androidVersion");
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(widthPixels, "widthPixels");
        Intrinsics.checkNotNullParameter(heightPixels, "heightPixels");
        Intrinsics.checkNotNullParameter(totalRam, "totalRam");
        Intrinsics.checkNotNullParameter(freeRam, "freeRam");
        Intrinsics.checkNotNullParameter(storage, "storage");
        // logId is the only argument allowed to be null; it is not checked.
        this.logId = logId;
        this.model = model;
        this.manufacturer = manufacturer;
        this.androidVersion = androidVersion;
        this.sdk = sdk;
        this.density = density;
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.totalRam = totalRam;
        this.freeRam = freeRam;
        this.storage = storage;
    }

    public DeviceLogEntity(Integer logId, String model, String manufacturer,
                           String androidVersion, String sdk, String density,
                           String widthPixels, String heightPixels, String totalRAM,
                           String freeRAM, String storage, int $mask,
                           DefaultConstructorMarker $constructor_marker) {
        // Defaulting constructor: bit 0 of $mask set means logId is dropped and null is passed on,
        // for example mask 1 with logId 3 gives a null logId. The other arguments pass through
        // unchanged and must still be non-null or the main constructor throws.
        this(((($mask & 1) != 0) ? null : logId), model, manufacturer, androidVersion,
                sdk, density, widthPixels, heightPixels, totalRAM, freeRAM, storage);
    }

    public final String getAndroidVersion() {
        return this.androidVersion;
    }

    public final String getDensity() {
        return this.density;
    }

    public final String getFreeRam() {
        return this.freeRam;
    }

    public final String getHeightPixels() {
        return this.heightPixels;
    }

    public final Integer getLogId() {
        return this.logId;
    }

    public final String getManufacturer() {
        return this.manufacturer;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getSdk() {
        return this.sdk;
    }

    public final String getStorage() {
        return this.storage;
    }

    public final String getTotalRam() {
        return this.totalRam;
    }

    public final String getWidthPixels() {
        return this.widthPixels;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceLogEntity)) {
            return false;
        }
        DeviceLogEntity that = (DeviceLogEntity) other;
        // Comparisons stop at the first differing field, so cheap mismatches such as logId end the
        // check early; areEqual treats two null logIds as equal.
        if (!Intrinsics.areEqual(this.logId, that.logId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, that.model)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.manufacturer, that.manufacturer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.androidVersion, that.androidVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sdk, that.sdk)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.density, that.density)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.widthPixels, that.widthPixels)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.heightPixels, that.heightPixels)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalRam, that.totalRam)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.freeRam, that.freeRam)) {
            return false;
        }
        return Intrinsics.areEqual(this.storage, that.storage);
    }


    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over all eleven fields; int arithmetic wraps on overflow,
        // which is harmless for hashing. A null logId seeds the chain with 0, and it stays
        // consistent with equals because both use the same fields.
        return ((((((((((this.logId == null ? 0 : this.logId.hashCode()) * 31 + this.model.hashCode()) * 31 + this.manufacturer.hashCode()) * 31 + this.androidVersion.hashCode()) * 31 + this.sdk.hashCode()) * 31 + this.density.hashCode()) * 31 + this.widthPixels.hashCode()) * 31 + this.heightPixels.hashCode()) * 31 + this.totalRam.hashCode()) * 31 + this.freeRam.hashCode()) * 31 + this.storage.hashCode();
    }

    @Override
    public String toString() {
        // The label "id" stands for logId; every other label matches its field name, and values
        // appear verbatim with no quoting.
        return "DeviceLogEntity(id=" + this.logId + ", model=" + this.model + ", manufacturer=" + this.manufacturer + ", androidVersion=" + this.androidVersion + ", sdk=" + this.sdk + ", density=" + this.density + ", widthPixels=" + this.widthPixels + ", heightPixels=" + this.heightPixels + ", totalRam=" + this.totalRam + ", freeRam=" + this.freeRam + ", storage=" + this.storage + ')';
    }
}

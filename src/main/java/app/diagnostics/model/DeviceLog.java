/*
 * Immutable snapshot of ten device properties, each held as a non-null string, including numeric
 * ones such as pixel sizes and RAM figures. Construction rejects any null, which lets equals,
 * hashCode and toString use the fields without null checks. Equality and hashing cover all ten
 * fields in declaration order, so two snapshots are equal only when every string matches.
 */
package app.diagnostics.model;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceLog {
    private final String model;
    private final String manufacturer;
    private final String androidVersion;
    private final String sdk;
    private final String density;
    /**
     * Pixel counts and memory figures are text, so they compare textually: "1080" and "1080.0" are
     * different values here.
     */
    private final String widthPixels;
    private final String heightPixels;
    private final String totalRam;
    private final String freeRam;
    private final String storage;

    public DeviceLog(
            String model,
            String manufacturer,
            String androidVersion,
            String sdk,
            String density,
            String widthPixels,
            String heightPixels,
            String totalRam,
            String freeRam,
            String storage
    ) {
        super();
        // Each check throws on null with the parameter's name before any field is set, so a failed
        // call returns no object.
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

    public final String getAndroidVersion() {
        return androidVersion;
    }

    public final String getDensity() {
        return density;
    }

    public final String getFreeRam() {
        return freeRam;
    }

    public final String getHeightPixels() {
        return heightPixels;
    }

    public final String getManufacturer() {
        return manufacturer;
    }

    public final String getModel() {
        return model;
    }

    public final String getSdk() {
        return sdk;
    }

    public final String getStorage() {
        return storage;
    }

    public final String getTotalRam() {
        return totalRam;
    }

    public final String getWidthPixels() {
        return widthPixels;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DeviceLog)) {
            return false;
        }
        // Fields are compared in declaration order and the method returns false at the first
        // mismatch, so later fields are not examined.
        DeviceLog deviceLog = (DeviceLog) object;
        if (!Intrinsics.areEqual(model, deviceLog.model)) {
            return false;
        }
        if (!Intrinsics.areEqual(manufacturer, deviceLog.manufacturer)) {
            return false;
        }
        if (!Intrinsics.areEqual(androidVersion, deviceLog.androidVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(sdk, deviceLog.sdk)) {
            return false;
        }
        if (!Intrinsics.areEqual(density, deviceLog.density)) {
            return false;
        }
        if (!Intrinsics.areEqual(widthPixels, deviceLog.widthPixels)) {
            return false;
        }
        if (!Intrinsics.areEqual(heightPixels, deviceLog.heightPixels)) {
            return false;
        }
        if (!Intrinsics.areEqual(totalRam, deviceLog.totalRam)) {
            return false;
        }
        if (!Intrinsics.areEqual(freeRam, deviceLog.freeRam)) {
            return false;
        }
        if (!Intrinsics.areEqual(storage, deviceLog.storage)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the ten string hashes left to right as h = h * 31 + next, starting from model's
        // hash; int overflow wraps, which keeps the result deterministic. Example with only the
        // first two fields, model "A" (65) and manufacturer "B" (66): 65 * 31 + 66 = 2081 before
        // the next step.
        return ((((((((model.hashCode() * 31 + manufacturer.hashCode()) * 31 + androidVersion.hashCode()) * 31 + sdk.hashCode()) * 31 + density.hashCode()) * 31 + widthPixels.hashCode()) * 31 + heightPixels.hashCode()) * 31 + totalRam.hashCode()) * 31 + freeRam.hashCode()) * 31 + storage.hashCode();
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order as name=value pairs with no quoting, so a
        // value containing a comma or parenthesis appears as is.
        return "DeviceLog(model=" + model + ", manufacturer=" + manufacturer + ", androidVersion=" + androidVersion + ", sdk=" + sdk + ", density=" + density + ", widthPixels=" + widthPixels + ", heightPixels=" + heightPixels + ", totalRam=" + totalRam + ", freeRam=" + freeRam + ", storage=" + storage + ')';
    }

}

/*
 * Immutable snapshot of device details (model, manufacturer, Android version, SDK level, screen
 * density, width and height, total and free RAM, and storage), each held as a string. It has value
 * equality over all ten fields and a toString that lists them in constructor order.
 */
package log.entry;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceLog {
   private final String androidVersion;
   private final String density;
   private final String freeRam;
   private final String heightPixels;
   private final String manufacturer;
   private final String model;
   private final String sdk;
   private final String storage;
   private final String totalRam;
   private final String widthPixels;

   /**
    * Takes ten string parameters in this order. Because all share one type, a caller that swaps
    * two of them, such as width and height, still compiles, so the order must be matched exactly.
    * Each argument is checked for null before any field is assigned, so a null in any position
    * throws and no object is built.
    */
   public DeviceLog(String model, String manufacturer, String androidVersion, String sdk, String density, String widthPixels, String heightPixels, String totalRam, String freeRam, String storage) {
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

   /**
    * Getters return values exactly as stored. Units and formats for sizes, RAM and storage are
    * whatever the caller passed in.
    */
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

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeviceLog)) {
         return false;
      } else {
         // Fields are compared in constructor order, and the first mismatch returns false.
         // areEqual compares strings by content, so values written differently, such as "2" and
         // "2.0", count as different.
         DeviceLog that = (DeviceLog)other;
         if (!Intrinsics.areEqual(this.model, that.model)) {
            return false;
         } else if (!Intrinsics.areEqual(this.manufacturer, that.manufacturer)) {
            return false;
         } else if (!Intrinsics.areEqual(this.androidVersion, that.androidVersion)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sdk, that.sdk)) {
            return false;
         } else if (!Intrinsics.areEqual(this.density, that.density)) {
            return false;
         } else if (!Intrinsics.areEqual(this.widthPixels, that.widthPixels)) {
            return false;
         } else if (!Intrinsics.areEqual(this.heightPixels, that.heightPixels)) {
            return false;
         } else if (!Intrinsics.areEqual(this.totalRam, that.totalRam)) {
            return false;
         } else if (!Intrinsics.areEqual(this.freeRam, that.freeRam)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.storage, that.storage);
         }
      }
   }

   public int hashCode() {
      // Each step is the previous result * 31 plus the next field's hash, taken in constructor
      // order, and int overflow simply wraps. For just two fields "a" and "b" the chain would give
      // 97 * 31 + 98 = 3105; here it continues through all ten.
      return ((((((((this.model.hashCode() * 31 + this.manufacturer.hashCode()) * 31 + this.androidVersion.hashCode()) * 31 + this.sdk.hashCode()) * 31 + this.density.hashCode()) * 31 + this.widthPixels.hashCode()) * 31 + this.heightPixels.hashCode()) * 31 + this.totalRam.hashCode()) * 31 + this.freeRam.hashCode()) * 31 + this.storage.hashCode();
   }

   public String toString() {
      // The field order matches the constructor, so the output reads like the argument list.
      return "DeviceLog(model=" + this.model + ", manufacturer=" + this.manufacturer + ", androidVersion=" + this.androidVersion + ", sdk=" + this.sdk + ", density=" + this.density + ", widthPixels=" + this.widthPixels + ", heightPixels=" + this.heightPixels + ", totalRam=" + this.totalRam + ", freeRam=" + this.freeRam + ", storage=" + this.storage + ")";
   }
}

/*
 * Immutable record of an app's version code and package ID, both kept as strings, with value
 * equality and a readable toString.
 */
package log.entry;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationLog {
   private final String packageID;
   private final String versionCode;

   /**
    * Arguments go versionCode first, then packageID, which is the reverse of the field
    * declarations. Both are strings, so a swapped call still compiles and silently stores the
    * wrong values.
    */
   public ApplicationLog(String versionCode, String packageID) {
      // Both arguments go through Intrinsics.g before assignment, so hashCode can call hashCode on each
      // field with no null check.
      Intrinsics.checkNotNullParameter(versionCode, "versionCode");
      Intrinsics.checkNotNullParameter(packageID, "packageID");
      this.versionCode = versionCode;
      this.packageID = packageID;
   }

   public final String getPackageID() {
      return this.packageID;
   }

   public final String getVersionCode() {
      return this.versionCode;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ApplicationLog)) {
         return false;
      } else {
         ApplicationLog that = (ApplicationLog)other;
         // Equality checks versionCode before packageID, in the same order that hashCode combines
         // them.
         if (!Intrinsics.areEqual(this.versionCode, that.versionCode)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.packageID, that.packageID);
         }
      }
   }

   public int hashCode() {
      // With versionCode "1" and packageID "a", this gives 49 * 31 + 97 = 1616.
      return this.versionCode.hashCode() * 31 + this.packageID.hashCode();
   }

   public String toString() {
      return "ApplicationLog(versionCode=" + this.versionCode + ", packageID=" + this.packageID + ")";
   }
}

/*
 * Immutable tag and message pair with value equality. The constructor rejects a null tag or
 * message, so hashCode can call hashCode on both fields directly.
 */
package log.entry;

import kotlin.jvm.internal.Intrinsics;

public final class ManualLog {
   private final String msg;
   private final String tag;

   public ManualLog(String tag, String msg) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(msg, "msg");
      this.tag = tag;
      this.msg = msg;
   }

   public final String getMsg() {
      return this.msg;
   }

   public final String getTag() {
      return this.tag;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ManualLog)) {
         return false;
      } else {
         ManualLog that = (ManualLog)other;
         // Tag is compared before message, in the same order hashCode uses.
         if (!Intrinsics.areEqual(this.tag, that.tag)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.msg, that.msg);
         }
      }
   }

   public int hashCode() {
      // With tag "t" and msg "m", this gives 116 * 31 + 109 = 3705.
      return this.tag.hashCode() * 31 + this.msg.hashCode();
   }

   public String toString() {
      return "ManualLog(tag=" + this.tag + ", msg=" + this.msg + ")";
   }
}

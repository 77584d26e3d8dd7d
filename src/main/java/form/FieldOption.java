/*
 * Immutable id and name pair with value equality. Two options are equal when both strings match,
 * and hashCode combines them as id.hashCode() * 31 + name.hashCode().
 */
package form;

import kotlin.jvm.internal.Intrinsics;

public final class FieldOption {
   private final String id;
   private final String name;

   /**
    * Both checked by Intrinsics.g first, so hashCode can use them without null checks.
    */
   public FieldOption(String id, String name) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      this.id = id;
      this.name = name;
   }

   public final String getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   /**
    * Compares id before name using Intrinsics.areEqual. Any object that is not a FieldOption is
    * unequal.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FieldOption)) {
         return false;
      } else {
         FieldOption that = (FieldOption)other;
         if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.name, that.name);
         }
      }
   }

   public int hashCode() {
      // With id "a" and name "b", this gives 97 * 31 + 98 = 3105.
      return this.id.hashCode() * 31 + this.name.hashCode();
   }

   public String toString() {
      return "FieldOption(id=" + this.id + ", name=" + this.name + ")";
   }
}

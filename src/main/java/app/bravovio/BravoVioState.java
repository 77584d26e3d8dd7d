/*
 * Holds the immutable UI state of the legal-texts screen: a required string map, a loading flag,
 * an optional error message and an optional list of sections. It fulfils Copyable by answering
 * isReady with the loading flag and getRoute with the string map. Its baseCopy lets shared code
 * change the first three fields while keeping the current data. Equality and hashing cover all
 * four fields.
 */
package app.bravovio;

import app.collections.ReadOnlyStringMap;

import app.presentation.state.Copyable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BravoVioState implements Copyable {
   private final ReadOnlyStringMap strings;
   private final boolean isLoading;
   private final String error;
   private final List data;

   public BravoVioState(ReadOnlyStringMap strings, boolean isLoading, String error, List data) {
      super();
      Intrinsics.checkNotNullParameter(strings, "strings");
      this.strings = strings;
      this.isLoading = isLoading;
      this.error = error;
      this.data = data;
   }

   /**
    * Kotlin-style default copy. Each set mask bit (1 strings, 2 isLoading, 4 error, 8 data)
    * replaces the passed value with this state's own. For example, mask 8 keeps data and takes the
    * other three fields from the arguments.
    */
   public static BravoVioState copy$default(BravoVioState state, ReadOnlyStringMap strings, boolean isLoading, String error, List data, int mask, Object marker) {
      if ((mask & 1) != 0) {
         strings = state.strings;
      }

      if ((mask & 2) != 0) {
         isLoading = state.isLoading;
      }

      if ((mask & 4) != 0) {
         error = state.error;
      }

      if ((mask & 8) != 0) {
         data = state.data;
      }

      return state.copy(strings, isLoading, error, data);
   }

   /**
    * This returns the loading flag itself, so a loading state answers true here. BravoVioScreen
    * relies on that to show its spinner first.
    */
   @Override
   public boolean isReady() {
      return this.isLoading;
   }

   @Override
   public ReadOnlyStringMap getRoute() {
      return this.strings;
   }

   @Override
   public Object baseCopy(ReadOnlyStringMap strings, boolean isLoading, String error) {
      Intrinsics.checkNotNullParameter(strings, "strings");
      // Mask 8 keeps the current data list, so a shared loading or error update does not drop
      // sections already loaded.
      return copy$default(this, strings, isLoading, error, (List)null, 8, (Object)null);
   }

   public final BravoVioState copy(ReadOnlyStringMap strings, boolean isLoading, String error, List data) {
      Intrinsics.checkNotNullParameter(strings, "strings");
      return new BravoVioState(strings, isLoading, error, data);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BravoVioState)) {
         return false;
      } else {
         BravoVioState otherState = (BravoVioState)other;
         if (!Intrinsics.areEqual(this.strings, otherState.strings)) {
            return false;
         } else if (this.isLoading != otherState.isLoading) {
            return false;
         } else if (!Intrinsics.areEqual(this.error, otherState.error)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.data, otherState.data);
         }
      }
   }

   public final List getData() {
      return this.data;
   }

   @Override
   public String getError() {
      return this.error;
   }

   @Override
   public int hashCode() {
      int result = this.strings.hashCode();
      // Fields are combined in declaration order with multiplier 31, and a null error or data
      // contributes 0.
      result = ((result * 31 + Boolean.hashCode(this.isLoading)) * 31 + (this.error == null ? 0 : this.error.hashCode())) * 31;
      List data = this.data;
      int dataHash = 0;
      if (data != null) {
         dataHash = data.hashCode();
      }

      return result + dataHash;
   }

   @Override
   public String toString() {
      return "BravoVioState(strings=" + this.strings + ", isLoading=" + this.isLoading + ", error=" + this.error + ", data=" + this.data + ")";
   }

   /**
    * Defaults constructor: each set mask bit swaps in a default, which is a new
    * ReadOnlyStringMap(null, 1, null), false, null or null in field order.
    */
   public BravoVioState(ReadOnlyStringMap strings, boolean isLoading, String error, List data, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new ReadOnlyStringMap(null, 1, null) : strings, (mask & 2) != 0 ? false : isLoading,
            (mask & 4) != 0 ? null : error, (mask & 8) != 0 ? null : data);
   }
}

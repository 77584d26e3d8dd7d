/*
 * Events for the terms screen, shaped like the actions: a closed base with one singleton case,
 * OnNavigateUp, which is compared by type and has a constant hash code.
 */
package app.legal.terms;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppTermsEvent {
   private AppTermsEvent() {
   }

   public AppTermsEvent(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   public static final class OnNavigateUp extends AppTermsEvent {
      public static final AppTermsEvent.OnNavigateUp INSTANCE = new AppTermsEvent.OnNavigateUp();

      private OnNavigateUp() {
         super(null);
      }

      @Override
      public String toString() {
         return "OnNavigateUp";
      }

      @Override
      public int hashCode() {
         return -178259090;
      }

      @Override
      public boolean equals(Object other) {
         return this == other ? true : other instanceof AppTermsEvent.OnNavigateUp;
      }
   }
}

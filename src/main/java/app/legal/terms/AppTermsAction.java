/*
 * Actions the terms screen can emit. The constructors keep subclasses inside this class, and
 * NavigateUp is the only one, shared as a single instance. Its equals matches any NavigateUp, and
 * the fixed hash code stays consistent with that.
 */
package app.legal.terms;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppTermsAction {
   private AppTermsAction() {
   }

   public AppTermsAction(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   public static final class NavigateUp extends AppTermsAction {
      public static final AppTermsAction.NavigateUp INSTANCE = new AppTermsAction.NavigateUp();

      private NavigateUp() {
         super(null);
      }

      @Override
      public String toString() {
         return "NavigateUp";
      }

      @Override
      public int hashCode() {
         return -1121972139;
      }

      @Override
      public boolean equals(Object other) {
         return this == other ? true : other instanceof AppTermsAction.NavigateUp;
      }
   }
}

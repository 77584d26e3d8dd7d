/*
 * Defines the events read from the view model's event flow; NavigateUp is a stateless singleton,
 * so all NavigateUp objects compare equal and its hash and text are fixed.
 */
package app.appusage2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScreenEvent {
    public ScreenEvent(DefaultConstructorMarker markers) {
        this();
    }

    private ScreenEvent() {
    }

    public static final class NavigateUp extends ScreenEvent {
        /**
         * Shared instance that handleEvent compares against.
         */
        public static final NavigateUp INSTANCE = new NavigateUp();

        private NavigateUp() {
            super(null);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof NavigateUp;
        }

        public int hashCode() {
            return 1840749695;
        }

        public String toString() {
            return "NavigateUp";
        }
    }
}

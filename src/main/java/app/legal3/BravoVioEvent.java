/*
 * Closed set of screen events: the private constructor lets only nested classes extend it.
 * NavigateUp, its one case here, is held as a single shared instance.
 */
package app.legal3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BravoVioEvent {

    public static final class NavigateUp extends BravoVioEvent {
        public static final NavigateUp INSTANCE = new NavigateUp();

        private NavigateUp() {
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof NavigateUp;
        }

        public int hashCode() {
            // A fixed value is enough because every NavigateUp equals every other.
            return 715005309;
        }

        public String toString() {
            return "NavigateUp";
        }
    }

    private BravoVioEvent() {
    }

    /**
     * Lets nested subclasses reach the private constructor by passing null for the marker.
     */
    public BravoVioEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}

/*
 * Navigation commands as two kinds: Navigate carries a destination, and NavigateUp is one shared
 * instance. The base constructor is private, so both nested classes reach it through the public
 * marker constructor, passing null.
 */
package app.presentation.state;

import destinations.NavDestination;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public  abstract class NavEvent {
    private NavEvent() {}

    public NavEvent(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Navigate extends NavEvent {
        private final NavDestination route;

        /**
         * route is required; a null route throws before the field is set.
         */
        public Navigate(NavDestination route) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(route, "route");
            this.route = route;
        }

        public final NavDestination getRoute() {
            return this.route;
        }

        /**
         * Two Navigate events are equal when their routes are equal, which matches hashCode, since
         * hashCode uses only the route.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavEvent.Navigate)) {
                return false;
            } else {
                NavEvent.Navigate navigate = (NavEvent.Navigate)other;
                return Intrinsics.areEqual(this.route, navigate.route);
            }
        }

        public int hashCode() {
            return this.route.hashCode();
        }

        public String toString() {
            return "Navigate(route=" + this.route + ")";
        }
    }

    public static final class NavigateUp extends NavEvent {
        /**
         * Shared instance; equals still accepts any NavigateUp, and all of them share one fixed
         * hashCode.
         */
        public static final NavigateUp instance = new NavigateUp();

        private NavigateUp() {
            super((DefaultConstructorMarker)null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof NavigateUp;
            }
        }

        public int hashCode() {
            return -721335709;
        }

        public String toString() {
            return "NavigateUp";
        }
    }
}

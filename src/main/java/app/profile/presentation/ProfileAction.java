/*
 * Models the actions a profile screen can emit as a closed set of subclasses of one abstract type.
 * A click on a dashboard item carries its Destination2, and navigating up is a single shared
 * instance. Each subclass supplies value equality and a readable toString, so actions can be
 * compared or logged.
 */
package app.profile.presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import app.dashboard.Destination2;

public abstract class ProfileAction {
    /**
     * Subclasses reach the private no-arg constructor through this overload by passing null for
     * the marker, which is never read.
     */
    public ProfileAction(DefaultConstructorMarker constructorMarker) {
        this();
    }

    private ProfileAction() {
    }

    public static final class DashboardItemClick extends ProfileAction {
        private final Destination2 item;

        public String toString() {
            Destination2 destination2 = this.item;
            return "OnDashboardItemClick(item=" + destination2 + ")";
        }

        public int hashCode() {
            return this.item.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DashboardItemClick)) {
                return false;
            }
            DashboardItemClick dashboardItemClick = (DashboardItemClick) other;
            // Equality rests on the item alone, which matches hashCode, since that also uses only
            // the item.
            if (!Intrinsics.areEqual(this.item, dashboardItemClick.item)) {
                return false;
            }
            return true;
        }

        public DashboardItemClick(Destination2 destination2) {
            super(null);
            // A null item throws here, so getItem, hashCode and toString can rely on it being
            // present.
            Intrinsics.checkNotNullParameter(destination2, "item");
            this.item = destination2;
        }

        public final Destination2 getItem() {
            return this.item;
        }
    }

    public static final class NavigateUp extends ProfileAction {
        /**
         * The constructor is private, so callers share this one instance, and the instanceof check
         * in equals always holds for it.
         */
        public static final NavigateUp INSTANCE = new NavigateUp();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateUp)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 382496489;
        }

        public String toString() {
            return "OnNavigateUp";
        }

        private NavigateUp() {
            super(null);
        }
    }
}

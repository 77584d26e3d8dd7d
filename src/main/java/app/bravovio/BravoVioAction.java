/*
 * Models the user actions a screen can send. There are two: a navigate-up request with no data,
 * held as one shared instance, and a section-item click that carries an id and a latest-version
 * flag. Equality, hash and text form depend only on the fields each type carries.
 */
package app.bravovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BravoVioAction {

    public static final class OnNavigateUp extends BravoVioAction {
        /**
         * The constructor is private, so this is the only OnNavigateUp object.
         */
        public static final OnNavigateUp INSTANCE = new OnNavigateUp();

        public String toString() {
            return "OnNavigateUp";
        }

        public int hashCode() {
            // A fixed constant. This agrees with equals, which treats any two OnNavigateUp values
            // as equal.
            return -316373185;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OnNavigateUp;
        }

        private OnNavigateUp() {
            super(null);
        }
    }

    private BravoVioAction() {
    }

    /**
     * Forwards to the private constructor and ignores its argument. Both nested subclasses pass
     * null.
     */
    public BravoVioAction(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final class OnSectionItemClick extends BravoVioAction {
        private final String id;
        private final boolean isLatestVersion;

        public final String getId() {
            return this.id;
        }

        public final boolean isLatestVersion() {
            return this.isLatestVersion;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnSectionItemClick)) {
                return false;
            }
            OnSectionItemClick onSectionItemClick = (OnSectionItemClick) other;
            // Two clicks are equal only when the id strings match by value and the flags match.
            return Intrinsics.areEqual(this.id, onSectionItemClick.id) && this.isLatestVersion == onSectionItemClick.isLatestVersion;
        }

        public int hashCode() {
            // Uses the usual 31 multiplier. For example, an id hash of 10 with flag true gives 310
            // + Boolean.hashCode(true).
            return (this.id.hashCode() * 31) + Boolean.hashCode(this.isLatestVersion);
        }

        public String toString() {
            return "OnSectionItemClick(id=" + this.id + ", isLatestVersion=" + this.isLatestVersion + ")";
        }

        public OnSectionItemClick(String id, boolean isLatestVersion) {
            super(null);
            // A null id fails here, so hashCode and toString can use id without a null check.
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.isLatestVersion = isLatestVersion;
        }
    }
}

/*
 * Models the effects a screen reacts to: showing the detail for an id with a last-version flag, or
 * navigating up. It has the same shape as BravoVioAction, with one type that carries data and one
 * shared singleton, and equality based on fields.
 */
package app.bravovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BravoVioEffect {

    public static final class DisplayDetail extends BravoVioEffect {
        private final String id;
        private final boolean isLastVersion;

        public final String getId() {
            return this.id;
        }

        public final boolean isLastVersion() {
            return this.isLastVersion;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DisplayDetail)) {
                return false;
            }
            DisplayDetail displayDetail = (DisplayDetail) other;
            // Equal only when both the id value and the flag match. This keeps equals consistent
            // with hashCode.
            return Intrinsics.areEqual(this.id, displayDetail.id) && this.isLastVersion == displayDetail.isLastVersion;
        }

        public int hashCode() {
            // Computed as 31 times the id hash, plus the flag's hash. It covers the same two
            // fields that equals compares.
            return (this.id.hashCode() * 31) + Boolean.hashCode(this.isLastVersion);
        }

        public String toString() {
            return "DisplayDetail(id=" + this.id + ", isLastVersion=" + this.isLastVersion + ")";
        }

        public DisplayDetail(String id, boolean isLastVersion) {
            super(null);
            // Rejects a null id at construction, which keeps hashCode and toString free of null
            // handling.
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.isLastVersion = isLastVersion;
        }
    }

    public static final class NavigateUp extends BravoVioEffect {
        /**
         * The constructor is private, so this is the only instance. equals still accepts any
         * NavigateUp by type.
         */
        public static final NavigateUp INSTANCE = new NavigateUp();

        public String toString() {
            return "NavigateUp";
        }

        public int hashCode() {
            return 1434877476;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof NavigateUp;
        }

        private NavigateUp() {
            super(null);
        }
    }

    private BravoVioEffect() {
    }

    /**
     * Ignores the marker argument and delegates to the private no-argument constructor.
     */
    public BravoVioEffect(DefaultConstructorMarker constructorMarker) {
        this();
    }
}

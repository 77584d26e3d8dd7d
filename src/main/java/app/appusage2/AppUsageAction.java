/*
 * Defines the actions the app usage screen sends to its action callback; OnNavigateUp is a
 * stateless singleton, so equality depends only on its type and its hash and text never vary.
 */
package app.appusage2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppUsageAction {
    public AppUsageAction(DefaultConstructorMarker markers) {
        this();
    }

    private AppUsageAction() {
    }

    public static final class OnNavigateUp extends AppUsageAction {
        /**
         * Single shared instance, which the private constructor leaves as the one other code uses.
         */
        public static final OnNavigateUp INSTANCE = new OnNavigateUp();

        private OnNavigateUp() {
            super(null);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof OnNavigateUp;
        }

        public int hashCode() {
            return 689964804;
        }

        public String toString() {
            return "OnNavigateUp";
        }
    }
}

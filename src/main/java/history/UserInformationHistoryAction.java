/*
 * Lists the user actions the history screen sends to its view model. OnNavigateUp is the only
 * action defined here and is kept as a single shared instance.
 */
package history;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UserInformationHistoryAction {
    public UserInformationHistoryAction(DefaultConstructorMarker marker) {
        this();
    }

    private UserInformationHistoryAction() {
    }

    public static final class OnNavigateUp extends UserInformationHistoryAction {
        
        public static final OnNavigateUp instance = new OnNavigateUp();

        private OnNavigateUp() {
            super(null);
        }

        /**
         * Any OnNavigateUp equals any other, and hashCode returns a fixed constant, so equal
         * values always hash alike.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof OnNavigateUp)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return -956621038;
        }

        @Override
        public String toString() {
            return "OnNavigateUp";
        }
    }
}

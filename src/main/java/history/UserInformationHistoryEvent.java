/*
 * Lists the one-off events the view model sends to the screen. NavigateUp, the only event defined
 * here, is a shared instance that handleNavEvent matches by equality before it calls onNavigateUp.
 */
package history;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UserInformationHistoryEvent {
    public UserInformationHistoryEvent(DefaultConstructorMarker marker) {
        this();
    }

    private UserInformationHistoryEvent() {
    }

    public static final class NavigateUp extends UserInformationHistoryEvent {
        
        public static final NavigateUp instance = new NavigateUp();

        private NavigateUp() {
            super(null);
        }

        /**
         * Equality depends on the type alone and hashCode is constant, so every NavigateUp
         * compares and hashes the same.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof NavigateUp)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return -1039388879;
        }

        @Override
        public String toString() {
            return "NavigateUp";
        }
    }
}

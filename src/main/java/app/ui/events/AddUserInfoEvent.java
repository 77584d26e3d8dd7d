/*
 * A closed set of add-user-info events. The no-argument constructor is private and the public one
 * only takes a marker and delegates to it. Dismiss is a stateless singleton with no fields.
 */
package app.ui.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AddUserInfoEvent {
    private AddUserInfoEvent() {
    }

    public AddUserInfoEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Dismiss extends AddUserInfoEvent {
        public static final Dismiss INSTANCE = new Dismiss();

        private Dismiss() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            // Equality is by type alone, so any Dismiss matches any other, which fits the fixed
            // hashCode below.
            return this == other || (other instanceof Dismiss);
        }

        @Override
        public int hashCode() {
            return 722826747;
        }

        @Override
        public String toString() {
            return "Dismiss";
        }
    }
}

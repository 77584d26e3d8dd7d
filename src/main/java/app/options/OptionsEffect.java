/*
 * Models the one-shot effects the options screen can emit as subclasses of an abstract base.
 * Dismiss is a stateless singleton whose equality is by type alone, so every Dismiss compares
 * equal and shares one fixed hash.
 */
package app.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One-shot side effects of the user information options screen.
 */
public abstract class OptionsEffect {

    /**
     * The marker is never read; subclasses pass null, and the call only routes to the private
     * no-argument constructor.
     */
    public OptionsEffect(DefaultConstructorMarker marker) {
        this();
    }

    private OptionsEffect() {
    }

    /** Signals that the screen should be dismissed. */
    public static final class Dismiss extends OptionsEffect {
        public static final Dismiss INSTANCE = new Dismiss();

        private Dismiss() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Dismiss)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -261859709;
        }

        @Override
        public String toString() {
            return "Dismiss";
        }
    }

}

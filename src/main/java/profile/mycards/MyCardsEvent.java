/*
 * Events for the cards screen. The only event is OnCloseClick, a singleton whose equals accepts
 * any OnCloseClick and whose hashCode is a fixed constant, so every instance compares and hashes
 * alike.
 */
package profile.mycards;

public interface MyCardsEvent {

    public static final class OnCloseClick implements MyCardsEvent {
        public static final OnCloseClick INSTANCE = new OnCloseClick();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnCloseClick)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -1887234915;
        }

        public String toString() {
            return "OnCloseClick";
        }

        private OnCloseClick() {
        }
    }
}

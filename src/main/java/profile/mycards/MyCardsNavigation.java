/*
 * Navigation actions for the cards feature. The only one is NavigateUp, a singleton whose equals
 * accepts any NavigateUp and whose fixed hashCode keeps equal instances hashing alike.
 */
package profile.mycards;

public interface MyCardsNavigation {

    public static final class NavigateUp implements MyCardsNavigation {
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
            return 1945463178;
        }

        public String toString() {
            return "NavigateUp";
        }

        private NavigateUp() {
        }
    }
}

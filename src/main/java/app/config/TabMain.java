/*
 * Immutable pair of an integer tab type and a menu-visibility flag, with equality and hashing over
 * both values.
 */
package app.config;

public final class TabMain {
    private final int type;
    private final boolean menuIsVisible;

    public TabMain(int type, boolean menuIsVisible) {
        this.type = type;
        this.menuIsVisible = menuIsVisible;
    }

    public final boolean getMenuIsVisible() {
        return this.menuIsVisible;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Two tabs are equal only when both the type and the flag match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TabMain)) {
            return false;
        } else {
            TabMain tab = (TabMain)other;
            if (this.type != tab.type) {
                return false;
            } else {
                return this.menuIsVisible == tab.menuIsVisible;
            }
        }
    }

    /**
     * Example: type 3 with menuIsVisible true gives 3 * 31 + 1231 = 1324; the same type with false
     * gives 93 + 1237 = 1330.
     */
    public int hashCode() {
        return Integer.hashCode(this.type) * 31 + Boolean.hashCode(this.menuIsVisible);
    }

    public String toString() {
        return "TabMain(type=" + this.type + ", menuIsVisible=" + this.menuIsVisible + ")";
    }
}

/*
 * Callbacks for the chosen menu element and for menu visibility changes.
 */
package fabmenu;

public interface MenuListener {
    void onItemChosen(Object item);

    void onMenuVisibilityChanged(boolean hidden);
}

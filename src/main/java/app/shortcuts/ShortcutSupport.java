/*
 * Preparation hook that ShortcutMapper calls before building each shortcut; its body does nothing.
 */
package app.shortcuts;

public abstract class ShortcutSupport {
    public static void prepareShortcuts() {
    }
}

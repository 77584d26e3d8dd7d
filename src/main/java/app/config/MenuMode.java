/*
 * Four menu modes; getEntries returns a list of them, built once from values(), in declaration
 * order.
 */
package app.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MenuMode {
    DEFAULT,
    FULL,
    WORKING_HOURS,
    CHATS_ONLY;

    private static final EnumEntries<MenuMode> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MenuMode> getEntries() {
        return entries;
    }
}

/*
 * Three ordered constants, with a Kotlin entries list built once from values().
 */
package app.player.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Position {
    FIRST,
    MIDDLE,
    LAST
    ;

    private static final EnumEntries<Position> entries = EnumEntriesKt.enumEntries(values());
}

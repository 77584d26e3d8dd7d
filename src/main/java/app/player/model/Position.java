package app.player.model;

import Yn.EnumEntries;
import Yn.EnumEntriesKt;

public enum Position {
    FIRST,
    MIDDLE,
    LAST
    ;

    /**
     * Entries list built once from values(), so it keeps declaration order: FIRST, MIDDLE, LAST.
     */
    private static final EnumEntries<Position> entries = EnumEntriesKt.a(values());
}

package app.barcode.card;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Defines three card styles, START, CENTER and END, and caches them in an entries list built once
 * when the enum loads.
 */
public enum CardStyle {
    START,
    CENTER,
    END;

    private static final EnumEntries<CardStyle> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CardStyle> getEntries() {
        return ENTRIES;
    }
}

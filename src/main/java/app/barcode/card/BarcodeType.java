package app.barcode.card;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Defines the two barcode types, CODE39 and QR, and caches them in an entries list built once when
 * the enum loads.
 */
public enum BarcodeType {
    CODE39,
    QR;

    private static final EnumEntries<BarcodeType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BarcodeType> getEntries() {
        return ENTRIES;
    }
}

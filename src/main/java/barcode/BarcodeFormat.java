package barcode;

import Yn.EnumEntries;

import Yn.EnumEntriesKt;

/**
 * Formats exposed through a cached entries list built once from values().
 */
public enum BarcodeFormat {
    CODE_39,
    QR_CODE;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.a(values());
    }

}

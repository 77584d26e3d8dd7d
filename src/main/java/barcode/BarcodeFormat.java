/*
 * Defines two barcode formats, code 39 and QR code, and exposes them as a Kotlin entries list.
 */
package barcode;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BarcodeFormat {
    CODE_39,
    QR_CODE;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

}

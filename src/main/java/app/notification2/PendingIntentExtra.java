/*
 * Intent extra keys used by PendingIntentFactory; each constant stores its key string, and getKey
 * returns it for putExtra calls.
 */
package app.notification2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PendingIntentExtra {
    IDENTIFIER("identifier"),
    TYPE("type"),
    USER_ID("user_id"),
    CLIENT_ID("client_id"),
    EXTRA_IS_EVENT("is_event"),
    EXTRA_CATEGORY("category"),
    EXTRA_OPTION("option");

    private static final EnumEntries<PendingIntentExtra> entries = EnumEntriesKt.enumEntries(values());
    /**
     * Key string passed to Intent.putExtra.
     */
    private final String key;

    PendingIntentExtra(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}

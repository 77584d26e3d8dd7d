package app.messages;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Translation keys kept apart from MessageKey; LanguageManager fills the texts map with both. No
 * screen of this tree reads a key of its own from the map, so it holds no constants.
 */
public enum ExtraMessageKey implements TranslationKey {
    ;

    public static final EnumEntries<ExtraMessageKey> lookup = EnumEntriesKt.enumEntries(values());

    private final String key;

    ExtraMessageKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}

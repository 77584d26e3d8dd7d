/*
 * Days of the week in Monday-first order, each with a three-letter label, looked up by zero-based
 * index through the companion.
 */
package app.time;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Weekday {
    MONDAY("Mon"),
    TUESDAY("Tue"),
    WEDNESDAY("Wed"),
    THURSDAY("Thu"),
    FRIDAY("Fri"),
    SATURDAY("Sat"),
    SUNDAY("Sun");

    public static final Weekday.Companion companion = new Weekday.Companion();
    private final String label;
    private static final EnumEntries<Weekday> entries = EnumEntriesKt.enumEntries(values());

    Weekday(String label) {
        this.label = label;
    }

    public static EnumEntries<Weekday> getEntries() {
        return entries;
    }

    public static final class Companion {
        /**
         * Follows declaration order, so 0 is MONDAY and 6 is SUNDAY; any index outside 0..6 throws
         * from the list lookup.
         */
        public final Weekday fromIndex(int index) {
            return getEntries().get(index);
        }

        private Companion() {
        }
    }
}

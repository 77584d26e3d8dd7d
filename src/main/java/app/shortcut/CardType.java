package app.shortcut;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CardType {

    /** Tarjeta asociada al identificador cero. */
    CARD("0");

    /**
     * Keeps a fixed list of the constants taken from values(), built once when the class loads.
     */
    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
    private final String id;

    /**
     * The id is the code sent or stored, not the constant's name.
     */
    private CardType(String id) {
        this.id = id;
    }

    /**
     * Identificador textual asociado al tipo de tarjeta.
     */
    public final String getId() {
        return this.id;
    }
}

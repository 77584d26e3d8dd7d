package app.audio.player;

// Resource ids used by the player.
public abstract class PlayerResourceIds {

    /**
     * Values are assigned in the static initializer, so both ids are fixed for the whole process.
     * They must match the generated resource table.
     */
    public static final int playerResIdFirst;
    public static final int playerResIdSecond;

    static {
        playerResIdFirst = 2131558566;
        playerResIdSecond = 2131558567;
    }
}

package app.audio.player;

// Resource id used by the player.
public abstract class PlayerSingleResourceId {

    /**
     * Fixed at class load. If the id no longer matches the generated resources, lookups fail at
     * runtime.
     */
    public static final int playerResId;

    static {
        playerResId = 2131951717;
    }
}

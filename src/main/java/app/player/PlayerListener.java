package app.player;

/**
 * Told when the user asks a video player frame to try its download again.
 */
public interface PlayerListener {
    void onRetry();
}

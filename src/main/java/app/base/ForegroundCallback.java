package app.base;

/**
 * Told by AppLifecycleListener when the whole app comes to the foreground or goes to the
 * background.
 */
public interface ForegroundCallback {
    void onForeground();

    void onBackground();
}

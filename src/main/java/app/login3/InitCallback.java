package app.login3;

/**
 * Notifies that the process is ready.
 */
public interface InitCallback {
    /**
     * Se invoca cuando el proceso está listo.
     */
    void onReady();
}

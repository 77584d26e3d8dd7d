/*
 * Callback pair: a bare success signal, or the exception on failure.
 */
package app.async;

public interface VoidCallback {

    void onSuccess();

    void onError(Exception ex);
}

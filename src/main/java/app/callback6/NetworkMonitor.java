/*
 * Holds a NetworkListener callback and offers a cancel hook.
 */
package app.callback6;

public interface NetworkMonitor {

    void setCallback(NetworkListener callback);

    void onCancel();
}

/*
 * Callback that receives a single boolean result.
 */
package app.callback6;

public interface NetworkListener {
    void onResult(boolean result);
}

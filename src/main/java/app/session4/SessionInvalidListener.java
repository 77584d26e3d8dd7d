/*
 * Callback that SessionManager fires when biometric authentication returns result code 136.
 */
package app.session4;

public interface SessionInvalidListener {
    void onSessionInvalid();
}

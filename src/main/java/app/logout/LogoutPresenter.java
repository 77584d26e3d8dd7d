/*
 * Contract the logout screen uses to trigger logout and to start or stop the session.
 */
package app.logout;

public interface LogoutPresenter {
    void logout();

    void startSession();

    void stopSession();
}

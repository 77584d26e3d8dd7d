/*
 * Reason a session ended; SessionManager sends it as the logout_type intent extra.
 */
package app.session4;

public enum LogoutType {
        NORMAL,
        ERROR_AUTHORIZATION,
        DELETE_ACCOUNT
}

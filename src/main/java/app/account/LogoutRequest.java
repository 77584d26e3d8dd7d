package app.account;

import com.valtevel.woworker.dto.response.ResponseLogin;

import app.session4.SessionManager;
import app.util3.AppLogger;

/**
 * Stand-in for the Microsoft (Office 365) sign-out, which is not rebuilt here (as office365.Office365Login
 * stands in for the sign-in): construction starts the sign-out for the client's Microsoft application, as
 * the caller expects, and it answers as a provider that can't be reached would. The app's own session is
 * cleared by the caller (SessionManager.logoutUser) whatever the provider says.
 */
public class LogoutRequest {

    public LogoutRequest(SessionManager sessionManager, ResponseLogin login, String clientApi, String action) {
        AppLogger.logWarning("LogoutRequest", action + ": Microsoft sign-out is not available for " + clientApi
                + " (user " + (login == null ? "" : login.getId()) + ")");
    }
}

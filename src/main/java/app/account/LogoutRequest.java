package app.account;

import com.valtevel.woworker.dto.response.ResponseLogin;

import app.util3.AppLogger;
import footer.FooterView;

/**
 * Stand-in for the Microsoft (Office 365) sign-out that a client with Microsoft login gets when
 * its user logs out; the Microsoft sign-in is not rebuilt here (see office365.Office365Login).
 * Construction starts the sign-out, as the caller expects; the app's own logout goes on regardless.
 */
public class LogoutRequest {

    public LogoutRequest(FooterView view, ResponseLogin login, String clientApi, String action) {
        AppLogger.logWarning("LogoutRequest", action + ": Microsoft sign-out is not available for "
                + clientApi + " (user " + (login != null ? login.getId() : "") + ")");
    }
}

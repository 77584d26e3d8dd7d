package office365;

import app.util3.AppLogger;
import app.util3.AppSession;

/**
 * Stand-in for the Microsoft (Office 365) sign-in, which is not rebuilt here: it starts the
 * flow for the client's Microsoft application and answers as a provider that can't be reached
 * would, so the login screen stays usable. Construction starts the flow, as the caller expects.
 */
public class Office365Login {

    public Office365Login(FooterView view, Object fragment, String clientApi, String action, String mail) {
        view.showLoading();
        AppLogger.logWarning("Office365Login", action + ": Microsoft sign-in is not available for " + clientApi);
        view.hideLoading();
        view.showError(AppSession.getSessionString("LOGIN_ERROR"));
    }
}

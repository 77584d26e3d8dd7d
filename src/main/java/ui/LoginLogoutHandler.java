/*
 * Sends a LogoutRequest with the client API and the current login, but only when the pair's first
 * value is a valid email inside the client's domain list. Otherwise the handler does nothing.
 */
package ui;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.account.LogoutRequest;
import app.pair.StringPair;
import app.session4.SessionManager;

public class LoginLogoutHandler implements ClientCodeHandler {
    @Override
    public void handle(SessionManager sessionManager, ResponseClientCode client, ResponseLogin login, StringPair pair) {
        if (AppUtils.isValidEmail(pair.getFirst()) && AppUtils.isEmailInDomainList(pair.getFirst(), client.getDomains())) {
            new LogoutRequest(sessionManager, login, client.getClientApi(), "logout");
        }
    }
}

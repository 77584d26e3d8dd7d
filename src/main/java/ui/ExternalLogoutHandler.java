/*
 * Starts an OAuthLogin logout with the client's id, but only when the pair's first value is a
 * valid email inside the client's domain list. Any other mail leaves it doing nothing.
 */
package ui;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.login4.OAuthLogin;
import app.pair.StringPair;
import app.session4.SessionManager;

public class ExternalLogoutHandler implements ClientCodeHandler {
    @Override
    public void handle(SessionManager sessionManager, ResponseClientCode client, ResponseLogin login, StringPair pair) {
        if (AppUtils.isValidEmail(pair.getFirst()) && AppUtils.isEmailInDomainList(pair.getFirst(), client.getDomains())) {
            new OAuthLogin(sessionManager, client.getClientId(), "logout");
        }
    }
}

/*
 * Opens OpenIDLoginActivity for the current user when login is required, passing type 2 and the
 * login id as extras, and starts it from the session manager's context.
 */
package ui;

import android.content.Intent;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.open_id.OpenIDLoginActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.pair.StringPair;
import app.session4.SessionManager;

public class OpenIdLoginHandler implements ClientCodeHandler {
    /**
     * For example, a registered client that disallows external login gives false, so no activity
     * starts unless the mail matches a domain.
     */
    private boolean isOpenIdUnrestricted(ResponseClientCode client) {
        return !client.getRegistered() || client.getLoginExternal();
    }

    /**
     * A valid email inside the client's domains always requires login. Any other case, including
     * an invalid email, depends on the client's restriction. For example, a valid email outside
     * the domains for an unregistered client still returns true.
     */
    private boolean isLoginRequired(ResponseClientCode client, StringPair pair) {
        if (AppUtils.isValidEmail(pair.getFirst())) {
            return AppUtils.isEmailInDomainList(pair.getFirst(), client.getDomains()) ? true : isOpenIdUnrestricted(client);
        }
        return isOpenIdUnrestricted(client);
    }

    @Override
    public void handle(SessionManager sessionManager, ResponseClientCode client, ResponseLogin login, StringPair pair) {
        if (isLoginRequired(client, pair)) {
            Intent intent = new Intent(sessionManager.getContext(), OpenIDLoginActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("user_id", login.getId());
            sessionManager.getContext().startActivity(intent);
        }
    }
}

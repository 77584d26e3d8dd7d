package app.responses;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.pair.StringPair;
import app.sidemenu.MenuView;

/** A public client whose session was reset: the session is opened again for the client. */
public class RefreshResponseHandler implements ResponseHandler {
    @Override
    public void handle(MenuView view, ResponseClientCode clientCode, ResponseLogin login, boolean status,
                       StringPair lastMail, String extraTitle) {
        view.showConnectionStatus(lastMail, clientCode.getClientId());
    }
}

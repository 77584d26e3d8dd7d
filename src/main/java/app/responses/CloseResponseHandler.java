package app.responses;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.pair.StringPair;
import app.sidemenu.MenuView;

/** Nothing to log in again with: the menu just closes. */
public class CloseResponseHandler implements ResponseHandler {
    @Override
    public void handle(MenuView view, ResponseClientCode clientCode, ResponseLogin login, boolean status,
                       StringPair lastMail, String extraTitle) {
        view.dismissMenu();
    }
}
